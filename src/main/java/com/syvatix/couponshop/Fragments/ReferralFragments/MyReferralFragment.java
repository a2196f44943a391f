package com.syvatix.couponshop.Fragments.ReferralFragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * The buyer's referrals, opened from the drawer. It shows its title.
 */
public class MyReferralFragment extends Fragment {
    public MyReferralFragment() {
        super(R.layout.fragment_my_referral);
    }
}
