// Stand-in for the uCrop library (com.github.yalantis:ucrop), which the registry does not serve.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the uCrop library (not served by the registry): the request builder the editors
 * use. start() opens UCropActivity, which crops the photo to the asked aspect ratio around its
 * centre, caps it at the asked size and writes it to the output uri; getOutput/getError read its
 * result.
 */
public class UCrop {
    /** The request code of the crop screen; the callers tell its result by the result code. */
    static final int REQUEST_CROP = 1009;
    /**
     * The request code above is 1009 and package-private in this stub, while the library's public
     * UCrop.REQUEST_CROP is 69; RESULT_ERROR is 96 in both.
     */
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "input";
    static final String EXTRA_OUTPUT_URI = "output";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_ASPECT_RATIO_X = "ratio_x";
    static final String EXTRA_ASPECT_RATIO_Y = "ratio_y";
    static final String EXTRA_MAX_SIZE_X = "max_width";
    static final String EXTRA_MAX_SIZE_Y = "max_height";
    static final String EXTRA_COMPRESSION_FORMAT = "format";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    public Intent getIntent(Activity activity) {
        return new Intent(activity, UCropActivity.class).putExtras(extras);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        final Bundle optionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }
    }
}
