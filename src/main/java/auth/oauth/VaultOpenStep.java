/*
 * Opens the vault web pages: launchSaga builds a URL from LinkEndpoint.baseUrl with the configured
 * clientId, the stored account access token when there is one, an optional path, optional type,
 * group and search filters and any extra query pairs, then opens it in a Custom Tab and dispatches
 * LinkEvent.VaultOpened. All five fields go into the parcel in declaration order, the pairs as a
 * count followed by each pair as a Serializable.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallerio.auth.model.OAuthCredential;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import ralralia.link.LinkConfiguration;
import ralralia.link.LinkEndpoint;
import ralralia.link.LinkEvent;

/**
 * Opens the vault in a Custom Tab with the stored Ralralia credential's token, if one exists, and
 * then reports VaultOpened.
 */
public final class VaultOpenStep extends LinkIntentHandler {
  public static final Parcelable.Creator<VaultOpenStep> CREATOR = new StepCreator();

  @Nullable
  public final String path;
  /**
   * Extra query parameters, appended in list order after the filters; null entries are skipped.
   */
  @NonNull
  public final List<Pair<String, String>> extraParams;
  @Nullable
  public final String type;
  @Nullable
  public final String group;
  @Nullable
  public final String search;

  @Override
  public void launchSaga(@NonNull Activity activity, @NonNull LinkSagaContext sagaContext) {
    OAuthCredential credential = TokenStore.shared.getAccountCredential();
    // With no stored Ralralia credential, the token is null and is passed to appendOptional as
    // is.
    String token = credential != null ? credential.accessToken : null;
    String type = this.type;
    String group = this.group;
    @Nullable String search = this.search;
    // The filter exists only when at least one of type, group or search is set; for example type
    // "photo" with the rest null still gives a filter whose group and search are null.
    VaultFilter filter = (type == null && group == null && search == null)
        ? (VaultFilter) null
        : new VaultFilter(type, group, search);
    LinkConfiguration configuration = sagaContext.configuration;
    String path = this.path;
    // This URL is not built through UrlBuilder. The vault pages are under LinkEndpoint too.
    Uri.Builder builder = Uri.parse(LinkEndpoint.baseUrl).buildUpon()
        .appendQueryParameter("client_id", configuration.clientId);
    // The token goes on the query before the path is set; Uri.Builder keeps path and query apart,
    // so this order does not change the URL's shape.
    Uri.Builder pathBuilder = UriBuilderExt.appendOptional(builder, "access_token", token);
    if (path != null) {
      // The path is appended as already encoded, so it must be URL-escaped, and slashes in it add
      // segments.
      pathBuilder = pathBuilder.appendEncodedPath(path);
    }
    Uri.Builder queryBuilder = UriBuilderExt.appendOptional(
        UriBuilderExt.appendOptional(
            UriBuilderExt.appendOptional(
                pathBuilder, "type", filter != null ? filter.type : null),
            "group", filter != null ? filter.group : null),
        "search", filter != null ? filter.search : null);
    for (Pair<String, String> pair : this.extraParams) {
      if (pair == null) {
        continue;
      }
      // appendQueryParameter adds rather than replaces, so a key already present ends up with a
      // second value.
      queryBuilder.appendQueryParameter(pair.getFirst(), pair.getSecond());
    }
    Uri url = CommonQueryParams.appendCommon(queryBuilder, configuration, 0, Boolean.TRUE, null, 58)
        .build();
    // The event is dispatched right after the tab is asked to open, not when the page loads.
    openCustomTab(activity, url);
    ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.VaultOpened);
  }

  public VaultOpenStep(
      @Nullable String path,
      @NonNull List<Pair<String, String>> extraParams,
      @Nullable String type,
      @Nullable String group,
      @Nullable String search) {
    super();
    this.path = path;
    this.extraParams = extraParams;
    this.type = type;
    this.group = group;
    this.search = search;
  }

  /**
   * Bit 1 drops the path. extraParams is always an empty list (bit 2 asks for that default; no
   * caller passes others). Type, group and search are always null.
   */
  public VaultOpenStep(
      @Nullable String path,
      int flags) {
    // For example, flags 3 drops the path while flags 2 keeps it.
    this(
        (flags & 1) != 0 ? (String) null : path,
        CollectionsKt.<Pair<String, String>>emptyList(),
        (String) null,
        (String) null,
        (String) null);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    parcel.writeString(this.path);
    parcel.writeInt(this.extraParams.size());
    for (Pair<String, String> pair : this.extraParams) {
      // Each pair is written whole as a Serializable, which createFromParcel reads back with
      // readSerializable.
      parcel.writeSerializable(pair);
    }
    parcel.writeString(this.type);
    parcel.writeString(this.group);
    parcel.writeString(this.search);
  }

  public static final class StepCreator implements Parcelable.Creator<VaultOpenStep> {
    @Override
    public VaultOpenStep createFromParcel(Parcel parcel) {
      String path = parcel.readString();
      // The count written first sets how many Serializables follow; a negative count makes new
      // ArrayList throw IllegalArgumentException.
      int size = parcel.readInt();
      // Raw List because readSerializable returns Serializable; the elements are the Pair objects
      // writeToParcel wrote.
      List list = new ArrayList<>(size);
      for (int i = 0; i != size; i++) {
        list.add(parcel.readSerializable());
      }
      String type = parcel.readString();
      String group = parcel.readString();
      String search = parcel.readString();
      return new VaultOpenStep(path, list, type, group, search);
    }

    @Override
    public VaultOpenStep[] newArray(int size) {
      return new VaultOpenStep[size];
    }
  }
}
