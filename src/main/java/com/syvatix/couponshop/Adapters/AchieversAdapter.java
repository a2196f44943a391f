/*
 * Fills a RecyclerView with one text row per string of the achievers array resource. The array is
 * read once, in the constructor. Each row inflates text_individual and shows the string at its
 * position in txt_item. The count is the array's length, so later resource changes only appear in
 * a newly built adapter.
 */
package com.syvatix.couponshop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatix.couponshop.R;

/**
 * One row per achiever, from the resource array achievers.
 */
public class AchieversAdapter extends RecyclerView.Adapter {
    /**
     * Filled once by the constructor; a row's position indexes it directly, so position n shows
     * achievers[n].
     */
    String[] achievers;

    public AchieversAdapter(Context context) {
        achievers = context.getResources().getStringArray(R.array.achievers);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_individual, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).text.setText(achievers[position]);
    }

    @Override
    public int getItemCount() {
        return achievers.length;
    }

    /**
     * The only holder type created, which is why onBindViewHolder can cast without checking.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_item);
        }
    }
}
