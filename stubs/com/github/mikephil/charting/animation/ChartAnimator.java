// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.animation;

/** Animation phases; the stand-in does not animate. */
public class ChartAnimator {
}
