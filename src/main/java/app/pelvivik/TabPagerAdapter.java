package app.pelvivik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import obvovex.ObvoVexFragment;
import app.recommend.RecommendListFragment;
import app.timeline2.SpecialTimelineFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public final Fragment getItem(int position) {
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
    public final int getCount() {
        return TabType.values().length;
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
