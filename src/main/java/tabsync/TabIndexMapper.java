/*
 * Untyped single-method callback; RecyclerScrollSync passes it the boxed scroll state and casts
 * the result to Integer.
 */
package tabsync;

/**
 * A one-argument function, handed to tabsync.TabRecyclerMediator to map a scroll state to the
 * index of a tab to select next (null for none).
 */
public interface TabIndexMapper {
    Object map(Object obj);
}
