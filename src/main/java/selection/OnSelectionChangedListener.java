/*
 * Callback fired after a picker's selection or current folder changes.
 */
package selection;

public interface OnSelectionChangedListener<T> {
    void onSelectionChanged();
}
