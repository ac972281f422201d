/*
 * Provides an empty ViewModel for the recommendation detail screen, with a factory that ignores
 * the requested class and always returns a new RecommendViewModel.
 */
package jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RecommendViewModel extends ViewModel {

    public static final class RecommendViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public RecommendViewModelFactory() {
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new RecommendViewModel();
        }
    }
}
