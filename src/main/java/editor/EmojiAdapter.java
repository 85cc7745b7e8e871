/*
 * Binds each item of a RecyclerView strip from parallel sources: the preview url from the given
 * list, and the full background url and pro flag from AdDataHolder at the same position. On bind
 * it checks the disk for the background's file to show or hide the download mark. It then loads
 * the preview with Glide and sets a tap that calls activity.selectEmoji with the two values. The
 * count comes from previewUrls alone, so the AdDataHolder lists must be at least that long.
 */
package editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.mibenex.emoji.EmojiBackgroundActivity;

import java.io.File;
import java.util.ArrayList;

import app.ui.ads.PhotoEditorApp;
import store.AdDataHolder;

/**
 * Horizontal strip of emoji backgrounds. Item i shows previewUrls[i]; a tap hands
 * AdDataHolder.backgroundUrls[i] and proFlags[i] to selectEmoji. The download mark shows while the
 * background is not yet saved under PhotoEditorApp.selectedPath.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
    public final EmojiBackgroundActivity activity;
    public final ArrayList<String> previewUrls;

    public EmojiAdapter(EmojiBackgroundActivity activity, ArrayList<String> previewUrls) {
        this.activity = activity;
        this.previewUrls = previewUrls;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.land_category_items, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The url and flag are read at bind time and captured by the click lambda, so a tap
        // reports what this holder last bound.
        final String backgroundUrl = AdDataHolder.backgroundUrls.get(position);
        // Kept as a Boolean object and passed on unchanged, so a null entry reaches selectEmoji as
        // null.
        final Boolean isPro = AdDataHolder.proFlags.get(position);
        // The file name comes from getFileNameFromPath applied to the url, under selectedPath. The
        // mark only changes when the item is bound again, for example after notifyItemChanged once
        // a download finishes. The exists check runs on the binding thread, once per bind.
        File local = new File(PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.getFileNameFromPath(backgroundUrl));
        holder.downloadMark.setVisibility(local.exists() ? View.GONE : View.VISIBLE);
        // Glide ties the request to the activity and to the view, so binding a recycled view
        // replaces its earlier load; the placeholder shows until the new image arrives.
        Glide.with(activity).load(previewUrls.get(position)).placeholder(R.drawable.preview_landscap).into(holder.preview);
        holder.clickArea.setOnClickListener(v -> activity.selectEmoji(backgroundUrl, isPro));
    }

    @Override
    public int getItemCount() {
        return previewUrls.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final ImageView downloadMark;
        public final View clickArea;

        public Holder(View view) {
            super(view);
            preview = view.findViewById(R.id.img_grid_item);
            downloadMark = view.findViewById(R.id.img_dowenoad);
            clickArea = view.findViewById(R.id.view_list_item_video_click);
        }
    }
}
