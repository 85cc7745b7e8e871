/*
 * Lets the user pick a crop rectangle on an image and returns it to the caller as fractions of the
 * image size. onCreate loads the image named by the "imagePath" extra and scales it to fit the
 * area left between the top and bottom bars. It shows the image in a CropImageView and wires a
 * free-form button and one button per preset ratio. The submit button appends the normalized
 * rectangle to the path and finishes with RESULT_OK. The bitmap field holds the image exactly as
 * displayed, and the normalization relies on that, so the two must change together; onDestroy
 * detaches and recycles it.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import imaging.BitmapUtils;

public class Activity_Crop extends Activity {

    /**
     * Preset-ratio buttons; the digits in each name match the ratio its listener sets, e.g. btn916
     * sets 9:16.
     */
    public Button btnSubmit, btnCustom, btnSquare, btn12, btn21, btn23, btn32, btn34, btn35, btn43, btn45, btn47;
    public Button btn53, btn54, btn56, btn57, btn916, btn169;
    /**
     * The bitmap handed to cropImageView; submit divides crop coordinates by its size, so it must
     * stay the same object that was passed to setImageBitmap.
     */
    public Bitmap bitmap = null;
    public CropImageView cropImageView;
    /**
     * Starts as the incoming extra; on submit it is overwritten with the path plus the four crop
     * fractions and sent back.
     */
    public String imagePath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_crop);
        RelativeLayout relTop = (RelativeLayout) findViewById(R.id.relTop);
        RelativeLayout relViews = (RelativeLayout) findViewById(R.id.cropRelViews);
        RelativeLayout relBtns = (RelativeLayout) findViewById(R.id.cropRelBtn);
        cropImageView = (CropImageView) findViewById(R.id.cropImgViews);
        btnSubmit = (Button) findViewById(R.id.buttonSubmit);
        btnCustom = (Button) findViewById(R.id.cropBtnCustom);
        btnSquare = (Button) findViewById(R.id.cropBtnSquare);
        btn12 = (Button) findViewById(R.id.cropBtn12);
        btn21 = (Button) findViewById(R.id.cropBtn21);
        btn23 = (Button) findViewById(R.id.cropBtn23);
        btn32 = (Button) findViewById(R.id.cropBtn32);
        btn34 = (Button) findViewById(R.id.cropBtn34);
        btn35 = (Button) findViewById(R.id.cropBtn35);
        btn43 = (Button) findViewById(R.id.cropBtn43);
        btn45 = (Button) findViewById(R.id.cropBtn45);
        btn47 = (Button) findViewById(R.id.cropBtn47);
        btn53 = (Button) findViewById(R.id.cropBtn53);
        btn54 = (Button) findViewById(R.id.cropBtn54);
        btn56 = (Button) findViewById(R.id.cropBtn56);
        btn57 = (Button) findViewById(R.id.cropBtn57);
        btn916 = (Button) findViewById(R.id.cropBtn916);
        btn169 = (Button) findViewById(R.id.cropBtn169);
        TextView guide = (TextView) findViewById(R.id.txtGuide);
        DisplayMetrics metrics = new DisplayMetrics();
        Activity_Crop.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Usable height is the screen height minus the two bar dimensions sp_50 and sp_55,
                // the space left for the crop view.
                int height = metrics.heightPixels - (int) (getResources().getDimension(
                        R.dimen.sp_50) + getResources().getDimension(R.dimen.sp_55));
                imagePath = extras.getString("imagePath");
                cropImageView.setFixedAspectRatio(false);
                Bitmap loaded;
                Bitmap rBitmap = null;
                Uri imageUri = Uri.parse(imagePath);
                // The larger screen side is the size limit handed to scaleToFit, so the decoded
                // image is bounded before any enlargement below.
                int maxSize = width > height ? width : height;
                try {
                    loaded = BitmapUtils.scaleToFit(maxSize, BitmapUtils.decodeUri(this, imageUri));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    loaded = null;
                }
                bitmap = loaded;
                // Only an image smaller than the area in both directions is enlarged; others are
                // shown as scaleToFit returned them. Example: 400x300 in a 1080x1600 area
                // qualifies, 1200x300 does not.
                if (bitmap.getWidth() < width &&
                        bitmap.getHeight() < height)
                    if (bitmap != null) {
                        try {
                            float w, h, nW, nH;
                            w = bitmap.getWidth();
                            h = bitmap.getHeight();
                            // factor is width over height, and the first candidate fills the full
                            // width. Example: 400x300 gives factor 1.333, so with a 1080x1600 area
                            // nW=1080 and nH=810, which fits, and the result is 1080x810.
                            float factor = (float) bitmap.getWidth() / bitmap.getHeight();
                            nW = width;
                            nH = (float) width / factor;
                            float nW1 = factor * (float) height;
                            float nH1 = height;
                            if (nW <= width
                                    && nH <= height) {
                                rBitmap = Bitmap.createScaledBitmap(bitmap, (int) nW, (int) nH, false);
                            } else {
                                // Filling the width overflowed vertically, so filling the height
                                // is tried. Example: 300x400 (factor 0.75) in 1080x1200 gives
                                // nH=1440, too tall, then nW1=900 at height 1200, which fits, so
                                // the result is 900x1200. If that also overflows, the original
                                // width is kept with the full height.
                                if (nW1 <= width
                                        && nH1 <= height) {
                                    nW = (int) nW1;
                                } else {
                                    nW = w;
                                }
                                rBitmap = Bitmap.createScaledBitmap(bitmap, (int) nW, (int) nH1, false);
                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                            rBitmap = bitmap;
                        }
                        bitmap = rBitmap;
                    }
                cropImageView.setImageBitmap(bitmap);

            } catch (Error | Exception e) {
                // A load failure closes the screen before any listener is attached; no result is
                // set, so the caller receives RESULT_CANCELED.
                finish();
                return;
            }
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The crop rectangle is divided by the bitmap's width and height to give fractions
                // from 0 to 1. Example: rect (100,50)-(600,450) on a 1000x500 bitmap gives left
                // 0.1, top 0.1, width 0.5, height 0.8.
                RectF rectf = cropImageView.getActualCropRect();
                float left = rectf.left / bitmap.getWidth();
                float top = rectf.top / bitmap.getHeight();
                float width = rectf.width() / bitmap.getWidth();
                float height = rectf.height() / bitmap.getHeight();
                // The result has the form path:left:top:width:height; a URI path can contain
                // colons itself, so a reader should take the last four fields.
                imagePath = imagePath + ":" + left + ":" + top + ":" + width + ":"
                        + height;

                Intent returnIntent = new Intent();
                returnIntent.putExtra("imagePath", imagePath);
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });
        btnCustom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Free-form mode turns off the ratio lock, so the rectangle can be dragged to any
                // shape.
                cropImageView.setFixedAspectRatio(false);
            }
        });
        btnSquare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each preset turns the lock on first and then sets width:height, so the chosen
                // ratio constrains the rectangle.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);
            }
        });
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 2);
            }
        });
        btn21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 1);
            }
        });
        btn23.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 3);
            }
        });
        btn32.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 2);
            }
        });
        btn34.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 4);
            }
        });
        btn35.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 5);
            }
        });
        btn43.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
            }
        });
        btn45.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
            }
        });
        btn47.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                // Ratios whose first number is smaller, such as 4:7 here, give a crop that is
                // taller than it is wide.
                cropImageView.setAspectRatio(4, 7);
            }
        });
        btn53.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);
            }
        });
        btn54.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);
            }
        });
        btn56.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
            }
        });
        btn57.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);
            }
        });
        btn916.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(9, 16);
            }
        });
        btn169.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cropImageView != null) {
            // The view gives up the bitmap before it is recycled, so it never draws a recycled
            // bitmap.
            cropImageView.setImageBitmap(null);
            cropImageView = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // These only ask the runtime to finalize and collect now; none of them guarantees that
        // memory is freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
