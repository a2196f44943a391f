package com.syvatix.couponshop.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvatix.couponshop.Fragments.HomeFragment;
import com.syvatix.couponshop.R;

/**
 * The main screen: frame_container, where HomeFragment and the screens it opens are shown, above
 * the bottom navigation.
 */
public class MainActivity extends AppCompatActivity implements HomeFragment.FragmentListener {
    BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showHome();
                return true;
            }
        });
        if (savedInstanceState == null) {
            showHome();
        }
    }

    /**
     * HomeFragment gets this activity's extras as its arguments (it reads "isOrdered").
     */
    private void showHome() {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, homeFragment).commit();
    }

    @Override
    public void uncheckBottumNav() {
        Menu menu = bottomNavigation.getMenu();
        menu.setGroupCheckable(0, true, false);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        menu.setGroupCheckable(0, true, true);
    }

    /**
     * Results of activities started from this activity on a fragment's behalf (the QR scan) are
     * handed on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
