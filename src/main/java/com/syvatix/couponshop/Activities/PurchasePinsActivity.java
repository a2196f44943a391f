package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pin purchase, opened from its home tile. It shows its label.
 */
public class PurchasePinsActivity extends AppCompatActivity {
}
