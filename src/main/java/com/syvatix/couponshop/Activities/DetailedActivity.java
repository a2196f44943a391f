package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One order's details, read from the stored OrderId, ShopOTP and Delivery_type. It shows its label.
 */
public class DetailedActivity extends AppCompatActivity {
}
