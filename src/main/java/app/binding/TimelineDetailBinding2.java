/*
 * Binds a layout where a DateGroupViewModel's label, balance, first and last fields drive the
 * title text, the subtitle text, and the header and footer views around a RecyclerView. Each of
 * the four observables has its own registration slot (0 balance, 1 first, 2 last, 3 label) and its
 * own dirty bit, so a change to one refreshes only the view it feeds, while a new view model or
 * invalidateAll refreshes all four. The constructor passes the mapped views to RecyclerListBinding
 * and attaches the binding to the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.zalravan.portal.R;
import timeline.DateGroupViewModel;
import util.NotificationHelper;

public final class TimelineDetailBinding2 extends RecyclerListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.timeline_message_detail_list, 5);
    sViewsWithIds.put(R.id.border, 6);
    sViewsWithIds.put(R.id.view_group_timeline, 7);
    sViewsWithIds.put(R.id.day_and_day_of_week, 8);
  }

  public TimelineDetailBinding2(DataBindingComponent bindingComponent, View root) {
    // Nine slots: root at 0, four tagged bound views at 1 to 4, and the ids at 5 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapped views are handed over so that the superclass can be built from them.
  private TimelineDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    super(bindingComponent, root, (TextView)arrayOfObject[2], (TextView)arrayOfObject[3], (RecyclerView)arrayOfObject[5], (View)arrayOfObject[4], (View)arrayOfObject[1]);
    View view = (View)arrayOfObject[6];
    ConstraintLayout constraintLayout = (ConstraintLayout)arrayOfObject[8];
    ConstraintLayout constraintLayout1 = (ConstraintLayout)arrayOfObject[7];
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ConstraintLayout constraintLayout2 = (ConstraintLayout)arrayOfObject[0];
    constraintLayout2.setTag(null);
    this.listFooter.setTag(null);
    this.listHeader.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Dirty bits: 1 = subtitle, 2 = header flag, 4 = footer flag, 8 = title, 16 = view model, 32 = initial binding.
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    DateGroupViewModel dateGroupViewModel = this.viewModel;
    String title = null;
    int headerVisibility;
    int footerVisibility;
    int subtitleRes;
    // 0x3F covers all six bits; if none is set, every value falls back to null or 0 and nothing is
    // applied.
    if ((l & 0x3FL) != 0L) {
      // Each section is tested with its own bit plus 16 and 32, so a new view model or a full
      // invalidation reads every field. Example: only the last flag fired, l = 4, so only the 0x34
      // section reads and only listFooter is updated.
      if ((l & 0x31L) != 0L) {
        ObservableField<Integer> subtitleField;
        if (dateGroupViewModel != null) {
          subtitleField = dateGroupViewModel.balance;
        } else {
          subtitleField = null;
        }
        // Moves slot 0 to the current view model's balance; passing null drops the listener when
        // there is no view model.
        updateRegistration(0, subtitleField);
        // safeUnbox turns a null view model, field or value into 0.
        subtitleRes = ViewDataBinding.safeUnbox(subtitleField != null ? subtitleField.get() : null);
      } else {
        subtitleRes = 0;
      }
      long headerDirty = l & 0x32L;
      if (headerDirty != 0L) {
        ObservableField<Boolean> headerField;
        if (dateGroupViewModel != null) {
          headerField = dateGroupViewModel.first;
        } else {
          headerField = null;
        }
        updateRegistration(1, headerField);
        boolean hideHeader = ViewDataBinding.safeUnbox(headerField != null ? headerField.get() : null);
        if (headerDirty != 0L) {
          l |= hideHeader ? 128L : 64L;
        }
        // When first holds true the header becomes INVISIBLE, keeping its space; false or null
        // shows it.
        if (hideHeader) {
          // View.INVISIBLE
          headerVisibility = 4;
        } else {
          headerVisibility = 0;
        }
      } else {
        headerVisibility = 0;
      }
      long footerDirty = l & 0x34L;
      if (footerDirty != 0L) {
        ObservableField<Boolean> footerField;
        if (dateGroupViewModel != null) {
          footerField = dateGroupViewModel.last;
        } else {
          footerField = null;
        }
        updateRegistration(2, footerField);
        boolean hideFooter = ViewDataBinding.safeUnbox(footerField != null ? footerField.get() : null);
        if (footerDirty != 0L) {
          l |= hideFooter ? 512L : 256L;
        }
        // Same rule for last and the footer: true hides it, false or null shows it.
        if (hideFooter) {
          // View.INVISIBLE
          footerVisibility = 4;
        } else {
          footerVisibility = 0;
        }
      } else {
        footerVisibility = 0;
      }
      if ((l & 0x38L) != 0L) {
        ObservableField<String> titleField;
        if (dateGroupViewModel != null) {
          titleField = dateGroupViewModel.label;
        } else {
          titleField = null;
        }
        updateRegistration(3, titleField);
        // Without a view model or field the title stays null.
        if (titleField != null) {
          title = titleField.get();
        }
      }
    } else {
      title = null;
      footerVisibility = 0;
      headerVisibility = 0;
      subtitleRes = 0;
    }
    // Views are only touched when their own mask matches, so unchanged views keep their current
    // state.
    if ((l & 0x38L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
    if ((l & 0x31L) != 0L) {
      // The balance value is passed as it is to NotificationHelper.setTextResource for the
      // subtitle.
      NotificationHelper.setTextResource(this.subtitleText, subtitleRes);
    }
    if ((l & 0x34L) != 0L) {
      this.listFooter.setVisibility(footerVisibility);
    }
    if ((l & 0x32L) != 0L) {
      this.listHeader.setVisibility(headerVisibility);
    }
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
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean handled = false;
    // Each slot maps to the dirty bit 1 << slot: 3 to 8, 2 to 4, 1 to 2, and slot 0 falls through
    // below to 1.
    switch (localFieldId) {
      default:
        return false;
      case 3: {
        ObservableField<?> field = (ObservableField<?>)object;
        // ObservableField reports a value change with fieldId 0; only that marks the bit.
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            handled = true;
          }
        }
        return handled;
      }
      case 2: {
        ObservableField<?> field = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            handled = true;
          }
        }
        return handled;
      }
      case 1: {
        ObservableField<?> field = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            handled = true;
          }
        }
        return handled;
      }
      case 0:
        break;
    } 
    ObservableField<?> field = (ObservableField<?>)object;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public final void setViewModel(DateGroupViewModel paramDateGroupViewModel) {
    this.viewModel = paramDateGroupViewModel;
    synchronized (this) {
      // Bit 16 is part of every section mask, so the next pass rebinds all four fields of the new
      // model.
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((DateGroupViewModel) variable);
      return true;
    }
    return false;
  }
}
