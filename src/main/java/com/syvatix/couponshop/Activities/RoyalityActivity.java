package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Royalty money, opened from its home tile. It shows its label.
 */
public class RoyalityActivity extends AppCompatActivity {
}
