/*
 * Builds a radio group with two buttons and a HwViewPager with a two-page adapter, then links them
 * with setViewPagerFragment. It measures and lays out the group at 400 by 60 pixels. One test
 * checks a button directly, the other through group.check; both expect the pager on page 1 once
 * the second button is checked.
 */
package com.hihonor.uikit.hwradiobutton.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A group linked to a pager turns the pager to the page of the button the user checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HnRadioGroupTest {
    private HnRadioGroup group;
    private HwViewPager pager;
    private RadioButton first;
    private RadioButton second;

    /**
     * Builds fresh views into the fields; each test calls it first.
     */
    private void setUpGroupWithPager() {
        Application app = RuntimeEnvironment.getApplication();
        // the group comes without animation, as the default style gives it
        group = new HnRadioGroup(app, null);
        first = new RadioButton(app);
        // Each button gets a generated id because group.check selects by id.
        first.setId(View.generateViewId());
        second = new RadioButton(app);
        second.setId(View.generateViewId());
        group.addView(first);
        group.addView(second);
        pager = new HwViewPager(app);
        // Two pages, so page indexes 0 and 1 both exist for the buttons at group indexes 0 and 1.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key: instantiateItem returns the same view it adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Links the pager to the group, so later checks can turn it.
        group.setViewPagerFragment(pager);
        // EXACTLY specs fix the group at 400 by 60, and layout places it at the origin, so the
        // checks below run on a measured and laid-out group.
        group.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 400, 60);
    }

    @Test
    public void firstCheckedButtonTurnsThePager() {
        setUpGroupWithPager();
        // setChecked is called on the button, not on the group. The second button is at index 1,
        // so the pager must move to page 1.
        second.setChecked(true);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void laterCheckedButtonTurnsThePagerWithoutAnimation() {
        setUpGroupWithPager();
        // Checking first and then second makes the second check a later change of selection; the
        // pager must still end on page 1.
        group.check(first.getId());
        group.check(second.getId());
        assertEquals(1, pager.getCurrentItem());
    }
}
