package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The last order's details, opened from the home screen's order bottom sheet. It shows its label.
 */
public class OrderDetailsActivity extends AppCompatActivity {
}
