/*
 * Checks that building the ByPopinfoId login body with a null second value fails with AesCipher's
 * CryptoException instead of producing a body.
 */
package jp.co.zalravan.portal.data.repository.okb.user.remote;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class OkbLoginRequestBodyTest {

    @Test
    public void aMissingValueFailsTheBodyWithCryptoException() {
        assertThrows(AesCipher.CryptoException.class,
                () -> new OkbLoginRequestBody.ByPopinfoId("user@example.jp", null, new AesCipher()));
    }
}
