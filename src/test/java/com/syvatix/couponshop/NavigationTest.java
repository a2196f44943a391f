/*
 * Checks that the side drawer, its header and the home screen's shortcut views open the right
 * screens. For each tap the helpers return either the class name of the activity it started or the
 * class of the fragment it put in the frame. They then pop that fragment so the next tap starts
 * from home again. Each check waits for the banners first and runs the main looper, so queued
 * clicks and transactions are done before anything is read.
 */
package com.syvatix.couponshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.syvatix.couponshop.Activities.AddressActivity;
import com.syvatix.couponshop.Activities.AdsActivity;
import com.syvatix.couponshop.Activities.BonanzaActivity;
import com.syvatix.couponshop.Activities.CartActivity;
import com.syvatix.couponshop.Activities.ExpiryActivity;
import com.syvatix.couponshop.Activities.GiftMeterActivity;
import com.syvatix.couponshop.Activities.HelpActivity;
import com.syvatix.couponshop.Activities.MatrixActvity;
import com.syvatix.couponshop.Activities.OrderDetailsActivity;
import com.syvatix.couponshop.Activities.PrivacyActivity;
import com.syvatix.couponshop.Activities.PurchasePinsActivity;
import com.syvatix.couponshop.Activities.RechargeMobileActivity;
import com.syvatix.couponshop.Activities.RequestForWithdrawalActivity;
import com.syvatix.couponshop.Activities.RoyalityActivity;
import com.syvatix.couponshop.Activities.SearchProducts;
import com.syvatix.couponshop.Activities.SearchSites;
import com.syvatix.couponshop.Activities.ShowModuleScreenActivity;
import com.syvatix.couponshop.Activities.SplashActivity;
import com.syvatix.couponshop.Fragments.NotificationsFragment;
import com.syvatix.couponshop.Fragments.OrderFragmentTest;
import com.syvatix.couponshop.Fragments.ProfileFragment;
import com.syvatix.couponshop.Fragments.ReferFriendsFragment;
import com.syvatix.couponshop.Fragments.ReferralFragments.MyReferralFragment;
import com.syvatix.couponshop.Fragments.ReferralFragments.ReferAndEarnFragment;
import com.syvatix.couponshop.Fragments.ReferralNetworkFragment;
import com.syvatix.couponshop.Fragments.WalletFragment;
import com.syvatix.couponshop.Utils.Allsharedpreference;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;

import host.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The drawer and the home screen's shortcuts open their screens.
 */
public class NavigationTest extends AppTest {
    /** Taps the view and returns what it opened: a started activity's class or the fragment now shown. */
    private Object open(int id) throws InterruptedException {
        // Waits for the banner sliders to finish loading before every tap.
        StartApp.bannersLoaded(main);
        view(id).performClick();
        return opened();
    }

