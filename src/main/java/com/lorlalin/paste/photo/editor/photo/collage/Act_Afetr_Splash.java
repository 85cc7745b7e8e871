/*
 * Runs the home screen shown after the splash: a two-page pager of feature tiles with dot
 * indicators, a native ad when a network is available, and an exit confirmation on back. Picked
 * photos return through onActivityResult, where requests 2040 and 2030 decode the image via
 * loadBitmapFromView, segment it and open the emoji or blur background screen when a mask byte
 * equals 1. check_data_fetch_again either opens Act_First or runs TemplateDownloadTask, which
 * rewrites the template file and opens Act_First if that file exists afterwards. Static fields
 * share the screen, photo Uri, foreground bitmap and progress dialog, and onDestroy releases the
 * ad, analyzer and bitmaps.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.ads.DialogDismissListener;
import app.ui.ads.PhotoEditorApp;
import app.ui.ads.SplashPermissionListener;
import app.ui.ads.VideoEndListener;
import ads.interstitial.VideoAdManager;
import imaging.BitmapDecoder;

import com.mibenex.emoji.BlurBackgroundActivity;
import com.mibenex.emoji.EmojiBackgroundActivity;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.bramerel.gallery.pro.GlobalAppData;
import com.meltadex.PixabayMainActivity;
import com.meltadex.PixabayMainActivity_Offline;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Act_Afetr_Splash extends Activity {
    /**
     * Log tag for the sizes logged by loadBitmapFromView and for the analyzer stop failure in
     * onDestroy.
     */
    private static final String TAG = "CaptureImage";

    /**
     * Bundle keys under which onSaveInstanceState stores the picked photo's Uri and the cached
     * preview bounds.
     */
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    private static final String KEY_CUTCUT_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_CUTCUT_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";


    /**
     * Set by a successful segmentation to the analyzer's foreground image; being static it
     * outlives this instance, and onDestroy recycles it.
     */
    public static Bitmap foregroundBitmap;
    /**
     * File Uri of the photo picked for request 2040 or 2030; loadBitmapFromView does nothing while
     * it is null.
     */
    public static Uri cutCutUri;

    public ImageView previewImage;

    /**
     * Decoded photo handed to the segmentation analyzer; null after a failed decode, which makes
     * onActivityResult skip the analysis.
     */
    public Bitmap original;
    /**
     * Created anew for each segmentation request and stopped in onDestroy.
     */
    public MLImageSegmentationAnalyzer analyzer;


    /**
     * Progress dialog shown during segmentation; it cannot be cancelled by the user, so the result
     * paths close it.
     */
    public Dialog dialog;


    /**
     * Preview bounds read from the preview's parent on the first decode and reused afterwards;
     * null until then, which is why onSaveInstanceState checks them.
     */
    public Integer maxWidth;
    public Integer maxHeight;

    /**
     * Latest created screen, used by TemplateDownloadTask and VideoAdManager.init to reach this
     * activity.
     */
    public static Act_Afetr_Splash instance;

    /**
     * Set when any mask byte equals 1 and reset to false before the next screen opens, so a later
     * analysis starts from false.
     */
    public Boolean ishuman = false;


    public LinearLayout dotsLayout;
    public TextView[] dots;
    /**
     * Its layouts length sets how many dots updateDots draws.
     */
    public PagerAdapterImpl viewPagerAdapter;
    /**
     * Native ad currently shown; a replaced ad is destroyed in the load callback and the last one
     * in onDestroy.
     */
    public NativeAd nativeAd;

    public AlertDialog.Builder builder;

    /**
     * Static progress dialog shown by TemplateDownloadTask for the length of the download.
     */
    public static ProgressDialog pDialog;

    /**
     * Shared by both segmentation flows for a null result or a failed task.
     */
    public static void showFailToast(Act_Afetr_Splash activity) {
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

    }

    /**
     * Clears GlobalAppData.falseFlag, then opens the online gallery when a network is available
     * and otherwise the offline gallery plus a warning toast; any exception is swallowed, so a
     * failed start leaves the user on this screen.
     */
    public final void openMainScreen(final Context activty) {
        try {
            GlobalAppData.falseFlag = false;

            if (PhotoEditorApp.isNetworkAvailable(activty)) {
                activty.startActivity(new Intent(activty, PixabayMainActivity.class));

            } else {
                activty.startActivity(new Intent(activty, PixabayMainActivity_Offline.class));
                Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }
    }


    /**
     * Opens Act_First directly only when a template file exists and getChangeData() matches
     * VideoAdManager.changeData ignoring case; every other case downloads a fresh template when
     * online or shows a network warning. For example, a value of "3" against a current "4"
     * triggers a download even though a file exists.
     */
    public final void check_data_fetch_again() {

        try {
            if (PhotoEditorApp.getTemplateFile(Act_Afetr_Splash.this).exists()) {
                // The manager is initialised with the static instance before its change value is
                // read.
                VideoAdManager.init(instance);
                String change_data_number = VideoAdManager.getChangeData();
                if (change_data_number.equalsIgnoreCase(VideoAdManager.changeData.toString())) {
                    startActivity(new Intent(Act_Afetr_Splash.this, Act_First.class));

                } else {
                    if (PhotoEditorApp.isNetworkAvailable(Act_Afetr_Splash.this)) {
                        // Both download branches fetch the same path appended to the decoded base
                        // URL; onPostExecute decides where to go next.
                        new TemplateDownloadTask().execute(Activity_Creation.decryptBaseUrl().concat("/Popular/app.txt"));
                    } else {
                        Toast.makeText(Act_Afetr_Splash.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();


                    }
                }


            } else {
                if (PhotoEditorApp.isNetworkAvailable(Act_Afetr_Splash.this)) {
                    new TemplateDownloadTask().execute(Activity_Creation.decryptBaseUrl().concat("/Popular/app.txt"));
                } else {
                    Toast.makeText(Act_Afetr_Splash.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();


                }

            }

        } catch (Exception e) {

        }

    }

    /**
     * Requests a one-off media scan of a file: the constructor connects, the connected callback
     * scans the stored path with no MIME type, and the completion callback disconnects.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public final String filePath;
        public final MediaScannerConnection conn;

        public MediaScanClient(Context context, File file) {

            filePath = file.getAbsolutePath();
            conn = new MediaScannerConnection(context, this);
            conn.connect();

        }


        @Override
        public void onMediaScannerConnected() {
            conn.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            conn.disconnect();

        }
    }


    /**
     * Requests one native ad for the unit id in resources; the loaded callback fills the big
     * native layout and swaps it into fl_adplaceholder, while load failures go to
     * AdLoadFailureListener.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.NativeAd_1));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad can arrive after the screen is finishing, destroyed or recreating; it is
                // destroyed at once rather than attached to a view that is going away.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // The previous ad is destroyed before the reference is replaced, so only the shown
                // ad stays alive.
                if (Act_Afetr_Splash.this.nativeAd != null) {
                    Act_Afetr_Splash.this.nativeAd.destroy();
                }
                Act_Afetr_Splash.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_bignative, null);
                NativeAdView adView1 = (NativeAdView) adView;
                // Each asset view is registered on the ad view before setNativeAd is called at the
                // end.
                adView1.setMediaView((MediaView) adView1.findViewById(R.id.ad_media));
                adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                adView1.setPriceView(adView1.findViewById(R.id.ad_price));
                adView1.setStarRatingView(adView1.findViewById(R.id.ad_stars));
                adView1.setStoreView(adView1.findViewById(R.id.ad_store));
                adView1.setAdvertiserView(adView1.findViewById(R.id.ad_advertiser));
                ((TextView) adView1.getHeadlineView()).setText(nativeAd.getHeadline());
                adView1.getMediaView().setMediaContent(nativeAd.getMediaContent());
                // For optional assets a null value hides the view as INVISIBLE, which keeps its
                // space in the layout; only the icon uses GONE and collapses.
                if (nativeAd.getBody() == null) {
                    adView1.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView1.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView1.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView1.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView1.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adView1.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView1.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView1.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    adView1.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView1.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView1.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null) {
                    adView1.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView1.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView1.getStoreView()).setText(nativeAd.getStore());
                }
                if (nativeAd.getStarRating() == null) {
                    adView1.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView1.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView1.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView1.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView1.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Bound only after every asset view has been filled.
                adView1.setNativeAd(nativeAd);
                VideoController vc = nativeAd.getMediaContent().getVideoController();
                // Video lifecycle callbacks are attached only when the media actually holds video.
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new VideoEndListener());
                }
                // Clearing first makes a reload replace the old ad view instead of stacking a
                // second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdLoadFailureListener()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before any dialog is shown.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == 2060 && resultCode == RESULT_OK && data != null) {
            String currentPhotoPath = data.getStringExtra("imgUrl");

            Intent blur = new Intent(Act_Afetr_Splash.this, CutCutActivity.class);
            blur.putExtra("path", currentPhotoPath);
            startActivity(blur);

        }

        if (requestCode == 2040 && resultCode == RESULT_OK && data != null) {
            // A new progress dialog per request; cancel and outside-touch are off, so only the
            // code below closes it.
            dialog = new Dialog(Act_Afetr_Splash.this, R.style.AlertDialogDanger);
            // The feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.cutcut_progressview);
            dialog.show();
            final String currentPhotoPath = data.getStringExtra("imgUrl");
            // The Uri has to be set before loadBitmapFromView, which returns early when it is
            // null.
            Act_Afetr_Splash.this.cutCutUri = Uri.fromFile(new File(currentPhotoPath));

            // Decodes the Uri into original and shows it in previewImage; original is null when
            // decoding fails.
            loadBitmapFromView();

            // Analyzer type 0 with exact mode on; a fresh analyzer replaces the field on each
            // request.
            final MLImageSegmentationSetting setting =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .setExact(true)
                            .create();
            analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

            // Without a decoded bitmap there is nothing to analyse, so the else branch closes the
            // dialog and asks for another picture.
            boolean previewSuccess = original != null;
            if (previewSuccess) {
                final MLFrame frame = new MLFrame.Creator().setBitmap(original).create();
                // Runs asynchronously; the listeners below fire on completion, after this method
                // has returned.
                final Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
                task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation image) {
                        if (image != null) {
                            foregroundBitmap = image.getForeground();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            byte[] array = image.getMasks();
                            // Stops at the first mask byte equal to 1; for masks {0, 0, 1, 0}
                            // ishuman is set at index 2 and the scan ends.
                            for (int i = 0; i < array.length; ++i) {
                                if (array[i] == 1) {
                                    ishuman = true;
                                    break;
                                }
                            }
                            // A matching mask alone is not enough: foregroundBitmap must also be
                            // non-null, otherwise the user is asked to retry.
                            if (foregroundBitmap != null) {
                                if (ishuman) {
                                    // Reset before launching so the next analysis does not inherit
                                    // true.
                                    ishuman = false;
                                    Intent blur = new Intent(Act_Afetr_Splash.this, EmojiBackgroundActivity.class);
                                    blur.putExtra("path", currentPhotoPath);
                                    startActivity(blur);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showFailToast(Act_Afetr_Splash.this);
                        }
                    }

                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // the progress dialog is not cancelable, so release it here
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showFailToast(Act_Afetr_Splash.this);
                    }
                });
            } else {
                // Dismissed here because the user cannot cancel this dialog.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }


        // Same pipeline as request 2040; a human result opens BlurBackgroundActivity instead.
        if (requestCode == 2030 && resultCode == RESULT_OK && data != null) {
            dialog = new Dialog(Act_Afetr_Splash.this, R.style.AlertDialogDanger);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.cutcut_progressview);
            dialog.show();
            final String currentPhotoPath = data.getStringExtra("imgUrl");
            Act_Afetr_Splash.this.cutCutUri = Uri.fromFile(new File(currentPhotoPath));

            loadBitmapFromView();

            final MLImageSegmentationSetting setting =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .setExact(true)
                            .create();
            analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

            boolean previewSuccess = original != null;
            if (previewSuccess) {
                final MLFrame frame = new MLFrame.Creator().setBitmap(original).create();
                final Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
                task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation image) {
                        if (image != null) {
                            foregroundBitmap = image.getForeground();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            byte[] masks = image.getMasks();
                            for (int i = 0; i < masks.length; ++i) {
                                if (masks[i] == 1) {
                                    ishuman = true;
                                    break;
                                }
                            }
                            if (foregroundBitmap != null) {
                                if (ishuman) {
                                    ishuman = false;
                                    Intent blur = new Intent(Act_Afetr_Splash.this, BlurBackgroundActivity.class);
                                    blur.putExtra("path", currentPhotoPath);
                                    startActivity(blur);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showFailToast(Act_Afetr_Splash.this);
                        }
                    }

                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // the progress dialog is not cancelable, so release it here
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showFailToast(Act_Afetr_Splash.this);
                    }
                });
            } else {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Downloads the template text file to PhotoEditorApp.getTemplateFile on a background thread,
     * with the static progress dialog shown around it, then opens Act_First if a template file
     * exists afterwards.
     */
    public final class TemplateDownloadTask extends AsyncTask<String, Void, String> {


        public URL url;

        /**
         * Returns null in every case; success is judged in onPostExecute only by whether the
         * template file exists.
         */
        @Override
        protected String doInBackground(String... params) {

            OutputStream output = null;
            try {


                url = new URL(params[0]);
                // The explicit connect throws into the catch before any local file is touched; the
                // data itself is read through a separate openStream call.
                URLConnection conection = url.openConnection();
                conection.connect();


                // 8192-byte buffer over the response stream.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                String mFolderPath = PhotoEditorApp.getExternalAppDirPath(Act_Afetr_Splash.this);
                // Creates the .Template folder, with any missing parents, under the app's external
                // directory.
                File directory = new File(mFolderPath, "/.Template");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File newFile = PhotoEditorApp.getTemplateFile(Act_Afetr_Splash.this);


                // An existing copy is deleted before writing and a media scan is requested for its
                // path, so a failure after this point leaves no template file.
                if (newFile.isFile()) {
                    newFile.delete();
                    Context activity = getApplicationContext();
                    MediaScanClient client = new MediaScanClient(activity, newFile);
                }


                output = new FileOutputStream(newFile);
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                byte data[] = new byte[1024];

                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                return null;

            } catch (Exception e) {
                // A partial copy must not count as a finished template in onPostExecute. A copy
                // kept from an earlier download stays when the new one never started writing.
                if (output != null) {
                    PhotoEditorApp.getTemplateFile(Act_Afetr_Splash.this).delete();
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            return null;

        }




        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Bound to the static instance, since the task runs from that screen; touching outside
            // does not close it.
            pDialog = new ProgressDialog(Act_Afetr_Splash.instance);
            pDialog.setMessage("Please wait ...\nApp Data is Loading!");

            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(String unused) {
            try {
                Context activity = getApplicationContext();
                File file = PhotoEditorApp.getTemplateFile(Act_Afetr_Splash.instance);
                MediaScanClient client = new MediaScanClient(activity, file);

                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                if (PhotoEditorApp.getTemplateFile(Act_Afetr_Splash.instance).exists()) {

                    Intent intent = new Intent(Act_Afetr_Splash.instance, Act_First.class);
                    Act_Afetr_Splash.instance.startActivity(intent);
                } else {

                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {

            }
        }
    }


    @Override
    @SuppressLint("InlinedApi")
    public final void onBackPressed() {

        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure want to Exit ?");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        @SuppressLint("InlinedApi")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                finish();
                            } catch (Exception e) {

                            }
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new CancelDialogListener());
            builder.setNeutralButton("Share App", new ShareAppListener(new ExitDialogListener()));
            AlertDialog alert11 = builder.create();
            alert11.show();


        } catch (Exception e) {

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_after_splash);


        // Set before the rest of setup so code reading the static field sees this screen.
        instance = this;

        Boolean adEnabled = PhotoEditorApp.adEnabled;
        Activity_Creation.decryptBaseUrl();

        try {
            RelativeLayout relAds = findViewById(R.id.relAds);
            // Offline, the ad area is collapsed to zero height instead of loading an ad; any
            // exception here is rethrown and ends creation.
            if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdsInitListener());
                loadNativeAd();
            } else {
                relAds.getLayoutParams().height = 0;
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }



        Toolbar toolbar = (Toolbar) findViewById(R.id.pub_list_item_video_toolbar);
        // Menu clicks are consumed without any action.
        Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        };
        // Clearing first leaves only this menu's items on the toolbar.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);


        viewPagerAdapter = new PagerAdapterImpl(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(viewPagerAdapter);

        dotsLayout = (LinearLayout) findViewById(R.id.layout_dot);

        // Starts on the first page and draws its dot, because the page listener is only added
        // afterwards.
        viewPager.setCurrentItem(0);

        updateDots(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }

            // This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // Called when the scroll state changes:
            // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Must be found here, before any photo result arrives, since loadBitmapFromView reads its
        // parent's size.
        previewImage = findViewById(R.id.previewPane);

        try {

            // Reassigned just before the video config fetch starts with an empty argument array; a
            // failure to start is ignored.
            instance = this;
            new VideoAdManager.VideoConfigFetchTask().execute(new String[0]);

        } catch (Exception e) {

        }


        try {
            // Loads gallery buckets through the shared GlobalAppData instance; any exception is
            // ignored so creation continues.
            GlobalAppData.instance.loadImageBuckets();
        } catch (Exception e) {
        }


    }

    /**
     * Hands the exit dialog's share and store buttons the screen they start from.
     */
    public final class ExitDialogListener {
        public final Act_Afetr_Splash owner = Act_Afetr_Splash.this;
    }

    /**
     * Pager of two feature pages; layouts only sets the page count and the dot count, while
     * instantiateItem picks the page from its own two-element array, so both must change together.
     */
    public final class PagerAdapterImpl extends PagerAdapter {

        public final Context context;
        public final Act_Afetr_Splash owner = Act_Afetr_Splash.this;

        public PagerAdapterImpl(Context context) {
            this.context = context;
        }

        // page layouts
        public final int[] layouts = new int[]{
                R.layout.one,
                R.layout.two


        };
        public LayoutInflater layoutInflater;

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check; the cast requires each page root to be a LinearLayout, which
            // destroyItem also assumes.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates and wires both pages on every call, then adds and returns only the one at
            // position; position must be 0 or 1 to index the array.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView1 = layoutInflater.inflate(R.layout.one, container, false);
            // Each listener is built with this adapter, whose owner field gives it the screen.
            itemView1.findViewById(R.id.lin_Background_Remover).setOnClickListener(new OpenPhotoSelectionTrueListener(this));
            itemView1.findViewById(R.id.lin_creatioin).setOnClickListener(new OpenCreationListener(this));
            itemView1.findViewById(R.id.lin_cut_out_template).setOnClickListener(new CheckNetworkListener(this));
            itemView1.findViewById(R.id.lin_Background_changer).setOnClickListener(new OpenMainScreenListener(this));
            itemView1.findViewById(R.id.lin_PhotoBlender).setOnClickListener(new OpenBlenderListener(this));
            itemView1.findViewById(R.id.lin_Collage).setOnClickListener(new OpenMultiSelectListener(this));
            View itemView2 = layoutInflater.inflate(R.layout.two, container, false);
            itemView2.findViewById(R.id.lin_photo_effect).setOnClickListener(new OpenPhotoFrameListener(this));
            itemView2.findViewById(R.id.lin_EchoMirror).setOnClickListener(new OpenEchoGridListener(this));
            itemView2.findViewById(R.id.lin_Scrapbook).setOnClickListener(new OpenMultiSelectAdListener(this));
            itemView2.findViewById(R.id.lin_Emoji).setOnClickListener(new OpenPhotoSelectionListener(this));
            itemView2.findViewById(R.id.lin_Blur_DSLR).setOnClickListener(new OpenPhotoSelectionAltListener(this));

            View[] viewArray = new View[]{itemView1, itemView2};
            container.addView(viewArray[position]);
            return viewArray[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((LinearLayout) object);
        }

    }

    //  method for bottom indicators
    public final void updateDots(int currentPage) {

        // Rebuilds every dot on each call, one per entry in layouts, then colours the current one
        // with colorAccent; with two layouts, updateDots(1) yields a black1 dot and an accent dot.
        // currentPage must be below the dot count.
        dots = new TextView[viewPagerAdapter.layouts.length];
        // make sure there are not any dot currently
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(Act_Afetr_Splash.this);
            dots[i].setText(Html.fromHtml("&#9673;"));
            dots[i].setTextSize(25);
            dots[i].setTextColor(getResources().getColor(R.color.black1));
            //  setting padding between dots
            dots[i].setPadding(5, 0, 5, 0);
            dotsLayout.addView(dots[i]);
        }

        // it will set color for current dot.
        dots[currentPage].setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Decodes cutCutUri into original at up to twice the preview parent's size, caching that size
     * in the fields on first use, and shows the result in previewImage; returns early when the Uri
     * is unset or decoding fails.
     */
    public final void loadBitmapFromView() {
        if (cutCutUri == null) {
            return;
        }
        // Only the first call measures; later calls reuse the stored bounds even if the parent has
        // since resized.
        if (maxWidth == null) {
            maxWidth = ((View) previewImage.getParent()).getWidth();
        }
        if (maxHeight == null) {
            maxHeight = ((View) previewImage.getParent()).getHeight();
        }

        Integer height = maxHeight;
        Integer width = maxWidth;
        Log.i(TAG, "height " + height + ", width " + width);

        Pair<Integer, Integer> previewSize = new Pair<>(width, height);
        // These locals shadow the fields; a 540 x 960 parent gives decode bounds of 1080 x 1920.
        int maxWidth = previewSize.first * 2;
        int maxHeight = previewSize.second * 2;
        original = BitmapDecoder.decodeSampledBitmap(this, cutCutUri, maxWidth, maxHeight);
        // On failure original stays null and the preview keeps its previous image.
        if (original == null) {
            return;
        }
        Log.i(TAG, "width " + original.getWidth() + ", height " + original.getHeight());
        previewImage.setImageBitmap(original);
    }

    @Override
    public final void onDestroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        super.onDestroy();
        try {
            if (analyzer != null) {
                try {
                    analyzer.stop();
                } catch (IOException e) {
                    Log.e(TAG, "Stop analyzer failed: " + e.getMessage());
                }
            }

            // Since foregroundBitmap is static, recycling it affects any code that still reads the
            // field.
            for (Bitmap bitmap : new Bitmap[]{original, foregroundBitmap}) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    @SuppressLint("NewApi")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Dialog dialog = new Dialog(Act_Afetr_Splash.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_permission);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);

                Button btnNO = (Button) dialog.findViewById(R.id.btnLATER);
                Button btnYES = (Button) dialog.findViewById(R.id.btnDOES);

                btnNO.setOnClickListener(new DialogDismissListener(dialog));
                btnYES.setOnClickListener(new SplashPermissionListener(Act_Afetr_Splash.this, dialog));

                dialog.show();

            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CUTCUT_URI, cutCutUri);
        if (maxWidth != null) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, maxWidth);
        }
        if (maxHeight != null) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, maxHeight);
        }
    }

}
