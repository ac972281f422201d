package mainview;

import android.view.View;

import dialog.JoinLiFitDialog;
import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Confirm button of the join-LiFit dialog: closes the dialog and opens the PelviVik (LiFit) tab,
 * where the user can join.
 */
public final class LiFitDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final JoinLiFitDialog dialog;

    public LiFitDialogListener(MainActivity activity, JoinLiFitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.mainViewModel.uiState.setValue(MainTab.PELVIVIK);
    }
}
