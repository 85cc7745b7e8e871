/*
 * Lists photo folders so the user can pick the one whose photos are shown. The constructor copies
 * the folder keys of the shared GlobalAppData, sorts them without regard to case, and marks the
 * first one as the current folder in firstBucketId. Each row shows a folder's first photo and
 * title. A row's checkbox is ticked when its folder matches firstBucketId. A tap goes through
 * FolderClickListener, which changes firstBucketId, tells selectionListener and redraws the list.
 * The folder list is a snapshot taken at construction, so later changes to bucketImages are not
 * picked up.
 */
package selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.bramerel.gallery.pro.GlobalAppData;

import gallery.PhotoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class FolderAdapter extends RecyclerView.Adapter {

    public final GlobalAppData appData;
    public final ArrayList<String> folderNames;
    public final RequestManager imageLoader;
    public final LayoutInflater inflater;
    /**
     * Set by the owner after construction; it may be null, and click handlers check for that.
     */
    public OnSelectionChangedListener<Object> selectionListener;


    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CheckBox checkBox;
        public final ImageView imageView;
        public final TextView titleView;
        public final View clickArea;


        public FolderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.checkBox = this.itemView.findViewById(R.id.folder_checkbox_select);
            this.imageView = this.itemView.findViewById(R.id.img_folders_main);
            this.titleView = this.itemView.findViewById(R.id.folders_txt_main);
            this.clickArea = this.itemView.findViewById(R.id.viewclikers);
        }
    }

    /**
     * Orders folder names case-insensitively, so "Album" comes before "beach". Each element must
     * be a String, or the cast throws.
     */
    public final class FolderNameComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }

    @Override
    public int getItemCount() {
       return this.folderNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.multi_items, parent, false);
        return new FolderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        FolderViewHolder holder = (FolderViewHolder) viewHolder;


        // Each folder key must map to a non-empty image list, because get(0) below throws on an
        // empty one.
        String folderName = this.folderNames.get(position);
        GlobalAppData data = this.appData;

        PhotoItem photo = (PhotoItem) data.getImagesForBucket(folderName).get(0);

        holder.titleView.setSelected(true);
        // The title comes from the photo's bucketName, not from the key that is used for
        // selection.
        holder.titleView.setText(photo.bucketName);
        this.imageLoader.load(photo.imagePath).into(holder.imageView);

        // Only the row equal to firstBucketId is ticked. A tap redraws every row, so the old tick
        // clears.
        boolean checked = folderName.equals(data.firstBucketId);
        holder.checkBox.setChecked(checked);

        holder.clickArea.setOnClickListener(new FolderClickListener(this, folderName, photo));
    }


    public FolderAdapter(Context context) {
        appData = GlobalAppData.instance;
        this.folderNames = new ArrayList<String>(appData.bucketImages.keySet());

        imageLoader = Glide.with(context);
        // Sorting must come before index 0 is taken below, so the alphabetically first folder
        // becomes current.
        Collections.sort(folderNames, new FolderNameComparator());
        // With no folder at all the current one stays as it is, and the pickers show their empty
        // lists.
        if (!folderNames.isEmpty()) {
            appData.firstBucketId = folderNames.get(0);
        }

        inflater = LayoutInflater.from(context);
    }
}
