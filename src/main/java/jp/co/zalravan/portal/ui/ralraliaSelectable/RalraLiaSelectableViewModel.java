/*
 * A lifecycle view model that holds a listener, a selected tab and an account repository, with a
 * factory that passes that repository into its constructor.
 */
package jp.co.zalravan.portal.ui.ralraliaSelectable;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountRepository;
import selectable.MoneyTreeActivityHandler;

public final class RalraLiaSelectableViewModel extends ViewModel {
    public MoneyTreeActivityHandler listener;
    /**
     * Holds null until first set, so a reader that unboxes it earlier throws.
     */
    public final ObservableField<Integer> selectedTab = new ObservableField<>();
    public final AccountRepository repository;

    public RalraLiaSelectableViewModel(AccountRepository repository) {
        // Set once here and final, so the repository never changes for this view model.
        this.repository = repository;
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final AccountRepository repository;

        /**
         * The repository given here goes into every view model this factory creates.
         */
        public ViewModelFactory(AccountRepository repository) {
            this.repository = repository;
        }

        /**
         * The cast is unchecked. Whatever class is requested, this factory always builds
         * RalraLiaSelectableViewModel, so use it only for that class.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new RalraLiaSelectableViewModel(repository);
        }
    }
}
