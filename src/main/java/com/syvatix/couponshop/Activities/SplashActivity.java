package com.syvatix.couponshop.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatix.couponshop.Utils.Allsharedpreference;

/**
 * The launcher. A buyer whose sign-in is stored (IS_ALREADY_LOGIN) goes to the main screen,
 * anyone else to sign-in.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = new Allsharedpreference(this).getShared_Booleen("IS_ALREADY_LOGIN");
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginOtpActivity.class));
        finish();
    }
}
