/*
 * Opens the user settings page: launchSaga makes a random state, stores it as the state nonce,
 * builds the settings URL with that state, the configured clientId and the common parameters, and
 * opens it in a Custom Tab. The step carries no data, so its parcel holds only a placeholder int.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * User settings flow step. Opens the settings URL in a Custom Tab.
 */
public final class SettingsStep extends LinkIntentHandler {
  public static final Parcelable.Creator<SettingsStep> CREATOR = new StepCreator();

  @Override
  public void launchSaga(@NonNull Activity activity, @NonNull LinkSagaContext sagaContext) {
    UrlBuilder builder = new UrlBuilder(sagaContext.configuration);
    String callbackUri = sagaContext.options.callbackUri;
    // A fresh UUID on every launch, so each opening has its own state value.
    String state = UUID.randomUUID().toString().replace("_", "-");
    // The same value is stored here and put into the URL below, before the tab opens.
    TokenStore.shared.saveStateNonce(state);
    Uri.Builder uriBuilder = builder.baseUrl("settings")
        .encodedQuery("state=" + state)
        .appendQueryParameter("client_id", builder.configuration.clientId);
    Uri uri = CommonQueryParams.appendCommon(
        uriBuilder, builder.configuration, 0, Boolean.TRUE, callbackUri, 42).build();
    openCustomTab(activity, uri);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // StepCreator reads and discards this int; writer and reader must stay paired or later parcel
    // data would shift.
    out.writeInt(1);
  }

  public static final class StepCreator implements Parcelable.Creator<SettingsStep> {
    @Override
    public SettingsStep createFromParcel(Parcel parcel) {
      parcel.readInt();
      return new SettingsStep();
    }

    @Override
    public SettingsStep[] newArray(int size) {
      return new SettingsStep[size];
    }
  }
}
