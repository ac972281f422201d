/*
 * Handles a tap on one month row by closing the picker dialog and publishing that row's month to
 * the view model's messageEvent.
 */
package app.account;

import android.view.View;

public final class MonthClickListener implements View.OnClickListener {

    public final MonthYearPicker.MonthAdapter adapter;
    public final int position;

    public MonthClickListener(MonthYearPicker.MonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The picker's dialog must be assigned before any row can be tapped.
        adapter.picker.dialog.dismiss();
        adapter.picker.viewModel.messageEvent.setValue(
                adapter.picker.items.get(position).month
        );
    }
}
