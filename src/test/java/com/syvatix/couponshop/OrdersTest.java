/*
 * Drives the My orders screen against the test backend: each test opens it from the drawer, pumps
 * the main looper until the answers fill a list, then compares the shown texts of each row. The
 * backend's Orders call keeps the signed-in buyer's orders by Status flag and by CreatedAt between
 * the sent dates, in data-file order; B1002, signed in before launch, has no past ones.
 */
package com.syvatix.couponshop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvatix.couponshop.Activities.DetailedActivity;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;

import host.StartApp;

import org.junit.Test;

import java.util.Arrays;

/**
 * My orders: upcoming and past orders, split by status, from the drawer's "My orders".
 */
public class OrdersTest extends AppTest {
    private void openOrders() {
        launch();
        selectDrawerItem(R.id.My_orders);
    }

    @Test
    public void upcomingOrders() throws Exception {
        openOrders();
        RecyclerView upcoming = view(R.id.recycler_upcoming_orders);
        StartApp.waitFor(() -> upcoming.getChildCount() > 0);
        // Each inner list holds a row's shown, non-empty texts in view-tree order, so an extra
        // row, a hidden field or a reordered layout breaks the match.
        assertEquals(Arrays.asList(Arrays.asList("ORD-1001", "May 02, 2024", "Basmati Rice 5kg", "Qty 2", "₹ 240", "Home Delivery", "Packed")),
                StartApp.rows(upcoming));
        upcoming.getChildAt(0).findViewById(R.id.card_order).performClick();
        assertEquals(DetailedActivity.class.getName(), started());
        // The click stores O1 although the card shows ORD-1001, so the saved id is not the
        // displayed number; Delivery_type is stored as 1 where the card reads Home Delivery.
        assertEquals("O1", SharedPrefsData.getString(main, Constants.OrderId, Constants.PREF_NAME));
        assertEquals("4321", SharedPrefsData.getString(main, Constants.ShopOTP, Constants.PREF_NAME));
        assertEquals("1", SharedPrefsData.getString(main, Constants.Delivery_type, Constants.PREF_NAME));
    }

    @Test
    public void pastOrders() throws Exception {
        openOrders();
        RecyclerView past = view(R.id.recycler_past_orders);
        StartApp.waitFor(() -> past.getChildCount() > 0);
        assertEquals(Arrays.asList(Arrays.asList("ORD-0990", "Feb 11, 2024", "Green Tea 100g", "Qty 1", "₹ 95", "Store Pickup", "Delivered")),
                StartApp.rows(past));
    }

    @Test
    public void noPastOrdersShowsEmptyState() throws Exception {
        StartApp.signIn(DATA, "B1002");
        openOrders();
        StartApp.waitFor(() -> view(R.id.txt_no_result_found).getVisibility() == View.VISIBLE);
        // img_result is looked up from the past list's parent so the hit is the one beside that
        // list, not the first in the screen.
        View past = (View) view(R.id.recycler_past_orders).getParent();
        assertEquals(View.VISIBLE, past.findViewById(R.id.img_result).getVisibility());
    }

    @Test
    public void datesInAnotherFormShowAsSent() throws Exception {
        // substring(0, 19) keeps only the first 19 characters of each CreatedAt, as in
        // 2024-05-02T09:30:00; the rows must then show that text unchanged instead of a date such
        // as May 02, 2024.
        startBackend(data -> data.getAsJsonArray("orders").forEach(order -> order.getAsJsonObject()
                .addProperty("CreatedAt", order.getAsJsonObject().get("CreatedAt").getAsString().substring(0, 19))));
        openOrders();
        RecyclerView upcoming = view(R.id.recycler_upcoming_orders);
        RecyclerView past = view(R.id.recycler_past_orders);
        StartApp.waitFor(() -> upcoming.getChildCount() > 0 && past.getChildCount() > 0);
        assertEquals("2024-05-02T09:30:00", StartApp.rows(upcoming).get(0).get(1));
        assertEquals("2024-02-11T17:05:00", StartApp.rows(past).get(0).get(1));
    }

    @Test
    public void answersAfterLeavingAreDropped() throws Exception {
        leaveBeforeTheAnswers(R.id.My_orders, () -> view(R.id.recycler_upcoming_orders) != null && view(R.id.recycler_past_orders) != null);
    }
}
