package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One product's details; the product comes as the extra ProductID. It shows its label.
 */
public class ProductDetailsActivity extends AppCompatActivity {
}
