/*
 * Checks where the app goes at start: home screen when signed in, login when the stored login flag
 * is false, and how barcode-scanner results come back as toasts.
 */
package com.syvatix.couponshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.syvatix.couponshop.Activities.LoginOtpActivity;
import com.syvatix.couponshop.Activities.SplashActivity;
import com.syvatix.couponshop.Fragments.HomeFragment;
import com.syvatix.couponshop.Utils.Allsharedpreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {
    @Test
    public void signedInBuyerReachesHomeScreen() {
        launch();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void signedOutBuyerGoesToLogin() {
        new Allsharedpreference(RuntimeEnvironment.getApplication()).setShared_Booleen("IS_ALREADY_LOGIN", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity is built directly here, and only the class of the intent it fires is
        // checked, since no signed-in main screen follows.
        assertEquals(LoginOtpActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanResultsReachHomeScreen() throws Exception {
        launch();
        view(R.id.scanner).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // Passing back scan.intent makes the shadow deliver the result under
        // IntentIntegrator.REQUEST_CODE, the code the scan request used, so it is handled as a
        // scan result.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "plain text"));
        waitForToast("plain text");
        // A cancelled result carries no SCAN_RESULT, and the app answers it with Result Not Found.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent());
        waitForToast("Result Not Found");
    }
}
