/*
 * Robolectric tests for the leaderboard screen, run against a local stub backend. Each test starts
 * BackendStubServer on a free port and points the app42.server property at it, so the screen's
 * score requests go to localhost. One test saves three scores through the SDK, waits for their
 * callbacks and checks that the rows come back highest first. Another stops the server first to
 * check the failure path, and a third checks the back key on the loading dialog.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;
import com.beltenor.app42.paas.sdk.android.util.Base64;

import backendstub.BackendStubServer;

import java.math.BigDecimal;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    BackendStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort reads back the one chosen for the
        // property.
        server = BackendStubServer.start(0);
        System.setProperty("app42.server", "http://localhost:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the screen has filled its list, after the load succeeded or failed. */
    private static ListView loadedList(Leaderboard leaderboard) throws InterruptedException {
        ListView list = (ListView) leaderboard.findViewById(R.id.Leaderboard_list);
        // The load answers asynchronously and posts back to the main looper, so this sleeps and
        // idles up to 100 times, about 10 s, until an adapter is set.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void listsSavedNamesAndScoresHighestFirst() throws Exception {
        App42API.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        ScoreBoardService board = App42API.buildScoreBoardService();
        // Three saves count the latch down three times; onException does nothing, so a failed save
        // shows up as the 10 s await returning false.
        final CountDownLatch saved = new CountDownLatch(3);
        App42CallBack callBack = new App42CallBack() {
            public void onSuccess(Object response) {
                saved.countDown();
            }

            public void onException(Exception ex) {
            }
        };
        // Names are saved Base64-encoded while the rows are checked against plain names, so the
        // screen must decode them.
        board.saveUserScore("Harfdoozak", Base64.encodeBytes("Ali".getBytes()), new BigDecimal(30), callBack);
        board.saveUserScore("Harfdoozak", Base64.encodeBytes("Sara".getBytes()), new BigDecimal(50), callBack);
        board.saveUserScore("Harfdoozak", Base64.encodeBytes("Reza".getBytes()), new BigDecimal(40), callBack);
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        Leaderboard leaderboard = Robolectric.buildActivity(Leaderboard.class).setup().get();
        ListView list = loadedList(leaderboard);
        ListAdapter rows = list.getAdapter();
        // Saved as 30, 50, 40; the rows must come back in descending score order.
        String[][] expected = {{"Sara", "50"}, {"Reza", "40"}, {"Ali", "30"}};
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getView(i, null, list);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.item)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        }
    }

    @Test
    public void failedLoadClosesTheProgressDialogWithAnEmptyList() throws Exception {
        // With the server stopped before the screen opens, the load fails, and the screen must
        // still set an empty adapter and dismiss its progress dialog.
        server.stop();
        Leaderboard leaderboard = Robolectric.buildActivity(Leaderboard.class).setup().get();
        ListView list = loadedList(leaderboard);
        assertFalse(leaderboard.progressDialog.isShowing());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void backKeyOnProgressDialogReturnsToTheMenu() {
        Leaderboard leaderboard = Robolectric.buildActivity(Leaderboard.class).setup().get();
        // A back key-down on the progress dialog must send the player to the menu and finish the
        // leaderboard.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(),
                shadowOf(leaderboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(leaderboard.isFinishing());
    }
}
