/*
 * Reacts to a new YearMonth on the account model's messageEvent, either by loading that month's
 * transactions or by clearing the timeline. Only accounts whose title is one of three fixed codes
 * are loaded. For those, the observer sets the loading flag, builds the day range as integers, and
 * starts the client request with a TransactionsLoadCallback that carries a TimelineLoadCallback.
 * For any other account, both timeline lists are set to empty and progress is hidden at once.
 */
package timeline;

import androidx.lifecycle.Observer;

import api.ApiService;
import api.ApiServiceImpl;

import ib.YearMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.zalravan.portal.data.repository.moneythor.remote.AutoManualMode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.TransactionsRequestData;

import okb.ralralia.account.Account;
import okb.ralralia.account.InfoModel;

import app.service.DataCallback;
import app.service.UnreadMessageService;
import app.service.TransactionsLoadCallback;

public final class MonthChangeObserver implements Observer {

    public final TimelineFragment fragment;

    public MonthChangeObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        YearMonth value = (YearMonth) o;
        // The selected account must already be set; a null value fails on the title check below.
        Account currentAccount = fragment.transactionViewModel.selectedAccount.getValue();
        boolean isMtAccount =
                currentAccount.title.equals("01") ||
                        currentAccount.title.equals("04") ||
                        currentAccount.title.equals("35");

        if (isMtAccount) {
            TimelineViewModel viewModel = fragment.timelineViewModel;
            TimelineView view = viewModel.view;
            if (view != null) {
                ((TimelineFragment) view).transactionViewModel.loading.set(true);
            }
            AutoManualMode mode = AutoManualMode.MANUAL;
            // These casts require TimelineViewModel's providers to be ApiServiceImpl and
            // UnreadMessageService; other implementations throw ClassCastException.
            String selectedAccountId = ((ApiServiceImpl) viewModel.accountProvider).client.getSelectedAccountId();
            TransactionsRequestData.Order order = TransactionsRequestData.Order.ASC;
            // The range start is the month's text followed by "01", parsed as an int, so
            // value.toString() must yield digits only.
            int startDate = Integer.parseInt(value.toString() + "01");

            // 当月は本日まで、それ以外は月末日まで
            Calendar calendar = Calendar.getInstance();
            int lastDay;
            // For the current month the range ends today, so a request made on the 9th ends at day
            // 09; any other month ends on its actual last day, for example 29 for a February in a
            // leap year.
            if (!new YearMonth(value.year, value.month).equals(YearMonth.current())) {
                calendar.setTime(value.toDate());
                lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                lastDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            String day = String.valueOf(lastDay);
            // Pads a one-digit day to two digits, so 9 becomes "09" and the end value has the same
            // shape as the start value.
            String paddedDay = day.length() <= 1 ? "0" + day : day;
            int endDate = Integer.parseInt(value.toString() + paddedDay);

            DataCallback repository = viewModel.repository;
            TimelineLoadCallback callback = new TimelineLoadCallback(viewModel);
            UnreadMessageService repositoryImpl = (UnreadMessageService) repository;
            ApiService apiService = repositoryImpl.transactionRepository;
            TransactionsLoadCallback loadCallback = new TransactionsLoadCallback(repositoryImpl, mode, selectedAccountId,
                    order, startDate, endDate, callback, value);
            ((ApiServiceImpl) apiService).client.transactions(mode, selectedAccountId, startDate, endDate, 0, null,
                    loadCallback);
        } else {
            TimelineViewModel viewModel = fragment.timelineViewModel;
            List<DateGroupViewModel> groups = new ArrayList<>();
            List<InfoModel> messages = new ArrayList<>();
            // Empty lists make both observers clear the group rows and the forwarded summary list.
            viewModel.groupsLiveData.setValue(groups);
            viewModel.messagesLiveData.setValue(messages);

            TimelineView view = viewModel.view;
            if (view != null) ((TimelineFragment) view).hideProgress();
        }

    }
}
