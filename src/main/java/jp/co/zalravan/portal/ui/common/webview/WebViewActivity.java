/*
 * Shows a WebPage, passed as its ordinal in the Intent, inside a toolbar layout. onCreate decodes
 * the ordinal, binds a WebViewModel scoped to this activity, and places a WebViewFragment for the
 * same page in the content container. That fragment fetches the same WebViewModel from this
 * activity's store, and onClose from the host interface finishes the activity.
 */
package jp.co.zalravan.portal.ui.common.webview;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;
import app.binding.WebViewToolbarBinding;

import jp.co.zalravan.portal.R;

import webpage.WebPage;
import webpage.WebViewHost;

public class WebViewActivity extends BaseActivity implements WebViewHost {
    private static final String TO_WEBVIEW_CONTENT = "TO_WEBVIEW_CONTENT";

    public WebViewToolbarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default 99 is used when the extra is absent; if no constant has the given ordinal,
        // content stays null.
        int ordinal = getIntent().getIntExtra(TO_WEBVIEW_CONTENT, 99);
        WebPage content = null;
        for (WebPage key : WebPage.values()) {
            if (key.ordinal() == ordinal) {
                content = key;
                break;
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        WebViewModel.Factory factory = new WebViewModel.Factory(content);
        WebViewModel viewModel = ViewModelProviders.of(this, factory).get(WebViewModel.class);
        // The fragment sets host to itself on this shared view model in its onActivityCreated,
        // replacing this assignment; both hosts finish the activity in onClose.
        viewModel.host = this;
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        WebViewFragment fragment = WebViewFragment.newInstance(content);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_webview, fragment, null);
        transaction.commit();
    }

    @Override
    public final void onClose() {
        finish();
    }
}
