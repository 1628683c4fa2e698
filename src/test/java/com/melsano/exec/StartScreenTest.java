/*
 * Checks main_Activity. With "shopinfo" seeded, it prefills the search field with the part before
 * XXXXX and starts SearchResultsActivity with that name. Its menu search icon starts
 * FragmentPagerSupport.
 */
package com.melsano.exec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startScreenShowsTheLastShopAndSearchesByIt() {
        new internalFileStorage().writeToFile("BakeryXXXXXFood", "shopinfo", RuntimeEnvironment.getApplication());
        main_Activity activity = Robolectric.buildActivity(main_Activity.class).setup().get();
        assertEquals("Bakery", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
        // Finds the button by its search label anywhere in the window's view tree.
        TestViews.click(activity.getWindow().getDecorView(), R.string.search);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        // Only the name slot is filled; country, city and type go as empty strings.
        assertArrayEquals(new String[] {"Bakery", "", "", ""}, started.getStringArrayExtra("properties"));
    }

    @Test
    public void menuSearchIconOpensTheSearchPager() {
        main_Activity activity = Robolectric.buildActivity(main_Activity.class).setup().get();
        // clickMenuItem triggers the options menu item as if it were tapped.
        shadowOf(activity).clickMenuItem(R.id.searchicon);
        assertEquals(FragmentPagerSupport.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
