/*
 * Wraps the Action constructor, building a credential action from the given Slice.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.Action;

public abstract class ActionFactory {
    public static Action create(Slice slice) {
        return new Action(slice);
    }
}
