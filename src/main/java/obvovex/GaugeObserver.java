/*
 * Drives the gauge page from the two gaugeData values. It calls the page's gaugeStart function
 * with this month's debit as a percent of the past average. When the average is zero it shows an
 * icon instead of the WebView.
 */
package obvovex;

import android.view.View;

import java.util.Map;

import androidx.lifecycle.Observer;

public final class GaugeObserver implements Observer<Map<String, Double>> {
    private final ObvoVexFragment fragment;

    public GaugeObserver(ObvoVexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, Double> gaugeData) {
        // Either key missing leaves the current gauge and icon visibility untouched.
        if (gaugeData == null || gaugeData.get("pastAverage") == null || gaugeData.get("thisMonthDebit") == null) {
            return;
        }
        Double pastAverage = gaugeData.get("pastAverage");
        Double thisMonthDebit = gaugeData.get("thisMonthDebit");

        if (pastAverage != null && thisMonthDebit != null) {
            if (pastAverage != 0) {
                // Example: this month 30000 and average 20000 give round(150.0) = 150, sent as
                // "gaugeStart(150)".
                long percentage = Math.round(thisMonthDebit / pastAverage * 100);
                String javascriptCommand = "gaugeStart(" + percentage + ")";
                fragment.binding.webView.evaluateJavascript(javascriptCommand, null);
                fragment.binding.icon.setVisibility(View.GONE);
                fragment.binding.webView.setVisibility(View.VISIBLE);
            } else {
                // A zero average would divide by zero, so the icon replaces the gauge.
                fragment.binding.webView.setVisibility(View.GONE);
                fragment.binding.icon.setVisibility(View.VISIBLE);
            }
        }
    }
}
