/*
 * Persists OAuth state in SharedPreferences. Account and guest credentials are stored as URL-safe,
 * unwrapped Base64 of UTF-8 JSON under two fixed keys, alongside the PKCE request and the state
 * nonce. One instance is published through the static shared field, which must be assigned before
 * any flow reads it.
 */
package auth.oauth;

import android.content.SharedPreferences;
import android.util.Base64;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.model.SagaMetaData;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;

public final class TokenStore {
    public final KSerializer<OAuthCredential> credentialSerializer = OAuthCredential.Companion.serializer();
    public final KSerializer<SagaMetaData> sagaSerializer = SagaMetaData.Companion.serializer();

    public final SharedPreferences prefs;

    public TokenStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The auth flow classes throw an uninitialized-property error when they read this while it is
     * null.
     */
    public static TokenStore shared;

    /**
     * Returns null only when the key is absent. A stored value that is not valid Base64 or JSON
     * makes the decode throw instead.
     */
    public final OAuthCredential loadCredential(String str) {
        String prefString = prefs.getString(str, null);
        if (prefString == null) {
            return null;
        }
        byte[] tokenBytes = Base64.decode(prefString, Base64.NO_WRAP | Base64.URL_SAFE);
        Intrinsics.checkNotNullExpressionValue(tokenBytes, "decode(token, Base64.NO_WRAP or Base64.URL_SAFE)");
        return Json.Default.decodeFromString(OAuthCredential.Companion.serializer(), new String(tokenBytes, Charsets.UTF_8));
    }


    public final void clearCredentials() {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.remove("GuestTokenKey");
        editor.remove("RalraliaTokenKey");
        // commit writes synchronously, so a flow restarted right after clearing sees both tokens
        // gone.
        editor.commit();
    }

    public final OAuthCredential getGuestCredential() {
        return loadCredential("GuestTokenKey");
    }

    public final OAuthCredential getAccountCredential() {
        return loadCredential("RalraliaTokenKey");
    }

    public final boolean hasAccountCredential() {
        return getAccountCredential() != null;
    }

    public final void saveGuestCredential(OAuthCredential token) {
        Intrinsics.checkNotNullParameter(token, "token");
        String tokenString = Base64.encodeToString(Json.Default.encodeToString(credentialSerializer, token).getBytes(Charsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        // apply writes to disk asynchronously, unlike the commits used for clearing, PKCE and the
        // nonce. Reads in this process still see the new value at once.
        prefs.edit().putString("GuestTokenKey", tokenString).apply();
    }

    public final void saveAccountCredential(OAuthCredential token) {
        Intrinsics.checkNotNullParameter(token, "token");
        String tokenString = Base64.encodeToString(Json.Default.encodeToString(credentialSerializer, token).getBytes(Charsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        prefs.edit().putString("RalraliaTokenKey", tokenString).apply();
    }

    public final void savePkce(PkceValue pkceValue) {
        // A null PKCE stores null, which SharedPreferences treats as removing the key.
        String pkceString = pkceValue != null ? JsonConfig.json.encodeToString(PkceValue.PkceCodesSerializer.INSTANCE, pkceValue) : null;

        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("PKCE_REQ", pkceString);
        editor.commit();
    }

    /**
     * The nonce is stored as given, with no encoding.
     */
    public final void saveStateNonce(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("STATE_NONCE", str);
        editor.commit();
    }

}
