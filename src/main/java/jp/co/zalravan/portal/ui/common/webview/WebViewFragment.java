/*
 * Shows a WebPage in a WebView, taking the page from the arguments set by newInstance.
 * onCreateView inflates the binding first. onActivityCreated then reads the page, gets the
 * WebViewModel from the host activity's store, registers itself as host, installs a
 * PortalWebViewClient and binds the model. Because the model is activity-scoped, a WebViewActivity
 * and this fragment share one instance.
 */
package jp.co.zalravan.portal.ui.common.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.binding.WebViewBindingBase;
import webclient.PortalWebViewClient;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

import webpage.WebPage;
import webpage.WebViewHost;

public class WebViewFragment extends Fragment implements WebViewHost {
    public WebViewModel viewModel;
    public WebViewBindingBase binding;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The key must match the one written in newInstance.
        WebPage webViewContent = (WebPage) getArguments().getSerializable("web_view_content");

        // Scoped to the activity, so an existing WebViewModel is returned and this factory is used
        // only if the activity has none yet.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(
                getActivity(),
                new WebViewModel.Factory(webViewContent)
        );
        viewModel = viewModelProvider.get(WebViewModel.class);
        viewModel.host = this;

        // Runs after onCreateView, so binding is already inflated here.
        binding.webView.setWebViewClient(new PortalWebViewClient(getActivity(), ((MyApplication) getActivity().getApplication()).tracker));
        binding.setViewModel(viewModel);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the null component selects the default binding component.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_webview,
                container,
                false,
                null
        );
        return binding.getRoot();
    }

    public static WebViewFragment newInstance(WebPage content) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("web_view_content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onClose() {
        getActivity().finish();
    }
}
