/*
 * Small closed set of target kinds, tested with instanceof. Absent and Keep are shared singletons
 * with no data, and Index carries the tab position a jump was started from.
 */
package tabsync;

/**
 * Where the tab strip takes its selection from. Absent and Keep let the tabs follow the list as it
 * scrolls; Index marks a jump to a section started from a tab, during which the tabs stay put.
 */
public abstract class ScrollTarget {

    public static final class Absent extends ScrollTarget {
        public static final Absent INSTANCE = new Absent();
    }

    public static final class Keep extends ScrollTarget {
        public static final Keep INSTANCE = new Keep();
    }

    public static final class Index extends ScrollTarget {
        public final int index;

        public Index(int index) {
            this.index = index;
        }
    }
}
