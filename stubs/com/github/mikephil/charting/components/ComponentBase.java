// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.components;

/** An on/off chart part with a text colour. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
