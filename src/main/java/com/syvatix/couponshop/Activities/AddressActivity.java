package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The buyer's delivery addresses, opened from the drawer with the extra isHome true. It shows its label.
 */
public class AddressActivity extends AppCompatActivity {
}
