package ai.lordevo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignatureUtilTest {

    @Test
    public void signsJoinedFieldsWithHmacSha256() {
        // Known value computed outside the project over "u.a.k./r.1700000000000.n" keyed with "s".
        assertEquals("kpjZuIE7uErnHNeRlm3mB1R90t5Z2Biph1H0nR6craU=",
                SignatureUtil.signatureGenerate("u", "a", "k", "s", "/r", "1700000000000", "n"));
    }
}
