/*
 * Shows a grid of thumbnails with the download badge hidden, and on a tap hands the cell's tag
 * string straight to the listener, with no download or file check. Pictures come from items, while
 * each tag comes from AppUtils.items at the same position.
 */
package app.photogrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.util.ArrayList;

import app.di.AppUtils;
import app.ui.ads.PhotoEditorApp;

public final class PreviewGridAdapter extends BaseAdapter {
    public final Context context;

    public final int layoutId;
    public final OnItemSelectedListener listener;
    public final ArrayList<String> items;

    public ImageView stickerImage;
    public ImageView downloadBadge;

    /**
     * Makes sure the photo lab folder exists; the adapter itself only displays images and forwards
     * tags.
     */
    public PreviewGridAdapter(Context context, ArrayList _arrString, OnItemSelectedListener _lis) {
        File myDir = new File(PhotoEditorApp.getPhotoLabDir(context).toString());
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        this.context = (Context) context;
        this.layoutId = R.layout.items_editor_2;
        this.listener = _lis;
        this.items = _arrString;
    }

    /**
     * Inflates a fresh cell on every call and ignores the recycled view, as the lint suppression
     * allows.
     */
    @SuppressLint({"ViewHolder"})
    @Override
    public View getView(final int i, final View view, ViewGroup parent) {

        final Context context = this.context;

        View view2 = LayoutInflater.from(context).inflate(layoutId, parent, false);

        downloadBadge = view2.findViewById(R.id.img_dowenoad);
        // The badge is always hidden because a tap here never downloads anything.
        downloadBadge.setVisibility(View.GONE);

        stickerImage = view2.findViewById(R.id.imgStickerItem);

        // AppUtils.items must be at least as long as items, since both are indexed by the same
        // position.
        stickerImage.setTag(AppUtils.items.get(i).toString());
        Glide.with(context).load(items.get(i)).placeholder(R.drawable.preview_square).into(stickerImage);

        stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();

                // The listener receives the tag string itself, not a path built from a folder.
                listener.onItemSelected(tag);
            }
        });

        return view2;
    }

    /**
     * Every position reports id 0 and getItem returns null; selection is delivered only through
     * the click listener.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
