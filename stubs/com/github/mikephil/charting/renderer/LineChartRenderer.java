// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here; only the
// members that jp.co.zalravan.portal.view.chart.CustomLineChart and renderer.CustomChartRenderer use.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Draws each line of the chart's data straight onto the canvas: x spread over the content width by
 * entry index, y scaled between the chart's y minimum and maximum; the fill drawable under the line
 * when filling is on, and a dot on each point when circles are on.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    /**
     * Offscreen bitmap of the library's renderer; the stand-in draws directly and leaves these null.
     * Public here because CustomLineChart releases them on detach.
     */
    public WeakReference<Bitmap> mDrawBitmap;
    public Canvas mBitmapCanvas;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas canvas) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        RectF area = mViewPortHandler.getContentRect();
        float yMin = mChart.getYChartMin();
        float yMax = mChart.getYChartMax();
        float range = yMax - yMin == 0f ? 1f : yMax - yMin;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            int count = entries.size();
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            float step = count > 1 ? area.width() / (count - 1) : 0f;
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                xs[i] = area.left + step * i;
                ys[i] = area.bottom - (entries.get(i).getY() - yMin) / range * area.height();
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path filled = new Path(line);
                filled.lineTo(xs[count - 1], area.bottom);
                filled.lineTo(xs[0], area.bottom);
                filled.close();
                int save = canvas.save();
                canvas.clipPath(filled);
                fill.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                fill.draw(canvas);
                canvas.restoreToCount(save);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), mRenderPaint);
                }
            }
        }
    }
}
