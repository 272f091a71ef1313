/*
 * Starts a CreateCredentialRequest.Builder from a credential type, a credential data bundle and a
 * candidate query data bundle.
 */
package unnamed;

import android.credentials.CreateCredentialRequest;
import android.os.Bundle;

public abstract class CreateCredentialRequestBuilderFactory {
    public static CreateCredentialRequest.Builder create(String type, Bundle credentialData, Bundle candidateQueryData) {
        return new CreateCredentialRequest.Builder(type, credentialData, candidateQueryData);
    }
}
