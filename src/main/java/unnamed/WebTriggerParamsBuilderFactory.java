/*
 * Starts a WebTriggerParams.Builder for the given Uri, which is passed unchanged.
 */
package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerParamsBuilderFactory {
    public static WebTriggerParams.Builder create(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}
