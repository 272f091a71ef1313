/*
 * Builds a BeginGetCredentialOption from an id, a credential type and candidate query data,
 * passing all three unchanged to its constructor.
 */
package unnamed;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public abstract class BeginGetCredentialOptionFactory {
    public static BeginGetCredentialOption create(String id, String type, Bundle candidateQueryData) {
        return new BeginGetCredentialOption(id, type, candidateQueryData);
    }
}
