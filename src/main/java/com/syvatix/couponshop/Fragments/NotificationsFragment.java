package com.syvatix.couponshop.Fragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * The buyer's notifications, opened from the bell and the drawer. It shows its title.
 */
public class NotificationsFragment extends Fragment {
    public NotificationsFragment() {
        super(R.layout.fragment_notifications);
    }
}
