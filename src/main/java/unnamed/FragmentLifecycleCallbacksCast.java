/*
 * Casts an Object to FragmentManager.FragmentLifecycleCallbacks; null passes through, other types
 * throw ClassCastException.
 */
package unnamed;

import android.app.FragmentManager;

public abstract class FragmentLifecycleCallbacksCast {
    public static FragmentManager.FragmentLifecycleCallbacks cast(Object obj) {
        return (FragmentManager.FragmentLifecycleCallbacks) obj;
    }
}
