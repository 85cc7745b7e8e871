/*
 * Pairs a row title with its items; both references are fixed at construction.
 */
package gallery;

import java.util.List;

public final class ParentItem {
    public final String title;
    public final List<ItemData> items;

    public ParentItem(String title, List<ItemData> items) {
        this.title = title;
        this.items = items;
    }
}
