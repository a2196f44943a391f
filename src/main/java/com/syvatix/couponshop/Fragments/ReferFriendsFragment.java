package com.syvatix.couponshop.Fragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * Refer friends, opened from the refer and earn tile. It shows its title.
 */
public class ReferFriendsFragment extends Fragment {
    public ReferFriendsFragment() {
        super(R.layout.fragment_refer_friends);
    }
}
