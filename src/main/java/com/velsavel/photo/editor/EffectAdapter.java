/*
 * Lists image effects as rows with an icon, a background and a label. On tap, it builds a GPUImage
 * filter and applies it through ImageFilterListener to the photo layers of
 * ACT_PHOTO_FRAME_EDIT_PHOTO. Each row stores its position as its tag, and onClick turns that
 * position into a filter type id for FilterFactory.createFilter. The icons array sets the row
 * count. EffectData.backgroundIds and EffectData.labels are read at the same positions, so they
 * must be at least as long as icons.
 */
package com.velsavel.photo.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import effects.EffectData;
import filters.FilterFactory;

public final class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> implements View.OnClickListener {
    public final int[] icons;
    /**
     * Must be an ImageFilterListener: onClick casts to that type and throws ClassCastException for
     * any other implementation. While null, taps do nothing.
     */
    public EffectListener listener = null;

    /**
     * Empty marker type; the actual calls go through the concrete ImageFilterListener.
     */
    public interface EffectListener {
    }

    public EffectAdapter(int[] icons) {
        this.icons = icons;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutView = R.layout.act_item_effect;
        View itemLayoutRootView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutView, parent, false);
        EffectViewHolder cololistViewHolder = new EffectViewHolder(itemLayoutRootView);
        itemLayoutRootView.setOnClickListener(this);
        return cololistViewHolder;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.iconView.setImageResource(icons[position]);
        // These static arrays are indexed by the same position as icons. If either is shorter,
        // binding throws ArrayIndexOutOfBoundsException.
        holder.itemBackground.setBackgroundResource(EffectData.backgroundIds[position]);
        // The position is boxed as an Integer tag and unboxed again in onClick.
        holder.itemView.setTag(position);
        holder.label.setText(EffectData.labels[position]);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            ImageFilterListener filterListener = (ImageFilterListener) listener;
            ACT_PHOTO_FRAME_EDIT_PHOTO activity = filterListener.activity;
            // Effects are applied only when both the text panel and the bottom back bar are
            // hidden, so a tap while either one is open does nothing.
            if (activity.textPanel.getVisibility() == View.GONE && activity.bottomBackBar.getVisibility() == View.GONE) {
                // map the list position to the filter type id
                switch (position) {
                    // The ids do not follow list order. Position 0 uses 21, positions 1 to 15 use
                    // 49 to 63, position 16 uses 65, and positions 17 to 20 use 18, 22, 2 and 4.
                    // Positions past 20 match no case and apply nothing. Reordering the rows means
                    // this table must change as well.
                    case 0:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 21));
                        break;
                    case 1:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 49));
                        break;
                    case 2:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 50));
                        break;
                    case 3:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 51));
                        break;
                    case 4:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 52));
                        break;
                    case 5:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 53));
                        break;
                    case 6:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 54));
                        break;
                    case 7:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 55));
                        break;
                    case 8:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 56));
                        break;
                    case 9:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 57));
                        break;
                    case 10:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 58));
                        break;
                    case 11:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 59));
                        break;
                    case 12:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 60));
                        break;
                    case 13:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 61));
                        break;
                    case 14:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 62));
                        break;
                    case 15:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 63));
                        break;
                    case 16:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 65));
                        break;
                    case 17:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 18));
                        break;
                    case 18:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 22));
                        break;
                    case 19:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 2));
                        break;
                    case 20:
                        filterListener.applyFilter(FilterFactory.createFilter(activity, 4));
                        break;
                }
            }
        }
    }

    /**
     * Holds the three row views, looked up once per inflated layout.
     */
    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final RelativeLayout itemBackground;
        public final TextView label;

        public EffectViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.pcpe_imgitem_color);
            itemBackground = (RelativeLayout) itemView.findViewById(R.id.pcpe_relitem_color);
            label = (TextView) itemView.findViewById(R.id.pcpe_txtitemcolor);
        }
    }

}
