/*
 * Binds the plots of one All_Plots answer to grid cells. Each cell inflates realestate_individual,
 * loads the plot's small image into img_plot with Picasso and sets the name in txt_plot_name. Both
 * the count and the binding read extras.data of the answer given to the constructor. The answer
 * must therefore carry non-null extras and data before the adapter is attached. Showing another
 * answer means building a new adapter.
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
import com.syvatix.couponshop.Pojo.List_All_Plots;
import com.syvatix.couponshop.R;

/**
 * One grid cell per plot: its image and name.
 */
public class RealEstateAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The whole answer is kept, not just its list, and every call walks getExtras().getData()
     * again.
     */
    List_All_Plots list_all_plots;

    public RealEstateAdapter(Context context, List_All_Plots list_all_plots) {
        this.context = context;
        this.list_all_plots = list_all_plots;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realestate_individual, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position indexes the same list that getItemCount sizes, so every bound position exists.
        List_All_Plots.Datum plot = list_all_plots.getExtras().getData().get(position);
        // Image100 is the smaller of the two URLs. Picasso fetches it off the main thread and sets
        // the ImageView when it arrives. A plot without ImageData fails here with a
        // NullPointerException.
        Picasso.with(context).load(plot.getImageData().getImage100()).into(((TextViewHolder) holder).plot_image);
        ((TextViewHolder) holder).plot_name.setText(plot.getPlotName());
    }

    @Override
    public int getItemCount() {
        // A null extras or data throws here, so callers attach the adapter only to a successful
        // answer.
        return list_all_plots.getExtras().getData().size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        ImageView plot_image;
        TextView plot_name;

        public TextViewHolder(View itemView) {
            super(itemView);
            plot_image = itemView.findViewById(R.id.img_plot);
            plot_name = itemView.findViewById(R.id.txt_plot_name);
        }
    }
}
