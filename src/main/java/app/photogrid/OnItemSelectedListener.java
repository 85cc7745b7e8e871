/*
 * Callback the grid adapters use to hand back a chosen item's URL or local file path.
 */
package app.photogrid;

public interface OnItemSelectedListener {
    void onItemSelected(String imageUrl);
}
