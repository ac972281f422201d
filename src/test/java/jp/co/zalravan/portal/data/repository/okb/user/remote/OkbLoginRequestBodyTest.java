package jp.co.zalravan.portal.data.repository.okb.user.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class OkbLoginRequestBodyTest {

    /** The login server's side: its own instance with the shared key and mode. */
    private final AesCipher server = new AesCipher();

    private JsonObject sent(Object body) {
        return new Gson().toJsonTree(body).getAsJsonObject();
    }

    @Test
    public void theServerDecryptsEachLoginValueWithTheIvSentBesideIt() throws Exception {
        JsonObject json = sent(new OkbLoginRequestBody.ByPassword("user@example.jp", "pass1234", "popinfo-1", new AesCipher()));

        assertEquals("user@example.jp", server.decrypt(json.get("id").getAsString(), json.get("para1").getAsString()));
        assertEquals("pass1234", server.decrypt(json.get("pwd").getAsString(), json.get("para2").getAsString()));
        assertEquals("popinfo-1", server.decrypt(json.get("applikey").getAsString(), json.get("para3").getAsString()));
        assertNotEquals(json.get("para1").getAsString(), json.get("para2").getAsString());
    }

    @Test
    public void aValueDoesNotDecryptWithAnotherIvOrFromGarbage() throws Exception {
        JsonObject json = sent(new OkbLoginRequestBody.ByPopinfoId("user@example.jp", "popinfo-1", new AesCipher()));
        String id = json.get("id").getAsString();
        String otherIv = json.get("para2").getAsString();

        String withOtherIv;
        try {
            withOtherIv = server.decrypt(id, otherIv);
        } catch (IllegalArgumentException e) {
            withOtherIv = null;
        }
        assertNotEquals("user@example.jp", withOtherIv);
        assertThrows(IllegalArgumentException.class, () -> server.decrypt("not a cipher text", otherIv));
    }

    @Test
    public void aMissingValueFailsTheBodyWithCryptoException() {
        assertThrows(AesCipher.CryptoException.class,
                () -> new OkbLoginRequestBody.ByPopinfoId("user@example.jp", null, new AesCipher()));
    }
}
