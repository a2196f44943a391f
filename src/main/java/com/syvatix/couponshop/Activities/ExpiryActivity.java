package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The expiry screen, opened from its home tile. It shows its label.
 */
public class ExpiryActivity extends AppCompatActivity {
}
