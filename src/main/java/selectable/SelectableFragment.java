package selectable;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.MtLinkBinding;
import jp.co.zalravan.portal.R;

/**
 * The choice of RalraLiaSelectableActivity: "連携する" ends it with result 2201 (LoginActivity then
 * opens RalraLiaActivity), "連携しない" with 2202 (LoginActivity then opens the AUTHORIZE web view).
 */
public class SelectableFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MtLinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.money_tree_selectable_fragment, container, false);
        binding.positiveButton.setOnClickListener(v -> finishWith(2201));
        binding.layoutRoot.setOnClickListener(v -> finishWith(2202));
        return binding.getRoot();
    }

    private void finishWith(int resultCode) {
        Activity activity = requireActivity();
        activity.setResult(resultCode);
        activity.finish();
    }
}
