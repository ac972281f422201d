/*
 * Caches the four child views of one category row, so binding does not search the view tree again.
 */
package obvovex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public final class CategoryRowViewHolder extends RecyclerView.ViewHolder {
    public TextView categoryText;
    public TextView percentText;
    public TextView moneyText;
    public View colorView;

    public CategoryRowViewHolder(View itemView) {
        super(itemView);
        // Each lookup assumes family_budget_row contains these ids; a missing id leaves the field
        // null.
        categoryText = itemView.findViewById(R.id.category_text_view);
        percentText = itemView.findViewById(R.id.percent_text_view);
        moneyText = itemView.findViewById(R.id.money_text_view);
        colorView = itemView.findViewById(R.id.category_color);
    }
}
