/*
 * Shows the storage permission screen with an adaptive bottom banner and moves on to
 * Act_Afetr_Splash once access is granted. The go_to_app button runs checkPermissions. If every
 * needed permission is already held, checkPermissions returns true and the app opens; otherwise it
 * requests the missing ones and returns false, and the system answer arrives later in
 * onRequestPermissionsResult. That callback reads the permission state again, without using the
 * grant array. It then either opens the app or shows a dialog that can send the user to this app's
 * system settings page. The banner is created only when a network is available, and it is paused,
 * resumed and destroyed with the activity.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ui.ads.PhotoEditorApp;

import java.util.ArrayList;

@SuppressLint({"SetJavaScriptEnabled"})
public class Activity_permission extends Activity {
    // Null when no network was available in onCreate, which is why each lifecycle method checks it
    // before use.
    public AdView bannerAd;
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};
    // Index 0 is the write permission and index 1 the read permission; the checks and requests use
    // these positions.
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public FrameLayout adContainer;

          @Override
    @SuppressLint({"NewApi", "MissingInflatedId"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, because the feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_permission);
        try {
            if (PhotoEditorApp.isNetworkAvailable(Activity_permission.this)) {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                bannerAd = new AdView(Activity_permission.this);

                bannerAd.setAdUnitId(getString(R.string.banner_2));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // In onCreate the container has usually not been laid out yet, so its width reads
                // 0 and the full screen width in pixels is used instead.
                float adWidth = adContainer.getWidth();
                if (adWidth == 0f) {
                    adWidth = outMetrics.widthPixels;
                }
                // The width is converted from pixels to dp. For example, 1080 px at density 2.75
                // gives 392.7, which is truncated to 392 dp, and the adaptive banner height for
                // the current orientation is derived from that.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Activity_permission.this, (int) (adWidth / density));
                bannerAd.setAdSize(adSize);

                Bundle extras = new Bundle();
                // Network extra that asks AdMob for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");

                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                bannerAd.loadAd(adRequest);
                adContainer.addView(bannerAd);

            } else {

                View relBannerAds = findViewById(R.id.relBannerAds);
                ViewGroup.LayoutParams params = relBannerAds.getLayoutParams();
                // Offline, the banner area's height is set to 0 so no empty space is reserved for
                // an ad.
                params.height = 0;
            }
        } catch (Exception e) {
            // Any failure while building the banner is rethrown unchecked and propagates out of
            // onCreate.
            throw new RuntimeException(e);
        }
        findViewById(R.id.go_to_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // false means a permission request is now pending; its answer is handled in
                    // onRequestPermissionsResult, so nothing more happens here.
                    if (checkPermissions()) {
                        goToApp();
                    }
                } catch (Exception ignored) { }
            }
        });

    }


    // Returns true only when every permission needed at this API level is held. Otherwise it
    // requests just the missing ones with request code 101 and returns false. For example, on API
    // 30 with write granted and read denied, only READ_EXTERNAL_STORAGE is requested. Below API 23
    // it falls through to true.
    public final boolean checkPermissions() {
        int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion >= 33) {
            int readImagesPermission = ContextCompat.checkSelfPermission(Activity_permission.this, mediaPermissions[0]);

            ArrayList<String> permissionsToRequest = new ArrayList<>();

            if (readImagesPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(mediaPermissions[0]);
            }

            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(
                        Activity_permission.this,
                        permissionsToRequest.toArray(new String[0]),
                        101
                );
                return false;
            }
            return true;
        }
        else if (sdkVersion >= 23) {
            int writePermissionToCheck = ContextCompat.checkSelfPermission(Activity_permission.this, storagePermissions[0]);
            int readPermissionToCheck = ContextCompat.checkSelfPermission(Activity_permission.this, storagePermissions[1]);

            ArrayList<String> permissionsToRequest = new ArrayList<>();

            if (writePermissionToCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(storagePermissions[0]);
            }
            if (readPermissionToCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(storagePermissions[1]);
            }
            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(
                        Activity_permission.this,
                        permissionsToRequest.toArray(new String[0]),
                        101
                );
                return false;
            }
        }

        // Reached on API 23 to 32 when nothing is missing, and on any level below 23.
        return true;
    }

    // Full-screen dialog shown when a request ends without the needed permission. Later only
    // closes it, while the grant button opens this app's system settings page so the user can
    // enable the permission there.
    public final void showPermissionDialog() {
        // Create a full-screen dialog
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        // A transparent window background lets the dialog layout draw its own look instead of the
        // theme's black fill.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Setup Buttons
        dialog.setCanceledOnTouchOutside(false);
        Button btnLater = (Button) dialog.findViewById(R.id.btnLATER);
        Button btnGrant = (Button) dialog.findViewById(R.id.btnDOES);

        // "Later" button - closes the dialog
        btnLater.setOnClickListener(new DismissClickListener(dialog));

        // "Does" button - opens app settings
        btnGrant.setOnClickListener(v -> {
            // Dismissed before leaving, so the dialog is gone when the user comes back from
            // settings.
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // A package URI with this app's package name tells the settings screen which app's
            // details to open.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            try {
                runOnUiThread(() -> Toast.makeText(Activity_permission.this, "Please Give Permission First !!!", Toast.LENGTH_SHORT).show());
            } catch (Exception ignored) { }
        });

        dialog.show();
    }
      public final void goToApp() {
        // Same destination Activity_Splash uses when the permissions are already held; finishing
        // keeps this screen out of the back stack.
        Intent intent = new Intent(Activity_permission.this, Act_Afetr_Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }



    // checking permission and maintaining banner add



    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int sdkVersion = Build.VERSION.SDK_INT;
        // The initial false is replaced in every branch below.
        boolean allGranted = false;

        // requestCode and grantResults are not consulted. The grant state is read again with the
        // same API-level rules as checkPermissions, so a denial and a dismissed prompt both lead
        // to the dialog.
        if (sdkVersion >= 33) {
            int readImagesPermission = ContextCompat.checkSelfPermission(Activity_permission.this, mediaPermissions[0]);
            allGranted = (readImagesPermission == PackageManager.PERMISSION_GRANTED);

        } else if (sdkVersion >= 23) {
            int writePermission = ContextCompat.checkSelfPermission(Activity_permission.this, storagePermissions[0]);
            int readPermission = ContextCompat.checkSelfPermission(Activity_permission.this, storagePermissions[1]);

            allGranted = (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED);

        } else {
            allGranted = true;
        }

        if (allGranted) {

            goToApp();
        } else {

            showPermissionDialog();
        }
    }

    @Override
    public final void onPause() {
        try {
            if (bannerAd != null) {
                // Paused before super.onPause and resumed after super.onResume, so the ad follows
                // the activity's foreground state.
                bannerAd.pause();
            }
        } catch (Exception ignored) { }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception ignored) { }
    }

    @Override
    public final void onDestroy() {
        try {
            if (bannerAd != null) {
                // Destroyed before super.onDestroy so the ad view is released together with the
                // activity.
                bannerAd.destroy();
            }
        } catch (Exception ignored) { }
        super.onDestroy();
    }

}
