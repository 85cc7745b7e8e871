/*
 * A plain FrameLayout with only the code constructor, so it cannot be inflated from a layout file.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.content.Context;
import android.widget.FrameLayout;

/** The zoom frame of the echo-mirror editor. */
public class EchoZoomerview extends FrameLayout {
    public EchoZoomerview(Context context) {
        super(context);
    }
}
