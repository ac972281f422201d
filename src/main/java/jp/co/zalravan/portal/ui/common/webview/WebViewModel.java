/*
 * Holds the values a web page screen binds to, copied once from a WebPage at construction: content
 * id, back button and title visibility, and url. headers is created empty and not filled here.
 * host is set by the activity or fragment showing the page and released in onCleared.
 */
package jp.co.zalravan.portal.ui.common.webview;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import webpage.WebPage;
import webpage.WebViewHost;

public final class WebViewModel extends ViewModel {
    public ObservableField<Integer> contentId  = new ObservableField<>();
    public ObservableField<Boolean> showBackButton;
    public ObservableField<Boolean> showTitle;
    public ObservableField<String> url;
    public ObservableField<Map<String, String>> headers = new ObservableField<>();

    public WebViewHost host;

    /**
     * webPage must not be null, since each of its fields is read here.
     */
    public WebViewModel(WebPage webPage) {
        super();
        showBackButton = new ObservableField<>();
        showTitle = new ObservableField<>();
        url = new ObservableField<>();
        contentId.set(webPage.contentId);
        showBackButton.set(webPage.showBackButton);
        showTitle.set(webPage.showTitle);
        url.set(webPage.url);
    }

    @Override
    public final void onCleared() {
        if (host != null) {
            host = null;
        }
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        public WebPage webPage;

        public Factory(WebPage webPage) {
            super();
            this.webPage = webPage;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new WebViewModel(webPage);
        }
    }
}
