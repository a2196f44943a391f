/*
 * Drives the My Wallet screen: each test opens it from the drawer, waits for the balance or entry
 * list to be filled from the backend, and checks the texts and the visibility of the colour
 * markers, the list and its empty-state layout. The backend's Wallet_logs call sends the buyer's
 * wallet entries in data-file order.
 */
package com.syvatix.couponshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvatix.couponshop.Fragments.HomeFragment;

import host.StartApp;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class WalletTest extends AppTest {
    private void openWallet() {
        launch();
        selectDrawerItem(R.id.My_Wallet);
    }

    private TextView balance() throws InterruptedException {
        TextView balance = view(R.id.txt_wallet_balance);
        // The balance text is empty until the answer reaches the main looper, which waitFor pumps.
        StartApp.waitFor(() -> balance.length() > 0);
        return balance;
    }

    @Test
    public void entriesAndBalance() throws Exception {
        openWallet();
        assertEquals("₹ 155.50", balance().getText().toString());
        RecyclerView entries = view(R.id.wallet_recycler);
        StartApp.waitFor(() -> entries.getChildCount() >= 3);
        // rows reads only the child views that are attached, which can be fewer than the adapter's
        // items, so the six entries are counted through the adapter and rows are checked only up
        // to index 2.
        assertEquals(6, entries.getAdapter().getItemCount());
        List<List<String>> rows = StartApp.rows(entries);
        assertEquals("RECEIVED FROM THE \nShop bill share  Mar 01, 2024", rows.get(0).get(0));
        assertEquals("₹ 150", rows.get(0).get(1));
        // Amounts show as sent, such as ₹ 60 or ₹ 40.5, while the balance is padded to two
        // decimals (₹ 155.50, ₹ 0.00 when empty).
        assertEquals(Arrays.asList("Debited FROM THE \nPURCHASE ON Mar 09, 2024", "₹ 60"), rows.get(2));
        assertEquals(View.VISIBLE, entries.getChildAt(2).findViewById(R.id.red_wallet).getVisibility());
        // Debits set the green marker to INVISIBLE, not GONE, so the exact value matters.
        assertEquals(View.INVISIBLE, entries.getChildAt(2).findViewById(R.id.green_wallet).getVisibility());
        assertEquals(View.VISIBLE, entries.getChildAt(1).findViewById(R.id.green_wallet).getVisibility());
        assertEquals("₹ 40.5", ((TextView) entries.getChildAt(1).findViewById(R.id.txt_cashBack)).getText().toString());
        assertEquals(View.GONE, view(R.id.noLogsLayout).getVisibility());

        view(R.id.Back).performClick();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void emptyWallet() throws Exception {
        StartApp.signIn(DATA, "B1002");
        openWallet();
        assertEquals("₹ 0.00", balance().getText().toString());
        assertEquals(View.VISIBLE, view(R.id.noLogsLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.wallet_recycler).getVisibility());
    }

    @Test
    public void failureIsToasted() throws Exception {
        launch();
        // Waiting for the product list lets the home screen's calls finish first, so the
        // expired-session answer can only come from the wallet call.
        StartApp.waitFor(() -> ((RecyclerView) view(R.id.recycler_products)).getChildCount() > 0);
        // With the first buyer's SessionID changed to S-new, the backend's session check answers
        // success false with msg 6, which the app shows as Session Expired.
        startBackend(data -> data.getAsJsonArray("buyers").get(0).getAsJsonObject().addProperty("SessionID", "S-new"));
        selectDrawerItem(R.id.My_Wallet);
        waitForToast("Session Expired");
    }

    @Test
    public void timeInAnotherFormShowsAsSent() throws Exception {
        // The first wallet entry is the first row, since entries are paged in data-file order; its
        // Time then shows unchanged instead of Mar 01, 2024.
        startBackend(data -> data.getAsJsonArray("buyers").get(0).getAsJsonObject().getAsJsonArray("Wallet").get(0).getAsJsonObject()
                .addProperty("Time", "2024-03-01T10:00:00"));
        openWallet();
        RecyclerView entries = view(R.id.wallet_recycler);
        StartApp.waitFor(() -> entries.getChildCount() > 0);
        assertEquals("RECEIVED FROM THE \nShop bill share  2024-03-01T10:00:00", StartApp.rows(entries).get(0).get(0));
    }

    @Test
    public void answersAfterLeavingAreDropped() throws Exception {
        leaveBeforeTheAnswers(R.id.My_Wallet, () -> view(R.id.wallet_recycler) != null);
    }
}
