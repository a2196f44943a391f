package com.syvatix.couponshop.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatix.couponshop.Fragments.YourAdvertisementFragment;

/**
 * The ads screen, opened from its home tile. It shows the buyer's advertisement history.
 */
public class AdsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new YourAdvertisementFragment()).commit();
        }
    }
}
