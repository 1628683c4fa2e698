package com.melsano.exec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shares the shops now listed in SearchResultsActivity, one name a line, to the Facebook app,
 * then finishes.
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        if (SearchResultsActivity.shopObj != null) {
            for (ShopObjects shopObject : SearchResultsActivity.shopObj) {
                text.append(shopObject.getShopName()).append("\n");
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Limited to the Facebook app, so resolveActivity returns null when it is absent.
        shareIntent.setPackage("com.facebook.katana");

        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            Toast.makeText(this, "Please install Facebook for this feature!", Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
