/*
 * Binds CategoryRow items to family_budget_row views for the category list. Each row shows the
 * category name, its whole-number share and its amount formatted with a string resource. The row's
 * color view background is tinted with the row color, using BlendModeColorFilter on API 29 and
 * above and PorterDuff SRC_ATOP below.
 */
package obvovex;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.zalravan.portal.R;

public final class CategoryBudgetAdapter extends RecyclerView.Adapter {
    /**
     * Read directly on every bind and count, so it must not be null, and changing it needs an
     * adapter notification.
     */
    public List<CategoryRow> items;

    public CategoryBudgetAdapter(List<CategoryRow> items) {
        this.items = items;
    }

    // ViewHolderの生成処理の実装
    @Override
    public CategoryRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_budget_row, parent, false);
        return new CategoryRowViewHolder(itemView);
    }

    // ViewHolderのバインド処理の実装
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryRowViewHolder.
        CategoryRowViewHolder itemHolder = (CategoryRowViewHolder) holder;
        CategoryRow item = items.get(position);

        itemHolder.categoryText.setText(item.category);
        itemHolder.percentText.setText(String.valueOf(item.percent));

        String pattern = itemHolder.itemView.getContext().getString(R.string.family_budget_amount_format);
        // The pattern comes from resources, so the money layout can change without code; amount is
        // an int, so the pattern needs an integer specifier.
        String moneyText = String.format(pattern, item.amount);
        itemHolder.moneyText.setText(moneyText);

        // Get the color view's background
        Drawable backgroundDrawable = itemHolder.colorView.getBackground();
// Check the API level to determine which method to use
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use BlendModeColorFilter for API level 29 and above
            backgroundDrawable.setColorFilter(
                    new BlendModeColorFilter(
                            items.get(position).color,
                            BlendMode.SRC_ATOP
                    )
            );
        } else {
            // Fall back to PorterDuffColorFilter for API level below 29
            backgroundDrawable.setColorFilter(
                    items.get(position).color,
                    PorterDuff.Mode.SRC_ATOP
            );
        }
    }
    // 表示リストの数を返す処理の実装
    @Override
    public int getItemCount() {
        return items.size();
    }
}
