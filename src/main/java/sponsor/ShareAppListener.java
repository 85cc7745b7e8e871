/*
 * Holds app-wide static state for the sponsored-app banner. Entries at the same index in appNames,
 * iconUrls and packageNames describe one app, and the private constructor keeps the class from
 * being instantiated.
 */
package sponsor;

import java.util.ArrayList;

/**
 * The sponsored apps that the banner in GlobalAppData advertises: parallel lists of names, icon
 * urls and package names, the one shown and the store address its button opens.
 */
public final class ShareAppListener {

    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> packageNames = new ArrayList<>();
    public static String marketUrl;
    public static int selectedIndex;

    private ShareAppListener() {
    }
}
