/*
 * Turns a loaded list of DayGroup into the two outputs of TimelineViewModel. Each day becomes one
 * AccountItem in accounts. Each Transaction inside a day also becomes one InfoModel in timeline,
 * with the amount put in an out or an in column, the balance formatted, and the description
 * shortened and wrapped. Other entries add nothing to the summary. A failure is only logged and
 * leaves both LiveData values as they were.
 */
package app.timeline;

import android.util.Log;

import app.service.DataCallback;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okb.ralralia.account.DayGroup;
import okb.ralralia.account.DatedItem;
import okb.ralralia.account.InfoModel;
import okb.ralralia.account.Transaction;

public final class TimelineCallback implements DataCallback.Callback2{

    public final TimelineViewModel viewModel;

    public TimelineCallback(TimelineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object obj) {

        // Unchecked cast: obj must be a List of DayGroup, or the loop throws ClassCastException.
        final List<DayGroup> accounts = (List<DayGroup>)obj;

        // アカウントデーターと表示モデルの一覧
        final List<AccountItem> items = new ArrayList<>();
        final List<InfoModel> summarys = new ArrayList<>();

        // Gives the day of the month followed by the Japanese weekday name in parentheses.
        DateFormat df = new SimpleDateFormat("d(E)", Locale.JAPAN);

        StringBuilder sb = new StringBuilder();

        // Groups thousands and adds the yen suffix, so 12345 becomes "12,345円" and -500 becomes
        // "-500円".
        Format formatter = new DecimalFormat("#,###円");

        for (DayGroup account : accounts) {

            // アカウントデーターと表示モデルの一覧に追加
            items.add(new AccountItem(account));

            // 要素の反復
            for (DatedItem item : account) {

                // 取引のみ出力
                if (item instanceof Transaction) {

                    Transaction transaction = (Transaction) item;

                    String amountIn = "";
                    String amountOut = "";

                    // Only negative amounts go to the out column; zero falls to the else branch
                    // and counts as incoming.
                    if(transaction.amount.compareTo(BigDecimal.ZERO) < 0){
                        amountOut = formatter.format(transaction.amount);
                        // Drops the minus sign, so -1500 is shown as "1,500円" in the out column.
                        if(amountOut.startsWith("-")) {
                            amountOut = amountOut.substring(1);
                        }
                    }else{
                        amountIn = formatter.format(transaction.amount);
                    }

                    String description = transaction.description;
                    if(description != null){
                        // Text longer than 24 characters keeps its first 23 plus an ellipsis, so a
                        // 30-character text becomes 24 characters.
                        if(description.length() > 24){
                            description = description.substring(0, 23) + "…";
                        }

                        // Any text still longer than 12 gets a line break after the 12th
                        // character, so a 24-character result becomes two lines of 12; the shared
                        // StringBuilder is cleared first.
                        if(description.length() > 12){
                            sb.setLength(0);
                            sb.append(description);
                            sb.insert(12,"\n");
                            description = sb.toString();
                        }
                    }
                    // Arguments are the formatted date, out amount, in amount, balance after the
                    // transaction, and the shortened description; one of the two amounts is always
                    // an empty string.
                    final InfoModel item1 = new InfoModel(
                            df.format(transaction.date),
                            amountOut,
                            amountIn,
                            formatter.format(transaction.balanceAfter),
                            description);

                    summarys.add(item1);
                }
            }
        }

        // accounts is set before timeline; both use setValue, which LiveData only allows on the
        // main thread.
        viewModel.accounts.setValue(items);
        viewModel.timeline.setValue(summarys);
    }

    @Override
    public void onFailure(Throwable t) {
        // Nothing is posted on failure, so the screen keeps its last lists.
        Log.e("TimelineViewModel", "タイムライン情報の取得に失敗しました", t);
    }
}
