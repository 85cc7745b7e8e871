/*
 * EditText subclass with no behaviour of its own. The constructor that takes an AttributeSet lets
 * it be declared in a layout file.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text editors' typing field: the text dialog opens the keyboard on it, styles it (font,
 * colour, background, shadow) and turns it into a sticker when done.
 */
public class Pcpe_Class_68 extends EditText {

	public Pcpe_Class_68(Context context) {
		super(context);
	}

	public Pcpe_Class_68(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
