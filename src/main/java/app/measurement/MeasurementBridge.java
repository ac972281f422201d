/*
 * Adapts MeasurementApi calls onto a MeasurementSdk by wrapping each call in a task and handing it
 * to execute. Setters only submit a task. Getters also pass a ResultWaiter into the task and wait
 * for a bounded time, and some fall back to a default when nothing usable comes back.
 * UserIdOrScreenNameTask, AppIdOrNameTask and SessionIdOrDefaultsTask each serve two calls, with 0
 * as the last argument for the write and 1 for the read.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import measurementapi.MeasurementApi;

import measurementsdk.AppIdOrNameTask;
import measurementsdk.AppInstanceIdTask;
import measurementsdk.GetConditionalPropertiesTask;
import measurementsdk.LogEventTask;
import measurementsdk.MaxUserPropertiesTask;
import measurementsdk.MeasurementSdk;
import measurementsdk.ResultWaiter;
import measurementsdk.ScreenClassTask;
import measurementsdk.SessionIdOrDefaultsTask;
import measurementsdk.SetConditionalPropertyTask;
import measurementsdk.UserIdOrScreenNameTask;
import measurementsdk.UserPropertiesTask;

public final class MeasurementBridge implements MeasurementApi {
    public final MeasurementSdk service;

    public MeasurementBridge(MeasurementSdk app_measurement) {
        this.service = app_measurement;
    }

    @Override
    public final void setUserId(String id) {
        MeasurementSdk sdk = this.service;
        // Throws NullPointerException if the bridge was built with a null SDK; every method
        // repeats this check.
        Objects.requireNonNull(sdk);
        sdk.execute(new UserIdOrScreenNameTask(sdk, id, 0));
    }

    @Override
    public final void logEvent(String event, String parameters, Bundle name) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        sdk.execute(new LogEventTask(sdk, event, parameters, name));
    }

    @Override
    public final List getConditionalUserProperties(String raw, String namespace) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new GetConditionalPropertiesTask(sdk, raw, namespace, waiter));
        // A null extract becomes an empty immutable list, so callers never receive null.
        List list = (List) ResultWaiter.extract(waiter.awaitBundle(5000), List.class);
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    @Override
    public final Map getUserProperties(String namespace, String uri, boolean raw) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new UserPropertiesTask(sdk, namespace, uri, raw, waiter));
        BaseBundle bundle = waiter.awaitBundle(5000);
        // A null or empty bundle yields an empty immutable map instead of a HashMap.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            // Only Double, Long and String values are copied, and other value types are dropped. A
            // bundle holding a String, a Long and a nested Bundle gives a map of two entries.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(key, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new AppInstanceIdTask(sdk, waiter, 1));
        // Shortest wait in this class: 50, against 500 for the other string getters.
        return waiter.awaitString(50);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new AppIdOrNameTask(sdk, waiter, 1));
        return waiter.awaitString(500);
    }

    @Override
    public final void setAppName(String app_name) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        sdk.execute(new AppIdOrNameTask(sdk, app_name, 0));
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new UserIdOrScreenNameTask(sdk, waiter, 1));
        return waiter.awaitString(500);
    }

    @Override
    public final int getMaxUserProperties(String namespace) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        sdk.execute(new MaxUserPropertiesTask(sdk, namespace, waiter));
        // Longest wait in the class (10000); without an Integer result the limit defaults to 25.
        Integer num = (Integer) ResultWaiter.extract(waiter.awaitBundle(10000), Integer.class);
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        // This getter passes 0, unlike the paired tasks, which use 1 for reads.
        sdk.execute(new ScreenClassTask(sdk, waiter, 0));
        return waiter.awaitString(500);
    }

    @Override
    public final long nextSessionId() {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        ResultWaiter waiter = new ResultWaiter();
        // Shares its task type with setDefaultEventParameters, which passes a Bundle and 0
        // instead.
        sdk.execute(new SessionIdOrDefaultsTask(sdk, waiter, 1));
        // In the fallback, a random long seeded from nanoTime XOR currentTimeMillis is added to
        // the SDK's incremented idCounter. Long addition wraps around, and each fallback also
        // advances that shared counter.
        Long sessionId = (Long) ResultWaiter.extract(waiter.awaitBundle(500), Long.class);
        // 取得できなかった場合のみ乱数とカウンタから生成する
        return sessionId == null
                ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++sdk.idCounter
                : sessionId.longValue();
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        sdk.execute(new SessionIdOrDefaultsTask(sdk, parameters, 0));
    }

    @Override
    public final void setConditionalUserProperty(String origin, String namespace, Bundle uri) {
        MeasurementSdk sdk = this.service;
        Objects.requireNonNull(sdk);
        sdk.execute(new SetConditionalPropertyTask(sdk, origin, namespace, uri, true));
    }
}
