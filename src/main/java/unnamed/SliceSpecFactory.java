/*
 * Creates a SliceSpec from a type string and an int revision.
 */
package unnamed;

import android.app.slice.SliceSpec;

public abstract class SliceSpecFactory {
    public static SliceSpec create(String type, int revision) {
        return new SliceSpec(type, revision);
    }
}
