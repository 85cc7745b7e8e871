/*
 * Binds one tile per entry of previews. Each bind looks up the background at the same position,
 * checks for a local copy on disk to set the download mark, and loads the preview with Glide. It
 * also wires the tap to the activity. The preview list sets the item count, but the background
 * list is read by the same index, so it must hold at least as many entries.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor.PCPE_ACT_41;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.onesignal.EditorUtils;

import java.io.File;
import java.util.ArrayList;

import app.ui.ads.PhotoEditorApp;

/**
 * Horizontal strip of echo-mirror backgrounds. Item i shows previews[i]; a tap hands EditorUtils.festivalBackgrounds[i], the
 * full background, to loadPreview. The download mark shows while that background is not yet saved
 * under PhotoEditorApp.selectedPath.
 */
public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.Holder> {
    public final PCPE_ACT_41 activity;
    public final ArrayList<String> previews;

    public FestivalAdapter(PCPE_ACT_41 activity, ArrayList<String> previews) {
        this.activity = activity;
        this.previews = previews;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout's own size attributes apply.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.land_category_items, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The raw list holds objects, so the cast expects a String at each position used here.
        final String background = (String) EditorUtils.festivalBackgrounds.get(position);
        // The check runs on every bind, so a background saved meanwhile hides its mark only once
        // the tile is bound again.
        File local = new File(PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.getFileNameFromPath(background));
        holder.downloadMark.setVisibility(local.exists() ? View.GONE : View.VISIBLE);
        // The placeholder shows until the preview arrives and stays if the load fails.
        Glide.with(activity).load(previews.get(position)).placeholder(R.drawable.preview_landscap).into(holder.preview);
        // Holders are reused, so the listener is set on each bind to capture this position's
        // background.
        holder.clickArea.setOnClickListener(v -> activity.loadPreview(background));
    }

    @Override
    public int getItemCount() {
        // The item count follows previews alone.
        return previews.size();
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
