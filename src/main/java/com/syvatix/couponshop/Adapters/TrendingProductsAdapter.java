/*
 * Binds the products of an All_Trending_Products answer to cards. Each card inflates
 * trending_products_individual, loads the product's 250-size image with Picasso and shows its name
 * and a rupee-prefixed price. Count and binding both read extras.data of the answer held from the
 * constructor. The list is not re-read from anywhere else, so new data needs a new adapter.
 */
package com.syvatix.couponshop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvatix.couponshop.Pojo.List_All_Products_For_Buyer;
import com.syvatix.couponshop.R;

/**
 * One card per trending product: its image, name and price.
 */
public class TrendingProductsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The full answer is held, and each call walks getExtras().getData() again.
     */
    List_All_Products_For_Buyer list_all_products_for_buyer;

    public TrendingProductsAdapter(Context context, List_All_Products_For_Buyer list_all_products_for_buyer) {
        this.context = context;
        this.list_all_products_for_buyer = list_all_products_for_buyer;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_products_individual, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position indexes the same list that getItemCount sizes.
        List_All_Products_For_Buyer.Datum product = list_all_products_for_buyer.getExtras().getData().get(position);
        // Image250 is the larger URL, used here because the card shows a bigger picture than the
        // plot grid.
        Picasso.with(context).load(product.getImageData().getImage250()).into(((TextViewHolder) holder).product_image);
        ((TextViewHolder) holder).product_name.setText(product.getProductName());
        ((TextViewHolder) holder).product_price.setText("₹" + product.getProductPrice().toString());
    }

    @Override
    public int getItemCount() {
        // A null extras or data throws, so callers attach this only to a successful answer.
        return list_all_products_for_buyer.getExtras().getData().size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        /**
         * Both TextViews sit in the same card and are found once per holder, not on every bind.
         */
        TextView product_name, product_price;

        public TextViewHolder(View itemView) {
            super(itemView);
            product_image = itemView.findViewById(R.id.img_product);
            product_name = itemView.findViewById(R.id.txt_product_name);
            product_price = itemView.findViewById(R.id.txt_product_price);
        }
    }
}
