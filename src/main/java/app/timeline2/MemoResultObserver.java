/*
 * Finishes the detail dialog once a save signals through statusMessage: it hands the shown
 * category and memo to the target fragment as an OK result, then dismisses the dialog.
 */
package app.timeline2;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

public final class MemoResultObserver implements Observer {
  public final TimelineDetailFragment fragment;

  public MemoResultObserver(TimelineDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(final Object result) {
    // Unsubscribes first, so a later statusMessage value cannot send the result or dismiss the
    // dialog a second time.
    fragment.viewModel.statusMessage.removeObserver(this);

    String label =
      String.valueOf(fragment.binding.categoryTextView.getText());
    final String memo =
      String.valueOf(fragment.binding.memoEditText.getText());

    Intent intent = new Intent();
    intent.putExtra("category", label);
    intent.putExtra("memo", memo);

    if (fragment.getTargetFragment() != null) {
      fragment.getTargetFragment().onActivityResult(
        fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    fragment.getDialog().dismiss();
  }
}
