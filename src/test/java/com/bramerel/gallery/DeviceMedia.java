/*
 * Puts an in-memory SQLite images table behind a content provider for the "media" authority, so
 * Robolectric tests see rows placed here when they read MediaStore image URIs. install must run
 * first in each test so the ContentResolver has a provider. After that, addPhoto writes a real PNG
 * under Pictures/album and inserts the matching row through the resolver, which lands in insert
 * below. idleUntil polls a condition while draining the main looper, so work that finishes on
 * other threads can be awaited.
 */
package com.bramerel.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The device's MediaStore for tests: an images table behind the "media" authority, and photos
 * written as real PNG files under the public Pictures folder with their rows.
 */
public final class DeviceMedia extends ContentProvider {
    /**
     * In-memory database opened in onCreate; each install builds a new provider, so each one
     * starts with an empty table.
     */
    private SQLiteDatabase db;

    /** Registers an empty MediaStore. */
    public static void install() {
        // The "media" authority is the one behind MediaStore.Images.Media.EXTERNAL_CONTENT_URI, so
        // addPhoto's insert and the app's queries both reach this provider.
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
    }

    /** Writes a PNG into Pictures/album and adds its row; returns its MediaStore id. */
    public static long addPhoto(String album, String name, int color, long dateTaken) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
        dir.mkdirs();
        File file = new File(dir, name);
        // A 64x48 bitmap filled with one colour, so each test photo is a small, decodable image
        // that differs from the others only by colour.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_display_name", album);
        // The album's id is the hash of its lowercased directory path, as a decimal string, so
        // every photo in the same album gets the same bucket_id.
        values.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
        values.put("orientation", 0);
        values.put("datetaken", dateTaken);
        // The resolver routes this to insert below, which returns the table URI with the new row
        // id appended.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The last path segment is the new row id; if db.insert fails, its -1 comes back here as
        // -1.
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** Runs the main looper until the condition holds, letting Glide's threads finish. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a looper drain plus a 20 ms sleep, about five seconds, stopping
        // early once the condition holds; it never fails on its own, so callers must assert
        // afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last drain runs anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // These columns match exactly the values that addPhoto puts.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT,"
                + " bucket_id TEXT, orientation INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI is ignored: every query reads the images table, with no grouping and the
        // caller's selection and sort order.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/png, because addPhoto only ever writes PNG files.
        return "image/png";
    }
}
