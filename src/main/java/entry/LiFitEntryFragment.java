package entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.ButtonBinding2;
import intro.LiFitIntroFragment;
import jp.co.zalravan.portal.R;

/**
 * The PelviVik start page as shown inside PelviVikStartActivity ("type_key" as for
 * LiFitIntroFragment): its button calls listener.onSuccess when one is set.
 */
public class LiFitEntryFragment extends Fragment {
    public LiFitIntroFragment.Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pelvivik_start,
                container, false, null);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        return binding.getRoot();
    }
}
