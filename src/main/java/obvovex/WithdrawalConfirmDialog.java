/*
 * Confirmation dialog for the withdrawal: OK tracks the tap and reports to the target fragment,
 * and the negative button only closes it. ObvoVexFragment shows it with request code 100 and waits
 * for that code in onActivityResult.
 */
package obvovex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import app.tracking.AnalyticsTracker;

import jp.co.zalravan.portal.R;

public class WithdrawalConfirmDialog extends DialogFragment {
    public static final int defaultRequestCode = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated dialog closes at once instead of being shown again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Analytics送信
        new AnalyticsTracker().trackTap(this.getActivity(), 13, 50);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        Resources resources = getResources();

        builder.setMessage(resources.getString(R.string.withdrawal_confirm));
        // ConfirmClickListener reports to the target fragment set with setTargetFragment.
        builder.setPositiveButton(
                resources.getString(R.string.dialog_btn_withdrawal_positive),
                new ConfirmClickListener(this));
        // The negative button reports nothing, so the fragment takes no further step.
        builder.setNegativeButton(
                resources.getString(R.string.dialog_btn_withdrawal_negative),
                new CancelClickListener());
        return builder.create();
    }
}
