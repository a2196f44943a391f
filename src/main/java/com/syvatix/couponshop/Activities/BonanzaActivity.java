package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bonanza screen, opened from the drawer. It shows its label.
 */
public class BonanzaActivity extends AppCompatActivity {
}
