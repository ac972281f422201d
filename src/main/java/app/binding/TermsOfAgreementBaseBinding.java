/*
 * Declares the binding base for the terms-of-agreement screen: an agree button, an agree check
 * box, a content FrameLayout and a summary TextView, plus the TermsOfAgreementViewModel that the
 * subclass's setViewModel stores.
 */
package app.binding;

import android.view.View;

public abstract class TermsOfAgreementBaseBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button agreeButton;
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.FrameLayout contentLayout;
    public final android.widget.TextView summaryText;
    public jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementViewModel mViewModel;

    public TermsOfAgreementBaseBinding(Object _bindingComponent, View _root,
        android.widget.Button agreeButton, android.widget.CheckBox agreeCheckBox,
        android.widget.FrameLayout contentLayout, android.widget.TextView summaryText) {
        // 2 observable fields; the subclass registers the view model's title in slot 0 and
        // agreementState in slot 1.
        super(_bindingComponent, _root, 2);
        this.agreeButton = agreeButton;
        this.agreeCheckBox = agreeCheckBox;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
    }

    public abstract void setViewModel(jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementViewModel viewModel);
}
