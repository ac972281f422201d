/*
 * Opens an image dialog that explains the meter, then records the tap.
 */
package obvovex;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import dialog.ImageDialog;
import app.tracking.AnalyticsTracker;
import jp.co.zalravan.portal.R;

/**
 * メーターの説明ボタン押下のリスナ
 */
public final class MeterDescriptionClickListener implements View.OnClickListener {
    private final ObvoVexFragment fragment;

    /**
     * コンストラクタ
     *
     * @param fragment Fragmentコンテキスト
     */
    public MeterDescriptionClickListener(ObvoVexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm  = fragment.getActivity().getSupportFragmentManager();
        // 説明ダイアログを表示する
        fragment.meterDialog = new ImageDialog();
        fragment.meterDialog.image =
                ContextCompat.getDrawable(
                        fragment.getContext(), R.drawable.dialog_meter_description);
        fragment.meterDialog.buttonText = "OK";
        // The runnable reads fragment.meterDialog when tapped, so a later click that replaces the
        // field makes it dismiss the newer dialog.
        fragment.meterDialog.onButtonClick = new Runnable() {
            @Override
            public void run() {
                fragment.meterDialog.dismiss();
            }
        };
        fragment.meterDialog.onClose = null;
        fragment.meterDialog.show(fm, null);

        // fragment.activity is set in onActivityCreated before this listener is attached, so it is
        // not null here.
        new AnalyticsTracker().trackTap(fragment.activity, 14, 70);
    }
}
