/*
 * Implements every activity lifecycle callback as a call to Checks.checkNotNullParameter with each
 * argument and its name, doing nothing else, so a subclass such as h_2.a_2 overrides only the
 * callbacks it needs.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import runtime.Checks;

public class c_2 implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    /**
     * This callback checks both the activity and the outState bundle, unlike the others, which
     * take only the activity.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }
}
