/*
 * Full-screen dialog that shows one transaction passed in the "item" argument and lets the user
 * change its category and memo. A save goes through the view model's sync call. SyncCallback then
 * sets resultLiveData, whose observer shows a notification, and then statusMessage, whose observer
 * passes the category and memo to the target fragment and closes the dialog. Category picks come
 * back through onActivityResult with request code 11. The view model and observers are set in
 * onActivityCreated, so a save relies on that having run.
 */
package app.timeline2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

import app.binding.MemoDialogBaseBinding;

public class TimelineDetailFragment extends DialogFragment {
  public static final int DEFAULT_ROW = 0;
  public MemoDialogBaseBinding binding;
  public SearchItem item;
  public TimelineViewModel viewModel;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated without a parent because the dialog, not a container, hosts the root view.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
      R.layout.fragment_dialog_timeline,
      null, false, null);

    Dialog dialog = new Dialog(requireContext());
    Window window = dialog.getWindow();
    if (window != null) {
      // Removes the default dialog background colour; the window is then sized to the full screen.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    dialog.setContentView(binding.getRoot());

    // Without arguments no button gets a listener, including close.
    Bundle args = this.getArguments();
    if (args != null) {
      item = (SearchItem) args.getSerializable("item");
      binding.closeButton.setOnClickListener(new DismissClickListener(dialog));
      if (item != null) {
        TextView dateView = binding.dateTextView;
        String date = item.date;
        DateFormat format = new SimpleDateFormat("yyyy.M.d (E)", Locale.JAPAN);
        try {
          // Reparses the year-month-day text into the dotted form with a weekday, in the Japanese
          // locale.
          date = format.format(new SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).parse(date));
        } catch (ParseException e) {
          // an unparsable date is shown as received
        }
        dateView.setText(date);
        binding.institutionTextView.setText(
          item.institutionName
        );
        binding.accountTextView.setText(item.accountType + " " + item.accountName);
        // Formatted as in the adapter's body rows: the amount is cut to an int, put into the
        // format, and wrapped in the minus text for debits or the plus text for anything else.
        String toFormat =
          getResources().getString(
            TextUtils.equals("debit", item.transactionType) ?
              R.string.special_timeline_amount_minus :
              R.string.special_timeline_amount_plus,
            String.format(getString(
              R.string.special_timeline_amount_format),
              (int) item.amount)
          );
        binding.amountTextView.setText(
          toFormat
        );
        binding.descriptionTextView.setText(
          item.description
        );
        binding.categoryTextView.setText(
          item.category
        );
        int color = TextUtils.equals(item.category, "#\u672a\u5206\u985e") ?
          R.color.color_category_un_categorized : R.color.color_category_text;
        binding.categoryTextView.setTextColor(
          getResources().getColor(color)
        );
        binding.memoEditText.setText(
          item.memo
        );
        binding.categoryButton.setOnClickListener(new CategoryClickListener(this, this));
      }
      // Bound even when item is null, in which case SaveClickListener only dismisses the dialog.
      binding.saveButton.setOnClickListener(new SaveClickListener(this, dialog));
    }

    return dialog;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The factory injects the application's transaction repository, and the view model is scoped
    // to this fragment.
    viewModel = ViewModelProviders.of(this, new TimelineViewModel.ViewModelFactory(
      ((MyApplication) (requireActivity().getApplication())).services)).get(TimelineViewModel.class);
    // statusMessage drives closing through MemoResultObserver and resultLiveData drives the
    // notification; both follow this fragment's lifecycle.
    viewModel.statusMessage.observe(this, new MemoResultObserver(this));
    viewModel.resultLiveData.observe(this, new SyncResultObserver(this));
    binding.setLifecycleOwner(this);
    binding.setViewModel(viewModel);
  }

  @Override
  public android.view.View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
    // Returning null leaves in place the dialog's own content view, set in onCreateDialog.
    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 11 is the request code CategoryClickListener gives the category picker.
    if (requestCode == 11) {
      if (resultCode == Activity.RESULT_OK) {
        if (!TextUtils.isEmpty(data.getStringExtra("label"))) {
          // Example: a label extra of "Food" shows and stores "#Food"; writing item.category as
          // well makes a later save send the new category.
          binding.categoryTextView.setText("#" + data.getStringExtra("label"));
          item.category = "#" + data.getStringExtra("label");
        }
      } else {
        // A result code equal to 11 from the picker closes this dialog as well.
        if (resultCode == 11) {
          getDialog().dismiss();
        }
      }
    }
  }

  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored instance is dismissed at once; binding is checked because the dialog may not have
    // been built yet.
    if (savedInstanceState != null) {
      dismiss();
      if (getContext() != null) {
        InputMethodManager imm =
          (InputMethodManager)getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          if (binding != null) {
            imm.hideSoftInputFromWindow(binding.containerLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
        }
      }
    }
  }
}
