/*
 * Passes the argument as a one-element array to ListUtils.listOf and returns the result.
 */
package unnamed;

import java.util.List;

public abstract class SingletonListHelper {
    public static List create(Object obj) {
        return ListUtils.listOf(new Object[]{obj});
    }
}
