/*
 * Maps each main-screen tab to its page position and content layout. fromIndex turns a pager or
 * TabLayout position back into a tab.
 */
package mainview;

import jp.co.zalravan.portal.R;

/**
 * メイン画面のタブ（MainPagerAdapter のページ順）。
 */
public enum MainTab {
    ACCOUNT(0, R.layout.tab_main_account),
    OKD(1, R.layout.tab_main_okd),
    PELVIVIK(2, R.layout.tab_main_pelvivik),
    SERVICE(3, R.layout.tab_main_service),
    SETTING(4, R.layout.tab_main_setting);

    /** TabLayout / ViewPager 上の位置 */
    public final int index;

    /** タブに表示するビューのレイアウト */
    public final int layoutRes;

    MainTab(int index, int layoutRes) {
        this.index = index;
        this.layoutRes = layoutRes;
    }

    /**
     * Searches the five values linearly. An index with no tab, such as 5 or -1, throws
     * IllegalArgumentException instead of returning null.
     */
    public static MainTab fromIndex(int index) {
        for (MainTab tab : values()) {
            if (tab.index == index) {
                return tab;
            }
        }
        throw new IllegalArgumentException("no tab at " + index);
    }
}
