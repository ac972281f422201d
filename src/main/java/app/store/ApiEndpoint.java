package app.store;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 各バックエンドの接続先.
 * <p>
 * The base URL is a setting: the Java system property {@code portal.api.<name>} (for example
 * {@code -Dportal.api.okb=http://127.0.0.1:9000/okb/}), read once when this class is first used; without it each
 * back end is at {@code http://127.0.0.1:8080/<name>/} on this machine. It must end with "/": OKB, RalraLia and
 * config paths are relative to it, MoneyThor paths start with "/" and so resolve from the host root.
 */
public enum ApiEndpoint {
    /** 銀行のログインサーバー (OkbApiService) */
    OKB("okb", new Gson()),
    /** MoneyThorApiService; also decodes its error bodies */
    MONEY_THOR("moneythor", new Gson()),
    /** 口座アグリゲーション (RalraLiaApiService): its DTO fields are camelCase, the JSON keys snake_case */
    RALRALIA("ralralia", new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()),
    /** アプリ設定 (ConfigRepository reads {baseUrl}config.json) */
    CONFIG("config", new Gson()),
    /** 銀行のWebサイト: SessionAuthHelper builds its page URLs from baseUrl (no API calls) */
    OKB_WEB("okbweb", new Gson());

    public final String baseUrl;

    public final Retrofit retrofit;

    ApiEndpoint(String name, Gson gson) {
        baseUrl = System.getProperty("portal.api." + name, "http://127.0.0.1:8080/" + name + "/");
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // callbacks on the main thread, as Retrofit does by itself only on Dalvik
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
