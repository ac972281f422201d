/*
 * Binds an account summary layout to an AccountViewModel and turns clicks on its views into
 * view-model and screen actions. The constructor gathers the layout's views into 26 slots and
 * hands most of them to the DetailContentBinding superclass. The list layout included in slot 14
 * becomes sectionBinding, and the constructor then creates the click handlers and schedules a
 * first full bind. Observers on view-model fields set bits in mDirtyFlags through onFieldChange.
 * executeBindings takes those bits under the lock and clears them, re-reads only the properties
 * whose bits are set, moves its observers to the current fields, and then updates texts,
 * visibility and listeners before running sectionBinding's own pending work. onClick reads
 * viewModel at click time and maps click ids 1 to 5 to actions.
 */
package app.binding;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import account.AccountFragment;
import account.AccountViewModel;
import account.ServiceView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.tracking.AnalyticsTracker;
import app.tracking.Screen;
import callback.ClickHandler;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * Implements ClickCallback so that each ClickHandler built with this binding and an id calls
 * onClick with that id when its view is clicked.
 */
public final class HomeBinding extends DetailContentBinding implements ClickHandler.ClickCallback {
  /**
   * Describes the one included layout, whose binding mapBindings places in slot 14 of the bindings
   * array.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that have no binding expression to slots 15 to 25 of the array mapBindings
   * fills.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The size 26 must match the count given to mapBindings in the public constructor. Slot 14 is
    // the one cast to ListBindingBase in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    // The first argument is the slot of the parent that holds the include, the FrameLayout in
    // bindings[1]. The int array gives the slot that receives the included layout's binding.
    sIncludes.setIncludes(1,
        new String[] {"item_transaction_balance_list_no_link_mt"},
        new int[] {14},
        new int[] {R.layout.item_transaction_balance_list_no_link_mt});
    sViewsWithIds = new SparseIntArray();
    // Slot 15 is passed to the superclass as its NestedScrollView argument.
    sViewsWithIds.put(R.id.nested_scroll_view, 15);
    sViewsWithIds.put(R.id.account_info_container, 16);
    sViewsWithIds.put(R.id.account_name_allow, 17);
    sViewsWithIds.put(R.id.linearLayout3, 18);
    sViewsWithIds.put(R.id.line_chart, 19);
    sViewsWithIds.put(R.id.label_info, 20);
    sViewsWithIds.put(R.id.msg, 21);
    sViewsWithIds.put(R.id.unread_image_view, 22);
    sViewsWithIds.put(R.id.unread_text_view, 23);
    sViewsWithIds.put(R.id.container_timeline, 24);
    // Slot 25 is passed to the superclass as its first ImageButton argument.
    sViewsWithIds.put(R.id.btn_chat_bot, 25);
  }

  // views
  @NonNull
  public final FrameLayout timelineContainer;

  /**
   * Taken from slot 7. Its click goes to mCallback2, and executeBindings sets its visibility from
   * hasUnreadImportant.
   */
  @NonNull
  public final RelativeLayout balanceLayout;

  // listeners
  public final ClickHandler mCallback4;

  /**
   * mCallback1 is attached to contentLayout. The handler declared just above, mCallback4, is not
   * given to setOnClickListener; executeBindings hands it to headerLayout through
   * ViewBindingAdapter.setOnClick.
   */
  public final ClickHandler mCallback1;

  /**
   * Attached to balanceLayout on a full rebind; its id 2 opens the message list in onClick.
   */
  public final ClickHandler mCallback2;

  /**
   * Attached to shareButton; its id 5 posts false to loadingState in onClick.
   */
  public final ClickHandler mCallback5;

  /**
   * Attached to footerLayout; its id 3 opens the recommend list in onClick.
   */
  public final ClickHandler mCallback3;

