package app.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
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
        return this.configuration.getPageCount();
    }

    @Override
    public final Fragment getItem(int position) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("jp.quavalor.tutorial.position", position);
        args.putSerializable("jp.quavalor.tutorial.configuration", this.configuration);
        fragment.setArguments(args);
        return fragment;
    }
}
