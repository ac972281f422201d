/*
 * Holds the account screen's state as observable fields and LiveData that bindings read. Callback
 * objects write request results back into these fields. accountObserver takes a newly selected
 * account and copies its fields into the labels. For a non-zero id it also requests monthly
 * balances; MonthlyBalancesCallback stores them in monthlyBalances, and monthlyObserver then
 * decides whether the monthly detail button is enabled. refreshAccount requests the selected
 * account and may start a refresh; when that refresh completes, the account is fetched again if
 * refreshPending is still true. The view field is cast to AccountFragment throughout and is set to
 * null in onCleared, so every screen update first checks it.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import api.ApiService;
import app.binding.ListBinding;
import ib.YearMonth;
import app.gateway.AccountGateway;
import app.gateway.AccountGatewayImpl;
import app.pelvivik.StatusMessage;
import okb.ralralia.account.Account;
import okb.ralralia.account.BalanceRange;
import okb.ralralia.account.InfoModel;
import app.service.DataCallback;
import app.service.ServiceBundle;
import app.service.UnreadMessageService;
import app.tracking.AnalyticsTracker;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;

/**
 * MoneyTreeのアカウント情報のViewModel
 */
public final class AccountViewModel extends AndroidViewModel {
    /** タイトル */
    public final ObservableField<String> title = new ObservableField<>();
    /** 原本データ：選択中のアカウント */
    public final MutableLiveData<Account> selectedAccount = new MutableLiveData<>();
    /** 口座残高 */
    public final ObservableField<Long> balance = new ObservableField<>();
    /** サブタイトル */
    public final ObservableField<String> subtitle = new ObservableField<>();
    /** 口座番号 */
    public final ObservableField<String> code = new ObservableField<>();
    /** ラベル：残高 */
    public final ObservableField<String> label = new ObservableField<>();
    /** ローディング */
    public final ObservableBoolean monthlyLoading = new ObservableBoolean();
    /** プログレス */
    public final ObservableBoolean progressVisible = new ObservableBoolean();
    /** 月ごとの残高 */
    public final MutableLiveData<BalanceRange> monthlyBalances = new MutableLiveData<>();
    /** 選択中の月 */
    public final MutableLiveData<YearMonth> selectedMonth = new MutableLiveData<>();
    /** 詳細ボタン：使用可否 */
    public final MutableLiveData<Boolean> monthlyDetailsEnabled = new MutableLiveData<>();
    /** ラベル：エラーメッセージ */
    public final ObservableField<String> errorText = new ObservableField<>();
    /** ラベル：メッセージ */
    public final MutableLiveData<String> message = new MutableLiveData<>();
    /** 対象期間 */
    public MutableLiveData<Integer> dateIndex = new MutableLiveData<>();
    /** 選択可能月リスト */
    public final ArrayList<YearMonth> months = (ArrayList<YearMonth>) YearMonth.months(false);
    /** 選択可能年リスト */
    public final ArrayList<YearMonth> yearOptions = (ArrayList<YearMonth>) YearMonth.years(3);
    /** 画面 */
    public AccountView view;
    /** AccountService */
    public final AccountGateway accountService;
    /** TransactionService */
    public final ApiService summaryService;
    /** MessageService */
    public final DataCallback repository;
    /** Activity */
    public Activity activity;
    /** 初回読み込み中のときTrue */
    public final MutableLiveData<Boolean> initialLoading = new MutableLiveData<>();
    /** 項目の有無 */
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    /** エラーメッセージ */
    public final MutableLiveData<StatusMessage> error = new MutableLiveData<>();
    /** 残高明細 */
    public final MutableLiveData<List<InfoModel>> items = new MutableLiveData<>();
    /** 更新処理中 */
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /** 更新完了時に選択中の口座を再取得するときtrue */
    public boolean refreshPending = true;
    /** 未読連絡あり */
    public final ObservableBoolean unreadMessages;

