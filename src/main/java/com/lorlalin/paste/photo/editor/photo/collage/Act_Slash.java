/*
 * Reads the system display height once, when the class first loads. The three fields start equal
 * but are public and mutable, so each can change alone, and a later rotation does not update them.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.res.Resources;

/**
 * The display height in pixels that the old editors size their text and style panels by, under
 * the three names they read it by.
 */
public final class Act_Slash {
    public static int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int displayHeight = SCREEN_HEIGHT;
    public static int screenHeight = SCREEN_HEIGHT;

    private Act_Slash() {
    }
}
