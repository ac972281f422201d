/*
 * Shows a scrolling list of license texts bundled in the app's assets, plus an app version label.
 * onCreate attaches the adapter to an empty list and starts a background thread. The thread parses
 * licenses.json into LicenseItem entries and reads each entry's text file. It then hands the
 * result to the UI thread, which replaces the licenses list and notifies the adapter, so the
 * adapter's list is only read and written on the UI thread.
 */
package jp.co.zalravan.portal.ui.main.fragment.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBinding;
import app.binding.TitleBindingBase;
import app.tracking.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

import com.google.gson.Gson;

public class LicenseActivity extends AppCompatActivity {

    public RecyclerBinding binding;
    /**
     * Backing list for the adapter; it starts empty, so no rows appear until the background load
     * finishes.
     */
    public ArrayList<LicenseItem> licenses = new ArrayList<>();

    /**
     * Rows map one-to-one onto licenses by position, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

        @Override
        public int getItemCount() {
            return licenses.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false because RecyclerView adds the row view itself.
            TitleBindingBase binding = (TitleBindingBase) DataBindingUtil.inflate(inflater, R.layout.item_licence, parent, false, null);
            return new LicenseViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LicenseViewHolder h = (LicenseViewHolder) holder;
            LicenseItem me = licenses.get(position);

            // Holders are recycled, so the subtitle is cleared on every bind; only the license
            // text is shown, as the title, and the file name is not displayed.
            h.binding.clearSubtitle();
            h.binding.setTitle(me.licenseText);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_license);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Reads the license list and the license texts off the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = getApplication();
                List<LicenseItem> tmp = null;
                try {
                    InputStream e = context.getAssets().open("licenses.json");
                    // Gson needs LicenseTypeToken to know the element type; with a raw List it
                    // would produce generic maps instead of LicenseItem objects.
                    tmp = (List<LicenseItem>) (new Gson()).fromJson(new InputStreamReader(e), new LicenseTypeToken().getType());

                    for (LicenseItem item: tmp) {
                        // Each fileName is resolved inside the licenses folder of the assets; a
                        // missing file throws IOException and ends the loop.
                        InputStream licenseStream = context.getAssets().open("licenses/" + item.fileName);
                        InputStreamReader isReader = new InputStreamReader(licenseStream);
                        BufferedReader reader = new BufferedReader(isReader);

                        StringBuilder builder = new StringBuilder();
                        String str;
                        // readLine strips line endings, so each line gets "\n" back: lines "A" and
                        // "B" become "A\nB\n", with a trailing newline after the last one.
                        while ((str = reader.readLine()) != null) {
                            builder.append(str).append("\n");
                        }
                        item.licenseText = builder.toString();
                    }
                } catch (IOException e) {
                    // Failures are only logged. If licenses.json failed, tmp stays null and the
                    // list ends up empty. If a text file failed, the parsed list is still shown,
                    // and entries from that one onward keep a null licenseText.
                    e.printStackTrace();
                }

                // tmp is reassigned above, so it cannot be captured by the inner Runnable; this
                // effectively final copy can.
                List<LicenseItem> finalTmp = tmp;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced as a whole, so the adapter sees either no entries
                        // or the full parsed set.
                        licenses.clear();
                        if (finalTmp != null) {
                            licenses.addAll(finalTmp);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();

        MyApplication app = (MyApplication) getApplication();
        app.tracker.trackScreen(this, Screen.LICENSE);
    }

    /**
     * One entry of licenses.json; Gson fills fileName, and licenseText is filled afterwards from
     * the named asset file.
     */
    public static final class LicenseItem {

        /** The entry's text file under assets/licenses/, as licenses.json names it. */
        public String fileName;

        public String licenseText;

    }

    public final class LicenseViewHolder extends RecyclerView.ViewHolder {

        public TitleBindingBase binding;

        public LicenseViewHolder(TitleBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Matches the signature android:onClick expects, so a layout can close the screen through it.
     */
    public void finish(View v) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, after onCreate has set the content view, so the app_version view
        // exists; the version string is passed as the format argument of the resource.
        TextView view = findViewById(R.id.app_version);
        view.setText(getString(R.string.app_version, "2.1.9.0"));
    }
}