    /**
     * コンストラクタ
     *
     * @param application MyApplication
     */
    public AccountViewModel(Application application) {
        // The services come from the application's ServiceBundle, so the application passed in
        // must be a MyApplication or the cast throws ClassCastException.
        super(application);
        ServiceBundle container = ((MyApplication) application).services;
        accountService = container.accountGateway;
        summaryService = container.transactionRepository;
        repository = container.messageService;
        // refreshing gets a value here because openAccountSelector unboxes it; a null there would
        // throw NullPointerException.
        initialLoading.setValue(true);
        refreshing.setValue(false);

        // The message service must be an UnreadMessageService or this cast throws.
        unreadMessages = ((UnreadMessageService) repository).messageRepository.getUnreadImportantMessagesExistsObservable();
    }

    /**
     * Sets the main screen's isPageVisible flag to false. It does nothing when no view is attached
     * or the fragment has no MainViewModel.
     */
    public static void clearBadge(AccountViewModel self) {
        if (self.view == null) {
            return;
        }
        MainViewModel mainViewModel = ((AccountFragment) self.view).mainViewModel;
        if (mainViewModel == null) {
            return;
        }
        mainViewModel.isPageVisible.set(false);
    }

    /**
     * Writes progressVisible through the fragment's own viewModel reference rather than through
     * self, and does nothing when no view is attached.
     */
    public static void hideProgress(AccountViewModel self) {
        if (self.view == null) {
            return;
        }
        ((AccountFragment) self.view).viewModel.progressVisible.set(false);
    }

    /**
     * 月ごとの残高の変更を受け取るオブザーバ
     */
    public Observer<BalanceRange> monthlyObserver = new Observer<BalanceRange>() {
        @Override
        public void onChanged(BalanceRange balanceRange) {
            // The observer ignores its argument and reads the current LiveData values instead. The
            // button is enabled only when an account is selected, balances are loaded, the subtype
            // is SAVINGS or CHOCHIKU, and the balance list is non-empty. For example, a SAVINGS
            // account with an empty balances list posts false.
            if (selectedAccount.getValue() != null && monthlyBalances.getValue() != null
                    && Arrays.asList(AccountSubType.SAVINGS, AccountSubType.CHOCHIKU).contains(selectedAccount.getValue().subType)
                    && !monthlyBalances.getValue().balances.isEmpty()) {
                monthlyDetailsEnabled.postValue(true);
            } else {
                monthlyDetailsEnabled.postValue(false);
            }
        }
    };

