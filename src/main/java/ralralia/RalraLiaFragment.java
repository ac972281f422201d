package ralralia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.OnboardingBinding;
import jp.co.zalravan.portal.R;

/**
 * The account-link (RalraLia) description page of RalraLiaActivity. "次へ" ends the screen with
 * result 1111, on which the caller starts the link (ErrorNavigator.startLink).
 */
public class RalraLiaFragment extends Fragment {
    public RalraLiaHost host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingBinding binding = DataBindingUtil.inflate(inflater, R.layout.money_tree_tutorial_fragment, container, false);
        binding.getRoot().findViewById(R.id.btn_to_next).setOnClickListener(v -> {
            Activity activity = requireActivity();
            activity.setResult(1111);
            activity.finish();
        });
        return binding.getRoot();
    }
}
