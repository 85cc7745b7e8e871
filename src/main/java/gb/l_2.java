package gb;

/**
 * A one-argument function, handed to tabsync.TabRecyclerMediator to map a scroll state to the
 * index of a tab to select next (null for none).
 */
public interface l_2 {
    Object c(Object obj);
}
