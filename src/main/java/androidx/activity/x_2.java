/*
 * Collects unrelated helpers: log-tag prefixing, a short text description of a lifecycle owner, a
 * positive-parallelism check, two manifest meta-data flags, hint copying for input connections,
 * two SQLite table migrations, binary searches over int and long arrays, and a float proximity
 * test. The class also implements four interfaces with minimal bodies, and the shared instance g
 * is one ready object for them. The methods share no mutable state. The only links between them
 * are that c and m build their tags with a, and q builds its tag with t.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.gms.ads.rewarded.RewardItem;

import tasks.Task;
import tasks.TaskContinuation;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every interface method ignores its inputs except two: encode writes the buffer to the file, and
 * addListener starts the listener at once.
 */
public class x_2 implements Encoder<Object>, Lifecycle, RewardItem, TaskContinuation {
    /** Preview and background urls of the background-search categories, at the same index. */
    public static ArrayList categoryPreviews;
    public static ArrayList categoryBackgrounds;
    /** Sticker paths or urls of the sticker grids. */
    public static ArrayList stickerPaths;
    /** Files of the blender's downloaded backgrounds. */
    public static ArrayList blenderBackgrounds;
    public static x_2 j;

    public static final int[] c;
    public static final int[] d;
    public static final Object[] i;
    public static final int[] h;
    public static final x_2 g = new x_2();

    public x_2() {
    }

    /**
     * The argument is not stored, so both constructors build identical objects.
     */
    public x_2(int variant) {
    }

    static {
        // i and h are shared zero-length arrays; d holds the name and tag attribute ids in that
        // order, and c holds name, id and tag.
        i = new Object[0];
        h = new int[0];
        d = new int[]{android.R.attr.name, android.R.attr.tag};
        c = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    }

    /**
     * Builds the tag used by c and m by prefixing a fixed label, so a tag of "Net" logs as
     * "SecurityComp10200300: Net".
     */
    public static String a(String tag){
         return "SecurityComp10200300: ".concat(tag);
    }

