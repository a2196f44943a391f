package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Site search, opened from its home tile. It shows its label.
 */
public class SearchSites extends AppCompatActivity {
}
