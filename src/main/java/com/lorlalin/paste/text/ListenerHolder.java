/*
 * Pairs the text screen's activity with an item listener that is assigned after construction; the
 * listener interface declares no methods.
 */
package com.lorlalin.paste.text;

/** Holds the text screen's item listener. */
public final class ListenerHolder {
    public final Activity_Text activity;
    public ItemListener itemListener;

    public ListenerHolder(Activity_Text activity) {
        this.activity = activity;
    }

    public interface ItemListener {
    }
}
