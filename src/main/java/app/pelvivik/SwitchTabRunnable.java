package app.pelvivik;

public final class SwitchTabRunnable implements Runnable {
    public final PelviVikFragment fragment;
    public final TabType tab;

    public SwitchTabRunnable(PelviVikFragment fragment, TabType tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public final void run() {
        this.fragment.binding.viewPagerPelvivik.setCurrentItem(this.tab.index);
    }
}
