package com.syvatix.couponshop.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The matrix screen, opened from the drawer. It shows its label.
 */
public class MatrixActvity extends AppCompatActivity {
}
