package app.tutorial;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Integer> pages;
    public TutorialConfig configuration;

    public TutorialPagerAdapter(FragmentManager fragmentManager, TutorialConfig configuration) {
        super(fragmentManager);
        pages = new ArrayList<Integer>();
        this.configuration = configuration;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }
}
