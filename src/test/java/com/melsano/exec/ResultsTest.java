/*
 * Drives SearchResultsActivity in Robolectric against the local shop server that TestServer starts
 * and reaches through Java's proxy properties. Each test builds the activity with a "properties"
 * array (name, country, city, type) and waits for the progress dialog to close. It then checks the
 * listed rows and the chosen background, along with the Maps and Facebook buttons, and installs
 * fake apps in the shadow package manager to switch between the started intent and the "please
 * install" toast.
 */
package com.melsano.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Runs before each test, but TestServer.start does its work only once per JVM, so every test
     * shares one server and proxy port.
     */
    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    static SearchResultsActivity search(String... properties) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
                .putExtra("properties", properties);
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        // Results are posted back through the main looper, so the test idles the looper until the
        // latest dialog is hidden; await fails after about 1000 rounds.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nameSearchListsTheShopWithItsFieldsLogoAndBackground() throws Exception {
        // "bak" finds the one shop whose name contains it, ignoring case.
        SearchResultsActivity activity = search("bak", "", "", "");
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Shop name: Bakery Sonne", text(row, R.id.shopname));
        assertEquals("Type: Food", text(row, R.id.type));
        assertEquals("Address: Berlin", text(row, R.id.city));
        assertEquals("Mitte", text(row, R.id.area));
        assertEquals("Subtypes: Bread,Cakes", text(row, R.id.subtypes));
        assertEquals("Torstrasse 1", text(row, R.id.address));
        ImageView logo = row.findViewById(R.id.shoplogo);
        // Picasso loads the logo asynchronously, so the test waits for its drawable.
        TestServer.await(() -> logo.getDrawable() != null);
        assertEquals(R.drawable.backrestaurant,
                shadowOf(activity.findViewById(R.id.showresult).getBackground()).getCreatedFromResId());
    }

    @Test
    public void propertySearchFiltersByCountryAndTypeAndByCityWhenGiven() throws Exception {
        // Without a city, only country and type must match; index 1 depends on the order in which
        // the server returns its rows.
        SearchResultsActivity activity = search("", "Germany", "", "Food");
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertEquals("Backstube Huber", SearchResultsActivity.shopObj[1].getShopName());

        activity = search("", "Germany", "Berlin", "Clothes");
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertEquals("Modehaus Klein", SearchResultsActivity.shopObj[0].getShopName());
        assertEquals(R.drawable.backshop5,
                shadowOf(activity.findViewById(R.id.showresult).getBackground()).getCreatedFromResId());

        activity = search("nowhere", "", "", "");
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void anUnreachableServerListsNothing() throws Exception {
        // Points the proxy at port 1, where nothing answers, so the request fails; the finally
        // block restores the port for the other tests.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            SearchResultsActivity activity = search("bak", "", "", "");
            // RequestHandler catches the I/O error and returns an empty body, which the activity
            // shows as no rows.
            assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Installs an app whose activity in packageName takes the filter's intents. */
    private static void install(String packageName, IntentFilter filter) throws Exception {
        // resolveActivity matches only activities whose filter has CATEGORY_DEFAULT, so the filter
        // needs that category to be found.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void mapButtonShowsTheShopInMapsOrAsksForMaps() throws Exception {
        SearchResultsActivity activity = search("bak", "", "", "");
        View row = ((ListView) activity.findViewById(R.id.listView)).getChildAt(0);
        // With no maps app installed, the map button only shows the toast.
        TestViews.click(row, R.string.map);
        assertEquals("Please install Google Maps for this feature!", ShadowToast.getTextOfLatestToast());

        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        install("com.google.android.apps.maps", geo);
        TestViews.click(row, R.string.map);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The intent carries a geo URI and is limited to the Maps package, which is why the app
        // had to be installed just above.
        assertEquals("geo:37.7749,-122.4194?q=52.5290,13.4010", started.getData().toString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
    }

    @Test
    public void facebookButtonSharesTheListedShopsOrAsksForFacebook() throws Exception {
        SearchResultsActivity results = search("", "Austria", "", "Food");
        // Robolectric records started activities without launching them, so the test builds
        // FacebookActivity itself from the captured intent.
        TestViews.click(results.findViewById(R.id.showresult), R.string.facebook);
        Intent facebookClick = shadowOf(results).getNextStartedActivity();

        // No app takes ACTION_SEND for com.facebook.katana yet, so FacebookActivity shows the
        // toast.
        Robolectric.buildActivity(FacebookActivity.class, facebookClick).create();
        assertEquals("Please install Facebook for this feature!", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana", IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class, facebookClick).create().get();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", shared.getPackage());
        // Austria and Food list one shop, so the text is its name plus one newline; the static
        // shopObj still holds this search.
        assertEquals("Cafe Mozart\n", shared.getStringExtra(Intent.EXTRA_TEXT));
        // FacebookActivity calls finish in both branches.
        assertTrue(activity.isFinishing());
    }
}
