/*
 * Turns a category response into the picker's two-level list and publishes it through the view
 * model; on error it publishes a status message instead. Both paths clear the loading flag first.
 * Each primary category becomes a top-level item and collects the secondary categories whose
 * parent matches its category key.
 */
package app.timeline2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import okb.ralralia.account.AccountPair;
import okb.ralralia.account.ErrorBody;
import app.pelvivik.StatusMessage;

/**
 * カテゴリ一覧取得時のコールバック
 */
public final class CategoriesCallback implements ApiService.CategoriesCallback {

    public final CategoryViewModel viewModel;

    public CategoriesCallback(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public final void onCategoriesLoaded(AccountPair accountPair) {
        viewModel.hideLoading();

        ArrayList<CategoryItem> categoryList = new ArrayList<>();
        // Index-aligned with categoryList: entry i holds the children of category i. A category
        // without children gets an empty list, never a missing entry.
        ArrayList<List<CategoryItem>> subCategoryList = new ArrayList<>();

        // レスポンス中のカテゴリからCategoryItemを生成
        for (model.CategoryItem primaryAccount : accountPair.primary) {
            CategoryItem category = new CategoryItem();
            category.name = primaryAccount.label;
            categoryList.add(category);

            // 親カテゴリに紐づく子カテゴリを詰める
            ArrayList<CategoryItem> subCategory = new ArrayList<>();
            // Every secondary is scanned for each primary. With primaries A and B and secondaries
            // whose parents are A, A and C, the lists are [2 items] and [], and the C child is
            // dropped.
            for (model.CategoryItem secondaryAccount : accountPair.secondary) {
                // Matching is by category key, not label. TextUtils.equals counts two nulls as
                // equal, so a null key collects children with a null parent.
                if (TextUtils.equals(primaryAccount.category, secondaryAccount.parent)) {
                    CategoryItem subCategoryItem = new CategoryItem();
                    subCategoryItem.name = secondaryAccount.label;
                    subCategory.add(subCategoryItem);
                }
            }
            subCategoryList.add(subCategory);
        }

        CategoryGroups groups = new CategoryGroups(categoryList, subCategoryList);
        viewModel.categories.setValue(groups);
    }


    @Override
    public final void onError(int statusCode, ErrorBody errorBody) {
        viewModel.hideLoading();
        // Only the status code is carried; the message text is left null.
        viewModel.statusEvent.setValue(new StatusMessage(statusCode, null));
    }

}
