package app.timeline2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.ItemWrapper;
import model.TransactionItem;
import app.pelvivik.StatusMessage;

public final class TransactionsCallback implements ApiService.SearchTransactionsCallback {

    public final SpecialTimelineViewModel viewModel;

    public TransactionsCallback(SpecialTimelineViewModel viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * API処理タスクの実行が成功時に呼ばれるコールバック
     *
     * @param wrapper           明細検索の成功時レスポンスオブジェクト
     */
    @Override
    public final void onTransactionsLoaded(ItemWrapper wrapper) {
        // Clears the loading flag before the list work, so it is cleared even if that work throws.
        viewModel.markDone(SpecialTimelineViewModel.KEY_TRANSACTIONS);
        boolean firstPage = viewModel.loadCount == 0;

        // loadCount 0 means a new search, so a fresh list replaces the current one. Otherwise rows
        // are appended to the current list, which may be null.
        List<SearchItem> adapterItems = viewModel.loadCount != 0
            ? viewModel.transactions.getValue()
            : new ArrayList<>();

        // Trims to at most 15 rows, the page size requested in loadTransactions. Only index 15 is
        // removed, so a response of 17 or more keeps extra rows.
        List<TransactionItem> items = wrapper.items;
        if (items.size() > 15) {
            items.remove(15);
        }

        // A month row is considered whenever the month changes from the previous transaction, so
        // items must arrive grouped by month.
        final String SI_GROUP = "";  // 日付区切り
        String dateSeparator = SI_GROUP;
        for (TransactionItem item : items) {
            // ----- 日付区切り行 -----
            if (!TextUtils.equals(dateSeparator, item.month)) {
                SearchItem groupItem = new SearchItem(1);  // 1: 日付区切り
                dateSeparator = groupItem.monthLabel = item.month;  // 取引月を取得

                // break TRY skips the add when an earlier page already holds a separator for this
                // month, so paging never duplicates month rows.
                TRY:
                if (adapterItems != null) {
                    // 明細全件を走査、既に存在する日付区切りを探す
                    boolean allInappropriate = true;
                    for (SearchItem adapterItem : adapterItems) {
                        if (adapterItem.type == 1
                            && TextUtils.equals(adapterItem.monthLabel, groupItem.monthLabel)) {
                            allInappropriate = false;
                            break TRY;  // 追加しない
                        }
                    }

                    // 既存の日付区切りが無い場合はリストへ追加
                    if (allInappropriate) {
                        adapterItems.add(groupItem);
                    }
                }
            }

            // ----- 通常明細行 -----
            SearchItem trsItem = new SearchItem(2);  // 2: 明細
            trsItem.id = item.id;
            trsItem.amount = item.amount;
            trsItem.description = item.description;
            trsItem.accountName = item.accountName;
            trsItem.institutionName = item.institutionName;
            trsItem.category = item.category;
            trsItem.memo = item.memo;
            trsItem.categoryId = item.categoryId;
            trsItem.accountType = item.accountType;
            trsItem.balance = item.balance;
            trsItem.date = item.date;
            trsItem.transactionType = item.transactionType;
            // With a null list these rows are dropped and null is posted.
            if (adapterItems != null) {
                adapterItems.add(trsItem);
            }
        }


        // After the first page, later callbacks append instead of replacing.
        viewModel.loadCount++;
        viewModel.transactions.setValue(adapterItems);
        // The chart row goes above a first page; PeriodTotalsCallback adds it to this list.
        if (firstPage) {
            viewModel.loadPeriodTotals(viewModel.query);
        }
    }


    @Override
    public final void onError(int statusCode, ErrorBody errorBody) {
        viewModel.markDone(SpecialTimelineViewModel.KEY_TRANSACTIONS);
        viewModel.statusEvent.setValue(new StatusMessage(statusCode, null));
    }

}
