package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the editor screens: an AppCompat activity, so they get the AndroidX
 * back-press dispatcher and the app's AppCompat theme.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
