/*
 * Returns a fresh TracingConfig.Builder with nothing set, one per call.
 */
package unnamed;

import android.webkit.TracingConfig;

public abstract class TracingConfigBuilderFactory {
    public static TracingConfig.Builder create() {
        return new TracingConfig.Builder();
    }
}
