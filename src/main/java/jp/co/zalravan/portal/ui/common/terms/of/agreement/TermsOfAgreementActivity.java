/*
 * Shows one terms-of-agreement page. The AgreementStatus arrives as a Serializable Intent extra
 * and drives a TermsOfAgreementViewModel built from the stored preferences and the app's agreement
 * handler. It also supplies the WebPage that a WebViewFragment loads into the container. The view
 * model calls back through the TermsOfAgreementCallback this activity implements, and back reports
 * result code 1.
 */
package jp.co.zalravan.portal.ui.common.terms.of.agreement;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;
import app.binding.TermsOfAgreementBaseBinding;
import app.store.PreferenceStore;
import terms.AgreementStatus;
import terms.TermsOfAgreementCallback;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

import jp.co.zalravan.portal.ui.common.webview.WebViewFragment;

public class TermsOfAgreementActivity extends BaseActivity implements TermsOfAgreementCallback {
    public TermsOfAgreementViewModel viewModel;

    public AgreementStatus agreementStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else because both the factory and the fragment need it.
        agreementStatus = (AgreementStatus) getIntent().getSerializableExtra("TERMS_OF_AGREEMENTS");

        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        MyApplication application = (MyApplication) getApplication();
        TermsOfAgreementViewModel.Factory factory = new TermsOfAgreementViewModel.Factory(preferenceStore, agreementStatus, application.services);
        viewModel = ViewModelProviders.of(this, factory).get(TermsOfAgreementViewModel.class);
        // Reassigned on each onCreate because the view model survives recreation while the
        // activity does not.
        viewModel.listener = this;

        TermsOfAgreementBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_of_agreement);
        binding.setViewModel(viewModel);

        final WebViewFragment webFragment = WebViewFragment.newInstance(agreementStatus.webPage);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a fragment restored after recreation is swapped for a fresh
        // one instead of stacking under it.
        transaction.replace(R.id.web_view_fragment_container, webFragment, null);
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // Set before super so the result is attached when back finishes the activity.
        setResult(1);
        super.onBackPressed();
    }
}
