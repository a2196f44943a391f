package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Withdrawal requests, opened from its home tile. It shows its label.
 */
public class RequestForWithdrawalActivity extends AppCompatActivity {
}
