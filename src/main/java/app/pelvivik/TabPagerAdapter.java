package app.pelvivik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.h0_2;

import obvovex.ObvoVexFragment;
import app.recommend.RecommendListFragment;
import app.timeline2.SpecialTimelineFragment;

public final class TabPagerAdapter extends h0_2 {
    @Override
    public final Fragment l(int position) {
        switch(TabType.fromIndex(position)) {
            case RECOMMEND_LIST:
                return new RecommendListFragment();
            case FAMILY_BUDGET:
                return new ObvoVexFragment();
            case SPECIAL_TIMELINE:
                return new SpecialTimelineFragment();
            default:
                throw new IllegalStateException();
        }
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int c() {
        return TabType.values().length;
    }

    @Override
    public final int d() {
        return -2;
    }
}
