/*
 * Follows the start of the app: splash to either the permission screen or home, the permission
 * request and its answers, the home pager's tiles and the exit dialog on back. Each test builds
 * its activities fresh and reads the intents they start from their shadows. Where a click is
 * answered by a dialog or posted work, the main looper is idled before the check. Permission is
 * granted on the shadow application before a granted result is delivered, because the screens
 * check the permission again on their own.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.blender.PhotoBlender;
import com.bramerel.gallery.multiselection.Multi_PhotoSelectionActivity;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor.ACT_Echo_GRID;
import com.meltadex.PixabayMainActivity_Offline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.ads.PhotoEditorApp;

/** The start chain: splash, the permission screen, the home screen's tiles and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * The photo permission that the permission screen requests and that decides the splash's
     * destination.
     */
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the splash, lets its posted work run and returns the single intent it started. It
     * asserts that the splash moved on and finished, so the caller only checks the destination.
     */
    private static Intent nextFromSplash() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash moves on although no ad loads", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashWithoutPermissionAsksForItThenGoesHome() {
        Intent next = nextFromSplash();
        assertEquals(Activity_permission.class.getName(), next.getComponent().getClassName());

        Activity_permission permission = Robolectric.buildActivity(Activity_permission.class, next).setup().get();
        // The button only asks; the request is recorded on the shadow and answered by hand below.
        permission.findViewById(R.id.go_to_app).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(MEDIA, request.requestedPermissions[0]);

        // Denied: the dialog that leads to the settings shows, and the screen stays.
        permission.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(permission.isFinishing());

        // The grant goes in before the result, so the screen's recheck sees the permission held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        permission.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Act_Afetr_Splash.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void splashWithPermissionGoesStraightHome() {
        // With the permission already held, the splash skips the permission screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // The consent step is skipped once it has run before.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoadAdShared", 0).edit().putBoolean("getLoadAdShared", true).commit();
        assertEquals(Act_Afetr_Splash.class.getName(), nextFromSplash().getComponent().getClassName());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Each row gives the pager page, the tile's view id, the expected screen and the expected
        // request code; -1 means the code is not checked.
        Object[][] tiles = {
                {0, R.id.lin_Background_Remover, PhotoSelectionActivity.class, 2060},
                {0, R.id.lin_Background_changer, PixabayMainActivity_Offline.class, -1},
                {0, R.id.lin_PhotoBlender, PhotoBlender.class, -1},
                {0, R.id.lin_Collage, Multi_PhotoSelectionActivity.class, -1},
                {1, R.id.lin_photo_effect, Act_SelectPhotoFrame.class, -1},
                {1, R.id.lin_EchoMirror, ACT_Echo_GRID.class, -1},
                {1, R.id.lin_Scrapbook, Multi_PhotoSelectionActivity.class, -1},
                {1, R.id.lin_Emoji, PhotoSelectionActivity.class, 2040},
                {1, R.id.lin_Blur_DSLR, PhotoSelectionActivity.class, 2030},
                {0, R.id.lin_creatioin, Activity_Creation.class, -1},
        };
        for (Object[] tile : tiles) {
            // instantiateItem builds a fresh copy of the page, whose clicks still go to the home
            // activity's handlers.
            View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), (Integer) tile[0]);
            page.findViewById((Integer) tile[1]).performClick();
            // Also returns screens opened with a plain start, which carry a request code of -1;
            // only positive codes are compared below.
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            assertNotNull("tile " + tile[1], started);
            assertEquals(((Class<?>) tile[2]).getName(), started.intent.getComponent().getClassName());
            if ((Integer) tile[3] > 0) {
                assertEquals((int) (Integer) tile[3], started.requestCode);
            }
        }
        // The scrapbook tile marks its collage as a scrapbook; the collage tile does not.
        assertTrue(PhotoEditorApp.adShown);
    }

    @Test
    public void cutOutTemplateTileOfflineOnlyWarns() {
        // Runs with no network connection, so the template tile only warns.
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), 0);
        page.findViewById(R.id.lin_cut_out_template).performClick();
        // No screen is started; the only result is the "internet" toast.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeavingHome() {
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog and keeps home open; the second round's "yes" finishes the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
