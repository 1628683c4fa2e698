/*
 * Turns a list of ShopObjects into rows for a ListView. getView inflates list_item only when no
 * row is offered for reuse, caches the row's child views in a ViewHolder stored as the row's tag,
 * then fills the text fields with localized labels followed by the shop's values. It then asks
 * Picasso to load the shop logo from the server, and when the load succeeds the drawable is
 * written back into the ShopObjects item.
 */
package com.melsano.exec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomShopListviewAdapter extends ArrayAdapter<ShopObjects> {

    Context context;

    /**
     * Passes 0 as the layout resource because getView inflates each row itself; the context is
     * kept to reach the inflater service and the string resources.
     */
    public CustomShopListviewAdapter(Context context, List<ShopObjects> items) {
        super(context, 0, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView shoplogo;
        TextView shopname;
        TextView type;
        TextView city;
        TextView id;
        TextView subtypes;
        TextView area;
        TextView address;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ShopObjects shopItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already carries a holder from an earlier call, so findViewById runs only
        // once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();

            holder.shoplogo = (ImageView) convertView
                    .findViewById(R.id.shoplogo);
            holder.shopname = (TextView) convertView.findViewById(R.id.shopname);
            holder.type= (TextView) convertView.findViewById(R.id.type);
            holder.city= (TextView) convertView.findViewById(R.id.city);
            holder.area= (TextView) convertView.findViewById(R.id.area);
            holder.subtypes= (TextView) convertView.findViewById(R.id.subtypes);
            holder.address= (TextView) convertView.findViewById(R.id.address);

                convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.shopname.setText( context.getResources().getString(R.string.shopname) + ": "+ shopItem.shopname);
        holder.type.setText(context.getResources().getString(R.string.shoptype) + ": "+ shopItem.shopType);
        holder.city.setText(context.getResources().getString(R.string.shop_address) +": "+ shopItem.shopCity);
        holder.area.setText( shopItem.shopDistrict);
        holder.subtypes.setText(context.getResources().getString(R.string.subtypes) + ": "+ shopItem.Subtypes);
        holder.address.setText(shopItem.shopAddress);


        // For an image name "a.png" this gives the image base followed by "shops/a.png".
        String link =Config.URL_GET_SHOP_IMAGE+"shops/"+shopItem.shopImageName;
        // Picasso loads in the background, so the item keeps the logo once it has been shown.
        final ImageView logo = holder.shoplogo;
        Picasso.with(context).load(link).into(logo, new Callback() {
            @Override
            public void onSuccess() {
                // shopItem is the element for this call's position, captured by the callback, so a
                // later reuse of the row for another position does not change which item receives
                // the drawable.
                shopItem.shoplogo = logo.getDrawable();
            }

            @Override
            public void onError() {
            }
        });


        return convertView;
    }
}
