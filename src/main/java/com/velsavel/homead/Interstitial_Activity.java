package com.velsavel.homead;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import app.ui.ads.PhotoEditorApp;

import imageload.ImageOptions;

import ads.interstitial.VideoAdManager;
import ads.interstitial.LoopingVideoPlayer;

public class Interstitial_Activity extends Activity {
    /**
     * Static, so these values are shared across instances. Each onCreate overwrites them.
     */
    public static File adDirectory = null;
    public static ArrayList<String> dataLines = null;
    public static File iconFile = null;
    public static File videoFile = null;
    public TextView appNameView;
    public String iconPath;
    public AppCompatImageView iconView;
    public RelativeLayout clickLayout;
    public AppCompatImageView closeView;
    public TextView descriptionView;
    public AppCompatImageView downloadView;
    public SharedPreferences prefs;
    public FrameLayout videoContainer;
    public StringBuilder videoPathBuilder;
    public VideoView videoView;

    public static void openStore(Interstitial_Activity activity) {
        try {
            String packageName = dataLines.get(0);
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } catch (Exception ignored) {
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.homeads_activity);
        dataLines = new ArrayList<>();
        adDirectory = PhotoEditorApp.getExternalAppDir(this);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("HomeAd", 0);
        this.prefs = sharedPreferences;
        // Alternate between the two ad videos on each launch
        if (Boolean.valueOf(sharedPreferences.getBoolean("VideoChange", true)).booleanValue()) {
            SharedPreferences.Editor editor = this.prefs.edit();
            // Example: on the first launch the default true is read, false is written and ads1
            // plays. The next launch reads false, writes true and plays ads2.
            editor.putBoolean("VideoChange", false);
            // commit writes synchronously, so the flag is stored before the activity goes on.
            editor.commit();
            this.videoPathBuilder = new StringBuilder();
            this.videoPathBuilder.append("/");
            this.videoPathBuilder.append(".VideoAD");
            this.videoPathBuilder.append("/");
            this.videoPathBuilder.append("DigiVideo_ads1.mp4");
        } else {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("VideoChange", true);
            editor.commit();
            this.videoPathBuilder = new StringBuilder();
            this.videoPathBuilder.append("/");
            this.videoPathBuilder.append(".VideoAD");
            this.videoPathBuilder.append("/");
            this.videoPathBuilder.append("DigiVideo_ads2.mp4");
        }
        // Resolves to adDirectory/.VideoAD/DigiVideo_ads1.mp4 or ..._ads2.mp4.
        videoFile = new File(adDirectory, this.videoPathBuilder.toString());
        iconFile = new File(adDirectory, "/.VideoAD/icon.webp");
        adDirectory = PhotoEditorApp.getExternalAppDir(this);
        dataLines = new ArrayList<>();
        String adFolderPath = adDirectory + "/.VideoAD";
        BufferedReader bufferedReader;
        File file = new File(adFolderPath, "data.txt");
        try {
            // If data.txt is absent, dataLines stays empty. The later get calls then throw and are
            // caught, so the text keeps its layout defaults and store taps do nothing.
            if (file.isFile()) {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        dataLines.add(readLine);
                    } else {
                        bufferedReader.close();
                        break;
                    }
                }
            }
        } catch (IOException ignored) {
        }
        videoFile.getAbsolutePath();
        this.iconPath = iconFile.getAbsolutePath();
        this.videoContainer = (FrameLayout) findViewById(R.id.frameLayout2);
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.appNameView = (TextView) findViewById(R.id.text_appname);
        this.descriptionView = (TextView) findViewById(R.id.text_short_discription);
        this.iconView = (AppCompatImageView) findViewById(R.id.image_icon);
        this.closeView = (AppCompatImageView) findViewById(R.id.image_close);
        this.downloadView = (AppCompatImageView) findViewById(R.id.image_download);
        this.clickLayout = (RelativeLayout) findViewById(R.id.rel_clik);
        ((RequestBuilder) ((RequestBuilder) Glide.with(getApplicationContext()).load(this.iconPath).diskCacheStrategy(ImageOptions.DEFAULT)).skipMemoryCache(true)).into(this.iconView);
        String videoPath = videoFile.getAbsolutePath();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Clears any earlier prepared listener before the new path is loaded.
            videoView.setOnPreparedListener(null);
        }
        // -16777216 is 0xFF000000, opaque black, shown behind the video.
        this.videoContainer.setBackgroundColor(-16777216);
        this.videoView.setVisibility(View.VISIBLE);
        this.videoContainer.setBackgroundColor(-16777216);
        this.videoView.setVideoPath(videoPath);
        this.videoView.setOnPreparedListener(new LoopingVideoPlayer());
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                finish();
            }
        });
        this.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                Interstitial_Activity.openStore(Interstitial_Activity.this);
            }
        });
        this.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                Interstitial_Activity.openStore(Interstitial_Activity.this);
            }
        });
        // The lines are read in order and any missing one aborts the rest. For example, a two-line
        // file sets the app name, then get(2) throws, so the description and the stored package
        // are both skipped.
        try {
            this.appNameView.setText(dataLines.get(1));
            this.descriptionView.setText(dataLines.get(2));
            VideoAdManager.init(this);
            String packageName = dataLines.get(0).toString();
            // The ad's package name is saved under the key "AD" in VideoAdManager's preferences.
            SharedPreferences.Editor editor = VideoAdManager.preferences.edit();
            editor.putString("AD", packageName);
            editor.commit();
        } catch (Exception ignored) {
        }
    }
}
