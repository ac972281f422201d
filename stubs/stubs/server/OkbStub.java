/*
 * Stands in for the bank's login API (OKB, OkbApiService): POST COPwlo (mail + password) and POST COPolo (the stored
 * id + popinfo id of a device that signed in with the password before). The body values arrive AES-encrypted, each
 * with its IV in the para field beside it; they are read with the app's own key and mode (app.store.AesCipher.KEY,
 * TRANSFORMATION; URL-safe Base64), checked against the seed users, and answered with the result codes of
 * OkbLoginResultDetail. A success carries the user's xuid and a new session id, encrypted the same way (IVs in para1,
 * para2); a failure is a non-2xx answer whose body holds the resultDetailCode.
 * Also stands in for the bank's web portal (page): its pages are plain pages (a form for sign-up and password
 * reissue) that send the browser back to the app.
 */
package stubs.server;

import static jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.garsaza.RequestType;
import app.store.AesCipher;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import okbclient.OkbWebViewClient;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

final class OkbStub {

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

        String sessionId = UUID.randomUUID().toString();
        try {
            String[] xuid = encrypt(user.xuid);
            String[] session = encrypt(sessionId);
            return StubServer.json(200, StubServer.map("result", "0", "resultDetail", "ログインしました",
                    "resultDetailCode", SUCCESSFUL.getCode(), "xuid", xuid[0], "para1", xuid[1],
                    "sessionId", session[0], "para2", session[1]));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The web portal's pages cgi-bin/account/app_login_dummy.php (SessionAuthHelper.buildLoginUrl: the stored mail in
     * para_m, IV para4, or on sign-up only the popinfo id in para_p, IV para6, of a device that signed in before) and
     * auth_app.php (buildAuthUrl: the mail in id, IV para1). Each redirects (302) to the app's redirect URI with the
     * user's xuid (para_u, IV para2), mail (para_m, IV para1) and para_a "1" when registered, as handleCallbackUri reads.
     * Sign-up (requestId RID) from a device no user has signed in on, and the password reissue (RER), answer a form
     * instead; its POST creates the user (bound to that device) or sets the password, then redirects the same way.
     */
    MockResponse page(String method, String path, HttpUrl url, String body) {
        boolean loginPage = path.equals("cgi-bin/account/app_login_dummy.php");
        String requestId = url.queryParameter("requestId");
        if (loginPage && RequestType.PASSWORD_REISSUE.code.equals(requestId)) return reissue(method, body);
        Seed.User user = null;
        String applikey = null;
        try {
            if (path.equals("cgi-bin/account/auth_app.php")) {
                user = stub.seed.userByMail(decrypt(url.queryParameter("id"), url.queryParameter("para1")));
            } else if (!loginPage) {
                return new MockResponse().setResponseCode(404).setBody("<html><body>Not Found</body></html>");
            } else if (url.queryParameter("para_m") != null) {
                user = stub.seed.userByMail(decrypt(url.queryParameter("para_m"), url.queryParameter("para4")));
            } else {
                applikey = decrypt(url.queryParameter("para_p"), url.queryParameter("para6"));
                for (Seed.User u : stub.seed.users) {
                    if (applikey.equals(u.applikey)) user = u;
                }
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            // a parameter missing or not decryptable: no user
        }
        if (user == null && applikey != null && RequestType.SIGN_UP.code.equals(requestId)) {
            return signUp(method, body, applikey);
        }
        if (user == null || user.xuid == null) {
            return new MockResponse().setResponseCode(400).setBody("<html><body>お客さまを確認できません</body></html>");
        }
        return backToApp(user);
    }

    /** 新規登録: the new customer's mail and password; the POST creates the user, who may sign in on this device. */
    private MockResponse signUp(String method, String body, String applikey) {
        if (method.equals("GET")) return form("新規登録", "パスワード", null);
        HttpUrl form = HttpUrl.get("http://form/?" + body);
        String mail = form.queryParameter("mail");
        String password = form.queryParameter("password");
        if (mail == null || mail.isEmpty() || password == null || password.isEmpty()) {
            return form("新規登録", "パスワード", "メールアドレスとパスワードを入力してください");
        }
        if (stub.seed.userByMail(mail) != null) return form("新規登録", "パスワード", "このメールアドレスは登録済みです");
        Seed.User user = new Seed.User();
        user.mail = mail;
        user.password = password;
        user.applikey = applikey;
        int n = stub.seed.users.size();
        do {
            user.xuid = String.format("XU%08d", ++n);
        } while (stub.seed.userByXuid(user.xuid) != null);
        stub.seed.users.add(user);
        return backToApp(user);
    }

    /** パスワード再発行: mail and new password; the POST sets it and sends the browser back to the app. */
    private MockResponse reissue(String method, String body) {
        if (method.equals("GET")) return form("パスワード再発行", "新しいパスワード", null);
        HttpUrl form = HttpUrl.get("http://form/?" + body);
        Seed.User user = stub.seed.userByMail(form.queryParameter("mail"));
        String password = form.queryParameter("password");
        if (user == null || password == null || password.isEmpty()) {
            return form("パスワード再発行", "新しいパスワード", "お客さまを確認できません");
        }
        user.password = password;
        user.failures = 0;
        return new MockResponse().setResponseCode(302).setHeader("Location", OkbWebViewClient.REDIRECT_URL);
    }

    /** A form posting mail and password back to the page's own address; 400 with the message when one is given. */
    private static MockResponse form(String title, String passwordLabel, String message) {
        return new MockResponse().setResponseCode(message == null ? 200 : 400)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><body><h1>" + title + "</h1>"
                        + (message == null ? "" : "<p>" + message + "</p>")
                        + "<form method=\"post\"><label>メールアドレス <input type=\"email\" name=\"mail\"></label>"
                        + "<label>" + passwordLabel + " <input type=\"password\" name=\"password\"></label>"
                        + "<button type=\"submit\">" + title + "</button></form></body></html>");
    }

    /** The redirect to the app with the user's xuid, mail and registration, encrypted as the app reads them. */
    private MockResponse backToApp(Seed.User user) {
        try {
            String[] xuid = encrypt(user.xuid);
            String[] mail = encrypt(user.mail);
            String location = OkbWebViewClient.REDIRECT_URL + "?para_u=" + URLEncoder.encode(xuid[0], "UTF-8")
                    + "&para2=" + URLEncoder.encode(xuid[1], "UTF-8") + "&para_m=" + URLEncoder.encode(mail[0], "UTF-8")
                    + "&para1=" + URLEncoder.encode(mail[1], "UTF-8")
                    + "&para_a=" + ("registered".equals(user.status) ? "1" : "0");
            return new MockResponse().setResponseCode(302).setHeader("Location", location)
                    .setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><a href=\"" + location + "\">アプリに戻る</a></body></html>");
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse failure(OkbLoginResultDetail detail) {
        int status = detail == DECRYPTION_FAILURE || detail == USER_ELEMENT_SEARCH_ERROR ? 400 : 401;
        return StubServer.json(status, StubServer.map("result", "1", "resultDetail", "ログインできません",
                "resultDetailCode", detail.getCode()));
    }

    /** The plain text of member {@code name}, whose IV is member {@code ivName}. */
    private static String decrypt(JsonObject in, String name, String ivName) throws GeneralSecurityException {
        return decrypt(in.get(name).getAsString(), in.get(ivName).getAsString());
    }

    /** The plain text of a cipher text and its IV. */
    private static String decrypt(String value, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AesCipher.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(Base64.getUrlDecoder().decode(iv)));
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(value));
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
