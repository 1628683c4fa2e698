/*
 * Runs a two-page search screen: a ViewPager whose pages are ArrayListFragment instances, page 0
 * for a search by shop name and page 1 for a search by country, type and city. The two search
 * methods read the visible input widgets, fill the shared properties array in the order shop name,
 * country, city, type, and start SearchResultsActivity with it. When a shopinfo file exists,
 * onCreate and onResume pick the pager background from the shop type stored in it, and two buttons
 * jump straight to either page.
 */
package com.melsano.exec;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Pager with two pages: a search by shop name and an advanced search
 * by country, type and city.
 */
public class FragmentPagerSupport extends FragmentActivity {

    /**
     * Page count returned by MyAdapter; onCreateView builds views only for pages 0 and 1.
     */
    static final int NUM_ITEMS = 2;
    MyAdapter mAdapter;
    ViewPager mPager;
    ArrayAdapter<String> dataAdapter = null;
    /**
     * Search criteria sent as the "properties" extra: index 0 shop name, 1 country, 2 city, 3
     * type, with criteria not used by a search set to an empty string.
     */
    public String[] properties = new String[4];


    /**
     * Takes a View so it matches the signature a layout onClick attribute needs. It finds the name
     * field in the activity's view hierarchy, which holds the page fragment's views once they are
     * attached, and searches by name only, blanking the other three criteria.
     */
    public void gosearch(View v) {
        Intent intent = new Intent(FragmentPagerSupport.this, SearchResultsActivity.class);
        //search by shop name only
        final EditText et_shopname = (EditText) findViewById(R.id.etv_shopname);
        String shopname = et_shopname.getText().toString();
        properties[0] = shopname;
        properties[1] = "";
        properties[2] = "";
        properties[3] = "";
        intent.putExtra("properties", properties);
        startActivity(intent);
    }


    /**
     * Reads the selected entries directly from both spinners, not from the fragment's listener
     * fields, then reads the city field; index 0 is cleared so the results screen gets no shop
     * name.
     */
    public void search_byProperties(View v) {
        Intent intent = new Intent(FragmentPagerSupport.this, SearchResultsActivity.class);
        //to support searching by property

        final Spinner country_spinner = (Spinner) findViewById(R.id.country_spinner);
        int i = country_spinner.getSelectedItemPosition();
        // The country label is sent as displayed; only the type is translated below.
        String strCountry = country_spinner.getItemAtPosition(i).toString();

        //What Type?
        final Spinner type_spinner = (Spinner) findViewById(R.id.type_spinner);
        int j = type_spinner.getSelectedItemPosition();
        String strType = type_spinner.getItemAtPosition(j).toString();

        properties[0] = "";
        properties[1] = strCountry;
        properties[3] = strType;

        // map German type names to the English ones the server expects
        String getCurrentLocale = Locale.getDefault().getDisplayLanguage().toLowerCase();
        // getDisplayLanguage names the language in the default locale's own language, e.g.
        // "deutsch" for German, which contains "de". The checks run in order and do not stop at a
        // match, so a label containing several keys ends with the last one; e.g. "Möbel" becomes
        // "Furniture", and a label matching no key is sent as shown.
        if (getCurrentLocale.contains("de")) {
            if (strType.contains("M\u00f6bel")) {
                properties[3] = "Furniture";
            }
            if (strType.contains("Restaur")) {
                properties[3] = "Food";
            }
            if (strType.contains("Auto")) {
                properties[3] = "Cars";
            }
            if (strType.contains("Kleid")) {
                properties[3] = "Clothes";
            }
            if (strType.contains("Immo")) {
                properties[3] = "Real Estate";
            }
            if (strType.contains("Ander")) {
                properties[3] = "Others";
            }
        }

        final EditText et_city = (EditText) findViewById(R.id.edit_city);
        properties[2] = et_city.getText().toString();

        intent.putExtra("properties", properties); //to support searching by property
        startActivity(intent);
    }



