/*
 * Robolectric tests for the premium purchase screen. Each test clears the static premium flag and
 * builds a fresh BuyPremium activity, then drives its buy button under different store and network
 * states. It then checks the shared preferences, whether the button is still clickable, its
 * background, and how many coins a new Game grants per win. The store side is fed through
 * IabHelper.recordPurchase, so a purchase has to be recorded before the click or rebuild that is
 * meant to find it.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumTest {

    private BuyPremium buy;

    @Before
    public void openBuyPremium() {
        // isPremium is static, so it outlives a test in the same JVM; clearing it before setup
        // keeps one test's purchase from leaking into the next.
        BuyPremium.isPremium = false;
        buy = Robolectric.buildActivity(BuyPremium.class).setup().get();
    }

    // the coins a win is worth in a new game
    private static int coinsPerWin() {
        // Game plays sound as it is created; giving the shadow player a 1000 ms duration with no
        // preparation delay lets that media prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Gives the Game's word database files a folder to be written into before the game is set
        // up.
        new File("data/data/com.example.sampledev.HarfDoozak/databases/").mkdirs();
        ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
        int coins = game.get().coinsPerWin;
        // The full lifecycle down to destroy lets the game release what it opened in onCreate
        // before the test goes on.
        game.pause().stop().destroy();
        return coins;
    }

    private void assertPremium() {
        assertTrue(BuyPremium.prefs.getBoolean("premium", false));
        assertFalse(buy.buyButton.isClickable());
        assertEquals(R.drawable.green_button,
                shadowOf(buy.buyButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void buyingEndsUnpaidWhenTheStoreHasNoPurchase() {
        buy.buyButton.performClick();
        // contains rather than getBoolean: the purchase attempt must not have written the key at
        // all, not even as false.
        assertFalse(BuyPremium.prefs.contains("premium"));
        assertTrue(buy.buyButton.isClickable());
        // Two coins per win is the unpaid rate; after a consumed purchase the same call returns 5.
        assertEquals(2, coinsPerWin());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndMakesAWinWorthFiveCoins() {
        IabHelper.recordPurchase("premium");
        buy.buyButton.performClick();
        assertPremium();
        assertEquals(5, coinsPerWin());
    }

    @Test
    public void aPurchaseTheStoreStillHoldsIsConsumedOnOpening() {
        IabHelper.recordPurchase("premium");
        // Rebuilding after the purchase is recorded makes the opening inventory query find and
        // consume it, with no click at all.
        buy = Robolectric.buildActivity(BuyPremium.class).setup().get();
        assertTrue(buy.setupComplete);
        assertPremium();
    }

    @Test
    public void aPremiumPlayerSeesItAndStartsNoPurchase() {
        BuyPremium.prefsEditor.putBoolean("premium", true).commit();
        buy = Robolectric.buildActivity(BuyPremium.class).setup().get();
        assertPremium();
        buy.buyButton.performClick();
        // The click must not start a purchase flow, so no log line under the premium tag may
        // report a purchase error.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("premium")) {
            assertFalse(item.msg.startsWith("Error purchasing"));
        }
    }

    @Test
    public void offlineTapOnlyShowsAToast() {
        // A null active network makes the activity see the device as offline before the tap.
        shadowOf((ConnectivityManager) buy.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        buy.buyButton.performClick();
        assertEquals("به اینترنت متصل شوید لطفا", ShadowToast.getTextOfLatestToast());
        assertFalse(BuyPremium.prefs.contains("premium"));
    }
}
