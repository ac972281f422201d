/*
 * A settings row that inflates its layout into itself and sets its title from the first attribute
 * of the NormalSettingsItem styleable.
 */
package jp.co.zalravan.portal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.zalravan.portal.R;

public class NormalSettingsItem extends RelativeLayout {

    public NormalSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bindAttributes(context, attrs);
    }

    public final void bindAttributes(Context context, AttributeSet attributeSet)
    {
        View localView = LayoutInflater.from(context).inflate(R.layout.item_setting_normal, this, true);
        // Index 0 is read as a string resource id; when the attribute is absent, the title falls
        // back to R.string.blank.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NormalSettingsItem);
        ((TextView) localView.findViewById(R.id.txt_title)).setText(typedArray.getResourceId(0, R.string.blank));
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();
    }
}
