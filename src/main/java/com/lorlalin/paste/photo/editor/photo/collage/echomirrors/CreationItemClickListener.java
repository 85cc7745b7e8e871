/*
 * List click handler for the saved photos gallery. The clicked position indexes
 * activity.creations, so that list must stay in the adapter's order.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.CreationItem;

/** Opens the tapped saved photo on the share screen. */
public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final EchoActs activity;

    public CreationItemClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects every element of creations to be a CreationItem.
        CreationItem item = (CreationItem) activity.creations.get(position);
        // The stored path is parsed into a Uri and sent to Activity_Share as the intent's data.
        activity.startActivity(new Intent(activity, Activity_Share.class).setData(Uri.parse(item.path)));
    }
}
