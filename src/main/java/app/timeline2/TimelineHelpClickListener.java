package app.timeline2;

import android.view.View;

import imagepager.ImagePagerDialog;
import jp.co.zalravan.portal.R;

/**
 * The help button next to the search field: shows the timeline help pages, the same ones as the
 * PelviVik settings' timeline cell.
 */
public final class TimelineHelpClickListener implements View.OnClickListener {
    public final SpecialTimelineFragment fragment;

    public TimelineHelpClickListener(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePagerDialog dialog = new ImagePagerDialog();
        dialog.addImage(R.drawable.timeline_dialog_1);
        dialog.addImage(R.drawable.timeline_dialog_2);
        dialog.addImage(R.drawable.timeline_dialog_3);
        dialog.addImage(R.drawable.timeline_dialog_4);
        dialog.show(fragment.getParentFragmentManager(), null);
    }
}
