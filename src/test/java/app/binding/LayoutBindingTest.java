/*
 * Robolectric tests of the data-binding layouts. One inflates every layout resource whose source
 * file carries a data-binding tag and checks the number of bindings. The other checks that a bound
 * text view follows its view model's observable field, both at the first bind and after the field
 * changes.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import share.ShareViewModel;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Themed with AppTheme so that layouts which refer to theme attributes can inflate.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> bound = new ArrayList<>();
        // R.layout also lists library layouts, so each name is matched against a source file under
        // src/main/res/layout, a path relative to the tests' working directory.
        for (Field field : R.layout.class.getFields()) {
            File file = new File("src/main/res/layout/" + field.getName() + ".xml");
            if (!file.exists() || !new String(Files.readAllBytes(file.toPath())).contains("android:tag=\"layout/")) {
                continue; // a library's layout, or a plain one
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
            if (binding != null) {
                assertNotNull(field.getName(), binding.getRoot());
                bound.add(field.getName());
            }
        }
        // The count is fixed, so adding or removing a bound layout changes it; the message lists
        // the names found.
        assertEquals(bound.toString(), 72, bound.size());
    }

    @Test
    public void aBoundTitleFollowsItsViewModel() {
        PopinfoMessageBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_my_popinfo_message_view, new FrameLayout(context), false);
        PopinfoMessage message = new PopinfoMessage();
        message.title = "お知らせ";
        message.content = "本文";
        ShareViewModel viewModel = new ShareViewModel(message, RuntimeEnvironment.getApplication());
        binding.setViewModel(viewModel);
        // executePendingBindings applies the model now instead of on the next frame, so the text
        // can be read straight after.
        binding.executePendingBindings();
        assertEquals("お知らせ", binding.messageText.getText().toString());

        // Only the observable field changes and setViewModel is not called again, so the text can
        // update only through the field.
        viewModel.title.set("更新されたお知らせ");
        binding.executePendingBindings();
        assertEquals("更新されたお知らせ", binding.messageText.getText().toString());
    }
}
