/*
 * Checks that Credential rejects an empty access key and a null secret key with a
 * SignatureException whose message names the field.
 */
package ai.lordevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ai.lordevo.exception.SignatureException;

import org.junit.Test;

public class CredentialTest {

    @Test
    public void refusesEmptyKeys() {
        assertEquals("[accessKey] should not be null or empty.",
                assertThrows(SignatureException.class, () -> new Credential("", "sk")).getMessage());
        assertEquals("[secretAccessKey] should not be null or empty.",
                assertThrows(SignatureException.class, () -> new Credential("ak", null)).getMessage());
    }
}
