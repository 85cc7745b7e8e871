/*
 * Walks the app screen by screen, saving a numbered PNG of every screen. It shows the launcher
 * intent, then keeps popping the intent the current activity started and shows that one in turn.
 * The permission screen is answered with a grant, which lets the chain reach the home screen.
 * show() and save() share the output folder and the running count, so the file names sort in visit
 * order. Nothing is asserted; a screen that fails to start is printed and the walk goes on.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.DeviceMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: Robolectric creates the Application from the manifest, the
 * launcher activity starts, and the app's own route is followed (the user allows photo access on
 * the permission screen), then each home tile is tapped. The device's gallery holds two photos. Every screen reached is printed and saved
 * as a PNG under target/screens. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The folder comes from the system property screens.dir and defaults to target/screens,
     * relative to the working directory.
     */
    private final File out = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Incremented once per saved screen and used as the two-digit prefix of each file name.
     */
    private int count;

    @Test
    public void start() throws Exception {
        // Removes the previous run's images so only this run's screens remain.
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        // Two photos in the device's gallery, for the pickers to list.
        DeviceMedia.install();
        DeviceMedia.addPhoto("Camera", "red.png", 0xFFE53935, 2);
        DeviceMedia.addPhoto("Holiday", "blue.png", 0xFF1E88E5, 1);
        // The launch intent is taken from the manifest, as the launcher would use it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = show(launcher);
        Intent next;
        // Stops when the current activity started nothing more. An intent with no component leaves
        // the app, so it is printed and the same activity is asked again.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("  (outside the app: " + next + ")");
                continue;
            }
            activity = show(next);
            if (activity instanceof Activity_permission) {
                activity.findViewById(R.id.go_to_app).performClick();
                // Permission is granted before the result is delivered, so the screen's own check
                // finds it granted and starts the home screen, which the next pass picks up.
                shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
                activity.onRequestPermissionsResult(101, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        // pager is null when the walk ends on a screen other than home; the loop guard then skips
        // the tiles.
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; pager != null && page < pager.getAdapter().getCount(); page++) {
            // Switching without animation and then idling lets the page settle before it is
            // captured.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            save(activity, "home_page" + (page + 1));
            // instantiateItem builds a fresh copy of the page in a spare parent. Its touchables
            // are clicked one by one, and each started intent is read back from the home activity.
            View tiles = (View) pager.getAdapter().instantiateItem(new FrameLayout(activity), page);
            for (View tile : tiles.getTouchables()) {
                tile.performClick();
                Intent opened = shadowOf(activity).getNextStartedActivity();
                if (opened != null && opened.getComponent() != null) {
                    try {
                        show(opened);
                    } catch (Throwable e) {
                        System.out.println("  could not show " + opened.getComponent().getClassName() + ": " + e);
                    }
                }
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        // The class is looked up from the intent's component name, and the intent is passed on so
        // its extras reach the new screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(activity, type.getSimpleName());
        return activity;
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out is measured and placed at 1080×1920, so the bitmap
        // below has a nonzero size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third capture of Activity_Share is saved as "03_Activity_Share.png".
        File file = new File(out, String.format("%02d_%s.png", ++count, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + name + " -> " + file.getPath());
    }
}
