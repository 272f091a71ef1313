/*
 * Starts a Slice.Builder for the given Uri and SliceSpec, both passed unchanged to its
 * constructor.
 */
package unnamed;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public abstract class SliceBuilderFactory {
    public static Slice.Builder create(Uri uri, SliceSpec sliceSpec) {
        return new Slice.Builder(uri, sliceSpec);
    }
}
