/*
 * Immutable value for one template tile. SectionAdapter shows thumbPath, shows the badge when
 * locked is true, and on a tap copies type, position and downloadUrl into ActivityInvisible.
 */
package section;

/**
 * One template in the strip: its type, its index within its own category, the preview image,
 * the pack's zip URL, the category name and whether it is a pro item.
 */
public final class ItemModel {
    public final int type;
    public final int position;
    public final String thumbPath;
    public final String downloadUrl;
    public final String title;
    public final boolean locked;

    public ItemModel(int type, int position, String thumbPath, String downloadUrl, String title, boolean locked) {
        this.type = type;
        this.position = position;
        this.thumbPath = thumbPath;
        this.downloadUrl = downloadUrl;
        this.title = title;
        this.locked = locked;
    }
}
