package okd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.directlink.DirectLinkHandler;
import app.tracking.AnalyticsTracker;
import jp.co.zalravan.portal.R;

/**
 * The OKD tab (fragment_super_okd): four links to the bank's direct services (the app, stopping
 * it, applying, about). The binding opens each in the browser and reports the tap.
 */
public class OkdFragment extends Fragment {
    public ViewDataBinding binding;
    public final AnalyticsTracker analytics = new AnalyticsTracker();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_okd, container, false);
        // 7 is the binding's only variable, the link handler.
        binding.setVariable(7, new DirectLinkHandler(this));
        return binding.getRoot();
    }

    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("OkdFragment", "Browser startup failed", e);
        }
    }
}
