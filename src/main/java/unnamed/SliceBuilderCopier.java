/*
 * Starts a new Slice.Builder seeded from an existing Slice.Builder.
 */
package unnamed;

import android.app.slice.Slice;

public abstract class SliceBuilderCopier {
    public static Slice.Builder create(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }
}
