/*
 * Drives the home screen against the test back-end's data file and checks what it shows and does.
 * It covers the product rows and cart summary, cart changes made with the plus and minus buttons,
 * and refused or failed calls. It also covers session and buyer errors that send the user to
 * login, the trending, plot and achiever lists, the three banner sliders, the news line, the
 * location label and the taps that open details and cart. Rows and texts load asynchronously, so
 * most checks wait for a condition through StartApp.waitFor rather than reading at once.
 */
package com.syvatix.couponshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.syvatix.couponshop.Activities.CartActivity;
import com.syvatix.couponshop.Activities.LoginOtpActivity;
import com.syvatix.couponshop.Activities.MainActivity;
import com.syvatix.couponshop.Activities.ProductDetailsActivity;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;

import host.StartApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomeScreenTest extends AppTest {
    /**
     * Each expected slide is this placeholder drawable URI with the banner's name appended as the
     * image query value.
     */
    private static final String IMAGE = "android.resource://com.syvatix.couponshop/drawable/image_placeholder?image=";

    /**
     * Waits until the list has laid out all three products from the data file, so callers can
     * index rows 0 to 2 safely.
     */
    private RecyclerView products() throws InterruptedException {
        RecyclerView products = view(R.id.recycler_products);
        StartApp.waitFor(() -> products.getChildCount() == 3);
        return products;
    }

    /**
     * Reads the app's own preferences file; a key that was never written reads as "".
     */
    private static String pref(String key) {
        return SharedPrefsData.getString(RuntimeEnvironment.getApplication(), key, Constants.PREF_NAME);
    }

    @Test
    public void productListShowsQuantitiesAndCart() throws Exception {
        launch();
        // Only the first product is already in the buyer's cart, at quantity 2, so its row shows
        // minus, count and plus. The others show ADD.
        assertEquals(Arrays.asList(
                Arrays.asList("Basmati Rice 5kg", "₹120", "Long grain rice", "-", "2", "+"),
                Arrays.asList("Sunflower Oil 1L", "₹185.5", "Refined oil", "ADD"),
                Arrays.asList("Green Tea 100g", "₹95", "Loose leaf tea", "ADD")), StartApp.rows(products()));
        // The summary follows from that one line: 2 items, and 2 × 120 = 240.
        assertEquals("2 Items", ((TextView) view(R.id.txt_total_items)).getText().toString());
        assertEquals("₹ 240", ((TextView) view(R.id.view_cart_total_price)).getText().toString());
        assertEquals("2", ((TextView) view(R.id.btn_on_cart)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.view_cart).getVisibility());
        // The count is also written to the preferences as text.
        assertEquals("2", pref(Constants.CartItems));
    }

    @Test
    public void cartChangesReloadFromServer() throws Exception {
        launch();
        // Plus on the rice raises the cart to 3, and the screen waits for the server's reloaded
        // total before the next tap.
        products().getChildAt(0).findViewById(R.id.txtAdd).performClick();
        StartApp.waitFor(() -> "3 Items".equals(((TextView) view(R.id.txt_total_items)).getText().toString()));
        products().getChildAt(1).findViewById(R.id.layout_add).performClick();
        // ADD on the oil makes 4 items, so the total is 3 × 120 + 185.5 = 545.5.
        StartApp.waitFor(() -> "4 Items".equals(((TextView) view(R.id.txt_total_items)).getText().toString()));
        assertEquals("₹ 545.5", ((TextView) view(R.id.view_cart_total_price)).getText().toString());
        products().getChildAt(0).findViewById(R.id.txtMinus).performClick();
        StartApp.waitFor(() -> "3 Items".equals(((TextView) view(R.id.txt_total_items)).getText().toString()));
        // After minus on the rice, its quantity is back to 2 and the oil keeps 1, both read from
        // the reloaded list.
        assertEquals(Arrays.asList("Basmati Rice 5kg", "₹120", "Long grain rice", "-", "2", "+"), StartApp.rows(products()).get(0));
        assertEquals(Arrays.asList("Sunflower Oil 1L", "₹185.5", "Refined oil", "-", "1", "+"), StartApp.rows(products()).get(1));
    }

    @Test
    public void removingBelowZeroIsRefused() throws Exception {
        // The back-end restarts with the buyer's cart set to one unit of the first product.
        startBackend(data -> data.getAsJsonArray("buyers").get(0).getAsJsonObject().getAsJsonObject("Cart").addProperty("P1", 1));
        launch();
        View minus = products().getChildAt(0).findViewById(R.id.txtMinus);
        minus.performClick();
        // The first minus takes the quantity from 1 to 0. The second has nothing to remove, and
        // the server's refusal is shown with its message text.
        minus.performClick();
        waitForToast("Product Not In Cart");
        // The row falls back to ADD once the cart no longer holds the product.
        StartApp.waitFor(() -> StartApp.rows(view(R.id.recycler_products)).contains(Arrays.asList("Basmati Rice 5kg", "₹120", "Long grain rice", "ADD")));
    }

    @Test
    public void addRefusedWithAnErrorStatusClosesTheDialog() throws Exception {
        launch();
        View add = products().getChildAt(1).findViewById(R.id.layout_add);
        // Only calls made after this line see the new setting. The add call goes to a path under
        // the back-end that it answers with an error status.
        System.setProperty("couponshop.server", backend.baseUrl() + "missing/");
        add.performClick();
        // The progress dialog is open while the call runs, and it must close when the error comes
        // back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StartApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failuresAfterTheAppIsClosedAreDropped() throws Exception {
        try (ServerSocket silent = silentServer()) {
            // The activity is created and destroyed while the silent server holds its calls open.
            // Closing the socket then fails those calls after the screen is gone, and
            // runFailedCalls delivers their callbacks; the test passes if none of them throws.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause().stop().destroy();
        }
        runFailedCalls();
    }

    @Test
    public void expiredSessionClearsPreferencesAndOpensLogin() throws Exception {
        // A session id that the back-end does not accept makes its answer carry the
        // session-expired code.
        SharedPrefsData.putString(RuntimeEnvironment.getApplication(), Constants.SessionID, "S-old", Constants.PREF_NAME);
        launch();
        // On that answer the screen clears the preferences, so BuyerID reads "", and it finishes
        // itself.
        StartApp.waitFor(() -> main.isFinishing() && pref(Constants.BuyerID).isEmpty());
        waitForToast("Session Expired");
        // The next started activity is the login screen.
        assertEquals(LoginOtpActivity.class.getName(), started());
    }

    @Test
    public void trendingPlotsAndAchievers() throws Exception {
        launch();
        RecyclerView trending = view(R.id.Recycler_trendingProducts);
        RecyclerView plots = view(R.id.Recycler_realestate);
        RecyclerView achievers = view(R.id.Recycler_archievers);
        StartApp.waitFor(() -> trending.getChildCount() > 0 && plots.getChildCount() > 0 && achievers.getChildCount() > 0);
        assertEquals(Arrays.asList(Arrays.asList("Basmati Rice 5kg", "₹120"), Arrays.asList("Green Tea 100g", "₹95")), StartApp.rows(trending));
        // The adapter holds four plots, shown in a grid of three columns.
        assertEquals(4, plots.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Lake View Plot"), StartApp.rows(plots).get(0));
        assertEquals(3, ((GridLayoutManager) plots.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(Arrays.asList("Gold"), Arrays.asList("Silver"), Arrays.asList("Bronze")), StartApp.rows(achievers));
    }

    @Test
    public void eachBannerSliderShowsItsOwnType() throws Exception {
        launch();
        // Each slider filters the banners by type, and the order is reversed: the first slider
        // shows type 3 and the last shows type 1.
        List<String> type3 = Arrays.asList(IMAGE + "banner-3a", IMAGE + "banner-3b");
        List<String> type2 = Arrays.asList(IMAGE + "banner-2a");
        List<String> type1 = Arrays.asList(IMAGE + "banner-1a", IMAGE + "banner-1b", IMAGE + "banner-1c");
        StartApp.bannersLoaded(main);
        assertEquals(type3, StartApp.slides((SliderLayout) view(R.id.slider_one)));
        assertEquals(type2, StartApp.slides((SliderLayout) view(R.id.slider_one1)));
        assertEquals(type1, StartApp.slides((SliderLayout) view(R.id.slider_one2)));
    }

    @Test
    public void newsLine() throws Exception {
        launch();
        TextView marquee = view(R.id.marquee);
        StartApp.waitFor(() -> marquee.length() > 0);
        // Each news item appears as a space, its two parts joined by ": ", and then ", ", all run
        // together on one line.
        assertEquals(" Sale: Ten percent off on rice,  Store: New store opens on Monday, ", marquee.getText().toString());

        // With an empty news array, a fresh launch shows the fallback sentence instead.
        startBackend(data -> data.add("news", new JsonArray()));
        launch();
        TextView empty = view(R.id.marquee);
        StartApp.waitFor(() -> empty.length() > 0);
        assertEquals("There is no news to show at Present", empty.getText().toString());
    }

    @Test
    public void unknownBuyerIsSentToLogin() throws Exception {
        // This buyer id is missing from the data file, so the back-end answers with the
        // invalid-user code and the screen opens login.
        SharedPrefsData.putString(RuntimeEnvironment.getApplication(), Constants.BuyerID, "B404", Constants.PREF_NAME);
        launch();
        waitForToast("Invalid User");
        assertEquals(LoginOtpActivity.class.getName(), started());
    }

    /** Geocodes every position to a locality named by its coordinates. */
    @Implements(Geocoder.class)
    public static class CoordinatesGeocoder {
        /**
         * Robolectric sends Geocoder.getFromLocation here. The locality is the coordinates joined
         * by a comma, so 12.97 and 77.59 give "12.97,77.59", which the label check can match
         * exactly.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality(latitude + "," + longitude);
            return Arrays.asList(address);
        }
    }

    @Test
    @Config(shadows = CoordinatesGeocoder.class)
    public void location() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated GPS fix becomes the last known location that GPSTracker reads.
        shadowOf(locationManager).simulateLocation(fix);

        // Without the permission it is asked for; granting it then shows the locality.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        // Without the permission, launching asks for fine location before it reads any position.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is reported back with the request code the activity used, as the system would
        // report it.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("12.97,77.59", ((TextView) view(R.id.txt_current_location)).getText().toString());
        // The coordinates are also stored as text under Lat and Long.
        assertEquals("12.97", pref(Constants.Lat));
        assertEquals("77.59", pref(Constants.Long));

        // GPS off: the label asks to enable it and opens the location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider disabled, a fresh launch shows the enable prompt instead of a
        // locality.
        launch();
        TextView label = view(R.id.txt_current_location);
        assertEquals("Enable Location", label.getText().toString());
        label.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Tapping the prompt opens the system location settings screen.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
    }

    @Test
    public void productCardOpensDetails() throws Exception {
        launch();
        // The third card belongs to product P3, and the tap passes its id both as an intent extra
        // and in the preferences.
        products().getChildAt(2).findViewById(R.id.card_product).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P3", details.getStringExtra("ProductID"));
        assertEquals("P3", pref(Constants.ProductID));
    }

    @Test
    public void cartOpensFromFourPlaces() throws Exception {
        launch();
        products();
        // started() takes the next started intent off the queue, so each pass checks only the
        // activity its own tap opened.
        for (int id : new int[]{R.id.img_White_right_arrow, R.id.btn_on_cart, R.id.view_cart, R.id.img_search_shopping}) {
            view(id).performClick();
            assertEquals(CartActivity.class.getName(), started());
        }
        // Without the isOrdered extra, the order bottom sheet stays hidden.
        assertTrue(main.findViewById(R.id.bottom_sheet).getVisibility() == View.GONE);
    }
}
