/*
 * Activity base that makes onStop final, so subclasses cannot override it.
 */
package app.photogrid;

import android.app.Activity;

/**
 * Base Activity subclass.
 */
public class PhotoActivity extends Activity {

    @Override
    public final void onStop() {
        super.onStop();
    }
}
