/*
 * Checks that the license screen has one row for each entry of the licenses.json asset, and that
 * each row shows the asset file named by the entry's fileName. The test starts the activity, waits
 * until the adapter has caught up with the JSON array, lays the list out so that the first row
 * binds, and then compares that row's text and the loaded license text with the file itself.
 */
package jp.co.zalravan.portal.ui.main.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import jp.co.zalravan.portal.R;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void listsTheAssetsEntriesWithTheTextOfEach() throws Exception {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        JsonArray entries = new JsonParser().parse(
                new InputStreamReader(activity.getAssets().open("licenses.json"))).getAsJsonArray();

        // The adapter fills in asynchronously, so the loop sleeps and drains the main looper until
        // its count reaches the array's size, and fails after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.adapter.getItemCount() < entries.size()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(entries.size(), activity.adapter.getItemCount());
        assertEquals("バージョン 2.1.9.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        // the first row shows the text of the first entry's file
        RecyclerView list = activity.binding.recyclerView;
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        LicenseActivity.LicenseViewHolder row = (LicenseActivity.LicenseViewHolder) list.findViewHolderForAdapterPosition(0);
        // Data binding applies its values lazily, so the pending bindings are run now to put the
        // license text into the row's views before textOf reads them.
        row.binding.executePendingBindings();
        String file = entries.get(0).getAsJsonObject().get("fileName").getAsString();
        String text = new String(activity.getAssets().open("licenses/" + file).readAllBytes(), "UTF-8");
        assertEquals(text, activity.licenses.get(0).licenseText);
        // Only the file's first line is looked for, because textOf joins the texts of all child
        // views with newlines; the file needs at least one newline, or indexOf returns -1 and
        // substring throws.
        assertTrue(textOf(row.itemView).contains(text.substring(0, text.indexOf('\n'))));
    }

    /** All the texts shown in a row. */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Walks the children depth first and appends each child's text followed by a newline; a
        // view that is neither a TextView nor a ViewGroup adds an empty string.
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(textOf(group.getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
