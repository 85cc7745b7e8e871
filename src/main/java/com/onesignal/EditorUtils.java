/*
 * Static shared state plus thin forwards: fetchJson passes to AppUtils, dpToPx and screenWidth
 * pass to ShareAppListener, and the window-position helpers read getLocationInWindow. The festival
 * lists and lastCapture are mutable statics shared by whatever code writes and reads them, with no
 * synchronisation.
 */
package com.onesignal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

import app.di.AppUtils;
import common.ShareAppListener;

/**
 * Helpers shared by the editors: the JSON fetch, dp and screen measures, a view's place in its
 * window, the festival lists and the last captured editor bitmap.
 */
public final class EditorUtils {

    /** Preview and background paths of the festival items, at the same index. */
    public static ArrayList<String> festivalPreviews = new ArrayList<>();
    /**
     * Must grow in step with festivalPreviews; if the two lists differ in length, an index pairs a
     * preview with the wrong background or runs past the end.
     */
    public static ArrayList<String> festivalBackgrounds = new ArrayList<>();
    /**
     * Holds one bitmap at a time: a new capture replaces the reference, and the static field keeps
     * the old bitmap reachable until then.
     */
    public static Bitmap lastCapture;

    private EditorUtils() {
    }

    public static JSONObject fetchJson(String url) {
        return AppUtils.fetchJson(url);
    }

    public static int dpToPx(Context context, float dp) {
        return ShareAppListener.dpToPx(context, dp);
    }

    public static int screenWidth(Context context) {
        return ShareAppListener.getScreenWidth(context);
    }

    /** The view's left edge in its window, the frame touch events arrive in. */
    public static int windowLeft(View view) {
        // Each call allocates and fills its own two-element array, so calling windowLeft and
        // windowTop separately measures the view twice.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    /** The view's top edge in its window. */
    public static int windowTop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
