/*
 * Keeps the account balance views in step with AccountViewModel. Each observable the model exposes
 * is registered under a local field id, and a change to it sets one bit in mDirtyFlags. A later
 * executeBindings snapshots and clears those flags, rereads only the observables whose bit, the
 * model bit 0x80 or the full bit 0x100 is set, and pushes the values into the views. The three
 * click listeners are ClickHandler instances built with ids 1–3 that call back into onClick, which
 * reads mViewModel at click time. The constructor ends with invalidateAll, so the first pass binds
 * everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;
import callback.ClickHandler;
import java.util.List;

/**
 * Binds AccountViewModel observables to the balance screen. Dirty bits: 0x1 errorText (month), 0x2
 * code, 0x4 subtitle (account name), 0x8 title (update date), 0x10 monthlyLoading, 0x20 refreshing,
 * 0x40 items, 0x80 view model, 0x100 full invalidation.
 */
public final class AccountBalanceBinding extends AccountBalanceBaseBinding
    implements ClickHandler.ClickCallback {
  /**
   * Maps views that have ids but no binding tags to slots 10–20 of the array that mapBindings
   * fills. Slots 0–9 are found through view tags, which the constructor then clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.account_left, 10);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.account_name_allow, 11);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.transactionBalanceScroll, 12);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.header_border, 13);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.txt_trading_date, 14);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.txt_payment_amount, 15);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.txt_deposit_amount, 16);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.txt_deduction_balance, 17);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.txt_note, 18);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.trading_balance_item_border, 19);
    sViewsWithIds.put(jp.co.zalravan.portal.R.id.trading_balance_item, 20);
  }

  /**
   * Starts at -1, with every bit set, until invalidateAll in the constructor replaces it with
   * 0x100. Every read and write goes through synchronized(this), so bits set by change callbacks
   * are not lost while executeBindings snapshots and clears them.
   */
  public long mDirtyFlags = -1L;

  /**
   * The view at slot 9 is kept only in this class. Its visibility follows the refreshing value.
   */
  public final TextView deductionText;

  /**
   * Handler id 3, attached to actionButton. In onClick it restarts loading.
   */
  public final ClickHandler mboundView72;

  /**
   * Handler id 2, attached to container. In onClick it opens the account selector.
   */
  public final ClickHandler mboundView41;

  /**
   * Handler id 1, attached to balanceRow through ViewBindingAdapter.setOnClick, which also
   * controls whether the row is clickable.
   */
  public final ClickHandler mboundView81;

  public AccountBalanceBinding(DataBindingComponent bindingComponent, View root) {
    // 21 is the total slot count: tagged views 0–9 plus id-only views 10–20.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private AccountBalanceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the layout, not the field order; for example, container is slot 3 and
    // amountText is slot 4.
    super(bindingComponent, root, (ConstraintLayout) bindings[3], (ImageButton) bindings[7],
        (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[8],
        (RecyclerView) bindings[20], (LinearLayout) bindings[1], (TextView) bindings[5],
        (TextView) bindings[4]);
    // Casting the id-only views fails with ClassCastException at construction if the layout's view
    // types change, even though none of them is kept.
    Space accountLeft = (Space) bindings[10];
    ImageView accountNameAllow = (ImageView) bindings[11];
    View headerBorder = (View) bindings[13];
    View tradingBalanceItemBorder = (View) bindings[19];
    HorizontalScrollView transactionBalanceScroll = (HorizontalScrollView) bindings[12];
    TextView deductionBalanceText = (TextView) bindings[17];
    TextView depositAmountText = (TextView) bindings[16];
    TextView noteText = (TextView) bindings[18];
    TextView paymentAmountText = (TextView) bindings[15];
    TextView tradingDateText = (TextView) bindings[14];
    // Clearing the binding tags gives the views back plain tags once mapping is done. The root
    // instead gets this binding under R.id.dataBinding, so the binding can be looked up from the
    // view.
    this.container.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.deductionText = (TextView) bindings[9];
    this.deductionText.setTag(null);
    this.actionButton.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.balanceRow.setTag(null);
    this.detailText.setTag(null);
    this.amountText.setTag(null);
    root.setTag(jp.co.zalravan.portal.R.id.dataBinding, this);
    // The handlers are created before invalidateAll so that the first executeBindings can attach
    // them.
    this.mboundView72 = new ClickHandler(this, 3);
    this.mboundView41 = new ClickHandler(this, 2);
    this.mboundView81 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // This replaces the flags rather than ORing into them. 0x100 alone is enough because every
        // mask tested in executeBindings includes that bit.
        this.mDirtyFlags = 256L;
    }
    // requestRebind schedules executeBindings instead of running it inline, so several
    // invalidations can fold into one pass.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean isUpdate = false;
    switch (localFieldId) {
      case 0:
        // viewModel.errorText
        isUpdate = alert((ObservableField) object, fieldId);
        break;
      case 1:
        // viewModel.code
        isUpdate = accountNumber((ObservableField) object, fieldId);
        break;
      case 2:
        // viewModel.subtitle
        isUpdate = shortName((ObservableField) object, fieldId);
        break;
      case 3:
        // viewModel.title
        isUpdate = accountName((ObservableField) object, fieldId);
        break;
      case 4:
        // viewModel.monthlyLoading
        isUpdate = monthLoading((ObservableBoolean) object, fieldId);
        break;
      case 5:
        // viewModel.refreshing
        isUpdate = refreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
        break;
      case 6:
        // viewModel.items
        isUpdate = items((androidx.lifecycle.MutableLiveData) object, fieldId);
        break;
    }
    return isUpdate;
  }

  /**
   * Each handler here reacts only to fieldId 0, the whole-value change, and sets its own bit. Any
   * other property id returns false, so no rebind is scheduled. Bit 0x1 feeds firstText.
   */
  private boolean alert(ObservableField __alert, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x2 feeds detailText.
   */
  private boolean accountNumber(ObservableField __accountNumber, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x4 feeds amountText.
   */
  private boolean shortName(ObservableField __shortName, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x8 feeds secondText.
   */
  private boolean accountName(ObservableField __accountName, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x10 decides, together with refreshing, whether balanceRow is clickable.
   */
  private boolean monthLoading(ObservableBoolean __monthLoading, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x20 feeds deductionText visibility and balanceRow clickability.
   */
  private boolean refreshing(androidx.lifecycle.MutableLiveData __refreshing, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  /**
   * Bit 0x40 feeds thirdText visibility.
   */
  private boolean items(androidx.lifecycle.MutableLiveData __items, int fieldId) {
    boolean isUpdate = false;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
      }
      isUpdate = true;
    }
    return isUpdate;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id the setter passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((AccountViewModel) variable);
      return true;
    }
    // Any other id returns false, which tells the caller that the variable does not belong to this
    // layout.
    return false;
  }

  @Override
  public final void setViewModel(AccountViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x80 is in every field mask, so swapping the model rereads and re-registers all seven
      // observables.
      this.mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // The flags are snapshotted and cleared under the lock, so a bit set while this pass runs
    // survives for the next pass instead of being wiped at the end.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // viewModel
    AccountViewModel viewModel = mViewModel;
    // viewModel.errorText.get()
    java.lang.String viewModelAlert;
    // viewModel.code.get()
    java.lang.String viewModelAccountNumber;
    // viewModel.subtitle.get()
    java.lang.String viewModelShortName;
    // viewModel.title.get()
    java.lang.String viewModelAccountName;
    // viewModel.monthlyLoading.get()
    boolean viewModelMonthLoadingGet;
    // viewModel.refreshing.getValue()
    java.lang.Boolean viewModelRefreshingGetValue;
    // viewModel.refreshing.getValue() ? View.VISIBLE : View.GONE
    int refreshingVisibility;
    // viewModel.refreshing
    LiveData viewModelRefreshing;
    // viewModel.items.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
    int itemsVisibility;
    // 0x1ff covers every source bit. If none is set, only the defaults in the else branch apply.
    if ((dirtyFlags & 0x1ffL) != 0) {
      if ((dirtyFlags & 0x181L) != 0) {
        // Calling updateRegistration with a null field drops the old listener, so replacing or
        // clearing the model stops updates from the previous model's field.
        ObservableField viewModelAlertField = viewModel != null ? viewModel.errorText : null;
        updateRegistration(0, viewModelAlertField);
        viewModelAlert = viewModelAlertField != null ? (java.lang.String) viewModelAlertField.get() : null;
      } else {
        viewModelAlert = null;
      }
      if ((dirtyFlags & 0x182L) != 0) {
        ObservableField viewModelAccountNumberField = viewModel != null ? viewModel.code : null;
        updateRegistration(1, viewModelAccountNumberField);
        viewModelAccountNumber = viewModelAccountNumberField != null ? (java.lang.String) viewModelAccountNumberField.get() : null;
      } else {
        viewModelAccountNumber = null;
      }
      if ((dirtyFlags & 0x184L) != 0) {
        ObservableField viewModelShortNameField = viewModel != null ? viewModel.subtitle : null;
        updateRegistration(2, viewModelShortNameField);
        viewModelShortName = viewModelShortNameField != null ? (java.lang.String) viewModelShortNameField.get() : null;
      } else {
        viewModelShortName = null;
      }
      if ((dirtyFlags & 0x188L) != 0) {
        ObservableField viewModelAccountNameField = viewModel != null ? viewModel.title : null;
        updateRegistration(3, viewModelAccountNameField);
        viewModelAccountName = viewModelAccountNameField != null ? (java.lang.String) viewModelAccountNameField.get() : null;
      } else {
        viewModelAccountName = null;
      }
      // 0x1b0 combines the full, model, refreshing and monthlyLoading bits. balanceRow's
      // clickability depends on both observables, so a change to either one rereads
      // monthlyLoading.
      long monthLoadingFlags = dirtyFlags & 0x1b0L;
      if (monthLoadingFlags != 0) {
        ObservableBoolean viewModelMonthLoading = viewModel != null ? viewModel.monthlyLoading : null;
        updateRegistration(4, viewModelMonthLoading);
        viewModelMonthLoadingGet = viewModelMonthLoading != null ? viewModelMonthLoading.get() : false;
        if (monthLoadingFlags != 0) {
          // 0x400 is set when monthlyLoading is true, which makes the block after this one read
          // refreshing; 0x200 marks the false case.
          if (viewModelMonthLoadingGet) {
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x200L;
          }
        }
      } else {
        viewModelMonthLoadingGet = false;
      }
      // 0x1a0 combines the full, model and refreshing bits, so a change to monthlyLoading alone
      // does not reread refreshing here.
      long refreshingFlags = dirtyFlags & 0x1a0L;
      if (refreshingFlags != 0) {
        viewModelRefreshing = viewModel != null ? viewModel.refreshing : null;
        updateLiveDataRegistration(5, viewModelRefreshing);
        viewModelRefreshingGetValue = viewModelRefreshing != null ? (java.lang.Boolean) viewModelRefreshing.getValue() : null;
        // safeUnbox turns a null value, meaning nothing posted yet or no model, into false;
        // deductionText then becomes GONE.
        boolean refreshing = safeUnbox(viewModelRefreshingGetValue);
        if (refreshingFlags != 0) {
          if (refreshing) {
                  dirtyFlags |= 0x4000L;
          }
          else {
                  dirtyFlags |= 0x2000L;
          }
        }
        refreshingVisibility = refreshing ? View.VISIBLE : View.GONE;
      } else {
        viewModelRefreshingGetValue = null;
        refreshingVisibility = 0;
        viewModelRefreshing = null;
      }
      // 0x1c0 combines the full, model and items bits.
      long itemsFlags = dirtyFlags & 0x1c0L;
      if (itemsFlags != 0) {
        LiveData viewModelItems = viewModel != null ? viewModel.items : null;
        updateLiveDataRegistration(6, viewModelItems);
        List viewModelItemsGetValue = viewModelItems != null ? (List) viewModelItems.getValue() : null;
        // A null list counts as empty. For example, with no model the size is 0 and thirdText
        // becomes VISIBLE, while a list of 3 gives INVISIBLE, which keeps its space in the layout.
        boolean viewModelItemsGetValueIsEmpty = (viewModelItemsGetValue != null ? viewModelItemsGetValue.size() : 0) == 0;
        if (itemsFlags != 0) {
          dirtyFlags |= viewModelItemsGetValueIsEmpty ? 0x1000L : 0x800L;
        }
        itemsVisibility = viewModelItemsGetValueIsEmpty ? View.VISIBLE : View.INVISIBLE;
      } else {
        itemsVisibility = 0;
      }
    } else {
      // When nothing is dirty these defaults are never pushed, because every setter below sits
      // behind a mask that is also unset.
      itemsVisibility = 0;
      viewModelAlert = null;
      viewModelShortName = null;
      viewModelAccountName = null;
      viewModelRefreshingGetValue = null;
      refreshingVisibility = 0;
      viewModelMonthLoadingGet = false;
      viewModelAccountNumber = null;
      viewModelRefreshing = null;
    }
    // !viewModel.refreshing.getValue(), only read while monthLoading is set
    boolean viewModelRefreshingNotValue;
    // This runs only when monthlyLoading is true, so refreshing is read for balanceRow even in a
    // pass where 0x20 was not dirty and the earlier block was skipped.
    if ((dirtyFlags & 0x400L) != 0) {
      if (viewModel != null) {
        viewModelRefreshing = viewModel.refreshing;
      }
      // Registering id 5 again with the same LiveData keeps the existing observer; when the
      // earlier block was skipped, this is what attaches it.
      updateLiveDataRegistration(5, viewModelRefreshing);
      // With a LiveData present, its current value is read. Otherwise the null left by the earlier
      // block unboxes to false.
      boolean refreshing = safeUnbox(viewModelRefreshing != null ? (java.lang.Boolean) viewModelRefreshing.getValue() : viewModelRefreshingGetValue);
      if ((dirtyFlags & 0x1a0L) != 0) {
        dirtyFlags |= refreshing ? 0x4000L : 0x2000L;
      }
      viewModelRefreshingNotValue = !refreshing;
    } else {
      viewModelRefreshingNotValue = false;
    }
    long monthLoadingFlags = dirtyFlags & 0x1b0L;
    // viewModel.monthlyLoading.get() && !viewModel.refreshing.getValue()
    boolean viewModelBalanceMonthLoadingGetAppViewModelBalanceRefreshingGetValue = monthLoadingFlags != 0 ? viewModelMonthLoadingGet ? viewModelRefreshingNotValue : false : false;
    // These listeners are attached only on a full invalidation. Their handlers read mViewModel at
    // click time, so a new model needs no reattachment.
    if ((dirtyFlags & 0x100L) != 0) {
        this.container.setOnClickListener(this.mboundView41);
        this.actionButton.setOnClickListener(this.mboundView72);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        this.deductionText.setVisibility(refreshingVisibility);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelAlert);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelAccountName);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        this.thirdText.setVisibility(itemsVisibility);
    }
    if (monthLoadingFlags != 0) {
        // Passing clickable=false also makes balanceRow non-clickable, so taps are ignored until
        // the condition above holds.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.balanceRow, this.mboundView81, viewModelBalanceMonthLoadingGetAppViewModelBalanceRefreshingGetValue);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelAccountNumber);
    }
    if ((dirtyFlags & 0x184L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelShortName);
    }
  }

  @Override
  public final void onClick(int id) {
      switch(id) {
        case 1: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          AccountViewModel viewModel = mViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.showMonthYearPicker();
          }
          break;
        }
        case 2: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          AccountViewModel viewModel = mViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.openAccountSelector();
          }
          break;
        }
        case 3: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          AccountViewModel viewModel = mViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              // initialLoading is posted asynchronously, but refreshing is set synchronously.
              // refreshing is therefore false, and its registered observer has requested a rebind,
              // before initialLoading's observers run.
              viewModel.initialLoading.postValue(Boolean.TRUE);
              viewModel.refreshing.setValue(Boolean.FALSE);
          }
          break;
        }
      }
  }
}
