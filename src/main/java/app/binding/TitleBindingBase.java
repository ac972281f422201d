/*
 * Abstract base holding the title and subtitle strings and the subtitle view, with setters a
 * subclass implements to mark them dirty.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {

    public static final int NONE;

    public String subtitle;

    public String title;

    public final TextView subtitleView;

    static {
        NONE = 0;
    }

    public TitleBindingBase(Object obj, View view, TextView subtitle) {
        // Zero observable local fields, since both values are plain strings.
        super(obj, view, 0);
        this.subtitleView = subtitle;
    }

    public abstract void clearSubtitle();

    public abstract void setTitle(String title);
}
