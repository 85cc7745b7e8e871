/*
 * Holds a static raw map of instances and the ValueResolver callback that computes a string from
 * an AgcContext.
 */
package app.config;

import java.util.HashMap;

public final class InstanceRegistry {

    public static final HashMap instances = new HashMap();

    public interface ValueResolver {
        String resolve(AgcContext context);
    }
}
