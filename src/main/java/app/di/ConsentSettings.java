/*
 * Mutable holder for a consent version, a name and a level that starts at 1.
 */
package app.di;

public final class ConsentSettings {
    public Integer version;
    public String name;

    public int level = 1;

    public ConsentSettings() { }
}
