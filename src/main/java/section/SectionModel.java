/*
 * Immutable grouping of an id, a title and the ItemModel list shown under it; the list is kept as
 * passed, not copied.
 */
package section;

import java.util.List;

/**
 * One titled section of the template strip in ActivityInvisible.
 */
public final class SectionModel {
    public final int id;
    public final String title;
    public final List<ItemModel> items;

    public SectionModel(int id, String title, List<ItemModel> items) {
        this.id = id;
        this.title = title;
        this.items = items;
    }
}
