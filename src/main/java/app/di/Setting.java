/*
 * Mutable key holder whose priority defaults to 1.
 */
package app.di;

public final class Setting {
    public String key;

    public int priority = 1;

    public Setting() { }
}
