/*
 * Holds the observable state for a tips and recommendations screen, plus helpers that work on a
 * tip page's HTML and script. The nested factory builds the model from a service bundle's
 * transaction repository. extractEventsVariable pulls a numeric suffix out of page text.
 * injectTipScript splices a script element into a page, and trackTipEvent reports a tip event
 * through the API client while holding a lock on the service implementation.
 */
package app.recommend;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiService;
import api.ApiServiceImpl;
import app.pelvivik.StatusMessage;
import app.service.ServiceBundle;
import okb.ralralia.account.RecommendItem;

public final class TipsViewModel extends ViewModel {
    public final MutableLiveData<List<AdviceItem>> tipsLiveData;
    public MutableLiveData<List<RecommendItem>> recommendsLiveData;
    public MutableLiveData<List<AdviceItem>> pendingTipsLiveData;
    public final ObservableBoolean emptyFlag;
    public final ObservableBoolean loadingFlag;
    public final MutableLiveData<StatusMessage> eventLiveData;
    public final ApiService bridge;
    public ArrayList events;
    public boolean visible;
    public int tipIndex;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        public final ServiceBundle dependencies;

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // The cast is unchecked, so a caller that asks this factory for any other class gets a
            // ClassCastException where it uses the result.
            return (T) new TipsViewModel(
                    dependencies.transactionRepository);
        }

        public Factory(ServiceBundle serviceBundle) {
            dependencies = serviceBundle;
        }
    }

    public final void resetFlags() {
        loadingFlag.set(false);
        emptyFlag.set(false);
    }

    public TipsViewModel(ApiService apiService) {
        tipIndex = 0;
        tipsLiveData = new MutableLiveData<>();
        recommendsLiveData = new MutableLiveData<>();
        pendingTipsLiveData = new MutableLiveData<>();
        loadingFlag = new ObservableBoolean();
        emptyFlag = new ObservableBoolean();
        visible = true;
        eventLiveData = new MutableLiveData<>();
        events = new ArrayList();
        bridge = apiService;
    }

    /**
     * Only the last match is kept: for text holding "var tip_events_12" and later "var
     * tip_events_345" the result is "345", and with no match the initial value comes back
     * unchanged.
     */
    public final String extractEventsVariable(String str) {
        final Matcher matcher = Pattern.compile("var tip_events_[0-9]+").matcher(str);
        String str2 = "";
        while (matcher.find()) {
            str2 = matcher.group().replace("var tip_events_", "");
        }
        return str2;
    }

    public final void trackTipEvent(String str, String str2) {
        ApiService apiService = bridge;
        ViewCallback callback = new ViewCallback(this);
        // The cast requires the bridge to be an ApiServiceImpl, and the lock serialises this send
        // with other code synchronising on the same instance.
        ApiServiceImpl serviceImpl = (ApiServiceImpl) apiService;
        synchronized (serviceImpl) {
            serviceImpl.client.sendTrackEvents("tip", str, str2, callback);
        }
    }

    // Inserts the script right before the closing body tag, if there is one.
    public final String injectTipScript(String str, String str2) {
        StringBuilder builder = new StringBuilder(str);
        // When the tag is missing, -1 plus 7 gives 6, which fails the >= 7 check. For
        // "<p>x</p></body>" the tag sits at 8, giving 15, and the script goes in at offset 8.
        int indexOf = builder.indexOf("</body>") + 7;
        if (indexOf >= 7 && indexOf <= str.length()) {
            builder.insert(indexOf - 7, "<script type=\"text/javascript\">" + str2 + "</script>");
        }
        return builder.toString();
    }
}
