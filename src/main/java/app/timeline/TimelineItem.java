/*
 * Row model for the nested per-day list, built by one of two constructors that fix type. The
 * message constructor fills message and text. The transaction constructor fills title and amount.
 * The fields the chosen constructor does not touch stay empty, and TimelineAdapter's holders bind
 * whichever set applies.
 */
package app.timeline;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import java.text.DecimalFormat;

import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.Transaction;

/**
 * タイムラインのアイテム
 */
public final class TimelineItem {

    /**
     * コンテキスト
     */
    public Context context;

    /** ViewType */
    public TimelineAdapter.ViewType type;

    /** メッセージ */
    public final ObservableField<MessageEntry> message = new ObservableField<>();

    /** 文字列 */
    public final ObservableField<String> text = new ObservableField<>();

    /** タイトル */
    public final ObservableField<String> title = new ObservableField<>();

    /** 金額 */
    public final ObservableField<String> amount = new ObservableField<>();


    /**
     * コンストラクタ
     * @param message メッセージ
     * @param context コンテキスト
     */
    public TimelineItem(
            @NonNull MessageEntry message,
            @NonNull Context context){

        this.message.set(message);
        this.text.set(message.title);
        this.type = TimelineAdapter.ViewType.TIMELINE_MESSAGE;
        this.context = context;
    }

    /**
     * コンストラクタ
     * @param transaction トランザクション
     * @param context コンテキスト
     */
    public TimelineItem(
            @NonNull Transaction transaction,
            @NonNull Context context){

        ObservableField<Transaction> transactionField = new ObservableField<>();
        transactionField.set(transaction);
        this.title.set(transaction.description);
        // The positive pattern adds a plus sign and grouping, so 1500 gives "+1,500"; the negative
        // subpattern only supplies its prefix, so -1500 gives "-1,500" with the same grouping.
        this.amount.set(new DecimalFormat("+#,###;-#").format(transaction.amount));
        this.type = TimelineAdapter.ViewType.TRANSACTION;
        this.context = context;
    }
}
