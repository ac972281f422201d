/*
 * Turns the outcome of a timeline request into TimelineViewModel state. On success, each DayGroup
 * becomes a DateGroupViewModel, and each Transaction in it becomes an InfoModel with a formatted
 * day, a split amount, the balance after it and a shortened, wrapped description. Both lists are
 * then published and progress is hidden. On failure, both lists are emptied and progress is hidden
 * first; authentication and maintenance errors then trigger UI actions, and any other error is
 * only logged. Every step that needs the fragment is skipped once the view model's view is null.
 */
package timeline;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.service.DataCallback;

import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;

import app.garsaza.RequestType;
import app.ui.error.ErrorScreen;

import okb.ralralia.account.DatedItem;
import okb.ralralia.account.DayGroup;
import okb.ralralia.account.InfoModel;
import okb.ralralia.account.Transaction;

import app.account.AccountAuthorizer;

public final class TimelineLoadCallback implements DataCallback.Callback2 {

    public final TimelineViewModel viewModel;

    public TimelineLoadCallback(TimelineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Throwable error) {
        // レポジトリ等でのエラー
        List<DateGroupViewModel> groups = new ArrayList<>();
        List<InfoModel> messages = new ArrayList<>();
        // Empty lists clear whatever an earlier month showed, so a failed load does not leave old
        // rows on screen.
        viewModel.groupsLiveData.setValue(groups);
        viewModel.messagesLiveData.setValue(messages);

        // プログレス表示を解除する
        if (viewModel.view != null) ((TimelineFragment) viewModel.view).hideProgress();

        // Marks the session unauthorized and starts the authorization screen with this fragment as
        // the result target; TimelineFragment.onActivityResult then reloads the accounts if the
        // session is authorized again.
        if (error instanceof MoneyThorRepository.AuthFailureException) {
            // 認証エラーの場合は、通知メッセージを表示し、OkbWebViewActivityを開く
            if (viewModel.view != null) {
                TimelineFragment fragment = (TimelineFragment) viewModel.view;
                fragment.navigationViewModel.notice.set(true);
                ((AccountAuthorizer) fragment.sessionManager).setAuthorized(false);
                OkbWebViewActivity.startForResultFromFragment(fragment, RequestType.AUTHORIZE, 0);
            }

        } else if (error instanceof MoneyThorRepository.WhileMaintenanceException) {
            // メンテナンス中のエラー
            if (viewModel.view != null) {
                ErrorScreen errorScreen = ErrorScreen.maintenance;
                ((TimelineFragment) viewModel.view).eventViewModel.errorEvent.postValue(errorScreen);
            }
        } else {
            // No UI message is shown for other errors; the cleared lists are the only visible
            // result.
            Log.e("TimelineViewModel", "タイムライン情報の取得に失敗しました", error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a List of DayGroup; the cast is unchecked, so a wrong element type
        // only fails when the loop reads it.
        List<DayGroup> response = (List<DayGroup>) result;
        List<DateGroupViewModel> groups = new ArrayList<>();
        List<InfoModel> messages = new ArrayList<>();

        // With Locale.JAPAN the day is followed by a short Japanese weekday in parentheses, so the
        // 5th on a Monday gives "5(月)".
        DateFormat dayOfWeekFormatter = new SimpleDateFormat("d(E)", Locale.JAPAN);
        // One builder is reused for every description; setLength(0) below resets it before each
        // use.
        StringBuilder dateTitleBuilder = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("#,###円");
        for (DayGroup dayGroup : response) {
            DateGroupViewModel group = new DateGroupViewModel(dayGroup);
            groups.add(group);

            // Only Transaction items produce an InfoModel, so messages can be shorter than the
            // total item count, while every group still gets a row.
            for (DatedItem datedItem : dayGroup) {
                if (datedItem instanceof Transaction) {
                    // transaction
                    Transaction tr = (Transaction) datedItem;
                    String saleAmount = "";
                    String buyAmount = "";
                    // A negative amount goes to saleAmount without its minus sign, so -1500 gives
                    // "1,500円" and buyAmount stays empty; a zero or positive amount goes to
                    // buyAmount.
                    if (tr.amount.compareTo(BigDecimal.ZERO) < 0) {
                        saleAmount = decimalFormat.format(tr.amount);
                        if (saleAmount.startsWith("-")) {
                            saleAmount = saleAmount.substring(1);
                        }
                    } else {
                        buyAmount = decimalFormat.format(tr.amount);
                    }

                    // 長さチェックと改行の挿入をする
                    String text = tr.description;
                    if (text != null) {
                        // Long text keeps 23 characters plus an ellipsis, 24 in all. A
                        // 30-character description therefore becomes 24 characters and is split 12
                        // and 12 by the newline below; a 15-character one becomes 12 characters, a
                        // newline and 3.
                        if (text.length() > 24) {
                            text = text.substring(0, 24 - 1) + "…";
                        }
                        if (text.length() > 12) {
                            dateTitleBuilder.setLength(0);
                            dateTitleBuilder.append(text);
                            dateTitleBuilder.insert(12, "\n");
                            text = dateTitleBuilder.toString();
                        }
                    }

                    // balanceAfter uses the same yen pattern but is not sign-stripped, so a
                    // negative balance keeps its minus sign.
                    InfoModel model = new InfoModel(dayOfWeekFormatter.format(tr.date),
                            saleAmount, buyAmount,
                            decimalFormat.format(tr.balanceAfter), text);
                    messages.add(model);
                }
            }
        }

        // LiveData.setValue must run on the main thread; groups are set before messages, so the
        // group rows update before the summary list is forwarded.
        viewModel.groupsLiveData.setValue(groups);
        viewModel.messagesLiveData.setValue(messages);

        // プログレス表示を解除する
        if (viewModel.view != null) ((TimelineFragment) viewModel.view).hideProgress();
    }
}
