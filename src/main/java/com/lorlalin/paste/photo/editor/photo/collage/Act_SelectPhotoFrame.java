/*
 * Lets the user choose one of four editing tools and opens the photo picker for it, then hands the
 * chosen photo to that tool's grid screen. Each tile click sets the shared
 * PhotoEditorApp.isPremium flag and starts PhotoSelectionActivity with the tile's own request
 * code. When the picker returns, onActivityResult matches that code, reads the "imgUrl" extra and
 * resolves it to a path. It stores the path in the shared PhotoEditorApp.currentPath and starts
 * the matching grid activity with it as "GalleryPhotoPath". The ad banner is set up in onCreate
 * and again in onRestart, and request code 123 shows a dialog when the first permission is
 * refused.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavel.photo.editor.ACT_CrazyEffect_GRID;
import com.velsavel.photo.editor.ACT_PHOTO_FRAME_GRID;
import com.velsavel.photo.editor.ACT_PhotoLab_GRID;
import com.velsavel.photo.editor.ACT_TypoGraphy_GRID;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import app.ui.ads.DialogCancelListener;
import app.ui.ads.FrameSelectPermissionListener;
import app.ui.ads.PhotoEditorApp;
import imaging.BitmapUtils;

import java.io.File;

public class Act_SelectPhotoFrame extends Activity {
    /**
     * The four request codes must stay distinct, because onActivityResult tells the tools apart
     * only by the code that comes back with the picker's result.
     */
    public final int requestCodePhotoFrame = 100;
    public final int requestCodeTypography = 200;
    public final int requestCodeCrazyEffect = 300;
    public final int requestCodePhotoLab = 400;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the picker, start nothing.
        if (resultCode == RESULT_OK) {
            if (data != null || requestCode == 1010 || requestCode == 1018
                    || requestCode == requestCodeTypography
                    || requestCode == requestCodePhotoFrame
                    || requestCode == requestCodeCrazyEffect
                    || requestCode == requestCodePhotoLab) {
                // Only a result that carries an Intent can supply the "imgUrl" extra, so anything
                // without data stops here.
                if (data != null) {
                    try {
                        // For example, a tap on img_PhotoLab starts the picker with code 400, so a
                        // result with code 400 lands in this branch and opens ACT_PhotoLab_GRID.
                        // Only one of the four branches can match a given code.
                        if (requestCode == requestCodePhotoLab) {
                            // If the "imgUrl" extra is missing, new File(null) throws a
                            // NullPointerException, and the catch below swallows it, so no screen
                            // opens.
                            Uri c = Uri.fromFile(new File(data.getStringExtra("imgUrl")));
                            if (c != null) {
                                // currentPath is static, so the selected path also stays visible
                                // to other code that reads PhotoEditorApp after this screen starts
                                // the next one.
                                PhotoEditorApp.currentPath = BitmapUtils.getPathFromUri(Act_SelectPhotoFrame.this, c);
                                Intent intent = new Intent(Act_SelectPhotoFrame.this, ACT_PhotoLab_GRID.class);
                                intent.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
                                startActivity(intent);
                            }
                        }
                        // Follows the same steps as the PhotoLab branch, using code 300 and
                        // ACT_CrazyEffect_GRID.
                        if (requestCode == requestCodeCrazyEffect) {
                            Uri c = Uri.fromFile(new File(data.getStringExtra("imgUrl")));
                            if (c != null) {
                                PhotoEditorApp.currentPath = BitmapUtils.getPathFromUri(Act_SelectPhotoFrame.this, c);
                                Intent intent = new Intent(Act_SelectPhotoFrame.this, ACT_CrazyEffect_GRID.class);
                                intent.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
                                startActivity(intent);
                            }
                        }

                        // Follows the same steps, using code 200 and ACT_TypoGraphy_GRID.
                        if (requestCode == requestCodeTypography) {
                            Uri c = Uri.fromFile(new File(data.getStringExtra("imgUrl")));
                            if (c != null) {
                                PhotoEditorApp.currentPath = BitmapUtils.getPathFromUri(Act_SelectPhotoFrame.this, c);
                                Intent intent = new Intent(Act_SelectPhotoFrame.this, ACT_TypoGraphy_GRID.class);
                                intent.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
                                startActivity(intent);
                            }
                        }
                        // Follows the same steps, using code 100 and ACT_PHOTO_FRAME_GRID.
                        if (requestCode == requestCodePhotoFrame) {
                            Uri c = Uri.fromFile(new File(data.getStringExtra("imgUrl")));
                            if (c != null) {
                                PhotoEditorApp.currentPath = BitmapUtils.getPathFromUri(Act_SelectPhotoFrame.this, c);
                                Intent intent = new Intent(Act_SelectPhotoFrame.this, ACT_PHOTO_FRAME_GRID.class);
                                intent.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
                                startActivity(intent);
                            }
                        }

                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photoframe);

        // Connects the shared banner helper to the ad views in activity_photoframe, so those view
        // ids must exist in that layout.
        GlobalAppData.setupAdBanner(this, (RelativeLayout) findViewById(R.id.relAds),
                (ImageView) findViewById(R.id.appinstall_app_icon),
                (Button) findViewById(R.id.appinstall_call_to_action),
                (TextView) findViewById(R.id.appinstall_headline),
                (ProgressBar) findViewById(R.id.pb));

        // The close icon goes through onBackPressed, so closing and the back key both end this
        // screen the same way.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int NUM_COLS = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int imgWidth = dm.widthPixels;
            NUM_COLS = imgWidth / 2;
        }catch (Exception e){
        }
        // Each of the four tiles follows the same pattern and differs only in the request code it
        // sends, which later picks the destination screen.
        findViewById(R.id.img_PhotoFrame1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The flag is a static field on PhotoEditorApp, so setting it here changes it
                    // for every other reader of that class too.
                    PhotoEditorApp.isPremium=true;

                    Intent mPhotoSelector = new Intent(
                            Act_SelectPhotoFrame.this, PhotoSelectionActivity.class);
                    // Uses the copy constructor, so the launched Intent has the same target
                    // component as mPhotoSelector.
                    Intent shareIntent = new Intent(mPhotoSelector);
                    // The result comes back to onActivityResult carrying requestCodePhotoFrame.
                    startActivityForResult(shareIntent, requestCodePhotoFrame);
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.img_Typography).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PhotoEditorApp.isPremium=true;

                    Intent mPhotoSelector = new Intent(
                            Act_SelectPhotoFrame.this, PhotoSelectionActivity.class);
                    Intent shareIntent = new Intent(mPhotoSelector);
                    // The result comes back carrying requestCodeTypography.
                    startActivityForResult(shareIntent, requestCodeTypography);
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.img_CrazyEffect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PhotoEditorApp.isPremium=true;

                    Intent mPhotoSelector = new Intent(
                            Act_SelectPhotoFrame.this, PhotoSelectionActivity.class);
                    Intent shareIntent = new Intent(mPhotoSelector);
                    // The result comes back carrying requestCodeCrazyEffect.
                    startActivityForResult(shareIntent, requestCodeCrazyEffect);
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.img_PhotoLab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PhotoEditorApp.isPremium=true;

                    Intent mPhotoSelector = new Intent(
                            Act_SelectPhotoFrame.this, PhotoSelectionActivity.class);
                    Intent shareIntent = new Intent(mPhotoSelector);
                    // The result comes back carrying requestCodePhotoLab.
                    startActivityForResult(shareIntent, requestCodePhotoLab);
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Handles only request code 123, and every other code falls through to the default branch
     * without doing anything.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123:
                // An empty grantResults array, which occurs when the request is interrupted,
                // counts as a denial just like an explicit refusal. Only the first permission's
                // result is checked.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // Uses a full-screen, title-less platform theme so the permission layout
                    // covers the whole activity.
                    final Dialog dialog = new Dialog(Act_SelectPhotoFrame.this,
                            android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_permission);
                    // A ColorDrawable with color 0 is fully transparent, so only the
                    // dialog_permission layout itself is visible.
                    dialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(0));
                    // Touches outside the dialog do not close it, so the user has to answer
                    // through one of its buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    Button btnlater = (Button) dialog
                            .findViewById(R.id.btnLATER);

                    Button btndoes = (Button) dialog
                            .findViewById(R.id.btnDOES);

                    // The LATER button is handed the dialog so it can close it. The other button
                    // also gets this activity, presumably so it can start something from it.
                    btnlater.setOnClickListener(new DialogCancelListener(dialog));
                    btndoes.setOnClickListener(new FrameSelectPermissionListener(this,dialog));

                    dialog.show();

                }
                break;

            default:
                break;
        }
    }
    @Override
    public final void onRestart() {
        super.onRestart();
        // Runs the same banner setup as onCreate, on the same views, each time the activity comes
        // back from being stopped.
        GlobalAppData.setupAdBanner(this, (RelativeLayout) findViewById(R.id.relAds),
                (ImageView) findViewById(R.id.appinstall_app_icon),
                (Button) findViewById(R.id.appinstall_call_to_action),
                (TextView) findViewById(R.id.appinstall_headline),
                (ProgressBar) findViewById(R.id.pb));
    }

    /**
     * Calls finish() directly instead of super.onBackPressed(). Any exception it throws is
     * ignored, so a back press never crashes the screen.
     */
    @Override
    public final void onBackPressed() {
        try {
            finish();
        } catch (Exception ignored) {}
    }
}
