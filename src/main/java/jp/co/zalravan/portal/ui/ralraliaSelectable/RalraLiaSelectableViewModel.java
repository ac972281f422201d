package jp.co.zalravan.portal.ui.ralraliaSelectable;

import androidx.databinding.k_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import account.AccountRepository;
import selectable.MoneyTreeActivityHandler;

/**
 * Holds the selected tab and the repository. The listener is set by the activity after creation
 * and is null until then.
 */
public final class RalraLiaSelectableViewModel extends y_2 {
    public MoneyTreeActivityHandler listener;
    public final k_2<Integer> selectedTab = new k_2<>();
    public final AccountRepository repository;

    public RalraLiaSelectableViewModel(AccountRepository repository) {
        this.repository = repository;
    }

    public static final class ViewModelFactory extends z_2.d_2 {
        public final AccountRepository repository;

        public ViewModelFactory(AccountRepository repository) {
            this.repository = repository;
        }

        /**
         * The cast is unchecked. Whatever class is requested, this factory always builds
         * RalraLiaSelectableViewModel, so use it only for that class.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final <T extends y_2> T a(Class<T> modelClass) {
            return (T) new RalraLiaSelectableViewModel(repository);
        }
    }
}
