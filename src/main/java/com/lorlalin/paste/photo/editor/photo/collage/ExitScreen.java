/*
 * Confirmation screen for leaving the app: tapping yes finishes only this activity, while tapping
 * no or pressing Back starts Act_Afetr_Splash and then finishes this one.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ExitScreen extends Activity {
    public TextView yesView;
    public TextView noView;

    @Override
    public final void onBackPressed() {
        // Back is overridden to act like the no option instead of just closing this screen.
        Intent intent = new Intent(ExitScreen.this.getApplicationContext(), Act_Afetr_Splash.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ExitScreen.this.startActivity(intent);
        ExitScreen.this.finish();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature comes before setContentView, because the window feature must be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ExitScreen.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exitscreen);
        this.yesView = (TextView) findViewById(R.id.tv_yes);
        this.noView = (TextView) findViewById(R.id.tv_no);

        this.yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only this activity is finished; no other screen is started from here.
                ExitScreen.this.finish();
            }
        });
        this.noView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi"})
            public void onClick(View v) {

                // The application context is enough because the intent only names the target
                // class; this mirrors the Back handling above.
                Intent intent = new Intent(ExitScreen.this.getApplicationContext(), Act_Afetr_Splash.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ExitScreen.this.startActivity(intent);
                ExitScreen.this.finish();
            }
        });
    }
}
