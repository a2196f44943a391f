package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in with a one-time password; signed-out buyers and expired sessions land here. It shows its label.
 */
public class LoginOtpActivity extends AppCompatActivity {
}
