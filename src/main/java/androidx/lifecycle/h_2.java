/*
 * Holds a static AtomicBoolean a that starts false, and a c_2 subclass whose onActivityCreated
 * checks the activity and passes it to w_2.b_2.b; the other callbacks keep the behaviour of c_2.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import runtime.Checks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class h_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);



    public static final class a_2 extends c_2 {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Checks.checkNotNullParameter(activity, "activity");
            int flag = w_2.b;
            w_2.b_2.b(activity);
        }
    }
}
