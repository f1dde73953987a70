/*
 * Robolectric tests for the word game screen. They start the real Game activity, stop its
 * countdown, then tap letter buttons, open the hint dialog and call tick by hand. They check
 * score, coins, slots, time and the screens opened on losing or leaving. Game keeps score, coins,
 * time, the timer and the tick player in static fields, so setUp resets them before every test and
 * tearDown cancels any timer left running. Two tests also cover the database copy helper and the
 * arc drawable drawn as the time bar.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() throws Exception {
        // The animation library keeps its frame handler per thread, bound to the first test's
        // main looper; drop it so the letter buttons' animations run in every test.
        Field handler = ValueAnimator.class.getDeclaredField("sAnimationHandler");
        handler.setAccessible(true);
        ((ThreadLocal<?>) handler.get(null)).remove();
        // Discards animators left over from an earlier test so none of them finish on this test's
        // views.
        ValueAnimator.clearAllAnimations();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        new File("data/data/com.example.sampledev.HarfDoozak/databases/").mkdirs();
        Game.score = 0;
        // 200 coins covers every hint the tests buy; the assertions count from it, for example a
        // solved word adds 2, giving 202.
        Game.coins = 200;
        // 20000 ms is the full clock that the reset and play-again checks expect.
        Game.timeLeft = 20000;
        // The timer ticks in real time from onCreate on; with no decrement the clock stands still
        // until a test stops the timer.
        Game.timeDecrement = 0;
        // With tickPlaying false the ticking sound counts as stopped, so the first tick in the
        // last seconds starts it afresh.
        Game.tickPlaying = false;
    }

    @After
    public void tearDown() {
        // timer stays null when a test never built a Game, as in the database and drawable tests.
        if (Game.timer != null) {
            Game.timer.cancel();
        }
    }

    /** Starts the real Game and stops its clock. */
    private static Game start() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        // Cancelling right after setup keeps the timer from calling tick during the test; the
        // tests call tick themselves when they need it.
        Game.timer.cancel();
        return game;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every delayed post that falls
        // due, such as the deal of the next word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Button[] letterButtons(Game g) {
        return new Button[]{g.upButton, g.rightButton, g.downButton, g.leftButton};
    }

    /** Taps, for each letter of word, a letter button that holds it and is not used yet. */
    private static void tap(Game g, String word) {
        for (char c : word.toCharArray()) {
            for (Button b : letterButtons(g)) {
                // Skipping buttons already in guessButtons sends a repeated letter to a different
                // button; break keeps it to one tap per letter.
                if (!g.guessButtons.contains(b) && b.getText().toString().equals(String.valueOf(c))) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    private static String sorted(String s) {
        char[] c = s.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private static void assertDealt(Game g) {
        StringBuilder dealt = new StringBuilder();
        for (Button b : letterButtons(g)) {
            dealt.append(b.getText());
            assertTrue(b.isClickable());
        }
        // Sorting both sides checks that the four buttons hold exactly the word's letters, order
        // aside.
        assertEquals(sorted(Game.currentWord), sorted(dealt.toString()));
        // " ? " is the empty-slot text; the first and fourth slots must both show it after a deal.
        assertEquals(" ? ", g.firstLetterButton.getText().toString());
        assertEquals(" ? ", g.fourthLetterButton.getText().toString());
        assertEquals(0, g.guessLength);
        assertTrue(g.guessButtons.isEmpty());
    }

    @Test
    public void roundPlayedScoresAndDealsNextWord() {
        Game g = start();
        tap(g, Game.currentWord);
        // A solved word scores 1 and adds 2 coins: 200 + 2 = 202.
        assertEquals(1, Game.score);
        assertEquals(202, Game.coins);
        // 800 ms lets the delayed deal of the next word run; the timer is then cancelled again so
        // the clock stays still during the checks.
        idle(800);
        Game.timer.cancel();
        assertDealt(g);
        assertEquals("1", g.scoreText.getText().toString());
        assertEquals("202", g.coinsText.getText().toString());
    }

    @Test
    public void wrongGuessResetsSlotsAndShowsLettersAgain() {
        Game g = start();
        String guess = null;
        // permutations yields Objects; the loop keeps the last arrangement the dictionary does not
        // hold, so the tapped guess is sure to be wrong.
        for (Object o : g.permutations(Game.currentWord)) {
            if (!g.dictionary.containsWord((String) o)) {
                guess = (String) o;
            }
        }
        tap(g, guess);
        assertEquals(0, Game.score);
        // 1500 ms covers the reset after a wrong guess, including the animations that bring each
        // letter button back to full scale and alpha.
        idle(1500);
        assertDealt(g);
        for (Button x : letterButtons(g)) {
            assertEquals(1f, x.getScaleX(), 0.01f);
            assertEquals(1f, x.getAlpha(), 0.01f);
        }
    }

    @Test
    public void everyWordIsDrawnOnceBeforeAnyRepeats() {
        Game g = start();
        Set<String> drawn = new HashSet<String>();
        drawn.add(Game.currentWord);
        // Drawing until wordPool is empty and comparing the distinct words with the cursor's row
        // count shows every row came up once before any repeat.
        while (!g.wordPool.isEmpty()) {
            g.nextWord();
            drawn.add(Game.currentWord);
        }
        assertEquals(g.wordCursor.getCount(), drawn.size());
    }

    @Test
    public void failedDatabaseCopyLeavesNoFileBehind() throws Exception {
        // Hands out the system's assets instead of the app's, so the database asset is missing and
        // the copy fails.
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        WordsDatabaseHelper words = new WordsDatabaseHelper(noAssets);
        // A new temp directory keeps the failing copy away from the app's real database folder.
        words.databasePath = Files.createTempDirectory("db") + "/";
        // createIfMissing must throw and also remove the partly written file, which databaseExists
        // then confirms.
        assertThrows(RuntimeException.class, words::createIfMissing);
        assertFalse(words.databaseExists());
    }

    @Test
    public void timeBarArcStaysInsideItsBounds() {
        ArcProgressDrawable arc = new ArcProgressDrawable();
        arc.setBounds(100, 100, 300, 300);
        // Level 9000 of the drawable's 0 to 10000 range draws a 90% arc.
        arc.setLevel(9000);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        arc.draw(canvas);
        RectF drawn = new RectF();
        // Computes the bounds of the first path drawn on the shadow canvas, which is the arc.
        shadowOf(canvas).getDrawnPath(0).computeBounds(drawn, true);
        // the opening edge stands at the top of the ring, not above the drawable
        assertEquals(100f, drawn.top, 1f);
    }

    /** Taps slot, checks that the letter's button came back and what the guess holds then. */
    private static void takeBack(Game g, Button slot, int index, String guessAfter) {
        // Read before the click, since taking the letter back removes its button from
        // guessButtons.
        Button b = g.guessButtons.get(index);
        slot.performClick();
        assertTrue(b.isClickable());
        assertFalse(g.guessButtons.contains(b));
        assertEquals(guessAfter, g.currentGuess);
        assertEquals(guessAfter.length(), g.guessLength);
    }

    @Test
    public void lettersTakenBackFromSlots() {
        Game g = start();
        String w = Game.currentWord;
        tap(g, w.substring(0, 3));
        // Trace: after tapping w[0..2], removing slot 3 leaves w[0]w[1], and removing slot 1
        // leaves w[1], which shifts into slot 1 and empties slot 2.
        takeBack(g, g.thirdLetterButton, 2, w.substring(0, 2));
        takeBack(g, g.firstLetterButton, 0, w.substring(1, 2));
        assertEquals(w.substring(1, 2), g.firstLetterButton.getText().toString());
        assertEquals(" ? ", g.secondLetterButton.getText().toString());
        // Refilling gives w[1]w[2]; taking back slot 2 and then slot 1 empties the guess.
        tap(g, w.substring(2, 3));
        takeBack(g, g.secondLetterButton, 1, w.substring(1, 2));
        takeBack(g, g.firstLetterButton, 0, "");

        // Slot 4 holds a letter only while a solved word is shown.
        tap(g, w);
        takeBack(g, g.fourthLetterButton, 3, w.substring(0, 3));
        assertEquals(" ? ", g.fourthLetterButton.getText().toString());
    }

    private static Dialog openHints(Game g) {
        // The time bar opens the hint dialog on click, and the latest shadow dialog is that
        // dialog.
        Game.timeBar.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void hintsSpendCoins() {
        Game g = start();
        // With 3000 ms left, the time hint adds 15000 for 18000 in all and costs 30 coins, taking
        // 200 down to 170.
        Game.timeLeft = 3000;
        Dialog d = openHints(g);
        d.findViewById(R.id.Hint_secBtn).performClick();
        // A short idle runs what the click posted to the main looper before the clock and coin
        // text are read.
        idle(10);
        assertEquals(18000, Game.timeLeft);
        assertEquals("170", g.coinsText.getText().toString());

        String word = Game.currentWord;
        // Back at 200 coins, three letter hints leave 50, so each letter hint costs 50 and fills
        // the next slot in order.
        Game.coins = 200;
        for (int i = 0; i < 3; i++) {
            openHints(g).findViewById(R.id.Hint_showBtn).performClick();
        }
        assertEquals(word.substring(0, 3), g.currentGuess);
        assertEquals(word.substring(2, 3), g.thirdLetterButton.getText().toString());
        assertEquals(50, Game.coins);
        // the last letter, shown by the hint, solves the word
        openHints(g).findViewById(R.id.Hint_showBtn).performClick();
        assertEquals(1, Game.score);
        assertEquals(2, Game.coins);
        assertEquals(word.substring(3, 4), g.fourthLetterButton.getText().toString());
        // The reveal state is cleared once the hinted word is solved, so the next word starts with
        // no revealed letters.
        assertFalse(g.lettersRevealed);
        idle(800);
        Game.timer.cancel();

        // 150 coins is exactly the pass hint's price (150 down to 0); one letter is tapped first,
        // so the pass must also clear a partly filled guess.
        Game.coins = 150;
        Game.timeLeft = 3000;
        tap(g, Game.currentWord.substring(0, 1));
        openHints(g).findViewById(R.id.Hint_passBtn).performClick();
        idle(10);
        Game.timer.cancel();
        // Passing deals a new word without scoring, and the clock is reset up from 3000.
        assertEquals(1, Game.score);
        assertEquals("0", g.coinsText.getText().toString());
        assertTrue(Game.timeLeft > 15000);
        assertDealt(g);
    }

    @Test
    public void hintsWithoutCoinsOnlyToast() {
        Game g = start();
        // 29 coins is one short of 30, the time hint's price and the cheapest of the three.
        Game.coins = 29;
        Dialog d = openHints(g);
        for (int id : new int[]{R.id.Hint_secBtn, R.id.Hint_showBtn, R.id.Hint_passBtn}) {
            d.findViewById(id).performClick();
        }
        // Each of the three clicks only toasts: the dialog stays open and neither coins nor the
        // guess change.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("سکه هات کمه جانم،باید سکه بخری", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(29, Game.coins);
        assertEquals(0, g.guessLength);
    }

    private static Intent loseAfterTimeOut(int score) {
        Game g = start();
        // A stored best of 5 under item2 decides whether the score passed to Lose becomes the new
        // best.
        g.getSharedPreferences("myPrefs", 0).edit().putString("item2", "5").commit();
        Game.score = score;
        Game.timeLeft = 0;
        // With timeLeft 0, one manual tick ends the game: it finishes Game and starts Lose with
        // the extras checked below.
        g.tick();
        assertTrue(g.isFinishing());
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(Lose.class.getName(), i.getComponent().getClassName());
        assertEquals(Integer.toString(score), i.getStringExtra("item"));
        assertEquals(Game.currentWord, i.getStringExtra("word"));
        assertEquals(String.valueOf(g.foundWords.size()), i.getStringExtra("possibles"));
        // The 200 coins from setUp go out in the intent and are also saved to myPrefs as a string.
        assertEquals(200, i.getIntExtra("coins", 0));
        assertEquals(g.colorResource, i.getIntExtra("color", 0));
        assertEquals("200", g.getSharedPreferences("myPrefs", 0).getString("coins", ""));
        return i;
    }

    @Test
    public void timeOutOpensLoseAndKeepsBestScore() {
        // Score 3 keeps the stored best of 5, while score 7 replaces it; each call starts its own
        // Game.
        assertEquals("5", loseAfterTimeOut(3).getStringExtra("item2"));
        Game.timer.cancel();
        assertEquals("7", loseAfterTimeOut(7).getStringExtra("item2"));
    }

    @Test
    public void tickingPlaysInTheLastSecondsAndIsReleasedWhenItStops() {
        Game g = start();
        // 5000 ms is within the last seconds, so tick starts the ticking sound; at 18000 the next
        // tick stops it and releases the player to END.
        Game.timeLeft = 5000;
        g.tick();
        MediaPlayer ticking = Game.tickPlayer;
        assertTrue(ticking.isPlaying());
        Game.timeLeft = 18000;
        g.tick();
        assertFalse(Game.tickPlaying);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ticking).getState());
        Game.timeLeft = 5000;
        g.tick();
        // The second start made a new player, so the reference is taken again before the game
        // times out and releases it.
        ticking = Game.tickPlayer;
        Game.timeLeft = 0;
        g.tick();
        assertTrue(g.isFinishing());
        assertFalse(Game.tickPlaying);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ticking).getState());
    }

    @Test
    public void backLeavesAndClosesTheWordsAndDictionary() {
        Game g = start();
        // Leaving by back must close the word cursor, the dictionary's database and the static
        // db's database.
        g.onBackPressed();
        assertTrue(g.wordCursor.isClosed());
        assertFalse(g.dictionary.database.isOpen());
        assertFalse(Game.db.database.isOpen());
    }

    @Test
    public void menuImageLeavesAndResetsScoreAndClock() {
        Game g = start();
        Game.score = 6;
        Game.timeLeft = 4000;
        // A decrement of 150 shows that leaving through the menu restores the default 100.
        Game.timeDecrement = 150;
        g.menuImage.performClick();
        // The positive button confirms leaving; the idle lets the posted start of MainActivity
        // run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(MainActivity.class.getName(),
                shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
        assertEquals(0, Game.score);
        assertEquals(20000, Game.timeLeft);
        assertEquals(100, Game.timeDecrement);
    }
}
