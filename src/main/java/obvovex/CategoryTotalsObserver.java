/*
 * Rebuilds the category list whenever the view model's AmountSummary changes. Each Amount becomes
 * a CategoryRow with its share of the total, its amount and a color picked from Util's category
 * palette. A new adapter and layout manager are then installed on the fragment's RecyclerView.
 */
package obvovex;

import android.content.res.Resources;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okb.ralralia.account.Amount;
import okb.ralralia.account.AmountSummary;

import util.Util;

public final class CategoryTotalsObserver implements Observer<AmountSummary> {
    private final ObvoVexFragment fragment;

    public CategoryTotalsObserver(ObvoVexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AmountSummary reports) {
        if (reports != null) {
            List<CategoryRow> items = new ArrayList<>();
            for (int i=0; i<reports.amounts.size(); i++) {
                CategoryRow row = new CategoryRow();
                Amount item = reports.amounts.get(i);
                row.category = item.currency;
                // Share rounds to the nearest percent: amount 2500 of total 10000 gives
                // round(25.0) = 25.
                row.percent = (int) Math.round((item.amount / reports.total) * 100);
                // The cast drops any fraction, so 1234.9 is shown as 1234.
                row.amount = (int) item.amount;
                Resources resources = fragment.getResources();
                // 20色を順に割り当てる（該当なしは最後の色）
                int index = i % 20;
                int slot = 21;
                for (int candidate : Util.categoryColorValues()) {
                    if (Util.categoryColorIndex(candidate) == index) {
                        slot = candidate;
                        break;
                    }
                }
                row.color = resources.getColor(Util.categoryColorRes(slot));
                items.add(row);
            }

            // A fresh adapter and layout manager are set on each emission, replacing the previous
            // list.
            fragment.adapter = new CategoryBudgetAdapter(items);
            fragment.binding.recyclerView.setAdapter(fragment.adapter);
            fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity())); // レイアウトマネージャーを設定
        }
    }
}
