/*
 * Shows a full-screen dialog for picking a category and hands the chosen name back to the target
 * fragment. onCreateDialog inflates the binding and sets up the window. onActivityCreated then
 * gets the view model, subscribes the observers and starts the category request, whose callback
 * fills the list. A restored instance dismisses itself in onCreate instead of showing again.
 */
package app.timeline2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import api.ApiServiceImpl;
import app.binding.ExpandableBindingBase;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

/**
 * 明細の分類カテゴリー選択ボックスのダイアログ
 */
public class CategoryDialogFragment extends androidx.fragment.app.DialogFragment {


    public static final int DEFAULT_RESULT = 0;


    public CategoryViewModel viewModel;
    public CategoryListAdapter categoryAdapter;
    public ExpandableBindingBase binding;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is inflated here; the content comes from the dialog built in onCreateDialog.
        return null;
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory receives the application's service bundle, so the view model is built with
        // its transaction repository.
        CategoryViewModel.ViewModelFactory factory = new CategoryViewModel.ViewModelFactory(
                ((MyApplication) requireActivity().getApplication()).services);
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, factory).get(CategoryViewModel.class);

        // Both observers follow this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.categories.observe(this, new CategoryDataObserver(this));
        viewModel.statusEvent.observe(this, new CategoryResultObserver(this));
        // Set before the request starts; CategoriesCallback clears it on both success and error
        // through hideLoading.
        viewModel.loadingFlag.set(true);
        ((ApiServiceImpl) viewModel.repository).client.getCategories(null, null, null, null,
                new CategoriesCallback(viewModel));

        // Relies on binding having been created in onCreateDialog; a null binding throws here.
        binding.setLifecycleOwner(this);
        // Gives the layout the view model, so bound fields such as loadingFlag refresh under this
        // lifecycle owner.
        binding.setViewModel(viewModel);
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent and without attaching, because the dialog's content view becomes
        // the container.
        binding = (ExpandableBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_category,
                null, false, null);

        Dialog dialog = new Dialog(requireContext());

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and MATCH_PARENT size let the layout fill the whole
            // window without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(binding.getRoot());

        // Without arguments the buttons get no listeners and do nothing.
        if (getArguments() != null) {
            // Close also receives this fragment, while back only dismisses the dialog.
            binding.closeButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
            binding.backButton.setOnClickListener(new DismissDialogClickListener(dialog));
        }

        return dialog;
    }
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment is being recreated, so it is dismissed at once
        // rather than reshown without its arguments.
        if (savedInstanceState != null) {
            dismiss();
        }
    }


    /**
     * 選択されたデータを呼び出し元フラグメントへ返す
     */
    public static void sendResult(CategoryDialogFragment fragment, CategoryItem categoryItem) {
        // The category name is sent under "label", with result code -1 (Activity.RESULT_OK) and
        // the fragment's own target request code as the request code.
        Intent intent = new Intent();
        intent.putExtra("label", categoryItem.name);
        
        // If getTargetFragment() is null, no result is delivered.
        if (fragment.getTargetFragment() != null) {
            // The target's onActivityResult is called directly and synchronously; it does not pass
            // through the activity.
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), 
                -1, intent);
        }
    }


}