    /**
     * 選択中のアカウントをLiveDataから受け取る
     */
    public Observer<Account> accountObserver = new Observer<Account>() {
        @Override
        public void onChanged(Account account) {
            // With no account there is nothing to load, so monthly loading stops and control falls
            // through to hideProgress below.
            if (account == null) {
                monthlyLoading.set(false);
            } else if (account.id == 0) {
                monthlyLoading.set(false);
                selectedMonth.setValue(YearMonth.current());
                title.set(account.aggregationState.toString());
                subtitle.set(account.name);
                code.set(account.branchName);
                label.set(account.formatBalance());
                balance.set(account.id);
            } else {
                // Any other id starts monthly loading and shows progress, then requests the
                // balances before setting the labels. MonthlyBalancesCallback hides the progress,
                // which is why this branch returns early.
                monthlyLoading.set(true);
                if (view != null) {
                    ((AccountFragment) view).viewModel.progressVisible.set(true);
                }
                ((AccountGatewayImpl) accountService).client.getMonthlyAccountBalances(account, new MonthlyBalancesCallback(AccountViewModel.this), activity);
                // selectedMonth is reset on every new account; MonthYearPicker2 later reads it to
                // highlight and scroll to the current entry.
                selectedMonth.setValue(YearMonth.current());
                title.set(account.aggregationState.toString());
                subtitle.set(account.name);
                code.set(account.branchName);
                label.set(account.formatBalance()); // ラベルを生成
                balance.set(account.id);

                // If nickname matches the input pattern, it replaces the aggregation-state title
                // with the yyyy/MM/dd HH:mm form. The Z pattern expects an offset such as +0900;
                // an unparsable value leaves the earlier title in place. Both formats use the
                // default locale and time zone.
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                try {
                    Date date = inFormat.parse(account.nickname);
                    title.set(outFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // プログレスは月ごとの残高の取得結果で閉じる
                return;
            }
            // Reached only from the null and id 0 branches.
            AccountViewModel.hideProgress(AccountViewModel.this);
        }
    };

    /**
     * The call is ignored when no view is attached or while a refresh is running. It clears
     * refreshPending on the fragment's view model, so a refresh that completes afterwards skips
     * re-fetching the account, then opens SelectAccountActivity with request code 1.
     */
    public void openAccountSelector() {
        if (view == null) {
            return;
        }
        if (refreshing.getValue()) {
            return;
        }
        ((AccountFragment) view).viewModel.refreshPending = false;
        ((AccountFragment) view).startActivityForResult(new Intent(((AccountFragment) view).getActivity(), SelectAccountActivity.class), 1);
    }

    /**
     * 月と年を選択するダイアログを表示する。
     */
    public void showMonthYearPicker() {
        if (view == null) {
            return;
        }
        AccountFragment fragment = (AccountFragment) view;
        // The picker constructor reads selectedMonth, so accountObserver must already have set it
        // or the constructor throws NullPointerException.
        MonthYearPicker2 picker = new MonthYearPicker2(fragment.viewModel);
        FragmentActivity fragmentActivity = fragment.getActivity();
        LayoutInflater layoutInflater = fragmentActivity.getLayoutInflater();
        ListBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_select_month_year, null, false);
        binding.listView.setAdapter(picker.adapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // Starts the list scrolled to the entry that matches the selected month, or to the top if
        // none matches.
        binding.listView.scrollToPosition(picker.selectedIndex);
        picker.activity = fragmentActivity;
        // Tapping emptyText dismisses the dialog and records the tap; it does not change
        // selectedMonth.
        binding.emptyText.setOnClickListener(new PickerConfirmListener(picker, fragmentActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        View root = binding.getRoot();
        builder.setView(root);
        builder.setCancelable(true);
        builder.setOnCancelListener(new PickerCancelListener(picker, fragmentActivity));
        (picker.dialog = builder.create()).getWindow().setBackgroundDrawableResource(R.drawable.background_monthyear_picker);
        picker.dialog.show();
        Display defaultDisplay = fragmentActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        DisplayMetrics displayMetrics = fragmentActivity.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        ViewGroup.LayoutParams layoutParams;
        int listHeight;
        // 画面の高さ(dp)に応じてダイアログとリストの大きさを変える
        if (400 < new Point((int) (point.x / density), (int) (point.y / density)).y) {
            picker.dialog.getWindow().setLayout(picker.dpToPx(280, fragmentActivity), picker.dpToPx(360, fragmentActivity));
            layoutParams = binding.listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            listHeight = picker.dpToPx(300, fragmentActivity);
        } else {
            picker.dialog.getWindow().setLayout(picker.dpToPx(280, fragmentActivity), picker.dpToPx(300, fragmentActivity));
            layoutParams = binding.listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            listHeight = picker.dpToPx(240, fragmentActivity);
        }
        layoutParams.height = listHeight;
        binding.listView.setLayoutParams(layoutParams);
        // Records the tap with the model's activity field, not the fragment's activity.
        new AnalyticsTracker().trackTap(activity, 6, 74);
    }

    /**
     * 値を更新する。
     */
    public void refreshAccount() {
        ((AccountGatewayImpl) accountService).client.getSelectedAccount(new SelectedAccountCallback(this), activity);

        // The selected account is always requested first. The refresh itself runs only when no
        // view is attached or auto login is on. In that case it sets isPageVisible and raises
        // refreshPending, so RefreshCallback.onComplete fetches the account again.
        if (view != null) {
            if (!((AccountFragment) view).sessionViewModel.autoLogin.get()) {
                return;
            }
        }
        if (view != null) {
            ((AccountFragment) view).mainViewModel.isPageVisible.set(true);
        }
        refreshPending = true;
        ((AccountGatewayImpl) accountService).client.execRefresh(new RefreshCallback(this), activity);
    }

    /**
     * Drops the view reference, so callbacks that arrive later skip their screen updates.
     */
    @Override
    public final void onCleared() {
        if (view != null) {
            view = null;
        }
    }
}
