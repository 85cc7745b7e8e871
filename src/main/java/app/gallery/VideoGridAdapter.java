/*
 * Shows a grid of thumbnails whose cells, when tapped, pass a stored string straight to the
 * listener with no download step. getView loads each thumbnail from items, hides the download
 * badge, and tags the tap target with the AppUtils.items entry at the same position. The click
 * handler only reads that tag back.
 */
package app.gallery;

import static app.ui.ads.PhotoEditorApp.getEcchoMirrorDir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.di.AppUtils;
import app.photogrid.OnItemSelectedListener;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.util.ArrayList;

public final class VideoGridAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<String> items;
    public final OnItemSelectedListener listener;
    public ImageView img_grid_item, img_dowenoad;
    public View view_list_item_video_click;
    public final int mLayout;

    /**
     * Creates the mirror directory if it is absent; nothing else in this adapter uses the
     * directory.
     */
    public VideoGridAdapter(Context c, ArrayList<String> items, OnItemSelectedListener listener) {

        File file = new File(getEcchoMirrorDir(c).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        context = c;
        mLayout = R.layout.land_category_items;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Always null, with ids fixed at 0; the click path relies on the view tag instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row per call and ignores the recycled view, hence the lint suppression; the
     * fields above end up holding the latest row's views.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = LayoutInflater.from(this.context);
        view = li.inflate(this.mLayout, viewGroup, false);

        this.img_dowenoad = (ImageView) view.findViewById(R.id.img_dowenoad);
        this.img_grid_item = (ImageView) view.findViewById(R.id.img_grid_item);
        this.view_list_item_video_click = (View) view.findViewById(R.id.view_list_item_video_click);
        this.img_dowenoad.setVisibility(View.GONE);

           // Tag holds the AppUtils.items string, so the listener receives that value, not the
           // items entry used for the thumbnail.
           view_list_item_video_click.setTag(AppUtils.items.get(i).toString());

        com.bumptech.glide.Glide.with(this.context).load(this.items.get(i)).placeholder(R.drawable.preview_landscap).into(this.img_grid_item);
           this.view_list_item_video_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = view.getTag().toString();
                VideoGridAdapter.this.listener.onItemSelected(data);
            }
        });

        return view;
    }
}
