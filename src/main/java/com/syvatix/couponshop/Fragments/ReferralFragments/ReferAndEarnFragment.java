package com.syvatix.couponshop.Fragments.ReferralFragments;

import androidx.fragment.app.Fragment;

import com.syvatix.couponshop.R;

/**
 * Refer and earn, opened from the drawer. It shows its title.
 */
public class ReferAndEarnFragment extends Fragment {
    public ReferAndEarnFragment() {
        super(R.layout.fragment_refer_and_earn);
    }
}
