package share;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import java.util.regex.Pattern;

import app.service.DataCallback;
import jp.co.zalravan.portal.MyApplication;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

/**
 * One popinfo message on the detail screen: its title, and its body as text or (when it is HTML)
 * in the web view; the link button shows when the message has a link.
 */
public final class ShareViewModel extends AndroidViewModel {
    private static final Pattern HTML_TAG = Pattern.compile("<\\s*[a-zA-Z!/][^>]*>");

    public final ObservableField<PopinfoMessage> message = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> body = new ObservableField<>();
    public final ObservableBoolean showButton = new ObservableBoolean();
    public final ObservableBoolean showWebView = new ObservableBoolean();
    /** The message service (UnreadMessageService) that keeps the unread badges. */
    public final DataCallback service;
    public ShareCallback callback;

    public ShareViewModel(PopinfoMessage message, Application application) {
        super(application);
        this.service = ((MyApplication) application).services.messageService;
        this.message.set(message);
        this.title.set(message.title);
        boolean html = message.content != null && HTML_TAG.matcher(message.content).find();
        this.showWebView.set(html);
        this.body.set(html ? null : message.content);
        this.showButton.set(message.url != null && !message.url.trim().isEmpty());
    }
}
