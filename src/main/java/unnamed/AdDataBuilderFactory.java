/*
 * Returns a fresh, unconfigured AdData.Builder each time it is called.
 */
package unnamed;

import android.adservices.common.AdData;

public abstract class AdDataBuilderFactory {
    public static AdData.Builder create() {
        return new AdData.Builder();
    }
}
