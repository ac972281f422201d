/*
 * Shows a list of drawable resources in a ViewPager with one button beneath it. The adapter reads
 * the images list live, so addImage only appends, notifies the adapter and refreshes the button
 * text. updateButton runs again on each page change and when the view is built, and it does
 * nothing until both views exist. The button either advances one page or, on the last page,
 * dismisses the dialog. Subclasses may replace that click handler or extend updateButton.
 */
package imagepager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Help images shown one page at a time (swipe, or the button for the next page); the button on the
 * last page closes the dialog. addImage may be called before or after show.
 */
public class ImagePagerDialog extends DialogFragment {
    public final List<Integer> images = new ArrayList<>();
    public ViewPager pager;
    public Button button;

    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(images.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    };

    public void addImage(int drawableRes) {
        images.add(drawableRes);
        adapter.notifyDataSetChanged();
        updateButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(inflater.getContext());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButton();
            }
        });
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        // The pager gets a fixed height of 360 dp converted to pixels; with density 2.0 that is
        // 720 px.
        layout.addView(pager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (360 * density)));

        button = new Button(inflater.getContext());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 images, a tap on page 0 or 1 advances and a tap on page 2 dismisses. With
                // no images, 0 < -1 is false, so the first tap dismisses.
                if (pager.getCurrentItem() < images.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    dismiss();
                }
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateButton();
        return layout;
    }

    public void updateButton() {
        // addImage may run before onCreateView, while both views are still null.
        if (button != null && pager != null) {
            // Uses the same test as the click handler in onCreateView, so the label matches what a
            // tap there does: "次へ" advances, "閉じる" closes.
            button.setText(pager.getCurrentItem() < images.size() - 1 ? "次へ" : "閉じる");
        }
    }
}
