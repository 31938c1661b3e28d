/*
 * Robolectric tests of ads and billing: the banner on an unpaid start, a cancelled and a
 * successful ad-removal purchase, acknowledgement of that purchase on the next start, and how
 * often interstitials come up across game restarts. StoreClient's static fields decide what the
 * store reports, and helpers from Screens start the app and answer dialogs.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static com.belnonex.k.zachariah.tictactoeandroid.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import ads.LoadedAd;
import billing.StoreClient;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * StoreClient's owned list and next purchase are static, so they are reset before each test.
     * Without this, the purchase added in the interstitial test would make later starts paid.
     */
    @Before
    public void unpaid() {
        StoreClient.owned.clear();
        StoreClient.nextPurchase = null;
    }

    static Purchase adRemoval() throws Exception {
        // A purchased (state 0) adremove product with an empty signature.
        return new Purchase("{\"productId\":\"adremove\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "");
    }

    /**
     * Clicks two views by resource id and idles after each click, so the work the first click
     * posts runs before the second.
     */
    static void removeAds(MainActivity activity) {
        activity.findViewById(2131230839).performClick();
        idle();
        activity.findViewById(2131230843).performClick();
        idle();
    }

    /**
     * Each pass presses reset and confirms the dialog, so times is the number of finished
     * restarts.
     */
    static void restart(MainActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(R.id.reset_game).performClick();
            yes("Restart Game?");
        }
    }

    @Test
    public void anUnpaidStartFindsNoPurchaseAndLoadsTheBanner() {
        MainActivity activity = acceptedApp().get();
        AdView banner = activity.findViewById(R.id.adView);
        assertTrue(activity.billingClient.isReady());
        assertNotNull(banner.request);
        assertTrue(activity.adsEnabled);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void removeAdsUnpaidEndsCancelledAndKeepsTheAds() {
        MainActivity activity = acceptedApp().get();
        removeAds(activity);
        dialog("User Cancelled");
        assertTrue(activity.adsEnabled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aPurchaseTurnsAdsOffAndIsAcknowledgedOnTheNextStart() throws Exception {
        MainActivity activity = acceptedApp().get();
        // The store returns this purchase for the next buy, and the same object is checked later
        // for acknowledgement.
        Purchase purchase = StoreClient.nextPurchase = adRemoval();
        removeAds(activity);
        dialog("Purchase Successful!");
        assertFalse(activity.adsEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        // A second start of the app must find that purchase, acknowledge it and never request a
        // banner.
        MainActivity next = acceptedApp().get();
        assertEquals("Purchase acknowledged and confirmed.", ShadowToast.getTextOfLatestToast());
        assertTrue(purchase.acknowledged);
        assertFalse(next.adsEnabled);
        AdView banner = next.findViewById(R.id.adView);
        assertNull(banner.request);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theFifthRestartLoadsAnInterstitialAndTheSixthShowsItWhileAdsAreOn() throws Exception {
        MainActivity activity = acceptedApp().get();
        activity.handleCommand("FRAGMENT_ONEPLAYER_GAME");
        idle();
        // Worked count: four restarts load nothing, the fifth loads an interstitial without
        // showing it, and the sixth shows it and clears the field.
        restart(activity, 4);
        assertNull(activity.interstitialAd);
        restart(activity, 1);
        LoadedAd ad = (LoadedAd) activity.interstitialAd;
        assertFalse(ad.shown);
        restart(activity, 1);
        assertTrue(ad.shown);
        assertNull(activity.interstitialAd);

        // When ad removal is owned from the start, five restarts must load no interstitial.
        StoreClient.owned.add(adRemoval());
        MainActivity paid = acceptedApp().get();
        paid.handleCommand("FRAGMENT_ONEPLAYER_GAME");
        idle();
        restart(paid, 5);
        assertNull(paid.interstitialAd);
    }
}
