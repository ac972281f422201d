package intro;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;

import app.binding.ButtonBinding2;
import app.binding.WebButtonBinding;
import jp.co.zalravan.portal.R;

/**
 * The PelviVik tab before joining. The argument "type_key" names the state: CONFIRM (not agreed)
 * shows the introduction whose button agrees through listener.onSuccess; ENTRY (agreed, being
 * registered) shows the registration notice, with the button only when a listener is set.
 */
public class LiFitIntroFragment extends Fragment {
    public static final String TYPE_CONFIRM = "CONFIRM";
    public static final String TYPE_ENTRY = "ENTRY";

    public interface Listener {
        void onSuccess();
    }

    public Listener listener;

    /**
     * The "type_key" value of a child type: 1 the introduction, 2 the registration notice.
     */
    public static String typeName(int type) {
        return type == 2 ? TYPE_ENTRY : TYPE_CONFIRM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String type = getArguments() != null ? getArguments().getString("type_key") : null;
        View.OnClickListener submit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        };
        if (TextUtils.equals(type, TYPE_ENTRY)) {
            WebButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pelvivik_submit,
                    container, false, null);
            String html = "<html><body><p>" + getString(R.string.pelvivik_entry_message) + "</p></body></html>";
            binding.webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT),
                    "text/html; charset=utf-8", "base64");
            binding.actionButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
            binding.actionButton.setOnClickListener(submit);
            return binding.getRoot();
        }
        ButtonBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pelvivik_start,
                container, false, null);
        binding.submitButton.setOnClickListener(submit);
        return binding.getRoot();
    }
}
