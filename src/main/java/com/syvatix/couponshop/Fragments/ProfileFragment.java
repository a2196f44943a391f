package com.syvatix.couponshop.Fragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * The buyer's profile, opened from the drawer header. It shows its title.
 */
public class ProfileFragment extends Fragment {
    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }
}
