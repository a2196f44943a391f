/*
 * Checks that the ads list pages when it is scrolled to its end. The test reaches the ads screen
 * from the home shortcut, fills the fragment's list directly with thirty rows and scrolls it. It
 * then checks the fragment's skip counter and progress bar.
 */
package com.syvatix.couponshop.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.syvatix.couponshop.Activities.AdsActivity;
import com.syvatix.couponshop.AppTest;
import com.syvatix.couponshop.Pojo.AdvertisementHistoryPojo;
import com.syvatix.couponshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdvertisementTest extends AppTest {
    @Test
    public void adsScreenPagesAtTheEndOfItsList() {
        launch();
        view(R.id.layoutAds).performClick();
        Intent ads = shadowOf(main).getNextStartedActivity();
        // The started intent is replayed into a new activity, so the fragment gets the same extras
        // that the home screen sent.
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        YourAdvertisementFragment fragment = (YourAdvertisementFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 30; i++) {
            // Rows are parsed from minimal JSON that sets only a title, so the list outgrows one
            // screen without any server call.
            fragment.datumList.add(new Gson().fromJson("{\"Title\": \"Ad " + i + "\"}", AdvertisementHistoryPojo.Datum.class));
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.recyclerView.scrollBy(0, 100);
        // A short scroll stays far from the last row, so no further page is asked for.
        assertEquals(0, fragment.skipValue);
        fragment.recyclerView.scrollBy(0, 100_000);
        // Scrolling past the end moves the skip to 20, the next page's offset.
        assertEquals(20, fragment.skipValue);
        // After paging, the spinner is hidden again.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }
}
