/*
 * Checks FragmentPagerSupport, the two-page search screen, after seeding the private "shopinfo"
 * file with a shop name and type joined by "XXXXX". The tests switch pages with the goto buttons
 * and check that the background follows the saved type. They also read the "properties" array that
 * each page's search button puts on the started intent.
 */
package com.melsano.exec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SearchPagerTest {

    private FragmentPagerSupport startPager(String shopinfo) {
        // The file must be written before the activity is built, because the background is already
        // checked right after setup; each call overwrites the previous content.
        new internalFileStorage().writeToFile(shopinfo, "shopinfo", RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(FragmentPagerSupport.class).setup().get();
    }

    @Test
    public void pagerShowsBothPagesSwitchesThemAndFollowsTheShopType() {
        FragmentPagerSupport activity = startPager("BakeryXXXXXFood");
        ViewPager pager = activity.findViewById(R.id.pager);
        assertNotNull(activity.findViewById(R.id.etv_shopname));
        assertNotNull(activity.findViewById(R.id.country_spinner));
        activity.findViewById(R.id.goto_last).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.goto_first).performClick();
        assertEquals(0, pager.getCurrentItem());
        // A Food shop gives backrest2 and a Clothes shop gives backshop2, so the background
        // follows the part after XXXXX.
        assertEquals(R.drawable.backrest2, shadowOf(pager.getBackground()).getCreatedFromResId());

        pager = startPager("Modehaus KleinXXXXXClothes").findViewById(R.id.pager);
        assertEquals(R.drawable.backshop2, shadowOf(pager.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nameSearchSendsTheName() {
        FragmentPagerSupport activity = startPager("BakeryXXXXXFood");
        ((EditText) activity.findViewById(R.id.etv_shopname)).setText("Sonne");
        // Searching from the name field's parent finds that page's search button rather than the
        // other page's.
        TestViews.click((View) activity.findViewById(R.id.etv_shopname).getParent(), R.string.search);
        assertArrayEquals(new String[] {"Sonne", "", "", ""},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra("properties"));
    }

    /**
     * Runs with German resources: the type spinner shows "Restaurant" at position 1 yet the search
     * sends "Food", and country position 1 goes out as "Austria", so shown labels and sent values
     * differ.
     */
    @Test
    @Config(qualifiers = "de")
    public void advancedSearchSendsCountryCityAndTheEnglishType() {
        FragmentPagerSupport activity = startPager("BakeryXXXXXFood");
        ((Spinner) activity.findViewById(R.id.country_spinner)).setSelection(1);
        Spinner types = activity.findViewById(R.id.type_spinner);
        types.setSelection(1);
        assertEquals("Restaurant", types.getSelectedItem());
        ((EditText) activity.findViewById(R.id.edit_city)).setText("Vienna");
        TestViews.click((View) activity.findViewById(R.id.edit_city).getParent(), R.string.search);
        assertArrayEquals(new String[] {"", "Austria", "Vienna", "Food"},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra("properties"));
    }
}
