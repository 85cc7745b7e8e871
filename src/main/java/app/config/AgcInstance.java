/*
 * Base type for app instances registered by name in AgcRegistry.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import agccore.AgcRegistry;

public abstract class AgcInstance {
    public abstract Context getAppContext();
    public abstract AgcContext getConfig();

    /**
     * Looks up the instance registered under AgcRegistry.currentName, or under "DEFAULT_INSTANCE"
     * when no name is set, while holding AgcRegistry.lock. It returns null and logs a warning when
     * nothing is registered under that name.
     */
    public static AgcInstance getInstance() {
        String str = AgcRegistry.currentName;
        if (str == null) {
            str = "DEFAULT_INSTANCE";
        }
        synchronized (AgcRegistry.lock) {
            AgcInstance instance = (AgcInstance) AgcRegistry.instances.get(str);
            if (instance == null) {
                if ("DEFAULT_INSTANCE".equals(str)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : " + str);
                }
            }
            return instance;
        }
    }
}
