/*
 * Holds the display values of one nested row in a day group, built either from a MessageEntry or
 * from a Transaction. The constructor used sets type, which TransactionListAdapter turns into the
 * view type that picks the layout. The fields filled only by the other constructor stay empty.
 */
package timeline;

import android.content.Context;

import androidx.databinding.ObservableField;

import java.text.DecimalFormat;

import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.Transaction;

public final class RowViewModel {

    // origin
    public final ObservableField<MessageEntry> entry = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();


    // value
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> amount = new ObservableField<>();

    public TransactionListAdapter.RowType type;
    public Context context;

    public RowViewModel(MessageEntry entry, Context context) {
        this.entry.set(entry);
        this.message.set(entry.title);
        this.type = TransactionListAdapter.RowType.TIMELINE_MESSAGE;
        this.context = context;
    }

    public RowViewModel(Transaction value, Context context) {
        ObservableField<Transaction> source = new ObservableField<>();
        source.set(value);
        this.title.set(value.description);
        // Positive amounts get a plus sign and grouping, so 1234 prints "+1,234"; the negative
        // pattern only supplies the prefix, so -1234 prints "-1,234".
        this.amount.set(new DecimalFormat("+#,###;-#")
                .format(value.amount));

        this.type = TransactionListAdapter.RowType.TRANSACTION;
        this.context = context;
    }
}
