/*
 * Handles a tap on one folder row: it makes that folder the current one in the shared data,
 * notifies the adapter's listener, then rebinds every row.
 */
package selection;

import android.view.View;

import gallery.PhotoItem;

public final class FolderClickListener implements android.view.View.OnClickListener {

    public final String folderName;
    public final FolderAdapter adapter;

    @Override
    public final void onClick(View view) {
        // This is set before the listener runs, so the listener already sees the new folder.
        adapter.appData.firstBucketId = folderName;
        OnSelectionChangedListener<Object> listener = adapter.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
        adapter.notifyDataSetChanged();
    }

    public FolderClickListener(FolderAdapter adapter, String folderName, PhotoItem photo) {
        this.adapter = adapter;
        this.folderName = folderName;
    }
}