    /**
     * Picks the drawable loader by API level: ContextCompat from Lollipop on, the older Resources
     * call before it.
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
     * Runs after onCreate on every start and on each return to the activity, so the background set
     * here replaces the one onCreate chose; for Food it uses backrest2 here where onCreate uses
     * backrestaurant.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPager = (ViewPager)findViewById(R.id.pager);


        //checking content of shopinfo if it is food or not
        internalFileStorage fileobject = new internalFileStorage();

        if (fileobject.fileExistance("shopinfo", this)) {
            String shoptype;
            String shopnameAndtype = fileobject.readFromFile("shopinfo", this);
            // The file is read as shop name, the marker "XXXXX", then the type; e.g.
            // "BistroXXXXXFood" gives k = 6 and type "Food". Without the marker k is -1 and
            // substring(0, -1) throws.
            int k = shopnameAndtype.indexOf("XXXXX");
            String shopname = shopnameAndtype.substring(0,k);
            {
                shoptype = shopnameAndtype.substring(k).replace("XXXXX","");
                // Matches ignoring case, so "food" also selects the restaurant background; every
                // other type gets the shop background.
                if (shoptype.equalsIgnoreCase("Food")) {

                    mPager.setBackground(getDrawable(this, R.drawable.backrest2));

                } else
                {
                    mPager.setBackground(getDrawable(this, R.drawable.backshop2));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pager);


        //add here the ads
        final AdView mAdView = (AdView) findViewById(R.id.adView_fr);
        // Loads a banner ad into the adView_fr view with a default request.
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Gives the pager its pages through the support fragment manager.
        mAdapter = new MyAdapter(getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        internalFileStorage fileobject = new internalFileStorage();

        if (fileobject.fileExistance("shopinfo", this)) {
            String shoptype;
            String shopnameAndtype = fileobject.readFromFile("shopinfo", this);
            int k = shopnameAndtype.indexOf("XXXXX");
            String shopname = shopnameAndtype.substring(0,k);
            {
                shoptype = shopnameAndtype.substring(k).replace("XXXXX","");
                if (shoptype.equalsIgnoreCase("Food")) {
                    mPager.setBackground(getDrawable(this, R.drawable.backrestaurant));

                } else
                {
                    mPager.setBackground(getDrawable(this, R.drawable.backshop2));
                }
            }
        }

        // The goto_first and goto_last buttons jump the pager to page 0 and page 1.
        Button button = (Button)findViewById(R.id.goto_first);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(0);
            }
        });
        button = (Button)findViewById(R.id.goto_last);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(1);
            }
        });

    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment yet for
     * that position, so a page fragment is created the first time its position is needed and
     * reused afterwards.
     */
    public static class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            return ArrayListFragment.newInstance(position);
        }
    }

    /**
     * One pager page; its number, passed in through the arguments bundle, decides which layout
     * onCreateView builds.
     */
    public static class ArrayListFragment extends ListFragment {
        int mNum;
        public String[] properties = new String[4];
        private String[] states;
        private Spinner country_spinner;
        public  String strCountry = null;
        private String[] types;
        private Spinner type_spinner;
        public  String strType = null;

        /**
         * Create a new instance of ArrayListFragment, providing "num"
         * as an argument.
         */
        static ArrayListFragment newInstance(int num) {
            ArrayListFragment f = new ArrayListFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to 1, the advanced search page, when the fragment has no arguments.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        }

        /**
         * Page 0 shows the search by shop name, page 1 the advanced search.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Stays null for any number other than 0 or 1, leaving such a page without a view.
            View v = null;
            if(mNum==0)
                {
                    v = inflater.inflate(R.layout.fragment_pager_list, container, false);
                    View tv = v.findViewById(R.id.text);

                    ((TextView)tv).setText(getActivity().getResources().getString(R.string.shop_search));
                }

            if(mNum == 1){
                v = inflater.inflate(R.layout.fragment_advanced_search, container, false);
                View tv = v.findViewById(R.id.text);

                // Spinner country_spinner
                states= getResources().getStringArray(R.array.countries_list);
                //initialize our our spinner
                country_spinner = (Spinner) v.findViewById(R.id.country_spinner);

                //Array of our types
                types= getResources().getStringArray(R.array.types_list);
                //initialize our our spinner
                type_spinner = (Spinner) v.findViewById(R.id.type_spinner);

                //create a data adapter for the contries and bind data to the Spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, states);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attache the adapter to the spinner
                country_spinner.setAdapter(dataAdapter);

                //create a data adapter for the types and bind data to the Spinner
                ArrayAdapter<String> dataAdapter_types = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, types);
                dataAdapter_types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                type_spinner.setAdapter(dataAdapter_types);

                // Each selection is copied into strType or strCountry as the spinner's label text,
                // without translation.
                type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        strType = parent.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

                country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        strCountry = parent.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

                ((TextView)tv).setText(getActivity().getResources().getString(R.string.advanced_search));

            }
            return v;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);



        }

        /**
         * Only logs the clicked row id; clicking a row starts no search.
         */
        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Log.i("FragmentList", "Item clicked: " + id);
        }
    }



}
