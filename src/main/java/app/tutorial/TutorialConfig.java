package app.tutorial;

import java.io.Serializable;
import java.util.ArrayList;

public final class TutorialConfig implements Serializable {
    public ArrayList pages = new ArrayList();

    public TutorialConfig() {
    }

    public final int getPageCount() {
        return this.pages.size();
    }
}
