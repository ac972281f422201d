/*
 * Holds the state an account screen binds to and drives its loading. loadAccounts can first
 * refresh the account list, then requests the selected account through SelectedAccountCallback,
 * and calls finishSelection to reset the shared screen flags once that request is issued.
 * accountObserver turns a received Account into the observable name, number, balance label, id and
 * formatted update time. The view field links the model to its screen: every use casts it to
 * AccountFragment, each UI step checks it for null, and onCleared clears it. showMonthYearPicker
 * opens the month dialog and openAccountPicker opens the account selection screen.
 */
package account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiService;
import api.ApiServiceImpl;

import app.binding.RalraliaListBaseBinding;

import ib.YearMonth;

import app.ui.error.ErrorScreen;

import app.gateway.AccountGateway;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.moneythor.remote.AutoManualMode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;

import okb.ralralia.account.Account;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.InfoModel;

import app.account.DialogDismissListener;
import app.account.MonthYearPicker;
import app.account.NoOpCancelListener;
import app.account.ServiceActionClickListener;

import retrofit2.Call;

import app.service.DataCallback;
import app.service.ServiceBundle;
import app.service.UnreadMessageService;

import app.pelvivik.StatusMessage;

import app.tracking.AnalyticsTracker;

public final class AccountViewModel extends AndroidViewModel {

  public final ObservableField<String> updatedAt = new ObservableField<>();
  public final MutableLiveData<Account> selectedAccount = new MutableLiveData<>();
  public final ObservableField<Long> accountId = new ObservableField<>();
  public final ObservableField<String> accountName = new ObservableField<>();
  public final ObservableField<String> accountNumber = new ObservableField<>();
  public final ObservableField<String> displayLabel = new ObservableField<>();
  public final ObservableBoolean hasAccount = new ObservableBoolean();
  public final ObservableBoolean loading = new ObservableBoolean();
  public final MutableLiveData<YearMonth> messageEvent = new MutableLiveData<>();

  public final ObservableField<String> title = new ObservableField<>();
  /**
   * Receives the summary status from UnreadCountCallback through postValue, so it can be written
   * from a background thread.
   */
  public MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
  /**
   * The cast requires YearMonth.months to return an ArrayList. Any other List type throws
   * ClassCastException when the view model is built.
   */
  public final ArrayList<YearMonth> items = (ArrayList<YearMonth>) YearMonth.months(false);
  public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
  /**
   * Posted by HasAccountsCallback: true only when the fetched list has at least one entry.
   */
  public final MutableLiveData<Boolean> hasAccounts = new MutableLiveData<>();
  /**
   * Posted by HasAccountsCallback when the list request fails or errors.
   */
  public final MutableLiveData<StatusMessage> error = new MutableLiveData<>();
  public final MutableLiveData<List<InfoModel>> accountList = new MutableLiveData<>();
  public final MutableLiveData<Boolean> busy = new MutableLiveData<>();
  /** Set by the statement's back button. */
  public final MutableLiveData<Boolean> backRequested = new MutableLiveData<>();
  /**
   * Not assigned in this class; while it is null, finishSelection skips re-enabling the
   * MainActivity flag.
   */
  public Activity activity;

  public final ObservableBoolean hasUnreadImportant;

  /**
   * Every use casts it to AccountFragment, so any other ServiceView stored here throws
   * ClassCastException on first use.
   */
  public ServiceView view;

  public final ApiService repository;

  public final DataCallback session;

  public AccountViewModel(Application application) {
    super(application);
    MyApplication app = (MyApplication) application;
    ServiceBundle bundle = app.services;
    AccountGateway accountGateway = bundle.accountGateway;
    repository = bundle.transactionRepository;
    session = bundle.messageService;

    // busy must start non-null because openAccountPicker unboxes it; a null Boolean there would
    // throw NullPointerException.
    loadingState.setValue(true);
    busy.setValue(false);

    // Requires the bundle's message service to be an UnreadMessageService, otherwise this throws
    // ClassCastException. The unread-important flag is fetched once, here, from its message
    // repository.
    UnreadMessageService unreadMessageService = (UnreadMessageService) session;
    hasUnreadImportant = unreadMessageService.messageRepository.getUnreadImportantMessagesExistsObservable();
  }

