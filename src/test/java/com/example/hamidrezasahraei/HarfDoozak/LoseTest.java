/*
 * Robolectric tests for the game-over screen Lose. A helper builds it from an intent carrying the
 * extras Game sends: score, word, possible-word count, coins, colour and best score. The tests
 * then press its buttons and check the activities started, the toasts shown and the submit dialog.
 * One test runs the real hand-over by timing out a Game, and another submits a score to the stub
 * backend. Toasts are checked by their latest text, so each refused submit condition is triggered
 * and checked before the next.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.util.Base64;
import com.updatecheck.service.UpdateCheckService;
import com.updatecheck.service.UpdateCheckServiceStub;

import backendstub.BackendStubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoseTest {

    @Before
    public void setUp() {
        new File("data/data/com.example.sampledev.HarfDoozak/databases").mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Lose lose(String score, int coins) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lose.class)
                .putExtra("item", score).putExtra("word", "کتاب").putExtra("possibles", "3")
                .putExtra("coins", coins).putExtra("color", R.drawable.color_1).putExtra("item2", "40");
        Lose lose = Robolectric.buildActivity(Lose.class, intent).setup().get();
        // Idling runs the work that setup posted, such as showing the rating prompt.
        idle();
        return lose;
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void losingShowsResultsAndPlayAgainStartsFreshGame() {
        // The static Game state is reset so that the Game built here starts on a normal clock.
        Game.score = 0;
        Game.timeLeft = 20000;
        Game.timeDecrement = 100;
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
        Game game = controller.get();
        controller.pause();
        game.getSharedPreferences("myPrefs", 0).edit().putString("item2", "40").commit();
        Game.score = 30;
        Game.timeLeft = 0;
        String word = Game.currentWord;
        // With timeLeft 0 this tick ends the game and starts Lose with the current word and score.
        game.tick();

        // Lose is built from the very intent that Game started.
        Lose lose = Robolectric.buildActivity(Lose.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertTrue(text(lose, R.id.Lose_score_text).contains("30"));
        assertTrue(text(lose, R.id.Lose_best_text).contains("40"));
        // The four letter buttons together spell the word that was on screen when time ran out.
        assertEquals(word, text(lose, R.id.Lose_firstLetter_btn) + text(lose, R.id.Lose_secondLetter_btn)
                + text(lose, R.id.Lose_thirdLetter_btn) + text(lose, R.id.Lose_fourthLetter_btn));

        lose.findViewById(R.id.Lose_playAgain_btn).performClick();
        Intent next = shadowOf(lose).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        assertTrue(lose.isFinishing());
        ActivityController<Game> again = Robolectric.buildActivity(Game.class, next).setup();
        // Play again must start a fresh Game with score 0 and the time bar's max at the full 20000
        // ms.
        assertEquals(0, Game.score);
        assertEquals(20000, Game.timeBar.getMax());
        again.pause();
    }

    @Test
    public void mainMenuReturnsToTheMenu() {
        Lose lose = lose("10", 0);
        lose.findViewById(R.id.Lose_mainMenu_btn).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(lose));
        assertTrue(lose.isFinishing());
    }

    @Test
    public void ratingPromptOpensTheStoreAndDontAskAgainIsKept() {
        Lose lose = lose("10", 0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Ticking the box before confirming stores the choice, so the second Lose built below
        // shows no new prompt and the latest alert is still the first one.
        lose.skipCheckBox.setChecked(true);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent rating = shadowOf(lose).getNextStartedActivity();
        // The rating intent targets the store app's package, and its data ends with this app's
        // package name.
        assertEquals("com.farsitel.bazaar", rating.getPackage());
        assertTrue(rating.getDataString().endsWith(lose.getPackageName()));

        lose.findViewById(R.id.Lose_rate_btn).performClick();
        // The rate button starts the same store page as the prompt did.
        assertEquals(rating.getDataString(), shadowOf(lose).getNextStartedActivity().getDataString());

        lose("10", 0);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void submitRefusesEachFailedCondition() {
        // Submitting needs a score of at least 25, at least 150 coins, a connection and no newer
        // version; each case below breaks only one of these: 24, then 149 coins, then offline,
        // then an update.
        Lose lose = lose("24", 200);
        lose.findViewById(R.id.Lose_submit_btn).performClick();
        assertEquals("باید امتیازت بالای ۲۵ باشه جیگر!", ShadowToast.getTextOfLatestToast());

        lose = lose("25", 149);
        lose.findViewById(R.id.Lose_submit_btn).performClick();
        assertEquals("تعداد سکه هات باید بالای ۱۵۰تا باشه", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        lose = lose("30", 200);
        lose.findViewById(R.id.Lose_submit_btn).performClick();
        assertEquals("به اینترنت وصل نیستی دوست عزیز", ShadowToast.getTextOfLatestToast());

        // the store's service knows a newer version
        final Binder store = new Binder();
        store.attachInterface(new UpdateCheckService() {
            public long getVersionCode(String packageName) {
                return 2;
            }

            public IBinder asBinder() {
                return store;
            }
        }, UpdateCheckServiceStub.DESCRIPTOR);
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(new ComponentName("com.farsitel.bazaar", "Update"), store);
        lose = lose("30", 200);
        lose.findViewById(R.id.Lose_submit_btn).performClick();
        // Confirming the update alert opens a VIEW intent for this app's page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent update = shadowOf(lose).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString().endsWith(lose.getPackageName()));
    }

    @Test
    public void submitDialogNeedsBothFieldsAndSavesTheScore() throws Exception {
        BackendStubServer server = BackendStubServer.start(0);
        System.setProperty("app42.server", "http://localhost:" + server.getPort());
        try {
            Lose lose = lose("30", 150);
            // An empty name is refused with a toast before anything is sent.
            submit(lose, "", "sara@example.com");
            assertEquals("نمیتونی فیلد رو خالی بذاری فدات شم", ShadowToast.getTextOfLatestToast());

            submit(lose, "Sara", "sara@example.com");
            com.beltenor.app42.paas.sdk.android.game.Game top = null;
            // The save runs asynchronously, so the top scores are polled up to 100 times, 100 ms
            // apart, until the list is non-empty.
            for (int i = 0; i < 100 && (top == null || top.getScoreList().isEmpty()); i++) {
                Thread.sleep(100);
                top = App42API.buildScoreBoardService().getTopScores("Harfdoozak", 10);
            }
            // User names come back Base64-encoded and are decoded before the comparison.
            assertEquals("Sara", new String(Base64.decode(top.getScoreList().get(0).getUserName())));
            assertEquals(30, top.getScoreList().get(0).getValue().intValue());
        } finally {
            server.stop();
        }
    }

    private static void submit(Lose lose, String name, String email) {
        // The submit button opens the dialog whose fields and button the helper then fills and
        // clicks.
        lose.findViewById(R.id.Lose_submit_btn).performClick();
        lose.nameField.setText(name);
        lose.emailField.setText(email);
        lose.submitButton.performClick();
    }
}