  /**
   * mapBindings walks the inflated view tree and returns the views in a 26-element array. It uses
   * sIncludes to find the included binding and sViewsWithIds for views that are found only by id.
   */
  public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  /**
   * Each slot is cast to the type of the superclass constructor parameter at that position, so the
   * order of the casts must follow that constructor. Slot 0 is the root ConstraintLayout and slot
   * 1 is the FrameLayout that holds the include.
   */
  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
      bindingComponent,
      root,
      (ImageButton) bindings[25],
      (ConstraintLayout) bindings[2],
      (ProgressBar) bindings[13],
      (NestedScrollView) bindings[15],
      (ConstraintLayout) bindings[9],
      (TextView) bindings[10],
      (ImageButton) bindings[11],
      (TextView) bindings[6],
      (ListBindingBase) bindings[14],
      (TextView) bindings[5],
      (TextView) bindings[4],
      (TextView) bindings[3],
      (RelativeLayout) bindings[8]
      );
     // Clears the tag that identified each view during mapping, so the view's tag is free once the
     // binding exists.
     this.contentLayout.setTag(null);
     this.loadingIndicator.setTag(null);
     ((ConstraintLayout) bindings[0]).setTag(null);
     ((FrameLayout) bindings[1]).setTag(null);
     // Slot 12 is stored here instead of in the superclass. Its visibility follows
     // viewModel.loading together with loadingIndicator.
     this.timelineContainer = (FrameLayout) bindings[12];
     this.timelineContainer.setTag(null);
     // Slot 7 is stored in this class and is both clickable and shown or hidden by
     // executeBindings.
     this.balanceLayout = (RelativeLayout) bindings[7];
     this.balanceLayout.setTag(null);
     this.headerLayout.setTag(null);
     this.titleText.setTag(null);
     this.shareButton.setTag(null);
     this.dateText.setTag(null);
     // mark the included layout's binding as contained in this one
     ViewDataBinding includedBinding = this.sectionBinding;
     // setContainedBinding runs only when slot 14 produced a binding.
     if (includedBinding != null) {
         // Makes this binding the container of the included binding, so the include is handled as
         // part of this binding's work.
         setContainedBinding(includedBinding);
     }
     this.bodyText.setTag(null);
     this.sourceText.setTag(null);
     this.footerText.setTag(null);
     this.footerLayout.setTag(null);
    // Tags the root with this instance under R.id.dataBinding, so the binding can be looked up
    // again from its root view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback4 = new ClickHandler(this, 4);
    // The ids match the cases in onClick: 1 opens the account picker, 2 the message list, 3 the
    // recommend list, 4 the month-year picker, and 5 posts to loadingState and tracks a screen.
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    mCallback5 = new ClickHandler(this, 5);
    mCallback3 = new ClickHandler(this, 3);
    // This runs after the ClickHandlers exist, because the bind it schedules attaches them under
    // 0x2000. It also calls into sectionBinding, so slot 14 must be filled.
    invalidateAll();
  }

  /**
   * Sets only bit 0x2000. Every mask in executeBindings includes that bit, so one pass re-reads
   * every property and also re-attaches the click listeners.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Any pending bits are replaced, and nothing is lost
        // because 0x2000 already selects every block; it also replaces the all-ones value the
        // field starts with.
        mDirtyFlags = 0x2000L;
    }
    // Invalidates the included layout as well, so the executeBindingsOn call at the end of
    // executeBindings redraws it in the same pass.
    sectionBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work when either this binding has dirty bits or the included binding has its
   * own pending bindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (sectionBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only variable id 7 is accepted. Any other id returns false so the caller can tell that this
   * layout has no such variable.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id the setter passes to notifyPropertyChanged.
    if (variableId == 7) {
      // A value that is not an AccountViewModel fails this cast with a ClassCastException.
      setPageViewModel((AccountViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the new view model, marks it dirty, notifies observers of property 7 and schedules a
   * rebind.
   */
  @Override
  public final void setPageViewModel(@Nullable AccountViewModel PageViewModel) {
    this.viewModel = PageViewModel;
    synchronized(this) {
        // Bit 0x1000 is part of every property mask, such as 0x3001 and 0x3400, and of the 0x3000
        // mask for sectionBinding.setViewModel. A new view model therefore re-reads and
        // re-registers every field.
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The superclass uses this owner for the LiveData that executeBindings registers in slots 7
    // and 8.
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so LiveData in the included layout is observed under the same
    // lifecycle.
    sectionBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
   * executeBindings. For example, a change to updatedAt arrives as slot 3, sets bit 0x8, and the
   * next pass reads updatedAt again and rewrites dateText.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle(((ObservableField<String>) object), fieldId);
      case 1 :
        return onChangeViewModelAccountNumber(((ObservableField<String>) object), fieldId);
      case 2 :
        return onChangeViewModelAccountName(((ObservableField<String>) object), fieldId);
      case 3 :
        return onChangeViewModelUpdatedAt(((ObservableField<String>) object), fieldId);
      case 4 :
        return onChangeViewModelHasAccount(((ObservableBoolean) object), fieldId);
      case 5 :
        return onChangeViewModelDisplayLabel(((ObservableField<String>) object), fieldId);
      case 6 :
        return onChangeTransactionBalanceList(((ListBindingBase) object), fieldId);
      case 7 :
        return onChangeViewModelHasAccounts(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
      case 8 :
        return onChangeViewModelLoadingState(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
      case 9 :
        return onChangeViewModelHasUnreadImportant(((ObservableBoolean) object), fieldId);
      case 10 :
        return onChangeViewModelLoading(((ObservableBoolean) object), fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the id an observable reports when its whole value changes. Any other id returns
   * false and sets no bit, so no rebind follows; the handlers below follow the same pattern, each
   * with its own bit.
   */
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccountNumber(ObservableField<String> ViewModelAccountNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccountName(ObservableField<String> ViewModelAccountName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUpdatedAt(ObservableField<String> ViewModelUpdatedAt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasAccount(ObservableBoolean ViewModelHasAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDisplayLabel(ObservableField<String> ViewModelDisplayLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTransactionBalanceList(ListBindingBase TransactionBalanceList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasAccounts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasAccounts, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasUnreadImportant(ObservableBoolean ViewModelHasUnreadImportant, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Turns the dirty bits into view updates. Each property is read only when its own bit, the
   * view-model bit 0x1000 or the full-rebind bit 0x2000 is set.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock, so a change that arrives during this pass sets
      // new bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AccountViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelAccountNumberGet = null;
    java.lang.String viewModelAccountNameGet = null;
    java.lang.String viewModelUpdatedAtGet = null;
    boolean viewModelHasAccountGet = false;
    java.lang.String viewModelDisplayLabelGet = null;
    int viewModelHasAccountsViewBooleanViewVISIBLEViewGONE = 0;
    int viewModelLoadingStateViewBooleanViewGONEViewVISIBLE = 0;
    int viewModelHasUnreadImportantViewVISIBLEViewGONE = 0;
    int viewModelLoadingViewBooleanViewVISIBLEViewGONE = 0;

    // 0x37bf is the OR of bits 0x1 to 0x20, 0x80 to 0x400, 0x1000 and 0x2000. Bit 0x40 is not part
    // of it.
    if ((dirtyFlags & 0x37bfL) != 0) {
        // 0x3001 means the title changed, the view model was replaced, or a full rebind is
        // running.
        if ((dirtyFlags & 0x3001L) != 0) {
            ObservableField<String> viewModelTitle = null;
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // Moves the slot 0 observer to the current title field, or drops it when that field is
            // null. Later changes then arrive in onFieldChange as slot 0.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                // read viewModel.title's value
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            ObservableField<String> viewModelAccountNumber = null;
            if (viewModel != null) {
                // read viewModel.accountNumber
                viewModelAccountNumber = viewModel.accountNumber;
            }
            updateRegistration(1, viewModelAccountNumber);
            if (viewModelAccountNumber != null) {
                // read viewModel.accountNumber's value
                viewModelAccountNumberGet = viewModelAccountNumber.get();
            }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ObservableField<String> viewModelAccountName = null;
            if (viewModel != null) {
                // read viewModel.accountName
                viewModelAccountName = viewModel.accountName;
            }
            updateRegistration(2, viewModelAccountName);
            if (viewModelAccountName != null) {
                // read viewModel.accountName's value
                viewModelAccountNameGet = viewModelAccountName.get();
            }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ObservableField<String> viewModelUpdatedAt = null;
            if (viewModel != null) {
                // read viewModel.updatedAt
                viewModelUpdatedAt = viewModel.updatedAt;
            }
            updateRegistration(3, viewModelUpdatedAt);
            if (viewModelUpdatedAt != null) {
                // read viewModel.updatedAt's value
                viewModelUpdatedAtGet = viewModelUpdatedAt.get();
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            ObservableBoolean viewModelHasAccount = null;
            if (viewModel != null) {
                // read viewModel.hasAccount
                viewModelHasAccount = viewModel.hasAccount;
            }
            updateRegistration(4, viewModelHasAccount);
            if (viewModelHasAccount != null) {
                // read viewModel.hasAccount's value
                viewModelHasAccountGet = viewModelHasAccount.get();
            }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            ObservableField<String> viewModelDisplayLabel = null;
            if (viewModel != null) {
                // read viewModel.displayLabel
                viewModelDisplayLabel = viewModel.displayLabel;
            }
            updateRegistration(5, viewModelDisplayLabel);
            if (viewModelDisplayLabel != null) {
                // read viewModel.displayLabel's value
                viewModelDisplayLabelGet = viewModelDisplayLabel.get();
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            LiveData<Boolean> viewModelHasAccounts = null;
            if (viewModel != null) {
                // read viewModel.hasAccounts
                viewModelHasAccounts = viewModel.hasAccounts;
            }
            // Registers the LiveData in slot 7. It is observed through the lifecycle owner given
            // to setLifecycleOwner.
            updateLiveDataRegistration(7, viewModelHasAccounts);
            Boolean viewModelHasAccountsGetValue = null;
            if (viewModelHasAccounts != null) {
                // read viewModel.hasAccounts.getValue()
                viewModelHasAccountsGetValue = viewModelHasAccounts.getValue();
            }
            // A LiveData with no value yet counts as false. For example, before hasAccounts is
            // posted, footerLayout is GONE.
            boolean viewModelHasAccountsBoolean = viewModelHasAccountsGetValue != null ? viewModelHasAccountsGetValue : false;
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModelHasAccountsBoolean) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // true gives VISIBLE, while false or null gives GONE.
            viewModelHasAccountsViewBooleanViewVISIBLEViewGONE = viewModelHasAccountsBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            LiveData<Boolean> viewModelLoadingState = null;
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.loadingState;
            }
            updateLiveDataRegistration(8, viewModelLoadingState);
            Boolean viewModelLoadingStateGetValue = null;
            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.getValue()
                viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
            }
            boolean viewModelLoadingStateBoolean = viewModelLoadingStateGetValue != null ? viewModelLoadingStateGetValue : false;
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModelLoadingStateBoolean) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The mapping is inverted here. loadingState true gives GONE for the included list,
            // and false or null gives VISIBLE.
            viewModelLoadingStateViewBooleanViewGONEViewVISIBLE = viewModelLoadingStateBoolean ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            ObservableBoolean viewModelHasUnreadImportant = null;
            if (viewModel != null) {
                // read viewModel.hasUnreadImportant
                viewModelHasUnreadImportant = viewModel.hasUnreadImportant;
            }
            updateRegistration(9, viewModelHasUnreadImportant);
            boolean viewModelHasUnreadImportantGet = false;
            if (viewModelHasUnreadImportant != null) {
                // read viewModel.hasUnreadImportant's value
                viewModelHasUnreadImportantGet = viewModelHasUnreadImportant.get();
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModelHasUnreadImportantGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // balanceLayout is shown only while hasUnreadImportant is true.
            viewModelHasUnreadImportantViewVISIBLEViewGONE = viewModelHasUnreadImportantGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            ObservableBoolean viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(10, viewModelLoading);
            boolean viewModelLoadingGet = false;
            if (viewModelLoading != null) {
                // read viewModel.loading's value
                viewModelLoadingGet = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModelLoadingGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // One value drives both loadingIndicator and timelineContainer. For example, loading
            // true shows both.
            viewModelLoadingViewBooleanViewVISIBLEViewGONE = viewModelLoadingGet ? View.VISIBLE : View.GONE;
        }
    }
        // Listeners do not depend on the view model, so they are attached only on a full rebind.
        // onClick reads viewModel when the click happens.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.contentLayout.setOnClickListener(mCallback1);
            this.balanceLayout.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback5);
            this.footerLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.loadingIndicator.setVisibility(viewModelLoadingViewBooleanViewVISIBLEViewGONE);
            this.timelineContainer.setVisibility(viewModelLoadingViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.balanceLayout.setVisibility(viewModelHasUnreadImportantViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // Attaches mCallback4 and then sets headerLayout clickable only while hasAccount is
            // true. For example, with hasAccount false the header gets the listener but is not
            // clickable.
            ViewBindingAdapter.setOnClick(this.headerLayout, mCallback4, viewModelHasAccountGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelUpdatedAtGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Shows or hides the root of the included layout using the inverted loadingState
            // value.
            this.sectionBinding.getRoot().setVisibility(viewModelLoadingStateViewBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Runs only when the view model was replaced or on a full rebind, passing the same
            // view model to the included binding.
            this.sectionBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewModelDisplayLabelGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.sourceText, viewModelAccountNumberGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelAccountNameGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.footerLayout.setVisibility(viewModelHasAccountsViewBooleanViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work at the end of this pass, so both layouts update
        // together.
        executeBindingsOn(this.sectionBinding);
  }

  /**
   * sourceId is the id given to the ClickHandler. When viewModel is null at click time, every case
   * does nothing.
   */
  @Override
  public final void onClick(int sourceId) {
    // viewModel
    AccountViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    switch(sourceId) {
      // Id 4 comes from headerLayout, which executeBindings makes clickable only when hasAccount
      // is true.
      case 4: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showMonthYearPicker();
        }
        break;
      }
      // Id 1 comes from contentLayout.
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openAccountPicker();
        }
        break;
      }
      // Id 2 comes from balanceLayout. Nothing happens when the view model has no view.
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.view
            ServiceView viewModelView = viewModel.view;
            if (viewModelView != null) {
                // The cast requires the view model's view to be an AccountFragment.
                Fragment fragment = (AccountFragment) viewModelView;
                PopinfoUiUtils.showPopinfoList(fragment.getActivity());
                new AnalyticsTracker().trackTap(fragment.getActivity(), 6, 20);
            }
        }
        break;
      }
      // Id 5 comes from shareButton.
      case 5: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The application must be a MyApplication, or the cast on the tracking line throws.
            viewModel.loadingState.postValue(Boolean.FALSE);
            Application application = viewModel.getApplication();
            ((MyApplication) application).tracker.trackScreen(viewModel.activity, Screen.ACCOUNT_MAIN_LIST);
        }
        break;
      }
      // Id 3 comes from footerLayout, which is visible only while hasAccounts is true.
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            Fragment fragment = (AccountFragment) viewModel.view;
            // When getActivity() is not a MainActivity, the click does nothing and nothing is tracked.
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).showRecommendList();
                new AnalyticsTracker().trackTap(fragment.getActivity(), 6, 19);
            }
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): viewModel.accountNumber
      flag 2 (0x4L): viewModel.accountName
      flag 3 (0x8L): viewModel.updatedAt
      flag 4 (0x10L): viewModel.hasAccount
      flag 5 (0x20L): viewModel.displayLabel
      flag 6 (0x40L): sectionBinding
      flag 7 (0x80L): viewModel.hasAccounts
      flag 8 (0x100L): viewModel.loadingState
      flag 9 (0x200L): viewModel.hasUnreadImportant
      flag 10 (0x400L): viewModel.loading
      flag 12 (0x1000L): viewModel
      flag 13 (0x2000L): null
      flag 14 (0x4000L): viewModel.hasUnreadImportant is false
      flag 15 (0x8000L): viewModel.hasUnreadImportant is true
      flag 16 (0x10000L): viewModel.loading is false
      flag 17 (0x20000L): viewModel.loading is true
      flag 18 (0x40000L): viewModel.hasAccounts is false
      flag 19 (0x80000L): viewModel.hasAccounts is true
      flag 20 (0x100000L): viewModel.loadingState is false
      flag 21 (0x200000L): viewModel.loadingState is true
    flag mapping end*/
}
