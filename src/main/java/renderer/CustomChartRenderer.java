package renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import jp.co.zalravan.portal.view.chart.CustomLineChart;

/**
 * The balance chart's line renderer. CustomLineChart installs it in init() and hands it the filled
 * twelve monthly balances (okb.ralralia.account.Balance) it plotted.
 */
public class CustomChartRenderer extends LineChartRenderer {
    public ArrayList balances;

    public CustomChartRenderer(CustomLineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
