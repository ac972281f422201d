package container;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import jp.co.zalravan.portal.R;
import ralralia.RalraLiaHost;

/**
 * The toolbar of activity_money_tree (WebToolbarBinding): its title and whether its back button
 * (the binding's container) shows. host is the screen that owns it, set by RalraLiaActivity.
 */
public class ContainerViewModel extends ViewModel {
    public final ObservableField<Integer> titleResId = new ObservableField<>(R.string.link_title);
    public final ObservableField<Boolean> containerVisible = new ObservableField<>(false);
    public RalraLiaHost host;
}