  /**
   * 対象月変更.
   */
  public void showMonthYearPicker() {
    if (view != null) {
      AccountFragment accountFragment = (AccountFragment) view;
      // The picker owns the adapter, the initially selected index and the dialog that the cancel
      // and confirm listeners below act on.
      MonthYearPicker picker = new MonthYearPicker(accountFragment.viewModel);
      Activity activity = accountFragment.getActivity();

      RalraliaListBaseBinding binding = RalraliaListBaseBinding.inflate(activity.getLayoutInflater());
      binding.recyclerView.setAdapter(picker.adapter);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      binding.recyclerView.scrollToPosition(picker.selectedIndex);
      binding.cancelButton.setOnClickListener(new DialogDismissListener(picker));
      binding.mtButton.setOnClickListener(new ServiceActionClickListener(picker));

      //ダイアログを表示
      final AlertDialog.Builder ad = new AlertDialog.Builder(activity);
      ad.setView(binding.getRoot());
      ad.setCancelable(true);
      ad.setOnCancelListener(new NoOpCancelListener());
      picker.dialog = ad.create();
      picker.dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_monthyear_picker);
      // The window size below is set only after show(), on the dialog's live window.
      picker.dialog.show();
      Display display = activity.getWindowManager().getDefaultDisplay(); // in Activity
      Point size = new Point();
      display.getSize(size);
      DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
      float logicalDensity = metrics.density;

      // Pixels are divided by density to get dp. For example, 1080x1920 px at density 3.0 gives
      // 360x640 dp; 640 exceeds 400, so the dialog is 280x360 dp with a 240 dp list. Screens 400
      // dp tall or less get 280x300 dp with a 150 dp list.
      Point screenLogicalSize = new Point((int) (size.x / logicalDensity), (int) (size.y / logicalDensity));
      if (400 < screenLogicalSize.y) {
        picker.dialog.getWindow().setLayout(picker.dpToPx(280, activity), picker.dpToPx(360, activity));
        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = picker.dpToPx(240, activity);
        binding.recyclerView.setLayoutParams(params);
      } else {
        picker.dialog.getWindow().setLayout(picker.dpToPx(280, activity), picker.dpToPx(300, activity));
        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = picker.dpToPx(150, activity);
        binding.recyclerView.setLayoutParams(params);
      }

      AnalyticsTracker tracker = new AnalyticsTracker();
      // Tracks against the activity field, not the fragment's activity used to build the dialog.
      tracker.trackTap(this.activity , 6, 74);
    }
  }

  /**
   * アカウント選択終了.
   */
  public void finishSelection() {
    // Ends a load by resetting printing, hiding the page indicator, clearing busy and re-enabling
    // pelvivikFromWebviewEnabled. Every load path calls it.
    if (view != null) {
      ((AccountFragment) view).sharedViewModel.autoLogin.set(false);
    }
    // Each step has its own guard, so a detached screen or a missing main view model still lets
    // busy be cleared.
    if (view != null) {
      MainViewModel mainViewModel = ((AccountFragment) view).mainViewModel;
      if (mainViewModel != null) {
        mainViewModel.isPageVisible.set(false);
      }
    }
    // LiveData.setValue must run on the main thread, so callers of this method must be on it.
    busy.setValue(false);
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).pelvivikStartEnabled = Boolean.TRUE;
    }
  }

  /**
   * アカウント一覧を取得.
   */
  public void loadAccounts(boolean hubSwitching) {
    if (view != null) {
      AccountFragment accountFragment = (AccountFragment) view;
      boolean printing = accountFragment.sharedViewModel.autoLogin.get();
    }

    if (view != null) {
      ((AccountFragment) view).mainViewModel.isPageVisible.set(true);
    }
    // When true, the account list is refreshed in manual mode first, and the selected account is
    // fetched only after that call succeeds. When false, the selected account is fetched directly.
    if (hubSwitching) {
      ((ApiServiceImpl) repository).client.accountList(AutoManualMode.MANUAL, new ApiService.AccountListCallback() {
          @Override
          public void onSuccess(Call<DtoAccountList> call, List<Account> accountList) {
            ((ApiServiceImpl) repository).client.getSelectedAccount(new SelectedAccountCallback(AccountViewModel.this));

            // Runs right after the request is issued, without waiting for SelectedAccountCallback
            // to report.
            finishSelection();
          }

          @Override
          public void onError(Call<DtoAccountList> call, Throwable throwable) {
            // Only maintenance gets its own screen. Any other error just ends the load, and the
            // selected account is not fetched.
            if (throwable instanceof MoneyThorRepository.WhileMaintenanceException) {
              if (view != null) {
                ((AccountFragment) view).notifyMaintenance(ErrorScreen.maintenance);
              }
            }
            finishSelection();
          }

          @Override
          public void onFailure(Call<DtoAccountList> call, int errorCode, ErrorBody errorBody) {
            // Turns the HTTP error code and body into an exception and reuses onError, so the
            // maintenance check covers both paths.
            onError(call, MoneyThorRepository.classifyError(errorCode, errorBody));
          }
        }
      );
    } else {
      ((ApiServiceImpl) repository).client.getSelectedAccount(new SelectedAccountCallback(AccountViewModel.this));
      finishSelection();
    }
  }

  @Override
  public void onCleared() {
    // Dropping the screen lets callbacks that arrive later skip their UI work through their null
    // checks.
    if (view != null) {
      view = null;
    }
  }

  public void openAccountPicker() {
    if (view == null) {
      return;
    }
    // While busy holds true, the selection screen is not opened.
    if (busy.getValue()) {
      return;
    }
    AccountFragment accountFragment = (AccountFragment) view;
    // The selection result comes back to the fragment with request code 1.
    accountFragment.startActivityForResult(new Intent(accountFragment.getActivity(), SelectBankAccountActivity.class), 1);
  }

  public Observer<Account> accountObserver = new Observer<Account>() {
    @Override
    public void onChanged(Account account) {
      // With no account, only the has-account and loading flags change; the page indicator is left
      // as it is.
      if (account == null) {
        hasAccount.set(false);
        if (view != null) {
          ((AccountFragment) view).viewModel.loading.set(false);
        }
      } else {
        hasAccount.set(true);
        // Resets the shown month to the current one whenever an account arrives.
        messageEvent.setValue(YearMonth.current());
        // Starts as the aggregation state text and is replaced below unless date parsing fails.
        updatedAt.set(account.aggregationState.toString());
        accountName.set(account.name);
        accountNumber.set(account.branchName);
        displayLabel.set(account.formatBalance());
        accountId.set(account.id);

        // The input pattern expects an offset such as +0900 after the seconds. Output is written
        // in the device's default time zone and locale.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
          // An empty nickname shows a placeholder instead of a time.
          if ("".equals(account.nickname)) {
            updatedAt.set("----/--/-- --:--");
          } else {
            Date date = inputFormat.parse(account.nickname);
            updatedAt.set(outputFormat.format(date));
          }
        } catch (ParseException e) {
          // On a parse failure, updatedAt keeps the aggregation state text set above.
          e.printStackTrace();
        }

        // Hides the page indicator once the account fields are filled.
        if (view != null) {
          MainViewModel viewModel = ((AccountFragment) view).mainViewModel;
          if (viewModel != null) {
            viewModel.isPageVisible.set(false);
          }
        }
      }
    }
  };
}
