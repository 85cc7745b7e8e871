/*
 * Mutable holder for one gallery item; isPro is a boxed Boolean and stays null until set.
 */
package gallery;

public final class ItemData {
    public String name;
    public String imageUrl;
    public int type;
    public int itemCount;
    public String categoryId;
    public String extra;
    public Boolean isPro;
}
