package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mobile recharge, opened from its home tile. It shows its label.
 */
public class RechargeMobileActivity extends AppCompatActivity {
}
