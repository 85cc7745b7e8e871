/*
 * Declares no members of its own and leaves the CoroutineScope contract to subclasses.
 */
package androidx.lifecycle;

import coroutines.CoroutineScope;

public abstract class g_2 implements CoroutineScope {
}
