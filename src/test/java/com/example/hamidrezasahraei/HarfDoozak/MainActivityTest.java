/*
 * Robolectric tests for the main menu and the screens it leads to. The choreographer is paused, so
 * animations only advance as idle moves the looper clock. That lets the tests check buttons
 * appearing one by one at 300 ms steps and each button starting its screen only once the flip-out
 * ends. Further tests cover the offline and missing-store toasts, the music service recovering
 * from a media error, and the about and help screens going back to the menu.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity menu;

    @Before
    public void openMenu() {
        // frames come only as the clock is advanced, so the animations do not move the clock on
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // clicks the button and hands on the intent the menu starts once the buttons have flipped out
    private static Intent open(MainActivity main, Button button) {
        button.performClick();
        // At 1700 ms the flip-out is still running and nothing has started; by 2000 ms the menu
        // has started the next screen and is finishing.
        idle(1700);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(300);
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void buttonsAreRevealedOneAfterAnother() {
        Button[] order = {menu.startButton, menu.helpButton, menu.buyButton,
                menu.leaderboardButton, menu.aboutButton};
        // At 150 ms the first button is still hidden; each further 300 ms reveals the next one in
        // the listed order.
        idle(150);
        for (Button button : order) {
            assertEquals(View.INVISIBLE, button.getVisibility());
            idle(300);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        assertNotNull(menu.startButton.getAnimation());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Installing a package under the store's name lets the buy button pass its check for the
        // store app.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(menu.getPackageManager()).installPackage(bazaar);
        // screens[i] pairs with buttons[i] below; each button gets a new menu, since opening a
        // screen finishes the menu it came from.
        Class<?>[] screens = {Game.class, Leaderboard.class, Developer.class, Slider.class,
                BuyPremium.class};
        for (int i = 0; i < screens.length; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Button[] buttons = {main.startButton, main.leaderboardButton, main.aboutButton,
                    main.helpButton, main.buyButton};
            assertEquals(screens[i].getName(), open(main, buttons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void leaderboardOfflineAndBuyWithoutTheStoreOnlyShowToasts() {
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline, the leaderboard button only toasts; with no store package installed, the buy
        // button only toasts, and 2000 ms later nothing has started and the menu is still open.
        menu.leaderboardButton.performClick();
        assertEquals("به اینترنت وصل نیستی جانم", ShadowToast.getTextOfLatestToast());
        menu.buyButton.performClick();
        assertEquals("باید برنامه ی کافه بازار روی گوشیت نصب باشه", ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void musicPlaysOnAfterAMediaError() {
        // The menu starts MusicService as it is created; the service is built here from that
        // started intent.
        Intent started = shadowOf(menu).getNextStartedService();
        MusicService music = Robolectric.buildService(MusicService.class, started).create()
                .startCommand(0, 1).get();
        assertTrue(music.player.isPlaying());
        // After a server-died error, the player must be playing and looping again.
        shadowOf(music.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertTrue(music.player.isPlaying());
        assertTrue(music.player.isLooping());
    }

    @Test
    public void aboutScreenLeadsBackToTheMenu() {
        Developer developer = Robolectric.buildActivity(Developer.class, open(menu, menu.aboutButton))
                .setup().get();
        developer.findViewById(R.id.Developer_back_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(developer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(developer.isFinishing());
    }

    // whether one of the pages the pager holds shows this image
    private static boolean holdsPage(ViewPager pager, int image) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pages the pager has created are its children, so this looks at the current
            // page and its neighbours.
            View page = pager.getChildAt(i).findViewById(R.id.imageView);
            if (shadowOf(page.getBackground()).getCreatedFromResId() == image) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void helpScreenPagesThroughItsImagesAndBackLeadsToTheMenu() {
        Slider slider = Robolectric.buildActivity(Slider.class, open(menu, menu.helpButton))
                .setup().get();
        ViewPager pager = (ViewPager) slider.findViewById(R.id.Slider_pager);
        // A short idle lets the pager create its first pages.
        idle(100);
        assertTrue(holdsPage(pager, R.drawable.slider_1));
        // Jumping to index 2 without smooth scrolling makes the pager create the third page.
        pager.setCurrentItem(2, false);
        assertTrue(holdsPage(pager, R.drawable.slider_3));
        slider.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
    }
}
