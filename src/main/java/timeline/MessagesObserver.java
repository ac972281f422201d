/*
 * Forwards each list emitted by TimelineViewModel.messagesLiveData to the shared account model's
 * accountList with postValue.
 */
package timeline;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MessagesObserver implements Observer {

    public final TimelineFragment fragment;

    public MessagesObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List infoModels = (List) o;
        fragment.transactionViewModel.accountList.postValue(infoModels);
    }
}
