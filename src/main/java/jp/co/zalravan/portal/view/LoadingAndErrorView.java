/*
 * A frame layout that inflates the loading-and-error layout into itself through data binding and
 * lets a LoadState be bound to it.
 */
package jp.co.zalravan.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import state.LoadState;

import jp.co.zalravan.portal.R;

import app.binding.ModelBinding;

public class LoadingAndErrorView extends FrameLayout
{
    /** dataBinding */
    public final ModelBinding binding;

    public LoadingAndErrorView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Attaching to this view makes the inflated layout its child, and no DataBindingComponent
        // is passed.
        this.binding = (ModelBinding) DataBindingUtil.inflate(
            LayoutInflater.from(this.getContext()),
            R.layout.view_loading_and_error,
            this,
            true,
            null // DataBindingComponent
        );
    }

    public static void bindViewModel(LoadingAndErrorView view, LoadState viewModel)
    {
        // A null LoadState leaves any previously bound view model in place.
        if (null != viewModel) view.binding.setViewModel(viewModel);
    }
}
