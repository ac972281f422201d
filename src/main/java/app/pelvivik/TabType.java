package app.pelvivik;

import jp.co.zalravan.portal.R;

public enum TabType {
    FAMILY_BUDGET(0, R.layout.tab_family_budget),
    SPECIAL_TIMELINE(1, R.layout.tab_special_timeline),
    RECOMMEND_LIST(2, R.layout.tab_timeline_list);

    public final int index;
    public final int layoutRes;

    TabType(int index, int layoutRes) {
        this.index = index;
        this.layoutRes = layoutRes;
    }

    public static TabType fromIndex(int idx) {
        for (TabType tab : TabType.values()) {
            if (tab.index == idx) {
                return tab;
            }
        }
        throw new IllegalArgumentException();
    }
}
