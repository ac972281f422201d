package mainview;

/**
 * メイン画面のタブ（MainPagerAdapter のページ順）。
 */
public enum MainTab {
    ACCOUNT(0),
    OKD(1),
    PELVIVIK(2),
    SERVICE(3),
    SETTING(4);

    /** TabLayout / ViewPager 上の位置 */
    public final int index;

    MainTab(int index) {
        this.index = index;
    }

    public static MainTab fromIndex(int index) {
        for (MainTab tab : values()) {
            if (tab.index == index) {
                return tab;
            }
        }
        throw new IllegalArgumentException("no tab at " + index);
    }
}
