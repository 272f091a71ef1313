/*
 * Builds a ClearCredentialStateRequest from a Bundle passed directly to its constructor.
 */
package unnamed;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public abstract class ClearCredentialStateRequestFactory {
    public static ClearCredentialStateRequest create(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }
}
