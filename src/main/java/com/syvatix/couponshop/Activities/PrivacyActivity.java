package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy, opened from the drawer. It shows its label.
 */
public class PrivacyActivity extends AppCompatActivity {
}
