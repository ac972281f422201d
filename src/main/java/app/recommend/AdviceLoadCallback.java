/*
 * Turns the result of one tip request from RecommendListFragment.fetchTip into TipsViewModel
 * state. Both methods call resetFlags first. addAdvice builds a show script and a hide script for
 * the entry's key through injectTipScript, wraps them with the RecommendItem in an AdviceItem, and
 * appends that to pendingTipsLiveData. The page observer registered in showPage reacts to that
 * list. postError instead posts a StatusMessage to eventLiveData, where ResultObserver displays
 * it.
 */
package app.recommend;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.ApiService;
import app.pelvivik.StatusMessage;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.KeyedValue;
import okb.ralralia.account.RecommendItem;

public final class AdviceLoadCallback implements ApiService.TipCallback {
    public final TipsViewModel viewModel;

    public AdviceLoadCallback(TipsViewModel tipsViewModel) {
        this.viewModel = tipsViewModel;
    }

    public final void addAdvice(KeyedValue keyedValue) {
        this.viewModel.resetFlags();
        // A null pending list means a page was just moved out, since the showPage observer sets it
        // to null. A fresh list is started in that case.
        List<AdviceItem> list = this.viewModel.pendingTipsLiveData.getValue();
        if (list == null) {
            list = new ArrayList<>();
        }
        System.currentTimeMillis();
        String key = keyedValue.key;
        TipsViewModel tipsViewModel = this.viewModel;
        // Both selectors take the same id from extractEventsVariable(key), so one tip's popup and
        // wrapper are always toggled as a pair.
        String popupSelector = "#popup-advice-" + tipsViewModel.extractEventsVariable(key);
        String wrapperSelector = ".info-wrapper-" + tipsViewModel.extractEventsVariable(key);
        // showScript shows ".info-wrapper-" + extractEventsVariable(key) and hides "#popup-advice-" with
        // the same id. On window load it passes the wrapper height to Android.getWrapperHeight.
        // hideScript does the reverse, without the height call.
        String showScript = tipsViewModel.injectTipScript(key,
                String.format("$('%s').show(); $('%s').hide();", wrapperSelector, popupSelector)
                + String.format(" $(window).on('load', function() { Android.getWrapperHeight($('%s').height()); });",
                wrapperSelector));
        String otherWrapperSelector = ".info-wrapper-" + tipsViewModel.extractEventsVariable(key);
        // The key and id are the same as in showScript. Only the roles of the two selectors are
        // swapped.
        String hideScript = tipsViewModel.injectTipScript(key,
                String.format("$('%s').show(); $('%s').hide();",
                "#popup-advice-" + tipsViewModel.extractEventsVariable(key), otherWrapperSelector));
        RecommendItem advice = keyedValue.value;
        list.add(new AdviceItem(showScript, hideScript, advice));
        // setValue is called even when the same list object was changed in place, so observers are
        // notified. The showPage observer then either fetches the next tip or moves the finished
        // page into tipsLiveData.
        this.viewModel.pendingTipsLiveData.setValue(list);
    }

    /**
     * If error is null, requireNonNull throws before anything is posted. Only the code reaches the
     * StatusMessage; the error body's content is not passed on.
     */
    public final void postError(int code, ErrorBody error) {
        this.viewModel.resetFlags();
        MutableLiveData<StatusMessage> eventLiveData = this.viewModel.eventLiveData;
        Objects.requireNonNull(error);
        eventLiveData.setValue(new StatusMessage(code, null));
    }
}
