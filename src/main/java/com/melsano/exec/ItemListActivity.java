package com.melsano.exec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity representing a list of DummyItems. This activity
 * has different presentations for handset and tablet-size devices. On
 * handsets, the activity presents a list of items, which when touched,
 * lead to a {@link ItemDetailActivity} representing
 * item details. On tablets, the activity presents the list of items and
 * item details side-by-side using two vertical panes.
 * <p>
 * The activity makes heavy use of fragments. The list of items is a
 * {@link ItemListFragment} and the item details
 * (if present) is a {@link ItemDetailFragment}.
 * <p>
 * This activity also implements the required
 * {@link ItemListFragment.Callbacks} interface
 * to listen for item selections.
 */
public class ItemListActivity extends FragmentActivity
        implements ItemListFragment.Callbacks {

    /**
     * subtypes[subtypeNumber] is the subtype whose items are fetched. subtypeNumber comes from the
     * selected list id.
     */
    String[] subtypes;
    int subtypeNumber;
    Article [] articles;
    List<RowItem> rowItems;

    String strShopname;
    String strID;
    private String JSON_STRING;

    public String imageFileName = "camera.jpg";

    /**
     * Whether or not the activity is in two-pane mode, i.e. running on a tablet
     * device.
     */
    private boolean mTwoPane;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        if (findViewById(R.id.item_detail_container) != null) {
            // If the detail container view is present, then the
            // activity should be in two-pane mode.
            mTwoPane = true;

            // In two-pane mode, list items should be given the
            // 'activated' state when touched.
            ((ItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.item_list))
                    .setActivateOnItemClick(true);
        }

     }

    private void getJSONshopItems(){

        class GetJSON extends AsyncTask<Void,Void,String> {

            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Not cancelable, so the dialog stays until onPostExecute dismisses it.
                loading = ProgressDialog.show(ItemListActivity.this, "Fetching Shop Items", "Wait...", false, false);
            }

            /**
             * Runs on the UI thread, so parsing and opening the detail view both happen there.
             */
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                JSON_STRING = s;
                recordShopItems(s);

            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();


                // Runs on the worker thread. subtypeNumber must be a valid index into the returned
                // subtypes.
                strShopname = shop.username;
                subtypes = shop.getSubTypes();
                String s = rh.sendGetShopItems(Config.URL_GET_SHOP_ITMES,strShopname,subtypes[subtypeNumber]);

                return s;

            }
        }
        GetJSON gj = new GetJSON();
        gj.execute();

    }

    public void recordShopItems(String strItems)
    {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        JSONObject jsonObject = null;
        try {
            // Parses the JSON_STRING field, which onPostExecute sets to the same value as strItems
            // just before this call.
            jsonObject = new JSONObject(JSON_STRING);
            JSONArray result = jsonObject.getJSONArray(Config.TAG_JSON_ARRAY);
            // The array is sized to the response. If a JSONException occurs, nothing is passed on.
            articles = new Article[result.length()];

            for (int i = 0; i < result.length(); i++) {
                JSONObject jo = result.getJSONObject(i);
                articles[i] = new Article();
                String details = jo.getString(Config.TAG_Details);
                String image_name = jo.getString(Config.TAG_IMAGE_ARTICLE);

                articles[i].setDetails(details);
                articles[i].setImageName(image_name);

                //Adding the details and image name to the list
                HashMap<String, String> entries = new HashMap<String, String>();
                entries.put(Config.TAG_Details, details);
                entries.put(Config.TAG_IMAGE_ARTICLE, image_name);

                list.add(entries);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        listItemsIntoStrings(list);
    }
    void listItemsIntoStrings(ArrayList<HashMap<String, String>> list)
    {
        // Each link is the image base + shop username + "/" + image name. For example, "abc" and
        // "1.jpg" give base + "abc/1.jpg".
        String images[] = new String[articles.length];
        rowItems = new ArrayList<RowItem>();
        RowItem item;



        for (int i = 0; i < articles.length; i++){
            String stshopname = shop.username;
            images[i] = "http://citymarket.example/img/" + stshopname + "/"+ articles[i].image_name;
            item = new RowItem(images[i], articles[i].details, shop.shopType);
            rowItems.add(item);
        }

         // Overwrites the DummyContent entry at index subtypeNumber, so that index must already
         // exist in DummyContent.ITEMS.
         DummyContent.replaceItem(String.valueOf(subtypeNumber),subtypes[subtypeNumber],rowItems);

        // In two-pane mode the detail fragment is swapped in place. Otherwise a separate activity
        // opens with the same item_id.
        if (mTwoPane) {

            // show them two in case of Tabletview mode

            Bundle arguments = new Bundle();
            arguments.putString("item_id", strID);
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment)
                    .commit();

        } else {
            Intent detailIntent = new Intent(this, ItemDetailActivity.class);
            detailIntent.putExtra("item_id", strID);
            startActivity(detailIntent);
        }
    }


    /**
     * Callback method from {@link ItemListFragment.Callbacks}
     * indicating that the item with the given ID was selected.
     */
    @Override
    public void onItemSelected(String id) {

        // The selected id serves both as the subtypes index and as the detail item id. parseInt
        // throws on a non-numeric id.
        subtypeNumber = Integer.parseInt(id);
        strID = id;


        getJSONshopItems();




    }
}
