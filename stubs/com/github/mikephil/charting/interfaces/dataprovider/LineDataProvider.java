// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** What a line renderer reads from its chart. */
public interface LineDataProvider {
    LineData getLineData();

    float getYChartMin();

    float getYChartMax();
}
