/*
 * Start screen: loads an ad banner and, if the "shopinfo" file exists, prefills the search field
 * with the shop name saved when a shop was last opened. The open button sends the typed name, with
 * the other three search slots empty, to SearchResultsActivity. The search icon in the options
 * menu opens FragmentPagerSupport instead.
 */
package com.melsano.exec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class main_Activity extends Activity {

    public String strFileName = "shopinfo";

    /**
     * Slot order is name, country, city, type, as SearchResultsActivity reads it; only the name is
     * filled here.
     */
    public String[] properties = new String[4];

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        EditText mEdit = (EditText) findViewById(R.id.editText1);

        // Prefill the last opened shop name, stored as name and type joined by a marker
        internalFileStorage fileobject = new internalFileStorage();
        if(fileobject.fileExistance(strFileName, this))
        {
            String shopnameAndtype = fileobject.readFromFile(strFileName,this);
            // Keeps the text before the marker, so "DeliXXXXXFood" gives "Deli". Without the
            // marker indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
            String shopname = shopnameAndtype.substring(0,shopnameAndtype.indexOf("XXXXX"));
            mEdit.setText(shopname);
        }

    }

    public void GotoOpenClick(View v) {
        EditText mEdit = (EditText) findViewById(R.id.editText1);
        properties[0] = mEdit.getText().toString();
        // Empty strings rather than null keep the isEmpty checks in SearchResultsActivity working:
        // a typed name picks the name search, and an empty name falls through to the country and
        // type request with both empty.
        properties[1] = "";
        properties[2] = "";
        properties[3] = "";
        Intent intent = new Intent(main_Activity.this, SearchResultsActivity.class);
        intent.putExtra("properties", properties);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Returns true once handled; any other item goes to the superclass.
            case R.id.searchicon:
                Intent intent = new Intent(main_Activity.this,FragmentPagerSupport.class);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }


}
