package app.image;

import androidx.databinding.ObservableBoolean;

/**
 * Model of a message-list tab (tab_item_popinfo_list): its unread mark shows while selected is
 * true, i.e. while the tab holds an unread message.
 */
public final class ImageModel {
    public final ObservableBoolean selected = new ObservableBoolean();

    /**
     * @param flags the value MyPopinfoList passes (4); nothing reads it
     */
    public ImageModel(int flags) {
    }
}
