package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import imagepager.ImagePagerDialog;

/**
 * The invitation to join LiFit shown at the third login: the images one page at a time under the
 * title; the button on the last page (labelled with the title) runs onConfirmListener.
 */
public class JoinLiFitDialog extends ImagePagerDialog {
    public String title;
    public View.OnClickListener onConfirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setTitle(title);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < images.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void updateButton() {
        super.updateButton();
        if (button != null && pager != null && pager.getCurrentItem() >= images.size() - 1 && title != null) {
            button.setText(title);
        }
    }
}
