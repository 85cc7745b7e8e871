/*
 * Opens Activity_Viewpager when a child thumbnail is tapped, passing the item's position, type,
 * category id, name and isPro as intent extras.
 */
package gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bramerel.gallery.pro.GlobalAppData;
import com.landaria.view.viewpager.activity.Activity_Viewpager;

public final class ChildItemClickListener implements View.OnClickListener {
    public final ChildItemAdapter owner;
    public final ItemData item;
    public final int position;

    @Override
    public final void onClick(View view) {
        ChildItemAdapter adapter = this.owner;
        ItemData itemData = this.item;
        // Any exception while building or starting the intent is caught and dropped, so a failed
        // launch leaves the screen as it is.
        try {
            GlobalAppData.falseFlag = Boolean.FALSE;
            Log.e("type ChildItemAdapter ", "" + itemData.type);
            Intent intent = new Intent(adapter.activity, Activity_Viewpager.class);
            intent.putExtra("position", this.position);
            intent.putExtra("type", itemData.type);
            // String concatenation turns a null categoryId or name into the text null rather than
            // a missing extra.
            intent.putExtra("Cat_ID", "" + itemData.categoryId);
            intent.putExtra("cat_name", "" + itemData.name);
            intent.putExtra("IsPro", itemData.isPro);
            adapter.activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public ChildItemClickListener(ChildItemAdapter adapter, ItemData item, int position) {
        this.owner = adapter;
        this.item = item;
        this.position = position;
    }
}
