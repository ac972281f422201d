package app.tutorial;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e0_2;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends e0_2 {
    public ArrayList<Integer> pages;
    public TutorialConfig configuration;

    public TutorialPagerAdapter(FragmentManager fragmentManager, TutorialConfig configuration) {
        super(fragmentManager);
        pages = new ArrayList<Integer>();
        this.configuration = configuration;
    }

    @Override
    public final int c() {
        return this.pages.size();
    }
}
