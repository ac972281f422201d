/*
 * Draws a twelve-month account balance line chart on the charting library's line chart base.
 * setBalanceData does all the work: it sets the window to the eleven months before the current
 * month plus the current one, fills months that have no balance, and turns the list into one entry
 * per month. It then sets the axis ranges and labels, hands the same list to the custom renderer,
 * sets the data and redraws. init installs that renderer, and onDetachedFromWindow releases its
 * offscreen bitmap. getMaxBalance, getMinBalance and getMonthlyAccountBalance read balanceRange
 * and monthlyBalances, so they work only after setBalanceData has set them.
 */
package jp.co.zalravan.portal.view.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import amount.AmountConverter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;

import okb.ralralia.account.BalanceRange;
import okb.ralralia.account.Balance;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.zalravan.portal.R;

import renderer.CustomChartRenderer;

import ib.YearMonth;

public class CustomLineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    /**
     * When the largest balance is between 0 and this value, the top of the y axis is raised to it;
     * MIN plays the same role for a smallest balance between it and 0.
     */
    public static final BigDecimal DEFAULT_MAX_BALANCE = new BigDecimal(10000);
    public static final BigDecimal DEFAULT_MIN_BALANCE = new BigDecimal(-10000);
    /**
     * Set by setBalanceData; its max and min set the y-axis bounds.
     */
    public BalanceRange balanceRange;
    /**
     * Balances charted one per x index; after gap filling there is one per month, oldest first.
     * The renderer gets this same list.
     */
    public ArrayList monthlyBalances;

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        // This runs after super.init(), so mRenderer ends up holding a CustomChartRenderer.
        // getCustomRender and onDetachedFromWindow cast mRenderer and depend on that.
        this.mRenderer = new CustomChartRenderer(this, this.mAnimator, this.mViewPortHandler);
    }

    @Override
    public final void onDetachedFromWindow() {
        // On detach, the renderer's bitmap canvas is detached from its bitmap and the bitmap is
        // recycled. Both fields are then nulled, so a second detach skips this block.
        DataRenderer dataRenderer = this.mRenderer;
        if (dataRenderer instanceof CustomChartRenderer) {
            CustomChartRenderer div_renderer = (CustomChartRenderer) dataRenderer;
            if (div_renderer.mBitmapCanvas != null) {
                div_renderer.mBitmapCanvas.setBitmap(null);
                div_renderer.mBitmapCanvas = null;
            }
            if (div_renderer.mDrawBitmap != null) {
                ((Bitmap) div_renderer.mDrawBitmap.get()).recycle();
                div_renderer.mDrawBitmap.clear();
                div_renderer.mDrawBitmap = null;
            }
        }
        super.onDetachedFromWindow();
    }

    public void setBalanceData(final BalanceRange data) {

        // The window runs from now minus eleven months to now, twelve months oldest first; e.g.
        // with now in March it starts in April of the previous year.
        final YearMonth now = YearMonth.current();
        final ArrayList ym = new ArrayList();
        final YearMonth from = now.plusMonths(-11);

        for (int i = 0; i < 12; i++) {
            ym.add(from.plusMonths(i));
        }

        // Built from the incoming balances and the twelve months; its balances list is what the
        // gap check below reads, and its max and min bound the y axis.
        balanceRange = new BalanceRange(data.getBalances(), ym);

        // 必要な年月の配列を生成
        YearMonth _from = now.plusMonths(-11);
        YearMonth _to = now;

        if (_from.compareTo(_to) > 0) {
            throw new IllegalArgumentException("引数fromは引数toより過去の年月でないといけません");
        }

        // 必要な年月の配列を生成する
        List<YearMonth> _ym = YearMonth.range(_from, _to);

        // 月次残高が全て取得できているかチェック
        // 月次残高を取得している年月のリストを導出
        List<Balance> _monthlybalances = balanceRange.getBalances();
        // Collects the months that already have a balance; one missing month among the twelve is
        // enough to send the code into the filling branch.
        List<YearMonth> exist_ym = new ArrayList<>();
        for (Balance monthlybalance : balanceRange.getBalances()) {
            exist_ym.add(monthlybalance.month);
        }

        // 全部取得できているかチェック
        boolean allExists = true;
        for (YearMonth t : _ym) {
            if (!exist_ym.contains(t)) {
                allExists = false;
                break;
            }
        }

        // Filling branch: months before the first recorded balance get 0, and each missing month
        // after a recorded one copies that recorded amount. With records only in months 3 and 6,
        // months 1–2 get 0, 3 is kept, 4–5 copy month 3, 6 is kept, and 7–12 copy month 6.
        if (!allExists) {

            // 月次残高からYMをキーとしたMapを生成
            Map<YearMonth, Balance> monthlybalances_map = new HashMap<>();

            for (Balance monthlybalance : _monthlybalances) {
                monthlybalances_map.put(monthlybalance.month, monthlybalance);
            }

            // 月次残高の残高欄のみの配列
            ArrayList<BigDecimal> _balances = new ArrayList<>();
            // 以前に取得できた一番最後のデータ
            Balance lastSnapshot = null;

            // 作成された月次残高
            List<Balance> reformed_monthlybalances = new ArrayList<>();
            Balance monthlybalance = null;

            BigDecimal lastBalance = null;

            // _balances is a queue of amounts already worked out for the next missing months;
            // while it holds values, each month takes one from its front without looking at the
            // map.
            for (YearMonth t : _ym) {
                monthlybalance = monthlybalances_map.get(t);

                if (_balances.isEmpty()) {
                    if (monthlybalance != null) {
                        // 月次残高が存在する。
                        reformed_monthlybalances.add(monthlybalance);
                        lastSnapshot = monthlybalance;
                        continue;
                    }
                    if (lastSnapshot == null) {
                        // 以前のデータが無い場合は0円とする
                        lastBalance = BigDecimal.ZERO;
                    } else {
                        // 次に月次残高が存在する年月を探す
                        YearMonth snapshotYM = new YearMonth(t.year, t.month);
                        monthlybalance = null;
                        // Looks forward from t for the next month with a recorded balance,
                        // stopping at the current month; when t is already the current month the
                        // loop does not run and the no-later-record branch is taken.
                        while (!snapshotYM.equals(now) && monthlybalance == null) {
                            snapshotYM = snapshotYM.plusMonths(1);
                            monthlybalance = monthlybalances_map.get(snapshotYM);
                        }

                        if (monthlybalance != null) {
                            Date fromDate = lastSnapshot.month.toDate();
                            Date toDate = monthlybalance.month.toDate();
                            Calendar fromCalendar = new GregorianCalendar();
                            Calendar toCalendar = new GregorianCalendar();
                            fromCalendar.setTime(fromDate);
                            toCalendar.setTime(toDate);
                            // monthDiff counts months from the last recorded month to the next
                            // one, and monthDiff - 1 of them are missing. Records in months 3 and
                            // 6 give monthDiff 3, so two copies are queued for months 4 and 5,
                            // ending just before month 6.
                            int monthDiff = (toCalendar.get(Calendar.YEAR) - fromCalendar.get(Calendar.YEAR)) * 12
                                    + (toCalendar.get(Calendar.MONTH) - fromCalendar.get(Calendar.MONTH));
                            for (int i = 0; i < monthDiff - 1; i++) {
                                _balances.add(lastSnapshot.amount);
                            }
                        } else {
                            // With no later record, copies cover every month not yet emitted: with
                            // six months already in reformed_monthlybalances, 12 - 6 = 6 copies
                            // are queued, one for this month and five for the rest.
                            int remainBalanceCount = _ym.size() - reformed_monthlybalances.size();
                            for (int i = 0; i < remainBalanceCount; i++) {
                                _balances.add(lastSnapshot.amount);
                            }
                        }
                        // The front of the queue is this month's amount; the rest are drained by
                        // the else branch on the following months.
                        lastBalance = _balances.remove(0);
                    }
                    reformed_monthlybalances.add(
                            Balance.of(t, lastBalance)
                    );
                } else {
                    // 配列に値が残っている場合
                    reformed_monthlybalances.add(
                            Balance.of(t, _balances.remove(0))
                    );
                }
            }
            _monthlybalances = reformed_monthlybalances;
        }

        // getMonthlyAccountBalance reads this field, so it has to be set before the entries are
        // built below.
        monthlyBalances = (ArrayList) _monthlybalances;

        this.getDescription().setEnabled(false);

        // Entry x values are list indexes 0 to 11, the same keys getXAxisLabelMap uses for its
        // labels.
        LineDataSet balanceLine = new LineDataSet(getMonthlyAccountBalance(), "");

        int color = ColorTemplate.COLOR_NONE;
        balanceLine.setColor(0xFFFFFFFF);
        // The library converts both sizes from dp (Utils.convertDpToPixel).
        balanceLine.setLineWidth(1f);

        balanceLine.setMode(LineDataSet.Mode.LINEAR);
        balanceLine.setDrawCircles(true);

        balanceLine.setCircleColor(0xFFFFFFFF);
        balanceLine.setCircleHoleColor(0xFFFFFFFF);
        balanceLine.setCircleRadius(4f);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.chart_white_gradation);
        balanceLine.setFillDrawable(drawable);
        balanceLine.setDrawFilled(true);

        LineData lineData = new LineData(balanceLine);

        lineData.notifyDataChanged();

        XAxis xAxis = getXAxis();
        // Labels fall on index positions, and only indexes 0, 5 and 11 map to month text; the
        // others map to empty strings.
        xAxis.setLabelCount(11, false);
        xAxis.setAvoidFirstLastClipping(true);
        final Map<Integer, String> xAxisLabelMap = getXAxisLabelMap();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getFormattedValue(float v) {
                // The float x position is truncated to the entry index used as the map key.
                return xAxisLabelMap.get((int) v);
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.argb(204, 255, 255, 255));
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis yLeftAxis = getAxisLeft();
        // The axis range is recomputed after each bound is set. Only the second computation uses
        // both new bounds.
        yLeftAxis.setAxisMaximum(getMaxBalance());
        yLeftAxis.setAxisMinimum(getMinBalance());

        // Four labels are forced evenly between the bounds; bounds -10000 and 10000 give labels at
        // -10000, about -3333, about 3333 and 10000.
        yLeftAxis.setLabelCount(4, true);

        yLeftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getFormattedValue(float v) {
                // The axis value goes through AmountConverter.convert, and the result's value is
                // formatted with "#,###", which groups thousands and drops the fraction, so 12345
                // prints as "12,345".
                AmountConverter.Result ret = AmountConverter.convert(new BigDecimal(v));
                return new DecimalFormat("#,###").format(ret.value);
            }
        });

        yLeftAxis.setTextColor(Color.argb(204, 255, 255, 255));
        yLeftAxis.disableGridDashedLine();
        yLeftAxis.setGridColor(Color.argb(100, 255, 255, 255));
        yLeftAxis.setDrawAxisLine(false);

        CustomChartRenderer renderer = getCustomRender();
        // The renderer gets the same list that produced the entries, so its balances line up with
        // the x indexes.
        renderer.balances = monthlyBalances;

        getAxisRight().setEnabled(false);

        // The data is set after the axes and formatters are configured, and the invalidate at the
        // end redraws with everything in place.
        setData(lineData);

        // 枠線の非描画
        setDrawBorders(false);
        // グリッドの非描画
        setDrawGridBackground(false);
        // 凡例は描かない
        getLegend().setEnabled(false);
        // 無効化
        setTouchEnabled(false);

        invalidate();
    }

    /**
     * Top of the y axis: 0 when the largest balance is negative, 10000 when it is below that, else
     * the largest itself. Max -200 gives 0, max 3500 gives 10000, and max 25000 gives 25000.
     */
    public float getMaxBalance() {
        BigDecimal maxBalance = balanceRange.max;
        if (maxBalance.compareTo(BigDecimal.ZERO) < 0) {
            // 对象月の取引に0より小さい数値の場合、チャートのマックスをzero円にする.
            return BigDecimal.ZERO.floatValue();
        }
        if (maxBalance.compareTo(DEFAULT_MAX_BALANCE) < 0) {
            // 対象月に取引が無い、もしくは全ての取引額が1万円以下には最大値を1万円とする.
            return DEFAULT_MAX_BALANCE.floatValue();
        }
        return maxBalance.floatValue();
    }

    /**
     * Bottom of the y axis: -10000 when the smallest balance is negative but above -10000, 0 when
     * it is positive, else the smallest itself. Min -3000 gives -10000, min 500 gives 0, min 0
     * gives 0, and min -25000 gives -25000.
     */
    public float getMinBalance() {
        BigDecimal minBalance = balanceRange.min;
        if (minBalance.compareTo(BigDecimal.ZERO) < 0) {
            if (minBalance.compareTo(DEFAULT_MIN_BALANCE) > 0) {
                return DEFAULT_MIN_BALANCE.floatValue();
            }
        }
        if (minBalance.compareTo(BigDecimal.ZERO) > 0) {
            // 对象月の取引が全部0円以上の場合、チャートのミニマルをzero円にする.
            return BigDecimal.ZERO.floatValue();
        }
        return minBalance.floatValue();
    }

    /**
     * Builds one entry per item of monthlyBalances, with the list index as x and the amount
     * converted to float as y.
     */
    public List<Entry> getMonthlyAccountBalance() {
        List<Entry> monthlyAccountBalances = new ArrayList<>();
        for (int index = 0; index < monthlyBalances.size(); index++) {
            // 残高月毎の残高.
            Balance balance = (Balance) monthlyBalances.get(index);
            float bal = balance.amount.floatValue();
            Entry entry = new Entry(index, bal);
            monthlyAccountBalances.add(entry);
        }
        return monthlyAccountBalances;
    }

    /**
     * Keys 0 to 11 match the entry indexes. YearMonth.months(true) is trimmed from the front to
     * its last twelve, and only indexes 0, 5 and 11 get text: the month number followed by 月, e.g.
     * "4月". The rest map to empty strings.
     */
    public Map<Integer, String> getXAxisLabelMap() {
        Map<Integer, String> xAxisLabelMap = new HashMap<>();

        List<YearMonth> ymArray = YearMonth.months(true);

        while (ymArray.size() > 12) {
            ymArray.remove(0);
        }
        for (int i = 0; i < ymArray.size(); i++) {
            String label = "";
            if (i == 0 || i == 5 || i == 11) {
                label = String.format("%d月", ymArray.get(i).month.getValue());
            }
            xAxisLabelMap.put(i, label);
        }
        return xAxisLabelMap;
    }

    public CustomChartRenderer getCustomRender() {
        // This cast holds because init() installs a CustomChartRenderer.
        return (CustomChartRenderer) this.mRenderer;
    }

    /**
     * Serves the LineDataProvider side, giving the renderer the chart's line data.
     */
    @Override
    public LineData getLineData() {
        return this.mData;
    }
}
