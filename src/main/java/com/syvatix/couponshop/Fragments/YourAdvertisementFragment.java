/*
 * Shows advertisement history in a vertical RecyclerView backed by datumList, which starts empty
 * and is handed to YourAdvertisementtAdapter when the view is created. A scroll listener watches
 * for the user reaching the last item while scrolling down and then moves skipValue forward by 20,
 * guarded by the loading flag.
 */
package com.syvatix.couponshop.Fragments;

import afu.org.checkerframework.checker.nullness.qual.NonNull;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatix.couponshop.Adapters.YourAdvertisementtAdapter;
import com.syvatix.couponshop.Pojo.AdvertisementHistoryPojo;
import com.syvatix.couponshop.R;
import com.syvatix.couponshop.Utils.Allsharedpreference;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class YourAdvertisementFragment extends Fragment {

    /**
     * The adapter receives this same list object.
     */
    ArrayList<AdvertisementHistoryPojo.Datum> datumList = new ArrayList<>();

    /**
     * Gate for the end-of-list step; it is cleared and set again within one onScrolled call.
     */
    private boolean loading = true;
    YourAdvertisementtAdapter advertisementAdapter;
    RecyclerView recyclerView;
    Allsharedpreference allsharedpreference;
    LinearLayoutManager mLayoutManager;
    TextView txtNoOrders;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Offset into the history; it grows by 20 each time the end is reached, 0 to 20 to 40.
     */
    int skipValue = 0;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The for_viewpagers layout supplies the list, the progress bar and the no-orders text.
        View rootView = inflater.inflate(R.layout.for_viewpagers, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        txtNoOrders = rootView.findViewById(R.id.txtNoOrders);
        allsharedpreference = new Allsharedpreference(getActivity());
        // AdvertisementList() must run before the scroll listener is attached, because the
        // listener reads mLayoutManager, which is created there.
        AdvertisementList();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count; an upward scroll or a layout pass with dy 0 is
                // ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The last item is in view when the visible count plus the first visible
                        // position reaches the total, for example 5 visible rows starting at
                        // position 15 out of 20 gives 20 >= 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            progressBar.setVisibility(View.VISIBLE);
                            skipValue = skipValue + 20;
                            Log.e("SkipValue---->", String.valueOf(skipValue));
                            // The step ends here, so the indicator is hidden again.
                            progressBar.setVisibility(View.GONE);
                            loading = true;
                        }
                    }
                }
            }
        });


        return rootView;
    }


    /**
     * Creates the adapter over datumList and the vertical layout manager that the scroll listener
     * reads, then attaches both to the list.
     */
    private void AdvertisementList() {
        advertisementAdapter = new YourAdvertisementtAdapter(getActivity(), datumList);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(advertisementAdapter);
    }
}
