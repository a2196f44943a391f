package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shopping modules, opened from the shopping tile. It shows its label.
 */
public class ShowModuleScreenActivity extends AppCompatActivity {
}
