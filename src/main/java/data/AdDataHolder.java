/*
 * Static mutable fields shared between screens. The three grid lists must keep the same length and
 * order, because one index selects a name, icon and package from them, and the three list lists
 * likewise.
 */
package data;

import java.util.ArrayList;

/**
 * The sponsored apps of Act_SponsoredApp: the grid's and the list's parallel lists of names, icon
 * urls and package names, the entry tapped last and the store address opened for it.
 */
public final class AdDataHolder {

    public static ArrayList<String> adNames = new ArrayList<>();
    public static ArrayList<String> adIcons = new ArrayList<>();
    public static ArrayList<String> adPackages = new ArrayList<>();
    public static ArrayList<String> adListNames = new ArrayList<>();
    public static ArrayList<String> adListIcons = new ArrayList<>();
    public static ArrayList<String> adListPackages = new ArrayList<>();
    public static String gridMarketUrl;
    public static String listMarketUrl;
    /**
     * Indexes the three grid lists; listClickIndex indexes the three list lists.
     */
    public static int gridClickIndex;
    public static int listClickIndex;
}
