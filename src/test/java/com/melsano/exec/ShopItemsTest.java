/*
 * Follows a shop from the search results into ItemListActivity and its articles, against the local
 * shop server. openShop taps the first result row, and pick taps a subtype, then waits until
 * DummyContent holds that subtype's articles. detailOf builds the ItemDetailActivity that the
 * handset layout started. On a sw600dp screen the articles appear in the same activity's
 * item_detail_container instead.
 */
package com.melsano.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopItemsTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /** Searches for the shop by name and taps its row. */
    private static ItemListActivity openShop(String name) throws Exception {
        SearchResultsActivity results = ResultsTest.search(name, "", "", "");
        ListView list = results.findViewById(R.id.listView);
        // Taps row 0 of the results and then replays the started intent by hand, because
        // Robolectric does not launch started activities.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ItemListActivity.class, started).setup().get();
    }

    private static ListView list(FragmentActivity activity, int fragmentId) {
        // Both list screens are ListFragments, so the list is reached through the fragment in the
        // given container.
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId)).getListView();
    }

    /** Picks the subtype at position and waits for the shop server's answer. */
    private static void pick(ItemListActivity activity, int position) throws Exception {
        ListView subtypes = list(activity, R.id.item_list);
        subtypes.performItemClick(subtypes.getChildAt(position), position, position);
        // rowItems is set when the server's answer arrives, so a non-null value marks the request
        // as done; DummyContent is static and shared between tests.
        TestServer.await(() -> DummyContent.ITEMS.get(position).rowItems != null);
    }

    private static ListView detailOf(ItemListActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        // ItemDetailActivity adds its fragment into android.R.id.content, so that id finds it.
        return list(Robolectric.buildActivity(ItemDetailActivity.class, started).setup().get(), android.R.id.content);
    }

    @Test
    public void openingAShopRemembersItAndListsItsSubtypes() throws Exception {
        ItemListActivity activity = openShop("Modehaus");
        // Opening a shop stores its name and type joined by XXXXX, the format that the pager and
        // the start screen read back.
        assertEquals("Modehaus KleinXXXXXClothes",
                new internalFileStorage().readFromFile("shopinfo", RuntimeEnvironment.getApplication()));
        ListView subtypes = list(activity, R.id.item_list);
        assertEquals(3, subtypes.getCount());
        assertEquals("Bags", ((TextView) subtypes.getChildAt(2)).getText().toString());
    }

    @Test
    public void pickingASubtypeShowsItsArticles() throws Exception {
        ItemListActivity activity = openShop("Sonne");
        pick(activity, 0);
        ListView articles = detailOf(activity);
        assertEquals(2, articles.getCount());
        View row = articles.getChildAt(1);
        assertEquals("Pretzel", ((TextView) row.findViewById(R.id.details)).getText().toString());
        ImageView image = row.findViewById(R.id.image);
        TestServer.await(() -> image.getDrawable() != null);
    }

    @Test
    public void aSubtypeWithoutArticlesShowsNoRows() throws Exception {
        ItemListActivity activity = openShop("Modehaus");
        pick(activity, 2);
        // An empty answer still opens the detail screen, but with no rows.
        assertEquals(0, detailOf(activity).getCount());
    }

    @Test
    public void anUnreachableServerOpensNoArticles() throws Exception {
        ItemListActivity activity = openShop("Sonne");
        String port = System.getProperty("http.proxyPort");
        // With the proxy at port 1 the subtype request fails; the closed dialog shows the request
        // ended, and no detail activity is started.
        System.setProperty("http.proxyPort", "1");
        try {
            ListView subtypes = list(activity, R.id.item_list);
            subtypes.performItemClick(subtypes.getChildAt(0), 0, 0);
            TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheArticlesShowBesideTheSubtypes() throws Exception {
        ItemListActivity activity = openShop("Mozart");
        pick(activity, 1);
        // In two-pane mode nothing is started, and the fragment goes into item_detail_container
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ListView articles = list(activity, R.id.item_detail_container);
        assertEquals(1, articles.getCount());
        assertEquals("Sachertorte", ((TextView) articles.getChildAt(0).findViewById(R.id.details)).getText().toString());
    }
}
