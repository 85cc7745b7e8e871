/*
 * Shows the privacy policy page in a WebView when a network is available and hides the WebView
 * otherwise; Back returns to Act_Afetr_Splash and finishes this activity.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import app.ui.ads.PhotoEditorApp;

public class Privaypolicy extends Activity {
    public WebView webView;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(Privaypolicy.this.getApplicationContext(), Act_Afetr_Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Privaypolicy.this.startActivity(intent);
        Privaypolicy.this.finish();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Privaypolicy.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.backads);
        try {
            this.webView = (WebView) findViewById(R.id.webView);
            if (PhotoEditorApp.isNetworkAvailable(Privaypolicy.this.getApplicationContext())) {
                // JavaScript, overview mode and wide viewport together let the page lay out at its
                // full width and scale down to fit the screen.
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.loadUrl("https://policy.example/privacy");
                // 0 is a fully transparent ARGB colour, so the layout behind the WebView shows
                // through.
                this.webView.setBackgroundColor(0);
                this.webView.setVisibility(View.VISIBLE);
                // Returning here skips the hide step below, which therefore runs only when
                // offline.
                return;
            }
            this.webView.setVisibility(View.GONE);
        } catch (Exception ignored) { }
    }
}
