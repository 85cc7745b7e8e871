// Plain stand-in for the OneSignal push SDK, which the registry does not serve here.
// Push messaging is a remote service: every call does nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    /** Log levels the app sets before initialising. */
    public static int g;
    public static int f_3;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
