/*
 * Starts a GetCredentialRequest.Builder from a Bundle handed unchanged to its constructor.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class GetCredentialRequestBuilderFactory {
    public static GetCredentialRequest.Builder create(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}
