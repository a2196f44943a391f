package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Help, opened from its home tile and the drawer. It shows its label.
 */
public class HelpActivity extends AppCompatActivity {
}
