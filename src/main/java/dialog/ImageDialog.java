/*
 * Builds a dialog in code: a vertical layout with the image at full width above a full-width
 * button. The public fields are read when onCreateDialog runs, so they have to be set before the
 * dialog is shown. The button callback runs on each tap. The close callback runs from onCancel
 * only, not when the dialog is dismissed from code.
 */
package dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog of one image with one button under it. onButtonClick runs on the button (callers usually dismiss with
 * it), onClose when the dialog is cancelled; either may be null.
 */
public class ImageDialog extends DialogFragment {

    public Drawable image;
    public String buttonText;
    public Runnable onButtonClick;
    public Runnable onClose;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(requireContext());
        // Keeps the image's aspect ratio once its width is matched to the dialog, so its height
        // follows the drawable.
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(image);
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button button = new Button(requireContext());
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog itself; with no callback, a tap does
                // nothing.
                if (onButtonClick != null) {
                    onButtonClick.run();
                }
            }
        });
        content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(content);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel covers back and a touch outside; a dismiss() called from the button callback does
        // not reach here.
        if (onClose != null) {
            onClose.run();
        }
    }
}
