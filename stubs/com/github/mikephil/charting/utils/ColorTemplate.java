// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.utils;

/** Colour constants. */
public class ColorTemplate {
    /** Marks "no colour". */
    public static final int COLOR_NONE = 0x00112233;
}
