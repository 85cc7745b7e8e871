/*
 * Read-only view of an app instance's configuration: app ID, config level, Android context and
 * string properties by key.
 */
package app.config;

import android.content.Context;

public interface AgcContext {
    String getAppId();

    ConfigLevel getLevel();

    Context getContext();

    String getProperty(String key);
}
