/*
 * Shows one text row per advertisement, with the title in txt_item. The adapter keeps a reference
 * to the caller's ArrayList rather than a copy. A caller that appends to that same list and then
 * notifies the adapter therefore sees the new rows. getItemCount reads the size on each call.
 */
package com.syvatix.couponshop.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatix.couponshop.Pojo.AdvertisementHistoryPojo;
import com.syvatix.couponshop.R;

import java.util.ArrayList;

/**
 * One row per advertisement of the list it is given; the list may grow after it is attached.
 */
public class YourAdvertisementtAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * The caller's own list object; appending to it is how more rows arrive.
     */
    ArrayList<AdvertisementHistoryPojo.Datum> datumList;

    public YourAdvertisementtAdapter(Activity activity, ArrayList<AdvertisementHistoryPojo.Datum> datumList) {
        this.activity = activity;
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so rows take the activity's
        // theme.
        View view = LayoutInflater.from(activity).inflate(R.layout.text_individual, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).text.setText(datumList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Read afresh each time, so it tracks appends made after attachment.
        return datumList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_item);
        }
    }
}
