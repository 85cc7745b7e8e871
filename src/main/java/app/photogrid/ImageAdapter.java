/*
 * Grid adapter that shows images with Glide and passes a tapped row's URL straight to the
 * listener, with no download step. Each getView inflates a fresh row, hides its download icon,
 * tags the image with a URL and sets a click handler that reads the tag back.
 */
package app.photogrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.di.AppUtils;
import app.ui.ads.PhotoEditorApp;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    public final int layoutId;
    public final OnItemSelectedListener listener;

    public ImageView imageView;
    public ImageView downloadIcon;

    /**
     * Creates the crazy-effect directory if it is missing, although rows here never read or write
     * it.
     */
    public ImageAdapter(Context context, ArrayList<String> items, OnItemSelectedListener listener) {
         File file = new File(PhotoEditorApp.getCrazyEffectDir(context).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        this.context = context;
        this.layoutId = R.layout.items_typography;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // getItem gives null and every id is 0, so rows are only known through their view tags.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated each time and the passed view is ignored.
        view = inflater.inflate(layoutId, parent, false);

        downloadIcon = view.findViewById(R.id.img_dowenoad);
        imageView = view.findViewById(R.id.imgStickerItem);

        // The icon is always hidden because nothing is downloaded here.
        downloadIcon.setVisibility(View.GONE);


        // load sticker
        imageView.setTag(AppUtils.items.get(pos).toString());

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(items.get(pos)).placeholder(R.drawable.preview_portrait))
                .into( imageView);

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag string is passed to the listener unchanged.
                String imageUrl = v.getTag().toString();

                listener.onItemSelected(imageUrl);
            }
        });


        return view;
    }
}
