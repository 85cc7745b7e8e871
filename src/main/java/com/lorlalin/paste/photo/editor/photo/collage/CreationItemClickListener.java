/*
 * On a tap, takes the grid's entry at that position and starts the share screen with the entry's
 * file path as the intent data.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped saved photo of an old editor's creations grid on the share screen. */
public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;

    public CreationItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter has to supply CreationItem entries, or this cast throws
        // ClassCastException.
        CreationItem item = (CreationItem) parent.getItemAtPosition(position);
        // A bare file path parses into a URI with no scheme, so the share screen receives the path
        // unchanged as its data.
        activity.startActivity(new Intent(activity, Activity_Share.class).setData(Uri.parse(item.path)));
    }
}
