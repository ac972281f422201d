package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import jp.co.component_tutorial.TutorialActivity;
import jp.co.zalravan.portal.R;
import util.TutorialUtils;

public class TutorialFragment extends Fragment {
    public TutorialActivity activity;
    public int position;
    public TutorialConfig configuration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = this.getArguments().getInt("jp.quavalor.tutorial.position");
        this.configuration = (TutorialConfig) this.getArguments().get("jp.quavalor.tutorial.configuration");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflateView = inflater.inflate(R.layout.fragment_tutorial,container,false);
        FrameLayout frameLayout = (FrameLayout) viewInflateView.findViewById(R.id.view_container);
        frameLayout.addView(inflater.inflate(((Integer) this.configuration.pages.get(this.position)).intValue(),container,false));

        this.activity = (TutorialActivity) getActivity();
        // the last page of the tutorial is being shown
        if (this.configuration.getPageCount() - 1 == this.position) {
            TutorialUtils.onLastPageShown(this.activity);
        }
        return viewInflateView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
