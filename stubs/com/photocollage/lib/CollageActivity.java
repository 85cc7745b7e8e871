// Stand-in for the outside collage library (com.photocollage.lib), which no registry serves.
package com.photocollage.lib;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside collage library (com.photocollage.lib) that no registry serves. It does
 * what Multi_PhotoSelectionActivity asks of it: it takes the MediaStore ids in "photo_id_list"
 * with their rotations in "photo_orientation_list" and shows those photos, in a grid for a
 * collage, or scattered loosely for a scrapbook when "is_scrap_book" is true.
 */
public class CollageActivity extends Activity {
    public final List<Bitmap> photos = new ArrayList<>();
    public boolean scrapBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] ids = getIntent().getLongArrayExtra("photo_id_list");
        int[] orientations = getIntent().getIntArrayExtra("photo_orientation_list");
        scrapBook = getIntent().getBooleanExtra("is_scrap_book", false);
        int side = getResources().getDisplayMetrics().widthPixels;
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                Bitmap bitmap = loadPhoto(ids[i], side);
                if (bitmap != null) {
                    int degrees = orientations != null && i < orientations.length ? orientations[i] : 0;
                    photos.add(rotate(bitmap, degrees));
                }
            }
        }
        setContentView(new CollageView(this));
    }

    /**
     * Finds the photo's file through MediaStore and decodes it at about maxSide pixels. Null when
     * the id is unknown or the file can't be decoded.
     */
    private Bitmap loadPhoto(long id, int maxSide) {
        String path = null;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?",
                new String[]{String.valueOf(id)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws the photos: a collage fills a grid of about square shape cell by cell, cropping each
     * photo to its cell; a scrapbook lays smaller framed prints over each other at fixed tilts.
     */
    public final class CollageView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        public CollageView(Context context) {
            super(context);
            setBackgroundColor(scrapBook ? Color.rgb(222, 200, 160) : Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = photos.size();
            if (count == 0) {
                return;
            }
            if (scrapBook) {
                drawScrapBook(canvas, count);
            } else {
                drawGrid(canvas, count);
            }
        }

        private void drawGrid(Canvas canvas, int count) {
            int columns = (int) Math.ceil(Math.sqrt(count));
            int rows = (count + columns - 1) / columns;
            float gap = 6 * getResources().getDisplayMetrics().density;
            float cellWidth = (getWidth() - gap * (columns + 1)) / columns;
            float cellHeight = (getHeight() - gap * (rows + 1)) / rows;
            for (int i = 0; i < count; i++) {
                float left = gap + (i % columns) * (cellWidth + gap);
                float top = gap + (i / columns) * (cellHeight + gap);
                Bitmap photo = photos.get(i);
                canvas.drawBitmap(photo, centerCrop(photo, cellWidth, cellHeight),
                        new RectF(left, top, left + cellWidth, top + cellHeight), paint);
            }
        }

        private void drawScrapBook(Canvas canvas, int count) {
            float printWidth = getWidth() * 0.5f;
            float border = printWidth * 0.04f;
            for (int i = 0; i < count; i++) {
                Bitmap photo = photos.get(i);
                float printHeight = printWidth * photo.getHeight() / Math.max(1, photo.getWidth());
                // Prints go down the page in turn, alternating sides, each with its own tilt.
                float centerX = getWidth() * (i % 2 == 0 ? 0.35f : 0.65f);
                float centerY = getHeight() * (i + 1f) / (count + 1f);
                canvas.save();
                canvas.rotate((i % 3 - 1) * 8f + (i % 2 == 0 ? -3f : 3f), centerX, centerY);
                RectF print = new RectF(centerX - printWidth / 2, centerY - printHeight / 2,
                        centerX + printWidth / 2, centerY + printHeight / 2);
                paint.setColor(Color.WHITE);
                canvas.drawRect(print.left - border, print.top - border, print.right + border, print.bottom + border, paint);
                canvas.drawBitmap(photo, null, print, paint);
                canvas.restore();
            }
        }

        private Rect centerCrop(Bitmap photo, float width, float height) {
            float scale = Math.max(width / photo.getWidth(), height / photo.getHeight());
            int cropWidth = Math.round(width / scale);
            int cropHeight = Math.round(height / scale);
            int left = (photo.getWidth() - cropWidth) / 2;
            int top = (photo.getHeight() - cropHeight) / 2;
            return new Rect(left, top, left + cropWidth, top + cropHeight);
        }
    }
}
