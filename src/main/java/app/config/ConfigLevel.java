/*
 * Value type wrapping an int level, with shared constants for levels 0 to 4. Equality and hash use
 * only the level, so new ConfigLevel(2) equals LEVEL_2.
 */
package app.config;

import java.util.Arrays;

public final class ConfigLevel {

    public static final ConfigLevel LEVEL_0 = new ConfigLevel(0);
    public static final ConfigLevel LEVEL_1 = new ConfigLevel(1);
    public static final ConfigLevel LEVEL_2 = new ConfigLevel(2);
    public static final ConfigLevel LEVEL_3 = new ConfigLevel(3);
    public static final ConfigLevel LEVEL_4 = new ConfigLevel(4);

    public final int level;

    public ConfigLevel(int i) {
        this.level = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so only ConfigLevel objects can be equal.
        if (obj == null || ConfigLevel.class != obj.getClass()) {
            return false;
        }
        return this.level == ((ConfigLevel) obj).level;
    }

    @Override
    public final int hashCode() {
        // Boxes the level into a one-element array; for level 2 the result is 31 * 1 + 2 = 33.
        return Arrays.hashCode(new Object[]{this.level});
    }
}
