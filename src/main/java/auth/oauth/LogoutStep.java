/*
 * Logs the user out: launchSaga clears the stored credentials through TokenStore.shared and then
 * opens the given logout URI in a Custom Tab. The step is Parcelable, and its whole parcel is that
 * one URI, written by writeToParcel and read back by StepCreator.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Logout step. Clears the stored credentials and opens the logout URI in a Custom Tab.
 */
public final class LogoutStep extends LinkIntentHandler {
  public static final Parcelable.Creator<LogoutStep> CREATOR = new StepCreator();

  public final Uri logoutUri;

  public LogoutStep(@NonNull Uri logoutUri) {
    this.logoutUri = logoutUri;
  }

  @Override
  public void launchSaga(@NonNull Activity activity, @NonNull LinkSagaContext sagaContext) {
    // Credentials are cleared before the tab opens, so they are gone even if the page never loads.
    TokenStore.shared.clearCredentials();
    openCustomTab(activity, logoutUri);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(logoutUri, flags);
  }

  public static final class StepCreator implements Parcelable.Creator<LogoutStep> {
    @Override
    public LogoutStep createFromParcel(Parcel parcel) {
      // Reads back the single Parcelable that writeToParcel wrote.
      return new LogoutStep((Uri) parcel.readParcelable(LogoutStep.class.getClassLoader()));
    }

    @Override
    public LogoutStep[] newArray(int size) {
      return new LogoutStep[size];
    }
  }
}
