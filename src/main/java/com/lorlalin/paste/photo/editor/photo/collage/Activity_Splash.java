/*
 * Decides which screen follows launch after ad setup, an optional consent step and an interstitial
 * load, routing on storage permission. onCreate starts the Mobile Ads SDK. It then loads the
 * interstitial at once when the LoadAdShared flag is set; otherwise it refreshes consent
 * information and goes to showConsentForm, whose outcomes (form dismissed, form not required, load
 * failure) all end in loadInterstitialAd. loadInterstitialAd either hands the load result to
 * SplashInterstitialLoadCallback or, when offline, calls openNextScreen directly. openNextScreen
 * checks the permission for the API level, starts either Act_Afetr_Splash or Activity_permission,
 * and finishes. While the activity is resumed, updateReceiver listens for the local
 * ACTION_UPDATE_DATA broadcast.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.ui.ads.PhotoEditorApp;
import app.ui.ads.SplashInterstitialLoadCallback;

@SuppressLint({"SetJavaScriptEnabled"})
public class Activity_Splash extends Activity {
    // Assigned only in the consent branch of onCreate, before requestConsentInfoUpdate;
    // showConsentForm reads its status and relies on that assignment having happened first.
    public ConsentInformation consentInformation;

    // Checked only on API 33 and above, and only index 0 is read.
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};

    // Index 0 is the write permission and index 1 the read permission; openNextScreen reads them
    // by position on API 23 to 32, so the order must stay.
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    // Registered in onResume and unregistered in onPause, so it only hears ACTION_UPDATE_DATA,
    // which PackageStatusReceiver sends, while this screen is in the foreground.
    public final UpdateDataReceiver updateReceiver = new UpdateDataReceiver();

    public final void loadInterstitialAd() {
        try {
            // Offline there is no ad to load, so the flow skips it and routes straight to the next
            // screen.
            if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The load is asynchronous; what follows success or failure is decided by
                // SplashInterstitialLoadCallback, which is given this activity.
                InterstitialAd.load(Activity_Splash.this, getString(R.string.interstitial_video), adRequest, new SplashInterstitialLoadCallback(Activity_Splash.this));
            } else {
                openNextScreen();
            }
        } catch (Exception e) {
            // Any exception from the network check or the load call is rethrown unchecked to the
            // caller, which is either onCreate or a consent listener.
            throw new RuntimeException(e);
        }
    }

    public final void showConsentForm() {

        UserMessagingPlatform.OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // Only REQUIRED shows the form; any other status, such as consent already obtained
                // or not needed, goes straight to the ad load.
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public final void onConsentFormDismissed(FormError formError) {
                            // The FormError passed on dismissal is not inspected, so an error and
                            // a normal close both continue to the ad load.
                            loadInterstitialAd();
                        }
                    };
                    consentForm.show(Activity_Splash.this, onConsentFormDismissedListener);
                } else {
                    loadInterstitialAd();
                }
            }
        };
        UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormLoadFailureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public final void onConsentFormLoadFailure(FormError loadAndShowError) {
                // A form that fails to load does not block startup; the flow continues to the ad
                // load.
                loadInterstitialAd();
            }
        };

        UserMessagingPlatform.loadConsentForm(Activity_Splash.this, onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }

    // The permission checked depends on the API level: READ_MEDIA_IMAGES on 33 and up, both
    // storage permissions on 23 to 32, and none below 23. For example, on API 30 with read granted
    // but write denied, the result is false and Activity_permission opens.
    public final void openNextScreen() {
        try {
            boolean arePermissionsGranted;

            int sdkVersion = Build.VERSION.SDK_INT;

            if (sdkVersion >= 33) {

                int readImagesPermission = ContextCompat.checkSelfPermission(Activity_Splash.this, mediaPermissions[0]);

                arePermissionsGranted = (readImagesPermission == PackageManager.PERMISSION_GRANTED);
            } else if (sdkVersion >= 23) {
                // Android 6.0-12 (API 23-32) uses READ and WRITE_EXTERNAL_STORAGE
                int writePermission = ContextCompat.checkSelfPermission(Activity_Splash.this, storagePermissions[0]);
                int readPermission = ContextCompat.checkSelfPermission(Activity_Splash.this, storagePermissions[1]);

                arePermissionsGranted = (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED);
            } else {
                // Below API 23 permissions are granted at install time, so there is nothing to
                // check at runtime.
                arePermissionsGranted = true;
            }

            if (arePermissionsGranted) {

                Intent intent = new Intent(Activity_Splash.this, Act_Afetr_Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not come here.
                finish();
            } else {

                // Activity_permission repeats the same API-level checks and requests whatever is
                // missing.
                Intent intent = new Intent(Activity_Splash.this, Activity_permission.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception ignored) { }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; calling it after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.cut_splash);
        // Initialization runs asynchronously, and the consent or ad steps below do not wait for
        // it; AdInitListener only logs the adapter statuses.
        MobileAds.initialize(this, new AdInitListener());

              SharedPreferences prefs = getSharedPreferences("LoadAdShared", MODE_PRIVATE);
            // A stored true skips the consent request and goes straight to the interstitial; with
            // no stored value the default false takes the consent path.
            boolean check = Boolean.valueOf(prefs.getBoolean("getLoadAdShared", false));
            if (check) {
                loadInterstitialAd();
            } else {
                // Marks the request as not coming from a user under the age of consent.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
                ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public final void onConsentInfoUpdateSuccess() {
                        showConsentForm();
                    }
                };
                ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public final void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        // A failed refresh also continues to the ad load, so startup is not
                        // stopped.
                        loadInterstitialAd();
                    }
                };
                // Both listeners lead to loadInterstitialAd, directly or through showConsentForm,
                // so startup goes on whether the update succeeds or fails.
                consentInformation.requestConsentInfoUpdate(this, params, onConsentInfoUpdateSuccessListener, onConsentInfoUpdateFailureListener);
            }

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
        ImageView rocketImage = (ImageView) findViewById(R.id.rocket_image);
        rocketImage.setBackgroundResource(R.drawable.dot_animation);



    }


    @Override
    public final void onPause() {
        LocalBroadcastManager messageManager = LocalBroadcastManager.getInstance(this);
        // Unregisters before super.onPause, pairing with the registration in onResume so the
        // receiver is not left registered after the activity leaves the foreground.
        messageManager.unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        LocalBroadcastManager messageManager = LocalBroadcastManager.getInstance(this);
        // The action string must match the one PackageStatusReceiver broadcasts.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        messageManager.registerReceiver(updateReceiver, filter);
        super.onResume();
    }


}
