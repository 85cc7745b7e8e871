/*
 * Converts a Drawable resource to bytes by delegating on the drawable's type, and also holds
 * static helpers that fill outcome bodies from JSON id lists. transcode wraps a BitmapDrawable's
 * bitmap with the pool and forwards it to bitmapTranscoder. It passes a GifDrawable's resource to
 * gifTranscoder and returns null for any other drawable. The static methods pick the direct or
 * indirect body from the influence type's ordinal.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.activity.x_2;

import bitmap.BitmapResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.onesignal.l0_2;
import com.onesignal.p3_2;
import com.onesignal.r3_2;

import gif.GifDrawable;

import influence.InfluenceType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import outcome.CachedInfluence;
import outcome.OutcomeSource;
import outcome.OutcomeSourceBody;

import pool.BitmapPool;

import share.ShareAppListener;

public final class DrawableTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    // The fields are shared by both constructors, so they hold plain objects.
    public final Object pool;
    public final Object bitmapTranscoder;
    public final Object gifTranscoder;

    /**
     * Stores the pool and the two delegate transcoders, which transcode casts these fields back
     * to.
     */
    public DrawableTranscoder(BitmapPool pool, BitmapBytesTranscoder bitmapTranscoder, ShareAppListener gifTranscoder) {
        this.pool = pool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    public DrawableTranscoder(l0_2 logger, p3_2 dbHelper, x_2 preferences) {
        this.pool = logger;
        this.bitmapTranscoder = dbHelper;
        this.gifTranscoder = preferences;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> in ,
                                      Options options) {
        Drawable drawable = in.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Bitmap is wrapped with the stored pool so the bitmap delegate gets the
            // Resource<Bitmap> it expects.
            return ((ResourceTranscoder) this.bitmapTranscoder).transcode(BitmapResource.obtain(bitmap, (BitmapPool) this.pool), options);
        }
        if (drawable instanceof GifDrawable) {
            // GIFs pass the original resource unchanged, leaving the whole conversion to
            // gifTranscoder.
            return ((ResourceTranscoder) this.gifTranscoder).transcode(in, options);
        }
        return null;
    }

    /**
     * Ordinal 0 parses idsJson into the direct body's in-app message ids, and 1 into the indirect
     * body's; other ordinals change nothing. Malformed JSON throws before any field or source link
     * is written.
     */
    public static void applyOutcomeJson(InfluenceType type, OutcomeSourceBody directBody, OutcomeSourceBody indirectBody, String idsJson, OutcomeSource source) throws JSONException {
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            directBody.inAppMessageIds = new JSONArray(idsJson);
            if (source != null) {
                source.directBody = directBody;
            }
        } else if (ordinal == 1) {
            indirectBody.inAppMessageIds = new JSONArray(idsJson);
            if (source != null) {
                source.indirectBody = indirectBody;
            }
        }
    }

    /**
     * Same ordinal split for notification ids, returning a source that holds only the chosen body,
     * or null for any other ordinal.
     */
    public static OutcomeSource createOutcomeResult(InfluenceType type, OutcomeSourceBody directBody, OutcomeSourceBody indirectBody, String idsJson) throws JSONException {
        int ordinal = type.ordinal();
        OutcomeSource source = null;
        if (ordinal == 0) {
            directBody.notificationIds = new JSONArray(idsJson);
            source = new OutcomeSource(directBody, null);
        } else if (ordinal == 1) {
            indirectBody.notificationIds = new JSONArray(idsJson);
            source = new OutcomeSource(null, indirectBody);
        }
        return source;
    }

    /**
     * Appends one CachedInfluence per id with the given type, logging and skipping any entry whose
     * read throws; a null array adds nothing.
     */
    public static void addInfluences(ArrayList<CachedInfluence> influences, JSONArray influenceIds, int type) {
        if (influenceIds != null) {
            int length = influenceIds.length();
            for (int index = 0; index < length; index++) {
                try {
                    String influenceId = influenceIds.getString(index);
                    influences.add(new CachedInfluence(influenceId, type));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns r3_2.b for the PREFS_OS_OUTCOMES_V2 key, with false as the last argument.
     */
    public final boolean isOutcomesV2Enabled() {
        return r3_2.b(r3_2.a, "PREFS_OS_OUTCOMES_V2", false);
    }
}
