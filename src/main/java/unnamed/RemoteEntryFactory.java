/*
 * Wraps the RemoteEntry constructor, building an entry from the given Slice.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.RemoteEntry;

public abstract class RemoteEntryFactory {
    public static RemoteEntry create(Slice slice) {
        return new RemoteEntry(slice);
    }
}
