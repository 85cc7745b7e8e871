/*
 * Supplies ViewPager pages from a list of ItemData. Each page is a card whose size comes from
 * Activity_Viewpager.screenWidth, showing the item's image with a badge when isPro is true. The
 * constructor also points the static PhotoEditorApp.tempFile at a folder named after
 * Activity_Viewpager.categoryName inside the temp zip directory and creates that folder if needed.
 * Both statics are therefore read when the adapter is built.
 */
package gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.landaria.view.viewpager.activity.Activity_Viewpager;

import java.io.File;
import java.util.List;

import app.ui.ads.PhotoEditorApp;

public final class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final List<ItemData> items;
    public final Activity_Viewpager activity;

    public PagerAdapter(Activity_Viewpager activity, List<ItemData> items) {
        this.activity = activity;
        this.items = items;
        // Any failure here, such as a null category name, is swallowed, so the adapter is still
        // built without the folder.
        try {
            PhotoEditorApp.tempFile = new File(PhotoEditorApp.getTempZipDir(activity), Activity_Viewpager.categoryName);
            String zipFilePath = PhotoEditorApp.tempFile.getAbsolutePath().toString();
            File zipFile = new File(zipFilePath);
            // mkdirs also creates any missing parent folders.
            if (!zipFile.exists()) {
                zipFile.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Activity_Viewpager activity = this.activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.image);
        RelativeLayout rel = (RelativeLayout) itemView.findViewById(R.id.rel);
        CardView card = (CardView) itemView.findViewById(R.id.crad_pager_item);
        AppCompatImageView newImage = (AppCompatImageView) itemView.findViewById(R.id.img_new);

        // getDimension returns pixels as a float; the cast drops the fraction.
        int margin = (int) activity.getResources().getDimension(R.dimen._76sdp);
        int screenWidth = Activity_Viewpager.screenWidth;
        // With a screenWidth of 1080 and a 200 px margin, width is 880 and the height below is 880
        // * 1440 / 1080 = 1173 after integer division.
        int width = screenWidth - margin;

        // Keeps a 1080x1440 aspect ratio.
        int imageHeight = width * 1440 / 1080;

        card.getLayoutParams().height = imageHeight;
        card.getLayoutParams().width = width;

        // rel is given exactly the same size as the card.
        rel.getLayoutParams().height = imageHeight;
        rel.getLayoutParams().width = width;

        ItemData item = this.items.get(position);
        if (item.isPro) {
            newImage.setVisibility(View.VISIBLE);
        } else {
            newImage.setVisibility(View.GONE);
        }

        // Using the application context keeps the load independent of the activity's lifecycle.
        Glide.with(activity.getApplicationContext())
                .load(item.imageUrl)
                .into(image);

        // Tagging the view with its item lets code holding only the view find its data.
        itemView.setTag(item);
        itemView.setOnClickListener(new EmptyClickListener());

        // The page is added here and returned. Removal and the identity check in isViewFromObject both expect
        // that same view as the object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The list is held by reference; callers that change it must call notifyDataSetChanged for
        // the pager to see the new count.
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
