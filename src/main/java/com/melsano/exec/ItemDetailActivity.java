/*
 * Hosts one ItemDetailFragment filling the whole content area and passes the intent's "item_id"
 * extra on as the fragment's argument.
 */
package com.melsano.exec;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the articles of one subtype on a handset: an ItemDetailFragment for the intent's "item_id".
 */
public class ItemDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the earlier one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("item_id", getIntent().getStringExtra("item_id"));
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
