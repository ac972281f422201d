package app.binding;

import android.view.View;

public abstract class LoginMessageBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_LOGIN_FLAG = 0;
    public final android.widget.TextView requireLoginMessage;

    public LoginMessageBaseBinding(Object _bindingComponent, View _root,
        android.widget.TextView requireLoginMessage) {
        // Zero observable slots, so nothing in this layout can trigger onFieldChange; rebinds come
        // only from invalidation.
        super(_bindingComponent, _root, 0);
        this.requireLoginMessage = requireLoginMessage;
    }
}
