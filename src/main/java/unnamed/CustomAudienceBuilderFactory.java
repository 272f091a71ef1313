/*
 * Returns a fresh CustomAudience.Builder with nothing set yet, one per call.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceBuilderFactory {
    public static CustomAudience.Builder create() {
        return new CustomAudience.Builder();
    }
}
