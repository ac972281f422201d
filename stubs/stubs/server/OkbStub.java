/*
 * Stands in for the bank's login API (OKB, OkbApiService): POST COPwlo (mail + password) and POST COPolo (the stored
 * id + popinfo id of a device that signed in with the password before). The body values arrive AES-encrypted, each
 * with its IV in the para field beside it; they are read with the app's own key and mode (app.store.AesCipher.KEY,
 * TRANSFORMATION; URL-safe Base64), checked against the seed users, and answered with the result codes of
 * OkbLoginResultDetail. A success carries the user's xuid and a new session id, encrypted the same way (IVs in para1,
 * para2); a failure is a non-2xx answer whose body holds the resultDetailCode.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.store.AesCipher;
import okhttp3.mockwebserver.MockResponse;

final class OkbStub {

    // resultDetailCode "CP-AU0<n>", as OkbLoginResultDetail reads it
    private static final int SUCCESSFUL = 401;
    private static final int UNREGISTERED_USER = 402;
    private static final int REGISTRATION_STATS_ILLEGAL = 403;
    private static final int PASSWORD_ILLEGAL = 404;
    private static final int LOGIN_ID_SEARCH_ERROR = 405;
    private static final int USER_ELEMENT_SEARCH_ERROR = 406;
    private static final int PWD_INQUIRY_ERROR = 407;
    private static final int USER_XUID_UNREGISTERED = 408;
    private static final int DECRYPTION_FAILURE = 409;
    private static final int ACCOUNT_LOCKED = 410;

    private static final SecretKeySpec KEY =
            new SecretKeySpec(Base64.getDecoder().decode(AesCipher.KEY), "AES");

    private final SecureRandom random = new SecureRandom();

    private final StubServer stub;

    OkbStub(StubServer stub) {
        this.stub = stub;
    }

    MockResponse handle(String path, String body) {
        boolean byPassword = path.equals("COPwlo");
        if (!byPassword && !path.equals("COPolo")) {
            return StubServer.json(404, StubServer.map("result", "1", "resultDetail", "no such API: " + path));
        }
        String mail;
        String password = null;
        String applikey;
        try {
            JsonObject in = new JsonParser().parse(body).getAsJsonObject();
            mail = decrypt(in, "id", "para1");
            if (byPassword) {
                password = decrypt(in, "pwd", "para2");
                applikey = decrypt(in, "applikey", "para3");
            } else {
                applikey = decrypt(in, "applikey", "para2");
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return failure(DECRYPTION_FAILURE);
        } catch (RuntimeException e) {
            // not JSON, or an element missing
            return failure(USER_ELEMENT_SEARCH_ERROR);
        }

        Seed.User user = stub.seed.userByMail(mail);
        if (user == null) return failure(LOGIN_ID_SEARCH_ERROR);
        switch (user.status) {
            case "unregistered": return failure(UNREGISTERED_USER);
            case "illegal": return failure(REGISTRATION_STATS_ILLEGAL);
            case "locked": return failure(ACCOUNT_LOCKED);
            default: break;
        }
        if (byPassword) {
            if (user.password == null) return failure(PWD_INQUIRY_ERROR);
            if (!user.password.equals(password)) {
                if (++user.failures >= stub.seed.lockAfterFailures) {
                    user.status = "locked";
                    return failure(ACCOUNT_LOCKED);
                }
                return failure(PASSWORD_ILLEGAL);
            }
            user.failures = 0;
            // this device (popinfo id) may now sign in by id
            user.applikey = applikey;
        } else if (!applikey.equals(user.applikey)) {
            return failure(UNREGISTERED_USER);
        }
        if (user.xuid == null) return failure(USER_XUID_UNREGISTERED);

        user.sessionId = UUID.randomUUID().toString();
        try {
            String[] xuid = encrypt(user.xuid);
            String[] session = encrypt(user.sessionId);
            return StubServer.json(200, StubServer.map("result", "0", "resultDetail", "ログインしました",
                    "resultDetailCode", "CP-AU0" + SUCCESSFUL, "xuid", xuid[0], "para1", xuid[1],
                    "sessionId", session[0], "para2", session[1]));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse failure(int detail) {
        int status = detail == DECRYPTION_FAILURE || detail == USER_ELEMENT_SEARCH_ERROR ? 400 : 401;
        return StubServer.json(status, StubServer.map("result", "1", "resultDetail", "ログインできません",
                "resultDetailCode", "CP-AU0" + detail));
    }

    /** The plain text of member {@code name}, whose IV is member {@code ivName}. */
    private static String decrypt(JsonObject in, String name, String ivName) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AesCipher.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, KEY,
                new IvParameterSpec(Base64.getUrlDecoder().decode(in.get(ivName).getAsString())));
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(in.get(name).getAsString()));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** {cipher text, IV} */
    private String[] encrypt(String text) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AesCipher.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return new String[]{Base64.getUrlEncoder().encodeToString(encrypted), Base64.getUrlEncoder().encodeToString(iv)};
    }
}
