/*
 * Static app-wide lists kept in step by index: entry i of each list belongs to the same
 * background. The class cannot be instantiated.
 */
package store;

import java.util.ArrayList;

/**
 * The emoji backgrounds offered by EmojiBackgroundActivity: parallel lists of preview urls,
 * background urls and whether each is a pro item.
 */
public final class AdDataHolder {

    public static ArrayList<String> previewUrls = new ArrayList<>();
    public static ArrayList<String> backgroundUrls = new ArrayList<>();
    public static ArrayList<Boolean> proFlags = new ArrayList<>();

    private AdDataHolder() {
    }
}
