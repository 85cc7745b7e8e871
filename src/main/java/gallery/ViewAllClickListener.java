/*
 * Opens Activity_Viewpager for a whole row when its view-all label is tapped, passing type,
 * category id, name and isPro from the row's first item.
 */
package gallery;

import android.content.Intent;
import android.view.View;

import com.landaria.view.viewpager.activity.Activity_Viewpager;

public final class ViewAllClickListener implements View.OnClickListener {
    public final ParentAdapter parent;
    public final ItemData item;

    @Override
    public final void onClick(View view) {
        ParentAdapter parent = this.parent;
        ItemData item = this.item;
        // Exceptions are dropped, as in ChildItemClickListener.
        try {
            Intent intent = new Intent(parent.activity, Activity_Viewpager.class);
            // The pager always starts at page 0, unlike a thumbnail tap, which passes the tapped
            // position.
            intent.putExtra("position", 0);
            intent.putExtra("type", item.type);
            intent.putExtra("Cat_ID", "" + item.categoryId);
            intent.putExtra("cat_name", "" + item.name);
            intent.putExtra("IsPro", item.isPro);
            parent.activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public ViewAllClickListener(ParentAdapter parentAdapter, ItemData itemData) {
        this.parent = parentAdapter;
        this.item = itemData;
    }
}
