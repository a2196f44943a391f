package com.syvatix.couponshop.Fragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * The buyer's referral network, opened from its home tile. It shows its title.
 */
public class ReferralNetworkFragment extends Fragment {
    public ReferralNetworkFragment() {
        super(R.layout.fragment_referral_network);
    }
}
