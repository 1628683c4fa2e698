/*
 * Looks up a DummyContent item by the "item_id" argument and lists its rowItems. Each row is
 * inflated from row_item and shows the article's details text, with an image that Picasso loads
 * from the row's image link.
 */
package com.melsano.exec;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Lists the articles of the subtype whose DummyContent id is the "item_id" argument: each row the
 * article's image and its details.
 */
public class ItemDetailFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item's rowItems must already be filled when this runs; an empty list gives no rows,
        // as aSubtypeWithoutArticlesShowsNoRows checks.
        DummyContent.DummyItem item = DummyContent.ITEM_MAP.get(getArguments().getString("item_id"));
        setListAdapter(new ArrayAdapter<RowItem>(getActivity(), 0, item.rowItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row view when the list passes one and inflates only for new
                // rows.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
                }
                RowItem rowItem = getItem(position);
                ((TextView) convertView.findViewById(R.id.details)).setText(rowItem.getItemDetails());
                // Picasso fetches the image asynchronously, so it appears after the row is
                // returned; the tests wait for the drawable.
                Picasso.with(getContext()).load(rowItem.getItemImageName()).into((ImageView) convertView.findViewById(R.id.image));
                return convertView;
            }
        });
    }
}
