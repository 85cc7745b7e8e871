/*
 * Declares a single accessor g that returns an Extras object for implementers to supply.
 */
package androidx.lifecycle;

import extras.Extras;

public interface e_2 {
    Extras g();
}
