/*
 * Fetches shops matching a search and lists them. onCreate reads a four-slot "properties" array
 * (name, country, city, type) from the launching intent and starts a background request. The JSON
 * reply is parsed by showShop into the static shopObj array and the list adapter, in the same
 * order. Tapping a row copies that entry into the static shop fields, saves its name and type to
 * internal storage, fills DummyContent with its subtypes and opens ItemListActivity. The location
 * button maps a row back to its shopObj index.
 */
package com.melsano.exec;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by showShop in list order, so a list position is also an index here;
     * showlocataionbutton and CopyShopObjToShop both rely on that.
     */
    public static ShopObjects[] shopObj;

    ListView ShoplistView;

    List<RowItem> rowItems;
    public static int subtypeCounter = 0;

    ListView listView;
    ImageView shopimageview;

    /**
     * Replaced in onCreate by the intent extra; doInBackground reads slot 0 as shop name, 1 as
     * country, 2 as city and 3 as type.
     */
    public static String[] properties = new String[4];
    public static String[] subtypes;

    public String strCountry = null;
    public String strType = null;
    public String strCity = null;
    public String strShopname = null;
    /**
     * Same file name main_Activity reads back to prefill its search field.
     */
    public String strFileName = "shopinfo";
    String string = "Hello world!";
    ArrayList<ShopObjects> shopObjectArray = new ArrayList<>();

    CustomShopListviewAdapter ShopAdapter;
    /**
     * Set in onPostExecute just before showShop parses it.
     */
    private String JSON_STRING;


    public void facebookclick(View v) {
        Intent intent = new Intent(this, FacebookActivity.class);
        startActivity(intent);
    }

    /**
     * The button sits inside a row view whose parent is the ListView, so two getParent calls reach
     * the list and give the row's position.
     */
    public void showlocataionbutton(View v) {
        View parentRow = (View) v.getParent();
        ListView listView = (ListView) parentRow.getParent();
        final int position = listView.getPositionForView(parentRow);
        String latitude = shopObj[position].latitude;
        String longitude = shopObj[position].longitude;

        final Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4194?q=" + latitude + "," + longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limiting the intent to the maps package makes resolveActivity return null when that app
        // is absent, which leads to the toast below.
        mapIntent.setPackage("com.google.android.apps.maps");

        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
        //if google map not installed in user's device, it shows following message
        else {
            Toast.makeText(this, "Please install Google Maps for this feature!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects an object with a "result" array whose elements carry every key read below. A missing
     * key throws JSONException, which is printed; rows added before it stay in the list and the
     * remaining shopObj slots stay null.
     */
    private void showShop() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JSON_STRING);
            JSONArray result = jsonObject.getJSONArray("result");
            shopObj = new ShopObjects[result.length()];

            for (int i = 0; i < result.length(); i++) {

                JSONObject jo = result.getJSONObject(i);
                shopObj[i] = new ShopObjects();

                String id = jo.getString("id");
                shopObj[i].id = id;

                String shopname = jo.getString("Shopname");
                shopObj[i].setShopName(shopname);

                String username = jo.getString("username");
                shopObj[i].username = username;

                String shoptype = jo.getString("Type");
                shopObj[i].setShopType(shoptype);
                // Called for every row, so the background ends up matching the last shop's type;
                // for types "Food" then "Clothes" it shows backshop5.
                setBackground(shoptype);

                String shopcity = jo.getString("City");
                shopObj[i].setShopCity(shopcity);

                String shoparea = jo.getString("Area");
                shopObj[i].setShopDistrict(shoparea);

                String shopaddress = jo.getString("Address");
                shopObj[i].setShopAddress(shopaddress);

                String subtypeNumber = jo.getString("Subnumber");
                // Count and subtype list stay raw strings here; shop.setSubTypeNo and
                // shop.setSubTypes convert them when a row is opened.
                shopObj[i].setSubTypeNo(subtypeNumber);

                String subtypes = jo.getString("Subtypes");
                shopObj[i].setSubTypes(subtypes);

                String shopimagename = jo.getString("shopimagelink");
                shopObj[i].shopImageName = shopimagename;

                String strlongitude = jo.getString("longitude");
                shopObj[i].longitude = strlongitude;

                String strlatitude = jo.getString("latitude");
                shopObj[i].latitude = strlatitude;

                ShopAdapter.add(shopObj[i]);
                ShoplistView.setAdapter(ShopAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground runs off the UI thread, while onPreExecute and onPostExecute run on it, so
     * the dialog, JSON_STRING and showShop are all handled on the UI thread.
     */
    private void getJSONshopInfo() {
        class GetJSON extends AsyncTask<Void, Void, String> {

            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled by the user and closes only in onPostExecute.
                loading = ProgressDialog.show(SearchResultsActivity.this, "Fetching Data", "Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                JSON_STRING = s;
                showShop();
            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                strShopname = properties[0];
                strType = properties[3];
                strCountry = properties[1];
                strCity = properties[2];
                // Example: properties {"", "X", "", "Food"} fails the name test and the city test,
                // so the two-parameter request with country "X" and type "Food" is sent.
                String s;
                // Search by shop name if given, otherwise by country, city and type, or by country and type only
                if ((strShopname != null) && (!strShopname.isEmpty())) {
                    s = rh.sendGetRequestParam("http://api.example/shopper/getShop.php?shopname=", strShopname);
                } else if (!strCity.isEmpty()) {
                    s = rh.sendGetRequestWithThreeParam("http://api.example/shopper/getByProperties.php?country=", strCountry, strCity, strType);
                } else {
                    s = rh.sendGetRequestWithTwoParam("http://api.example/shopper/getByCountryAndType.php?country=", strCountry, strType);
                }
                return s;
            }
        }
        GetJSON gj = new GetJSON();
        gj.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_results);
        // The caller must supply all four slots, since doInBackground reads each one.
        properties = getIntent().getStringArrayExtra("properties");
        String s = properties[3];
        // The adapter is backed by shopObjectArray; showShop adds each parsed shop through it.
        ShopAdapter = new CustomShopListviewAdapter(this, shopObjectArray);
        ShoplistView = (ListView) findViewById(R.id.listView);
        ShoplistView.setOnItemClickListener(this);
        // Must come after the adapter and list view are set, since showShop uses both once the
        // reply arrives.
        getJSONshopInfo();
    }

    /**
     * A type equal to "Food" in any letter case gets the restaurant background; every other type
     * gets the shop background.
     */
    public void setBackground(String type) {

        LinearLayout layout = (LinearLayout) (findViewById(R.id.showresult));
        boolean food = type.equalsIgnoreCase("Food");
        if (food) {
            layout.setBackground(getDrawable(this, R.drawable.backrestaurant));
        } else
            layout.setBackground(getDrawable(this, R.drawable.backshop5));
    }

    /**
     * From Lollipop on the drawable is loaded through ContextCompat, on older versions through
     * Resources.getDrawable(int).
     */
    public static final Drawable getDrawable(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * Only the fields copied here reach the static shop; id, image name and coordinates stay
     * behind. setSubTypeNo parses the count and setSubTypes splits the list.
     */
    public void CopyShopObjToShop(int i) {
        shop.setShopAddress(shopObj[i].getShopAddress());
        shop.setShopCity(shopObj[i].getShopCity());
        shop.setShopDistrict(shopObj[i].getShopDistrict());
        shop.setShopName(shopObj[i].getShopName());
        shop.setShopType(shopObj[i].getShopType());
        shop.setSubTypes(shopObj[i].getSubTypes());
        shop.setSubTypeNo(shopObj[i].getSubTypeNo());
        shop.shoplogo = shopObj[i].shoplogo;
        shop.username = shopObj[i].username;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CopyShopObjToShop(position);

        // Remember the last opened shop as name and type joined by a marker
        String shopname = shop.shopname;
        String shoptype = shop.shopType;
        // main_Activity cuts the name back out at the first "XXXXX"; for name "Deli" and type
        // "Food" the file holds "DeliXXXXXFood".
        String strWriteToFile = shopname + "XXXXX" + shoptype;

        internalFileStorage objInternalFileStorage = new internalFileStorage();
        objInternalFileStorage.writeToFile(strWriteToFile, strFileName, this);

        String[] sub_types = shop.getSubTypes();
        // Cleared first so the list holds only the opened shop's subtypes.
        DummyContent.clearList();

        // The count from "Subnumber" must not exceed the number of comma-separated subtypes, or
        // the array index goes out of range; "Pizza,Pasta" with count 2 adds ids "0" and "1".
        for (int i = 0; i < shop.iSubtypeNumber; i++) {
            DummyContent.setitemWithoutArticles(i + "", sub_types[i]);
        }

        Intent intent = new Intent(this, ItemListActivity.class);
        startActivity(intent);
    }
}