    /**
     * Runs what the tap queued first. A started activity wins; if there is none, the fragment now
     * shown is recorded, popped off the back stack, and the clock is advanced 100 ms so the pop
     * settles.
     */
    private Object opened() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String activity = started();
        if (activity != null) {
            return activity;
        }
        Class<?> fragment = shown().getClass();
        main.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return fragment;
    }

    /**
     * Fires the drawer entry through its menu id instead of tapping a view, then reads the result
     * the same way.
     */
    private Object openItem(int id) throws InterruptedException {
        StartApp.bannersLoaded(main);
        NavigationView navigation = view(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(id, 0);
        return opened();
    }

    @Test
    public void drawer() throws Exception {
        launch();
        view(R.id.side_nav).performClick();
        DrawerLayout drawer = view(R.id.drawer_layout);
        // Each poll calls computeScroll to move the drawer's slide forward, because nothing else
        // drives it here.
        StartApp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        assertEquals("Asha Rao", ((TextView) view(R.id.nav_name)).getText().toString());
        assertEquals("9876543210", ((TextView) view(R.id.num)).getText().toString());
        // The header opens the profile, and this path also checks the first bottom navigation
        // item.
        assertEquals(ProfileFragment.class, open(R.id.nav_header));
        BottomNavigationView bottomNavigation = view(R.id.bottom_navigation);
        assertTrue(bottomNavigation.getMenu().getItem(0).isChecked());
        // The arrow opens the same profile screen but leaves that item unchecked.
        assertEquals(ProfileFragment.class, open(R.id.img_next_header));
        assertFalse(bottomNavigation.getMenu().getItem(0).isChecked());
        assertEquals(NotificationsFragment.class, openItem(R.id.Notifications));
        assertEquals(WalletFragment.class, openItem(R.id.My_Wallet));
        assertEquals(OrderFragmentTest.class, openItem(R.id.My_orders));
        assertEquals(CartActivity.class.getName(), openItem(R.id.My_Cart));
        assertEquals(MyReferralFragment.class, openItem(R.id.Referral));
        assertEquals(ReferAndEarnFragment.class, openItem(R.id.Refer));
        assertEquals(HelpActivity.class.getName(), openItem(R.id.Help));
        assertEquals(PrivacyActivity.class.getName(), openItem(R.id.Privacy));
        assertEquals(BonanzaActivity.class.getName(), openItem(R.id.menuBonanza));
        assertEquals(MatrixActvity.class.getName(), openItem(R.id.menuMatrix));
        // The address entry is read from the raw intent, because its isHome extra is checked as
        // well as its target.
        selectDrawerItem(R.id.My_address);
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertTrue(address.getBooleanExtra("isHome", false));
    }

    @Test
    public void logoutAsksThenSignsOut() {
        launch();
        // Logout first asks for confirmation. The positive button opens the splash screen, empties
        // the session id and clears the login flag.
        selectDrawerItem(R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), started());
        assertEquals("", SharedPrefsData.getString(main, Constants.SessionID, Constants.PREF_NAME));
        assertFalse(new Allsharedpreference(RuntimeEnvironment.getApplication()).getShared_Booleen("IS_ALREADY_LOGIN"));
    }

    @Test
    public void shortcuts() throws Exception {
        launch();
        assertEquals(RechargeMobileActivity.class.getName(), open(R.id.layoutRecharge));
        assertEquals(ShowModuleScreenActivity.class.getName(), open(R.id.layoutshopping));
        assertEquals(PurchasePinsActivity.class.getName(), open(R.id.layoutPurchasePin));
        assertEquals(ReferFriendsFragment.class, open(R.id.refer_and_earn));
        assertEquals(ReferralNetworkFragment.class, open(R.id.layoutReferalNetwork));
        assertEquals(HelpActivity.class.getName(), open(R.id.layoutHelp));
        assertEquals(RequestForWithdrawalActivity.class.getName(), open(R.id.layoutWithdrawAmount));
        assertEquals(GiftMeterActivity.class.getName(), open(R.id.layoutGiftMeter));
        assertEquals(RoyalityActivity.class.getName(), open(R.id.layoutRoyalityMoney));
        assertEquals(AdsActivity.class.getName(), open(R.id.layoutAds));
        assertEquals(ExpiryActivity.class.getName(), open(R.id.LinearExipry));
        assertEquals(SearchProducts.class.getName(), open(R.id.LinearSearch));
        assertEquals(SearchSites.class.getName(), open(R.id.LinearSearchsites));
        assertEquals(NotificationsFragment.class, open(R.id.img_bell));
        // Upgrade opens a dialog with a continue button instead of a new screen.
        view(R.id.layoutUpgrade).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.continueBtn) != null);
    }

    @Test
    public void orderedBottomSheet() throws Exception {
        // Launched with isOrdered set, the home screen shows the bottom sheet, whose two links
        // open the order details screen and the orders fragment.
        main = StartApp.launch(new Intent().putExtra("isOrdered", true));
        assertEquals(View.VISIBLE, view(R.id.bottom_sheet).getVisibility());
        assertEquals(OrderDetailsActivity.class.getName(), open(R.id.txt_view_order_details));
        assertEquals(OrderFragmentTest.class, open(R.id.img_right_arrow));
    }
}
