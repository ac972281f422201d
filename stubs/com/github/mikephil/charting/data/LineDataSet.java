// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The points of one line and how it is drawn. */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    protected final List<Entry> mEntries;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected float mLineWidth = 2.5f;
    protected Mode mMode = Mode.LINEAR;
    protected boolean mDrawCircles = true;
    protected List<Integer> mCircleColors = new ArrayList<>();
    protected int mCircleHoleColor = 0xFFFFFFFF;
    protected float mCircleRadius = 8f;
    protected Drawable mFillDrawable;
    protected boolean mDrawFilled = false;
    protected float mYMin = Float.MAX_VALUE;
    protected float mYMax = -Float.MAX_VALUE;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
        mCircleColors.add(0xFF8CEAFF);
        calcMinMax();
    }

    public void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() {
        return mColors.get(0);
    }

    /** In dp, as the library takes it. */
    public void setLineWidth(float width) {
        // The width is not clamped here, while the library limits it to 0 to 10 dp before
        // converting.
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColors.clear();
        mCircleColors.add(color);
    }

    public int getCircleColor() {
        return mCircleColors.get(0);
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    /** In dp, as the library takes it. */
    public void setCircleRadius(float radius) {
        // Any radius is taken here, while the library ignores radii below 1 dp and logs an error.
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
