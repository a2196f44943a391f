package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The buyer's cart, opened from the cart bar, the cart buttons and the drawer. It shows its label.
 */
public class CartActivity extends AppCompatActivity {
}
