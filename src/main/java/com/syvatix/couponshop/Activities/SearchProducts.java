package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Product search, opened from its home tile. It shows its label.
 */
public class SearchProducts extends AppCompatActivity {
}
