/*
 * Fetches the app settings from config.json under a base URL with OkHttp on a new thread, parses
 * them with Gson into a Config, and keeps that object in a volatile field. The getters read a
 * single snapshot of that field and return null for every value until a refresh has succeeded.
 * Failures reach the caller as a queue of throwables in onError.
 */
package jp.co.zalravan.portal.data.repository.config;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import okb.ralralia.account.AppVersion;
import okb.ralralia.account.Category;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's settings from the config server (released app version, terms version, service list), kept in memory
 * after refreshCache.
 */
public final class ConfigRepository {

    public interface RefreshCacheCallback {
        void onSuccess();

        void onError(Queue<Throwable> errors);
    }

    /** The body of GET {baseUrl}config.json. */
    static final class Config {
        AppVersion appVersion;
        Integer termsVersion;
        List<Category> serviceListCategories;
    }

    private final String baseUrl;

    private final OkHttpClient client;

    /**
     * Volatile so that getters on other threads see the object written by the fetch thread. A
     * failed refresh never writes it, so the previous values stay.
     */
    private volatile Config cache;

    public ConfigRepository(String baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    /** Fetches the config on a background thread; the callback runs on that thread. */
    public void refreshCache(RefreshCacheCallback callback) {
        // Each call starts its own thread. If two refreshes overlap, each one writes cache, and
        // the one that finishes last wins.
        new Thread(() -> {
            Queue<Throwable> errors = new ArrayDeque<>();
            Request request = new Request.Builder().url(baseUrl + "config.json").build();
            // The try-with-resources closes the response, and with it the body, on success and on
            // error.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is thrown into the catch below, so it is reported like a
                    // network or parse error and leaves cache untouched.
                    throw new IllegalStateException("config: HTTP " + response.code());
                }
                cache = new Gson().fromJson(response.body().string(), Config.class);
            } catch (Exception e) {
                errors.add(e);
            }
            // The queue holds at most one throwable, so exactly one callback method runs per
            // refresh.
            if (errors.isEmpty()) {
                callback.onSuccess();
            } else {
                callback.onError(errors);
            }
        }).start();
    }

    public AppVersion getCacheAppVersion() {
        // Copies the field into a local once, so the null check and the read see the same object.
        Config config = cache;
        return config == null ? null : config.appVersion;
    }

    public Integer getCacheTermsVersion() {
        Config config = cache;
        return config == null ? null : config.termsVersion;
    }

    /** Null before the first successful refresh. */
    public List<Category> getCacheServiceListCategories() {
        Config config = cache;
        return config == null ? null : config.serviceListCategories;
    }
}
