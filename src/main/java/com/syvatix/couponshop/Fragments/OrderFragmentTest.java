/*
 * Builds the orders screen from fragment_orders. A ViewPager holds two pages, upcoming at position
 * 0 and past at position 1. It is linked to a TabLayout, which takes its tab labels from the
 * pager's page titles.
 */
package com.syvatix.couponshop.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvatix.couponshop.Fragments.MyOrdersFragments.PastOrdersFragment;
import com.syvatix.couponshop.Fragments.MyOrdersFragments.UpComingordersFragment;
import com.syvatix.couponshop.R;

/**
 * The "My orders" screen: two tabs, upcoming and past orders.
 */
public class OrderFragmentTest extends Fragment {
    public OrderFragmentTest() {
        super(R.layout.fragment_orders);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = view.findViewById(R.id.orders_pager);
        // Uses the child fragment manager because the pages belong to this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; its neighbour
        // stays started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for that position yet; existing pages
                // are reused. Any position other than 0 gives the past page.
                return position == 0 ? new UpComingordersFragment() : new PastOrdersFragment();
            }

            @Override
            public int getCount() {
                // Must stay equal to the positions that getItem and getPageTitle handle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These strings become the tab labels through setupWithViewPager.
                return position == 0 ? "Upcoming" : "Past";
            }
        });
        TabLayout tabs = view.findViewById(R.id.orders_tabs);
        // Called after setAdapter, so the tabs are built from the adapter's titles and follow page
        // swipes.
        tabs.setupWithViewPager(pager);
    }
}