    /**
     * Appends "null", or else the owner's simple class name, an opening brace and its identity
     * hash in hex, e.g. "HomeFragment{1b6d3586"; no closing brace is appended here, and
     * identityHashCode ignores any overridden hashCode.
     */
    public static void l(LifecycleOwner owner, StringBuilder sb) {
        if (owner == null) {
            sb.append("null");
        } else {
            String className = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot: "a.b.Main$1" becomes "Main$1"; a name with no dot past index 0 is kept whole.
            if (className.length() <= 0) {
                className = owner.getClass().getName();
                int index = className.lastIndexOf('.');
                if (index > 0) {
                    className = className.substring(index + 1);
                }
            }
            sb.append(className);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(owner)));
        }
    }

    /**
     * Accepts 1 and above; 0 or any negative value throws IllegalArgumentException with the value
     * in the message.
     */
    public static final void o(int parallelism) {
        boolean positive = false;
        if (parallelism >= 1) {
            positive = true;
        }
        if (!positive) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /**
     * Returns false only when the meta-data value is exactly "DISABLE"; missing package info,
     * meta-data or key all give true.
     */
    public static boolean r(Context context) {
        Objects.requireNonNull(context, "context");
        String missingValue = null;
        BaseBundle bundle;
        try {
            bundle = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // A missing package entry is logged and treated like absent meta-data, so the method
            // then returns true.
            Log.w("OneSignal", "Manifest application info not found", nameNotFoundException);
            bundle = null;
        }
        // Calling equals on the constant copes with a null value from either a missing bundle or a
        // missing key.
        return !"DISABLE".equals(bundle != null ? bundle.getString("com.onesignal.NotificationOpened.DEFAULT") : missingValue);
    }


    /**
     * True only when the meta-data exists and its suppressLaunchURLs key holds boolean true;
     * Bundle.getBoolean gives false for a missing key, and a missing package entry leaves the
     * bundle null, so both cases return false.
     */
    public static boolean s(Context context) {
        Objects.requireNonNull(context, "context");
        Bundle bundle = null;
        try {
            bundle = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("OneSignal", "Manifest application info not found", nameNotFoundException);
        }

        if (bundle != null && bundle.getBoolean("com.onesignal.suppressLaunchURLs")) {
            return true;
        }
        return false;
    }

    public static String t(String tag) {
        return "TransportRuntime.".concat(tag);
    }
    /**
     * Acts only when a connection exists and the editor has no hint. It climbs the parent chain
     * while parents are Views and copies the hint of the nearest WithHint ancestor. The walk stops
     * at the first non-View parent, and a hint already set is left alone.
     */
    public static void v(
            View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent();
                    parent instanceof View;
                    parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }
    /**
     * Moves rows into the new table, marks them all as 'notification', then drops the old table.
     * COMMIT runs only when every statement succeeds; on an SQLiteException the transaction is
     * rolled back and the exception is rethrown.
     */
    public static void y(SQLiteDatabase sQLiteDatabase) {
        Objects.requireNonNull(sQLiteDatabase, "db");
        try {
            sQLiteDatabase.execSQL("BEGIN TRANSACTION;");
            sQLiteDatabase.execSQL(
                "CREATE TABLE cached_unique_outcome (_id INTEGER PRIMARY KEY,channel_influence_id TEXT,channel_type TEXT,name TEXT);");
            // The new table starts empty; the INSERT copies ids and names and moves
            // notification_id into channel_influence_id, leaving channel_type null until the
            // UPDATE sets it on every copied row.
            sQLiteDatabase.execSQL(
                "INSERT INTO cached_unique_outcome(_id,name,channel_influence_id) SELECT _id,name,notification_id FROM cached_unique_outcome_notification;");
            sQLiteDatabase.execSQL("UPDATE cached_unique_outcome SET channel_type = 'notification';");
            sQLiteDatabase.execSQL("DROP TABLE cached_unique_outcome_notification;");
            sQLiteDatabase.execSQL("COMMIT;");
        } catch (SQLiteException sQLiteException) {
            sQLiteException.printStackTrace();
            // ROLLBACK undoes the partial migration before the rethrow, so the old table survives
            // and the caller still sees the failure.
            sQLiteDatabase.execSQL("ROLLBACK;");
            throw sQLiteException;
        }
    }

    public static void z(SQLiteDatabase sQLiteDatabase) {
        Objects.requireNonNull(sQLiteDatabase, "db");
        try {
            sQLiteDatabase.execSQL("BEGIN TRANSACTION;");
            // Renaming first frees the name outcome for the new layout; the old session column is
            // copied into notification_influence_type, and the iam columns stay null on every
            // copied row.
            sQLiteDatabase.execSQL("ALTER TABLE outcome RENAME TO outcome_aux;");
            sQLiteDatabase.execSQL(
                "CREATE TABLE outcome (_id INTEGER PRIMARY KEY,notification_influence_type TEXT,iam_influence_type TEXT,notification_ids TEXT,iam_ids TEXT,name TEXT,timestamp TIMESTAMP,weight FLOAT);");
            sQLiteDatabase.execSQL(
                "INSERT INTO outcome(_id,name,timestamp,notification_ids,weight,notification_influence_type) SELECT _id,name,timestamp,notification_ids,weight,session FROM outcome_aux;");
            sQLiteDatabase.execSQL("DROP TABLE outcome_aux;");
            sQLiteDatabase.execSQL("COMMIT;");
        } catch (SQLiteException sQLiteException) {
            sQLiteException.printStackTrace();
            // As in y, a failure rolls back to the original outcome table and the exception is
            // rethrown.
            sQLiteDatabase.execSQL("ROLLBACK;");
            throw sQLiteException;
        }
    }


    /**
     * Ignores the task and returns the same boxed Integer on every call.
     */
    @Override
    public Object then(Task task){
        return 403;
    }
    /**
     * Accepts only ByteBuffer data; any other type fails the cast with a ClassCastException that
     * is not caught here. An IOException while writing is swallowed and reported as false, and it
     * is logged only when the tag is debug-loggable.
     */
    @Override
    public boolean encode(Object object, File file, Options options) {
        boolean written;
        ByteBuffer byteBuffer = (ByteBuffer)object;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            written = true;
        } catch (IOException iOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", iOException);
            }
            written = false;
        }
        return written;
    }

    /**
     * Returns a new, empty ConcurrentHashMap on each call, so separate calls never get the same
     * map.
     */
    public Object create() {
        return new ConcurrentHashMap<>();
    }
    @Override
    public String getType() {
        return "";
    }
    /**
     * Maps the old ISO codes that Locale may report (in, iw, ji) to id, he and yi. For Chinese it
     * appends the country, so zh_TW gives "zh-TW" and a locale with no country gives "zh-". Other
     * languages pass through unchanged.
     */
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            case "zh":
                return new StringBuilder(language).append("-").append(Locale.getDefault().getCountry()).toString();
            default:
                return language;
        }
    }

    public static void c(String tag, String message) {
        Log.e(a(tag), message);
    }

    public static void m(String tag, String message) {
        Log.i(a(tag), message);
    }

    /**
     * Formats the message with its single argument before logging under a t-prefixed tag; a
     * message with more than one placeholder throws a format exception.
     */
    public static void q(String tag, String message, Object arg) {
        Log.d(t(tag), String.format(message, new Object[]{arg}));
    }

     /**
      * Binary search over the first size entries, which must be sorted ascending; it returns the
      * match index, or ~insertionPoint when the target is absent. Example: {1,3,5}, size 3, target
      * 4: mid 1 (3<4) sets low 2, mid 2 (5>4) sets high 1, the loop ends and ~2 = -3 comes back.
      * With duplicates, any matching index may be returned.
      */
     public static int j(int[] array, int size, int target) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = array[mid];
            if (midVal < target) {
                low = mid + 1;
            } else if (midVal <= target) {
                return mid;
            } else{
                high = mid - 1;
            }
        }
        return ~low;
    }

     /**
      * Same search as j over long values, with the same ~insertionPoint result when the target is
      * absent.
      */
     public static int k(long[] array, int size, long target) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = array[mid];
            if (midVal < target) {
                low = mid + 1;
            } else if (midVal <= target) {
                return mid;
            } else{
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Checks each axis separately, so points within epsilon on both axes match even if their
     * straight-line distance exceeds epsilon; a difference exactly equal to epsilon counts as a
     * match.
     */
    public static boolean u(float x1, float y1, float x2, float y2, float epsilon) {
        return Math.abs(x1 - x2) <= epsilon && Math.abs(y1 - y2) <= epsilon;
    }

    /**
     * Reports a constant amount of 1.
     */
    @Override
    public int getAmount() {
        return 1;
    }

    /**
     * Calls onStart at once on registration. removeListener ignores removal.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }
}
