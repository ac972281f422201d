/*
 * Feeds a RecyclerView with three kinds of timeline rows: month headers, transaction bodies, and a
 * chart row drawn in a WebView from a local HTML page. Each item's type goes through
 * RequestCodes.ordinal to pick the layout, the holder's fields and the binding branch, so all
 * three places must agree. Binding the last row also asks the search fragment's view model for the
 * next page once enough rows are loaded. The helper methods turn amounts and labels into display
 * strings and into JavaScript array literals for the chart call.
 */
package app.timeline2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import util.RequestCodes;
import jp.co.zalravan.portal.R;

public final class SpecialTimelineAdapter extends RecyclerView.Adapter {

  /**
   * Backing list read by position; the adapter keeps the same list it was given, so outside
   * changes need a notify call.
   */
  public List<SearchItem> items;
  public ItemListener itemListener;
  /**
   * Only a LoadMoreListenerAdapter works here, because onBindViewHolder casts to it; null turns
   * paging off.
   */
  public LoadMoreListener loadMoreListener;
  public Activity activity;

  public SpecialTimelineAdapter(List<SearchItem> items, Activity activity) {
    this.items = items;
    this.activity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layout) {
    // unknown view types fall back to the body row
    int viewType = 2;
    // The incoming value is an ordinal, as getItemViewType returns; the loop keeps the candidate
    // whose ordinal matches it.
    for (int candidate : RequestCodes.values(3)) {
      if (RequestCodes.ordinal(candidate) == layout) {
        viewType = candidate;
        break;
      }
    }
    // Holder type numbers differ from the ordinals: ordinal 0 builds a section holder (1), ordinal
    // 2 a graph holder (3), and anything else a body holder (2).
    switch (RequestCodes.ordinal(viewType)) {
      case 0:
        return new TimelineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
          R.layout.item_timeline_section, viewGroup, false), 1);
      case 2:
        return new TimelineViewHolder(
          LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline_graph, viewGroup, false), 3);
      default:
        return new TimelineViewHolder(
          LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline_body,
            viewGroup, false), 2);
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final TimelineViewHolder holder = (TimelineViewHolder) viewHolder;
    SearchItem item = items.get(position);
    int type = item.type;
    // Branches on the same ordinal that chose the holder, so each case uses the fields that holder
    // type looked up: 0 header, 1 body, 2 chart.
    switch (RequestCodes.ordinal(type)) {
      case 0:
        holder.monthlyTextView.setText(item.monthLabel);
        break;
      case 1:
        setTextOrHide(holder.dateTextView, item.date);
        setTextOrHide(holder.accountStatementTextView,
          toYenString(holder.itemView.getContext(), item.amount, TextUtils.equals("debit", item.transactionType)));
        setTextOrHide(holder.descriptionTextView, item.description);
        setTextOrHide(holder.categoryTextView, item.category);
        // Uncategorized items get their own colour; SaveClickListener and TimelineDetailFragment
        // compare against the same escaped literal.
        int color = TextUtils.equals(item.category, "#\u672a\u5206\u985e") ?
          R.color.color_category_un_categorized : R.color.color_item_timeline_category;
        holder.categoryTextView.setTextColor(holder.itemView.getResources().getColor(color));
        holder.memoTextView.setText(item.memo);
        // A new listener on each bind captures this row's item, so a recycled holder does not act
        // on its previous item.
        holder.timelineBodyLayout.setOnClickListener(new TimelineItemClickListener(this, item));
        break;
      case 2:
        // the chart covers the twelve months up to yesterday
        Calendar calendar = Calendar.getInstance();
        // The day is taken off before the months, so the eleven-month step starts from yesterday's
        // month, which differs from today's on the first of a month.
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.MONTH, -11);
        holder.dateLabelTextView.setText(
          new SimpleDateFormat("yyyy年M月以降").format(calendar.getTime())
        );
        // Example: credits [250000.0], debits [] and labels ["Jan"] give
        // javascript:chartStart(['25.0'],[],['Jan']); the totals are divided by 10000, and empty
        // totals become [].
        final String url = "javascript:chartStart(" +
          orEmptyArray(toScaledJsonArray(item.creditTotals)) +
          "," +
          orEmptyArray(toScaledJsonArray(item.debitTotals)) +
          "," +
          toJsonStringArray(item.monthLabels) +
          ");";
        // The prepared call string is handed to the client rather than run here; this method only
        // loads the chart page.
        holder.graphWebView.setWebViewClient(new ChartPageClient(this, holder, url, item));
        holder.graphWebView.setVerticalScrollBarEnabled(false);
        holder.graphWebView.setHorizontalFadingEdgeEnabled(false);
        holder.graphWebView.loadUrl("file:///android_asset/chart.html");
        holder.graphWebView.getSettings().setJavaScriptEnabled(true);
        holder.graphWebView.getSettings().setLoadWithOverviewMode(true);
        holder.graphWebView.getSettings().setUseWideViewPort(true);
        holder.graphWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        break;
    }
    // The paging check runs only when the final position is bound.
    if (position >= getItemCount() - 1) {
      if (loadMoreListener != null) {
        LoadMoreListenerAdapter listener = (LoadMoreListenerAdapter) loadMoreListener;
        int itemCount = 0;
        // Counts rows whose raw type is 2, compared directly rather than through ordinal, in the
        // fragment's list reached through the listener.
        for (SearchItem searchItem : listener.owner.fragment.adapter.items) {
          if (searchItem.type == 2) {
            itemCount++;
          }
        }
        SpecialTimelineFragment fragment = listener.owner.fragment;
        SpecialTimelineViewModel viewModel = fragment.viewModel;
        int loadCount = viewModel.loadCount;
        // Loads more only when at least loadCount * 15 rows are counted; for example, loadCount 2
        // needs 30.
        if (itemCount >= loadCount * 15) {
          String searchText = fragment.searchText;
          // loading is reset to false just before the request, which gets the search text, the
          // formatted start and end dates, and loadCount.
          viewModel.loading = false;
          viewModel.loadTransactions(searchText, viewModel.formatDate(viewModel.getStartDate()),
            viewModel.formatDate(viewModel.getEndDate()), loadCount);
        }
      }
    }
  }

  /**
   * One holder class serves all three layouts; the viewType passed in picks which fields are
   * looked up, and the rest stay null.
   */
  public static final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public TextView dateTextView, accountStatementTextView, descriptionTextView, categoryTextView;
    public TextView memoTextView;
    public LinearLayout timelineBodyLayout;

    public TextView monthlyTextView;
    public TextView amountTextView, searchKeywordTextView, dateLabelTextView;
    public WebView graphWebView;

    public TimelineViewHolder(final View view, int viewType) {
      super(view);
      switch(viewType) {
        case 1:
          monthlyTextView = view.findViewById(R.id.monthly_text_view);
          break;
        case 2:
          dateTextView = view.findViewById(R.id.date_text_view);
          accountStatementTextView = view.findViewById(R.id.account_statement_text_view);
          descriptionTextView = view.findViewById(R.id.description_text_view);
          categoryTextView = view.findViewById(R.id.category_text_view);
          timelineBodyLayout = view.findViewById(R.id.timeline_body_linear_layout);
          memoTextView = view.findViewById(R.id.memo_text_view);
          break;
        case 3:
          amountTextView = view.findViewById(R.id.amount_text_view);
          searchKeywordTextView = view.findViewById(R.id.search_keyword_text_view);
          dateLabelTextView = view.findViewById(R.id.date_label_text_view);
          graphWebView = view.findViewById(R.id.graph_web_view);
          break;
      }
    }
  }

  /**
   * Without a context it returns the raw double, so 1500.75 gives "1500.75". Otherwise the amount
   * is cut to an int (1500), put into the amount format, and wrapped in the minus text for debits
   * or the plus text for anything else.
   */
  private String toYenString(final Context context, double amount, boolean minus) {
    if (context == null) {
      return String.valueOf(amount);
    } else {
      StringBuilder builder = new StringBuilder();
      int format = minus ? R.string.special_timeline_amount_minus : R.string.special_timeline_amount_plus;
      return builder.append(
        context.getString(format,
          String.format(context.getString(R.string.special_timeline_amount_format), (int) amount)
        )
      ).toString();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the ordinal rather than the raw type, and onCreateViewHolder receives it as its
    // layout argument.
    return RequestCodes.ordinal(items.get(position).type);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Adds up the list and gives 0 for a null or empty list; the adapter argument is only
   * null-checked.
   */
  public static double sumList(SpecialTimelineAdapter adapter, List<Double> doubleList) {
    Objects.requireNonNull(adapter);
    double sum = 0;
    if (doubleList != null) {
      for (double curr : doubleList) {
        sum += curr;
      }
    }
    return sum;
  }

  /**
   * Divides each value by 10000 before quoting, so 250000.0 becomes '25.0'; an empty list yields
   * an empty string.
   */
  public final String toScaledJsonArray(final List<Double> items) {
    ArrayList<String> result = new ArrayList<String>();
    for (double item : items) {
      result.add(Double.toString(item / 10000.0));
    }
    return toJsonStringArray(result);
  }

  /**
   * Builds a quoted JavaScript array literal such as ['a','b']; a null or empty list gives "", and
   * a null element is written as 'null'.
   */
  public final String toJsonStringArray(final List<String> items) {
    final StringBuilder builder = new StringBuilder();
    if (items != null && items.size() > 0) {
      builder.append("[");
      for (String item : items) {
        // Right after the opening bracket the length is 1, so only elements after the first get a
        // comma.
        if (builder.length() > 1) {
          builder.append(",");
        }
        builder.append("'");
        // escaped so a value cannot end the quoted JavaScript string
        builder.append(item == null ? null : item.replace("\\", "\\\\").replace("'", "\\'"));
        builder.append("'");
      }
      builder.append("]");
    }
    return builder.toString();
  }

  /**
   * Turns the empty result of toJsonStringArray into [], so that argument of the chart call is
   * still an array.
   */
  private static String orEmptyArray(final String json) {
    return json.isEmpty() ? "[]" : json;
  }

  /**
   * Null or empty text hides the view and leaves its old text alone; non-empty text is set and
   * shown, which also resets a recycled row hidden earlier.
   */
  public final void setTextOrHide(final TextView textView, String text) {
    boolean notEmpty = !TextUtils.isEmpty(text);
    if (notEmpty) {
      textView.setText(text);
    }
    textView.setVisibility(notEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  public interface ItemListener {
  }

  public interface LoadMoreListener {
  }
}
