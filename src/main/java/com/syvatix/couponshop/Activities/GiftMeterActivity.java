package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The gift meter, opened from its home tile. It shows its label.
 */
public class GiftMeterActivity extends AppCompatActivity {
}
