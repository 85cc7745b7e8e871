/*
 * Shows a finished image with options to share it, delete it, rate the app or open a store search.
 * The image path arrives as the intent's data and is kept in filePath. The preview, the
 * media-store lookup, the share listener and deleteCreation all read that field. onCreate also
 * loads an adaptive banner when a network is available, and the lifecycle methods forward pause,
 * resume and destroy to it. The share chooser gets a FileProvider content URI; the media-store URI
 * found in onCreate is used only to query which activities accept an image share, and those are
 * kept in mApps.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bramerel.gallery.pro.GlobalAppData;

import app.ui.ads.PhotoEditorApp;
import app.sticker.ImageRotator;
import rating.RateAppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity_Share extends Activity {

    public FrameLayout adContainer;
    public AlertDialog.Builder deleteDialogBuilder;
    public String filePath, shareText;
    public List<ResolveInfo> mApps;
    public LinearLayout creationLayout, rateLayout, moreAppsLayout, tutorialsLayout;
    public ArrayList filterApps = null;
    public ArrayList dedupedList = null;
    /**
     * Placed in front of the store link to form shareText, which is sent as EXTRA_TEXT.
     */
    public final String shareMessage = "Create your own photo by below app link and click app link to download app\n";
    public AdView adView;

    /**
     * Static and given the activity, so dialog callbacks can call it. Only a regular file is
     * deleted, followed by a media-scan broadcast for the path so galleries drop the entry. The
     * activity finishes and the dialog is cancelled whether or not a file was there. Any exception
     * is swallowed, which also skips finish and cancel.
     */
    public static void deleteCreation(Activity_Share share, DialogInterface dialog) {
        try {
            File sdcardFile = new File(share.filePath);
            if (sdcardFile.isFile()) {
                new File(share.filePath).delete();
                share.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(share.filePath))));
                Toast.makeText(share, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            share.finish();
            dialog.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_share1);


        try {
            // Ads load only when a network is available; otherwise the banner container is
            // collapsed to zero height so it leaves no gap.
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_1));
                // getAdSize runs before the container has been laid out, so it normally falls back
                // to the full screen width.
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Network extra that asks for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            } else {
                View adRelView = findViewById(R.id.relBannerAds);
                adRelView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // A failure during ad setup is rethrown, so it crashes the screen instead of being
            // ignored.
            throw new RuntimeException(e);
        }

        shareText = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();

        try {
            SharedPreferences prefs = getSharedPreferences("SP_RATE_LIBRARY", MODE_PRIVATE);
            // The rate dialog is shown unless the stored flag is false; a missing key counts as
            // true.
            if (prefs.getBoolean("SP_KEY_RATE_APP", true)) {
                RateAppHelper.showRateDialog(this, getResources().getColor(R.color.colorAccent));
            }
        } catch (Exception ignored) {
        }

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        Bitmap rBitmap = null;
        ImageView imgShare = (ImageView) findViewById(R.id.imgShare);
        // filePath is the absolute path taken from the path part of the data URI, and everything
        // below reads it.
        filePath = new File(intent.getData().getPath()).getAbsolutePath();
        try {
            File f = new File(filePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);
            BitmapFactory.Options o1 = new BitmapFactory.Options();
            // Two-pass decode: the first pass reads only the bounds, then inSampleSize is doubled
            // until half of each side divided by it is at most 720. Example: 3000x2000 gives
            // halves 1500 and 1000; sc=2 leaves 750, sc=4 leaves 375 and 250, so the preview
            // decodes at about 750x500.
            int sc = 1;
            int w = o.outHeight;
            int w1 = o.outWidth;
            if (w > 720 || w1 > 720) {
                final int heightRatio = w / 2;
                final int widthRatio = w1 / 2;
                while ((heightRatio / sc) > 720
                        || (widthRatio / sc) > 720) {
                    sc *= 2;
                }
            }
            o1.inSampleSize = sc;
            Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(f), null,
                    o1);
            File imgFile = new File(filePath);
            // 1 means normal orientation and is used if EXIF cannot be read; otherwise the stored
            // tag decides the rotation that shows the preview upright.
            int orientation = 1;
            try {
                final ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            } catch (IOException e) {
                e.printStackTrace();
                bm = ImageRotator.rotateBitmap(bm, orientation);
            }
            Bitmap imgBitmap = ImageRotator.rotateBitmap(bm, orientation);
            // only an immutable result is shown, as a mutable copy
            if (imgBitmap != null) {
                if (!imgBitmap.isMutable()) {
                    // making bitmap mutable
                    rBitmap = imgBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // recycle the immutable original once copied
                    if (rBitmap != imgBitmap) {
                        imgBitmap.recycle();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            rBitmap = null;
        }
        imgShare.setImageBitmap(rBitmap);

        Uri uri = null;
        Context context = getApplicationContext();
        // Finds the media-store row whose DATA column equals the path and builds its content URI
        // from the _ID. If there is no row but the file exists, a new row is inserted; the URI
        // stays null when neither works.
        File newFile = new File(filePath);
        String absPath = newFile.getAbsolutePath();
        Cursor c = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{absPath},
                        null
                );
        if (c != null
                && c.moveToFirst()
                ) {
            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            c.close();
            uri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "" + id);
        } else if (newFile.exists()
                ) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absPath);
            try {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                // Since Android 10 the media store refuses a row given by file path (_data); the
                // URI then stays null, as for a missing file.
            }
        }

        PackageManager pm = getPackageManager();
        Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
        iShare.setType("image/*");
        iShare.putExtra(Intent.EXTRA_STREAM, uri);
        // These are the activities that can take an image share. The loop copies each entry whose
        // package is not in filterApps into dedupedList. mApps is then replaced by that copy, and
        // both helper lists are released.
        mApps = pm.queryIntentActivities(iShare, 0);
        filterApps = new ArrayList();
        dedupedList = new ArrayList();
        for (int i = 0; i < mApps.size(); i++
                ) {
            ResolveInfo mInfo = mApps.get(i);
            if (!filterApps.contains(mInfo.activityInfo.packageName)
                    ) {
                dedupedList.add(mInfo);
            }
        }
        mApps.clear();
        mApps.addAll(dedupedList);
        filterApps.clear();
        dedupedList.clear();
        filterApps = null;
        dedupedList = null;

        creationLayout = (LinearLayout) findViewById(R.id.linCreation);
        rateLayout = (LinearLayout) findViewById(R.id.linRateMe);
        moreAppsLayout = (LinearLayout) findViewById(R.id.linMoreApps);
        tutorialsLayout = (LinearLayout) findViewById(R.id.linTutorials);
        // Tapping the creation layout opens the share chooser.
        ShareListener shareListener = new ShareListener();
        creationLayout.setOnClickListener(shareListener);
        // This layout opens the delete confirmation; Yes deletes through deleteCreation and No
        // cancels the dialog through CancelClickListener.
        tutorialsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialogBuilder = new AlertDialog.Builder(Activity_Share.this, R.style.AlertDialogDanger);
                deleteDialogBuilder.setMessage("Are you sure want to Delete ?");
                deleteDialogBuilder.setCancelable(true);
                deleteDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("InlinedApi")
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    deleteCreation(Activity_Share.this, dialog);
                                } catch (Exception e) {
                                }
                            }
                        });
                deleteDialogBuilder.setNegativeButton("No", new CancelClickListener());
                AlertDialog alert = deleteDialogBuilder.create();
                alert.show();
            }
        });
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = Activity_Share.this;
                // Opens a store search by publisher; if no activity handles market URIs, a toast
                // is shown instead.
                Uri marketUri = Uri.parse("market://search?q=pub:Sample+App+Studio");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unlike in onCreate, the rate dialog is shown on every tap, whatever the
                    // stored flag says.
                    RateAppHelper.showRateDialog(Activity_Share.this, getResources().getColor(R.color.colorAccent));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // adView is null when there was no network at creation, which is why this method, onPause
        // and onResume all check it.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                // The ad is paused before the activity's own pause, and onResume resumes it after
                // super.onResume.
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Both branches finish; the only difference is that a count of 1 in the shared
            // GlobalAppData is reset to 0.
            if (GlobalAppData.pendingCount == 1) {
                GlobalAppData.pendingCount = 0;
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Pixel width divided by density gives the width in dp. Example: 1080 px at density 2.625
        // gives 411 dp for the adaptive banner.
        float widthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final class ShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent shareIntent;
            try {
                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // The authority must match the FileProvider declared in the manifest.
                // getUriForFile throws for a file outside that provider's configured paths, and
                // the empty catch then leaves the tap with no effect.
                String authority = getString(R.string.file_provider_authority);
                File imageFile = new File(filePath);
                Uri contentUri = FileProvider.getUriForFile(Activity_Share.this, authority, imageFile);

                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The chooser is shown even when the user has set a default app for image sends.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (Exception e) {
            }
        }
    }
}
