/*
 * Maps a 17-slot onboarding layout whose root LinearLayout sits at slot 0 and whose sixteen
 * id-listed views fill slots 1–16. ViewBaseBinding stores none of these views, so the constructor
 * casts each slot locally. The layout binds no variables or observables, so the dirty flag only
 * records whether the single executeBindings pass has run: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class OnboardingBinding extends ViewBaseBinding {
    /**
     * Slot numbers here must stay in step with the casts in the constructor and with the count of
     * 17 passed to mapBindings.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.imageView, 1);
        VIEW_INDEX.put(R.id.textView5, 2);
        VIEW_INDEX.put(R.id.constraintLayout, 3);
        VIEW_INDEX.put(R.id.textTitle, 4);
        VIEW_INDEX.put(R.id.textView7, 5);
        VIEW_INDEX.put(R.id.textView9, 6);
        VIEW_INDEX.put(R.id.textView8, 7);
        VIEW_INDEX.put(R.id.imageView2, 8);
        VIEW_INDEX.put(R.id.textView6, 9);
        VIEW_INDEX.put(R.id.guideline_in_box_left, 10);
        VIEW_INDEX.put(R.id.guideline_in_box_right, 11);
        VIEW_INDEX.put(R.id.textView10, 12);
        VIEW_INDEX.put(R.id.guideline_left, 13);
        VIEW_INDEX.put(R.id.guideline_right, 14);
        VIEW_INDEX.put(R.id.group_button, 15);
        VIEW_INDEX.put(R.id.btn_to_next, 16);
    }

    public OnboardingBinding(DataBindingComponent bindings, View root) {
        // 17 is the root plus the sixteen entries of VIEW_INDEX.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private OnboardingBinding(DataBindingComponent bindings, View root, Object[] bindings1) {
        super(bindings, root);
        // Each cast throws ClassCastException if the layout holds a different view type at that
        // id. The guidelines, for example, must be ConstraintLayout Guidelines.
        Button btnToNext = (Button) bindings1[16];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings1[3];
        ConstraintLayout groupButton = (ConstraintLayout) bindings1[15];
        Guideline guidelineInBoxLeft = (Guideline) bindings1[10];
        Guideline guidelineInBoxRight = (Guideline) bindings1[11];
        Guideline guidelineLeft = (Guideline) bindings1[13];
        Guideline guidelineRight = (Guideline) bindings1[14];
        ImageView imageView = (ImageView) bindings1[1];
        ImageView imageView2 = (ImageView) bindings1[8];
        TextView textTitle = (TextView) bindings1[4];
        TextView textView10 = (TextView) bindings1[12];
        TextView textView5 = (TextView) bindings1[2];
        TextView textView6 = (TextView) bindings1[9];
        TextView textView7 = (TextView) bindings1[5];
        TextView textView8 = (TextView) bindings1[7];
        TextView textView9 = (TextView) bindings1[6];
        ((LinearLayout) bindings1[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings returns true until the first binding
        // pass.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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
            // Nothing is bound, so clearing the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
