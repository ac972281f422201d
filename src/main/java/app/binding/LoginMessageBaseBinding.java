/*
 * Declares the binding base for a layout with one login-message TextView and no observed fields.
 * The static inflate builds the binding through DataBindingUtil from the fragment_maintenance
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import jp.co.zalravan.portal.R;

public abstract class LoginMessageBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_LOGIN_FLAG = 0;
    public final android.widget.TextView requireLoginMessage;

    public LoginMessageBaseBinding(Object _bindingComponent, View _root,
        android.widget.TextView requireLoginMessage) {
        // 0 observable fields: nothing in this layout is watched for changes.
        super(_bindingComponent, _root, 0);
        this.requireLoginMessage = requireLoginMessage;
    }

    /**
     * Inflates fragment_maintenance and binds it.
     */
    public static LoginMessageBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for that layout; the result is
        // returned as this base type, attached to parent only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_maintenance, parent, attachToParent);
    }
}
