/*
 * Maps a 17-slot spending layout whose root ScrollView is at slot 0 and whose sixteen id-listed
 * views fill slots 1–16. Seven of the views are handed to SpendBaseBinding and the rest are only
 * cast locally. The layout binds no variables or observables, so the dirty flag only records
 * whether the single executeBindings pass has run: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public final class SpendBinding extends SpendBaseBinding {
    /**
     * Slot numbers here must match the indices used in the constructor and the count of 17 passed
     * to mapBindings.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.spend_text_view, 1);
        VIEW_INDEX.put(R.id.meter, 2);
        VIEW_INDEX.put(R.id.graph_web_view, 3);
        VIEW_INDEX.put(R.id.dummy_image, 4);
        VIEW_INDEX.put(R.id.text_category_list_title, 5);
        VIEW_INDEX.put(R.id.linear_layout, 6);
        VIEW_INDEX.put(R.id.vertical_guideline_category, 7);
        VIEW_INDEX.put(R.id.vertical_guideline_percent, 8);
        VIEW_INDEX.put(R.id.vertical_guideline, 9);
        VIEW_INDEX.put(R.id.category_text_view_heading, 10);
        VIEW_INDEX.put(R.id.percent_text_view_heading, 11);
        VIEW_INDEX.put(R.id.money_text_view_heading, 12);
        VIEW_INDEX.put(R.id.recycler_view, 13);
        VIEW_INDEX.put(R.id.days_text, 14);
        VIEW_INDEX.put(R.id.list_description_text_view, 15);
        VIEW_INDEX.put(R.id.loading_family_budget, 16);
    }

    public SpendBinding(DataBindingComponent bindings, View root) {
        // 17 is the root plus the sixteen entries of VIEW_INDEX.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private SpendBinding(DataBindingComponent bindings, View root, Object[] bindings1) {
        // Base fields are filled by slot: title from days_text (14), icon from dummy_image (4),
        // webView from graph_web_view (3), container from loading_family_budget (16), backButton
        // from meter (2), recyclerView from recycler_view (13) and scrollView from the root (0).
        super(bindings, root, (TextView) bindings1[14], (ImageView) bindings1[4], (WebView) bindings1[3],
                (FrameLayout) bindings1[16], (ImageButton) bindings1[2], (RecyclerView) bindings1[13],
                (ScrollView) bindings1[0]);
        // Each cast throws ClassCastException if the layout holds a different view type at that
        // id.
        TextView categoryTextViewHeading = (TextView) bindings1[10];
        LinearLayout linearLayout = (LinearLayout) bindings1[6];
        TextView listDescriptionTextView = (TextView) bindings1[15];
        TextView moneyTextViewHeading = (TextView) bindings1[12];
        TextView percentTextViewHeading = (TextView) bindings1[11];
        TextView spendTextView = (TextView) bindings1[1];
        TextView textCategoryListTitle = (TextView) bindings1[5];
        Guideline verticalGuideline = (Guideline) bindings1[9];
        Guideline verticalGuidelineCategory = (Guideline) bindings1[7];
        Guideline verticalGuidelinePercent = (Guideline) bindings1[8];
        // scrollView is the root, so this clears the root's binding tag after mapping.
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x2 until the first binding pass.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
