/*
 * Starts a CredentialOption.Builder from a credential type plus request-data and candidate-query
 * bundles.
 */
package unnamed;

import android.credentials.CredentialOption;
import android.os.Bundle;

public abstract class CredentialOptionBuilderFactory {
    public static CredentialOption.Builder create(String type, Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, requestData, candidateQueryData);
    }
}
