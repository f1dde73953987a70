/*
 * Runs a timed four-letter word game. Each round draws a word from a database cursor, puts its
 * letters on four direction buttons in random order, and counts how many of the word's
 * permutations the dictionary accepts. A java.util.Timer schedules a CountdownTask every 100 ms,
 * and tick() holds the countdown step. That step subtracts timeDecrement from the static timeLeft,
 * plays a ticking sound near the end, and when time runs out saves the best score and coins to
 * SharedPreferences and opens Lose. checkGuess routes a guess to onCorrectGuess or onWrongGuess.
 * score, timeLeft and timeDecrement are static, so they outlive a single Game instance until
 * onBackPressed resets them.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

public class Game extends Activity {

    //hint values and initializations
    //------------------------------
    int hintSkipCost = 5;
    int hintTimeSeconds = 15;
    int hintTimeCost = 30;
    int hintShowLetterCost = 50;
    int hintSkipWordCost = 150;

    //------------------------------

    ArrayList usedWords = new ArrayList();
    /**
     * Cursor row positions not yet drawn this cycle. nextWord removes one per draw and
     * refillWordIndexes adds 0..count-1 back.
     */
    ArrayList wordPool = new ArrayList();


    /**
     * Holds every row from db.queryAllWords(). nextWord moves it to a drawn row and reads column 1
     * as the word.
     */
    Cursor wordCursor;
    /**
     * Checks typed guesses and every permutation of the current word through containsWord.
     */
    FourLettersDatabaseHelper dictionary;
    static WordsDatabaseHelper db;
    static MediaPlayer tickPlayer;
    /**
     * Added to coins on each correct guess. onCreate raises it to 5 for premium buyers, so a win
     * takes coins from 200 to 205 instead of 202.
     */
    int coinsPerWin = 2;
    /**
     * When true, onCorrectGuess writes the four letters of currentGuess back onto the choice
     * buttons and clears the flag.
     */
    boolean lettersRevealed = false;
    /**
     * Records whether tickPlayer holds a started player, so tick and onPause stop and release it
     * at most once.
     */
    static boolean tickPlaying = false;
    /**
     * Countdown budget. At the base decrement of 100 per 100 ms tick, 20000 lasts 200 ticks, which
     * is about 20 s.
     */
    static int timeLeft = 20000;
    /**
     * Amount subtracted from timeLeft per tick. updateTimeForScore raises it at score milestones,
     * which shortens each round.
     */
    static int timeDecrement = 100;

    /**
     * Replaced by startTimer each time. A cancelled java.util.Timer cannot schedule again, so
     * every restart needs a new instance.
     */
    static Timer timer;
    /**
     * Static, so it carries over to a new Game instance. Within this code only onBackPressed
     * resets it to 0.
     */
    static int score = 0;
    /**
     * Context used by tick(), which runs from the timer rather than the UI thread. onDestroy sets
     * it to null.
     */
    public static Activity currentActivity;
    boolean returnedToMenu = false;
    /**
     * The value 200 is only a first-run default. onCreate overwrites it from the saved "coins"
     * string when one exists.
     */
    static int coins = 200;
    /**
     * The file "myPrefs" stores "coins" and the best score "item2", both as strings, and buysPrefs
     * holds the "premium" flag.
     */
    static SharedPreferences prefs;
    static SharedPreferences buysPrefs;
    static SharedPreferences.Editor prefsEditor;

    Button hintExtraTimeButton;
    Button hintShowButton;
    Button hintSkipButton;

    /**
     * currentWord as characters. setChoiceLetters indexes positions 0..3, so the word must have at
     * least four letters.
     */
    char[] wordLetters;
    /**
     * Position inside wordPool, not the cursor row itself. The cursor row is the value stored at
     * that position.
     */
    int wordIndex;

    Button upButton;
    Button rightButton;
    Button leftButton;
    Button downButton;

    TextView hintText;
    TextView hintTitleText;

    Button firstLetterButton;
    Button secondLetterButton;
    Button thirdLetterButton;
    Button fourthLetterButton;

    /**
     * Drawable chosen by the last applyRandomColor call. tick() passes it to Lose.
     */
    int colorResource;

    Random random = new Random();

    //local score
    //------------------------------
    TextView scoreLabel;
    TextView scoreText;
    TextView coinsText;
    ImageView menuImage;
    //------------------------------

    TextView possibleWordsText;

    /**
     * Letters entered so far. checkGuess compares it once guessLength reaches 4, or earlier
     * against the dictionary.
     */
    String currentGuess = "";

    /**
     * Letter positions 0..3 of currentWord not yet placed on a direction button. Each
     * drawChoiceIndex call removes one, so four calls use each letter once.
     */
    ArrayList choiceIndexes = new ArrayList();

    static String currentWord;
    /**
     * foundWords.size() as text, sent to Lose as "possibles".
     */
    static String possibleWordsCount;

    /**
     * Permutations the dictionary accepts. The list must be cleared before collectPossibleWords
     * refills it, which startRound does.
     */
    ArrayList foundWords = new ArrayList();
    Set allPermutations = new HashSet();
    /**
     * Color indexes 0..colorCount-1 not yet shown. applyRandomColor removes one per round and
     * startRound refills the pool only when it is empty, so all eleven appear before any repeats.
     */
    ArrayList colorPool = new ArrayList();
    int colorCount = 11;

    int guessLength = 0;

    ArrayList<Button> guessButtons = new ArrayList<Button>();

    View gameBackground;
    /**
     * Its maximum of 20000 matches the value timeLeft is reset to each round.
     */
    static ProgressBar timeBar;

    Typeface elhamFont;
    Typeface parandFont;
    Typeface koodakFont;

    static int unusedCounter = 0;

    /**
     * Set by onPause so onResume restarts the timer only after a real pause. onCreate has already
     * started the first timer.
     */
    boolean paused = false;
    int hintCost = 30;


    /**
     * Countdown step: ends the game when the time is up and plays the
     * ticking sound during the last seconds.
     *
     * @return the remaining time
     */
    final int tick() {
        // The check is <= 10 rather than == 0 because the decrement may not land on zero. At 150,
        // timeLeft goes from 20000 down to 50 and then to -100, which still ends the game.
        if (timeLeft <= 10) {
            // Cancelling first stops further scheduled runs from repeating this end sequence.
            timer.cancel();

            Intent intent = new Intent(currentActivity, Lose.class);
            intent.putExtra("item", Integer.toString(score));
            intent.putExtra("word", currentWord);
            intent.putExtra("possibles", possibleWordsCount);
            intent.putExtra("coins", coins);
            intent.putExtra("color", colorResource);
            if (tickPlaying) {
                tickPlayer.stop();
                tickPlayer.release();
                tickPlaying = false;
            }
            db.close();

            // The best score "item2" is replaced only when beaten, compared as integers. On the
            // first game it is written unconditionally.
            if (prefs.contains("item2")) {
                if (score > Integer.valueOf(prefs.getString("item2", ""))) {
                    prefsEditor.putString("item2", String.valueOf(score));
                }

            } else {
                prefsEditor.putString("item2", String.valueOf(score));
            }


            prefsEditor.putString("coins", String.valueOf(coins));

            // commit writes synchronously, so the best score and coins are saved before the next
            // activity starts.
            prefsEditor.commit();

            // Read back after the update, so with a stored best of 7 and a score of 9 Lose
            // receives "9".
            intent.putExtra("item2", prefs.getString("item2", ""));

            currentActivity.startActivity(intent);
            ActivityFinisher.finishActivity(currentActivity);
            return timeLeft;
        }
        // Above 7000 any ticking is stopped and released, which covers a new round resetting
        // timeLeft to 20000 while the sound plays. An IllegalStateException from the player is
        // ignored.
        if (timeLeft > 7000) {
            if (tickPlaying) {
                try {
                    tickPlayer.stop();
                    tickPlayer.release();
                    tickPlaying = false;
                } catch (IllegalStateException e1) {

                }

            }

        }
        // The sound starts once per stretch below 7000, because tickPlaying blocks new players. At
        // the base rate this happens after 130 ticks, about 13 s in, leaving about 7 s.
        if (timeLeft <= 7000) {

            if (!tickPlaying) {
                // Stopping and releasing the player ends the sound; the next ticking makes a new
                // one.
                tickPlayer = MediaPlayer.create(currentActivity, R.raw.ticktock);
                tickPlayer.start();
                tickPlaying = true;
            }
        }
        timeLeft -= timeDecrement;

        return timeLeft;
    }

    /**
     * Builds a new string with insert placed before index pos, which must lie in 0..base.length().
     * For example, "ab" with 'c' at 1 gives "acb".
     */
    public String insertChar(String base, char insert, int pos) {
        return base.substring(0, pos) + insert + base.substring(pos);
    }

    /**
     * Recursively permutes the tail, then inserts the first character at every position of each
     * tail permutation. "abc" gives {"bc","cb"} for the tail and then 3 insertions each, for 6
     * strings. The HashSet drops repeats, so "aab" yields 3. Empty input gives {""} and null input
     * returns null.
     */
    public Set permutations(String input) {
        Set words = new HashSet();
        if (input == null) {
            words = null;
        } else if (input.length() == 0) {
            words.add("");
        } else {
            char first = input.charAt(0);
            Set rest = permutations(input.substring(1));
            Iterator iter = rest.iterator();
            while (iter.hasNext()) {
                String thisString = (String) iter.next();
                for (int i = 0; i <= thisString.length(); i++) {
                    words.add(insertChar(thisString, first, i));
                }
            }
        }
        return words;
    }

    public void startTimer() {
        timer = new Timer();
        // No initial delay and a fixed 100 ms period, which is the tick length the time values
        // assume.
        timer.scheduleAtFixedRate(new CountdownTask(this), 0, 100);
    }

    /**
     * Removes and returns one remaining letter position at random. With an empty list, nextInt(0)
     * throws IllegalArgumentException, so at most four calls can follow each refill.
     */
    public int drawChoiceIndex() {
        Collections.shuffle(choiceIndexes);
        int randomIndex = randomChoicePosition();
        int choiceIndex = (int) choiceIndexes.get(randomIndex);
        choiceIndexes.remove(randomIndex);

        return choiceIndex;
    }

    /**
     * Appends 0..3 to whatever is already in the list. setChoiceLetters then takes four of them.
     */
    public void refillChoiceIndexes() {
        for (int i = 0; i < 4; i++) {
            choiceIndexes.add(i);
        }
    }

    public int randomChoicePosition() {
        Random randomPositionGenerator = new Random();
        return randomPositionGenerator.nextInt(choiceIndexes.size());
    }

    /**
     * Takes the last element of the shuffled pool and removes it. It maps index n to drawable
     * color_(n+1) on all four direction buttons plus a matching background color. An empty pool
     * makes get(-1) throw, so callers fill it first.
     */
    public void applyRandomColor() {

        Collections.shuffle(colorPool);
        int colorIndex = (int) colorPool.get(colorPool.size() - 1);
        colorPool.remove(colorPool.size() - 1);

        if (colorIndex == 0) {
            upButton.setBackgroundResource(R.drawable.color_1);
            rightButton.setBackgroundResource(R.drawable.color_1);
            downButton.setBackgroundResource(R.drawable.color_1);
            leftButton.setBackgroundResource(R.drawable.color_1);
            colorResource = R.drawable.color_1;
            gameBackground.setBackgroundColor(0xff97e4ff);
        }
        if (colorIndex == 1) {
            upButton.setBackgroundResource(R.drawable.color_2);
            rightButton.setBackgroundResource(R.drawable.color_2);
            downButton.setBackgroundResource(R.drawable.color_2);
            leftButton.setBackgroundResource(R.drawable.color_2);
            colorResource = R.drawable.color_2;
            gameBackground.setBackgroundColor(0xfff8ffbe);
        }
        if (colorIndex == 2) {
            upButton.setBackgroundResource(R.drawable.color_3);
            rightButton.setBackgroundResource(R.drawable.color_3);
            downButton.setBackgroundResource(R.drawable.color_3);
            leftButton.setBackgroundResource(R.drawable.color_3);
            colorResource = R.drawable.color_3;
            gameBackground.setBackgroundColor(0xffb8ffe9);
        }
        if (colorIndex == 3) {
            upButton.setBackgroundResource(R.drawable.color_4);
            rightButton.setBackgroundResource(R.drawable.color_4);
            downButton.setBackgroundResource(R.drawable.color_4);
            leftButton.setBackgroundResource(R.drawable.color_4);
            colorResource = R.drawable.color_4;
            gameBackground.setBackgroundColor(0xffd8bcde);
        }
        if (colorIndex == 4) {
            upButton.setBackgroundResource(R.drawable.color_5);
            rightButton.setBackgroundResource(R.drawable.color_5);
            downButton.setBackgroundResource(R.drawable.color_5);
            leftButton.setBackgroundResource(R.drawable.color_5);
            colorResource = R.drawable.color_5;
            gameBackground.setBackgroundColor(0xffd7f0ae);
        }
        if (colorIndex == 5) {
            upButton.setBackgroundResource(R.drawable.color_6);
            rightButton.setBackgroundResource(R.drawable.color_6);
            downButton.setBackgroundResource(R.drawable.color_6);
            leftButton.setBackgroundResource(R.drawable.color_6);
            colorResource = R.drawable.color_6;
            gameBackground.setBackgroundColor(0xffe2ffd7);
        }
        if (colorIndex == 6) {
            upButton.setBackgroundResource(R.drawable.color_7);
            rightButton.setBackgroundResource(R.drawable.color_7);
            downButton.setBackgroundResource(R.drawable.color_7);
            leftButton.setBackgroundResource(R.drawable.color_7);
            colorResource = R.drawable.color_7;
            gameBackground.setBackgroundColor(0xffcbffac);
        }
        if (colorIndex == 7) {
            upButton.setBackgroundResource(R.drawable.color_8);
            rightButton.setBackgroundResource(R.drawable.color_8);
            downButton.setBackgroundResource(R.drawable.color_8);
            leftButton.setBackgroundResource(R.drawable.color_8);
            colorResource = R.drawable.color_8;
            gameBackground.setBackgroundColor(0xffbaffdc);
        }
        if (colorIndex == 8) {
            upButton.setBackgroundResource(R.drawable.color_9);
            rightButton.setBackgroundResource(R.drawable.color_9);
            downButton.setBackgroundResource(R.drawable.color_9);
            leftButton.setBackgroundResource(R.drawable.color_9);
            colorResource = R.drawable.color_9;
            gameBackground.setBackgroundColor(0xffffbde0);
        }
        if (colorIndex == 9) {
            upButton.setBackgroundResource(R.drawable.color_10);
            rightButton.setBackgroundResource(R.drawable.color_10);
            downButton.setBackgroundResource(R.drawable.color_10);
            leftButton.setBackgroundResource(R.drawable.color_10);
            colorResource = R.drawable.color_10;
            gameBackground.setBackgroundColor(0xffffbcb8);
        }
        if (colorIndex == 10) {
            upButton.setBackgroundResource(R.drawable.color_11);
            rightButton.setBackgroundResource(R.drawable.color_11);
            downButton.setBackgroundResource(R.drawable.color_11);
            leftButton.setBackgroundResource(R.drawable.color_11);
            colorResource = R.drawable.color_11;
            gameBackground.setBackgroundColor(0xffbed0ff);
        }
    }

    /**
     * A guess counts as correct when it equals the word at four letters, or when the dictionary
     * accepts it at any length, so another valid permutation also wins. It is wrong only at four
     * letters, so a shorter non-word does nothing and the player keeps typing.
     */
    public void checkGuess() {
        if ((currentGuess.equals(currentWord) && guessLength == 4)
                || dictionary.containsWord(currentGuess)) {
            onCorrectGuess();
        } else if (!currentGuess.equals(currentWord) && guessLength == 4) {
            onWrongGuess();
        }
    }

    /**
     * Stops the timer so no tick runs during the 700 ms delay before MediaStopRunnable. Score and
     * coins rise only after that is posted, e.g. coins 200 become 202 at the base reward.
     */
    public void onCorrectGuess() {
        firstLetterButton.setBackgroundResource(R.drawable.choice_btn_correct);
        secondLetterButton.setBackgroundResource(R.drawable.choice_btn_correct);
        thirdLetterButton.setBackgroundResource(R.drawable.choice_btn_correct);
        fourthLetterButton.setBackgroundResource(R.drawable.choice_btn_correct);
        final MediaPlayer correctSound = MediaPlayer.create(
                getApplicationContext(), R.raw.correct);
        correctSound.start();

        // Reads indexes 0..3 of currentGuess, so the guess must hold at least four characters
        // here.
        if (lettersRevealed) {
            char[] unRevealedWord = currentGuess.toCharArray();

            currentGuess = "";

            firstLetterButton.setText(String.valueOf(unRevealedWord[0]));
            secondLetterButton.setText(String.valueOf(unRevealedWord[1]));
            thirdLetterButton.setText(String
                    .valueOf(unRevealedWord[2]));
            fourthLetterButton.setText(String
                    .valueOf(unRevealedWord[3]));

            lettersRevealed = false;
        }
        timer.cancel();

        new android.os.Handler().postDelayed(
                new MediaStopRunnable(this, correctSound), 700);
        score++;
        coins = coins + coinsPerWin;
    }

    /**
     * Resets the guess, shows the failure with vibration and a shake, and deals the same four
     * letters onto the direction buttons in a new random order. ShowButtonsRunnable is posted
     * after 700 ms.
     */
    public void onWrongGuess() {
        currentGuess = "";
        firstLetterButton.setBackgroundResource(R.drawable.choice_btn_wrong);
        secondLetterButton.setBackgroundResource(R.drawable.choice_btn_wrong);
        thirdLetterButton.setBackgroundResource(R.drawable.choice_btn_wrong);
        fourthLetterButton.setBackgroundResource(R.drawable.choice_btn_wrong);
        Vibrator v = (Vibrator) getApplicationContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        v.vibrate(500);
        refillChoiceIndexes();
        setChoiceLetters();


        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new ShowButtonsRunnable(this), 700);

        YoYo.with(Techniques.Shake).duration(500).playOn(firstLetterButton);
        YoYo.with(Techniques.Shake).duration(500).playOn(secondLetterButton);
        YoYo.with(Techniques.Shake).duration(500).playOn(thirdLetterButton);
        YoYo.with(Techniques.Shake).duration(500).playOn(fourthLetterButton);

        guessButtons.clear();

        firstLetterButton.setText(" ? ");
        secondLetterButton.setText(" ? ");
        thirdLetterButton.setText(" ? ");
        fourthLetterButton.setText(" ? ");

        firstLetterButton.clearAnimation();
        secondLetterButton.clearAnimation();
        thirdLetterButton.clearAnimation();
        fourthLetterButton.clearAnimation();

        currentGuess = "";
        guessLength = 0;

        upButton.setClickable(true);
        rightButton.setClickable(true);
        downButton.setClickable(true);
        leftButton.setClickable(true);
        wrongAnswerTime = 7000;
    }

    int wrongAnswerTime = 4000;

    /**
     * Gives each direction button a distinct letter of currentWord. It needs four entries in
     * choiceIndexes, since each of the four drawChoiceIndex calls removes one.
     */
    public void setChoiceLetters() {
        wordLetters = currentWord.toCharArray();

        upButton.setText(String.valueOf(wordLetters[drawChoiceIndex()]));

        downButton.setText(String.valueOf(wordLetters[drawChoiceIndex()]));

        rightButton.setText(String.valueOf(wordLetters[drawChoiceIndex()]));

        leftButton.setText(String.valueOf(wordLetters[drawChoiceIndex()]));

    }

    /**
     * Refills the pool when score reaches one less than the cursor's row count.
     */
    public void nextWord() {
        if (score == (wordCursor.getCount() - 1)) {
            refillWordIndexes();
        }
        Collections.shuffle(wordPool);
        // nextInt throws when wordPool is empty. The pool holds cursor rows, so the position drawn
        // picks the row.
        wordIndex = random.nextInt(wordPool.size());
        // The drawn value is a cursor row. Removing it below keeps that word from being drawn
        // again until the pool is refilled.
        wordCursor.moveToPosition((int) wordPool.get(wordIndex));

        currentWord = wordCursor.getString(1);
        wordPool.remove(wordIndex);

    }

    /**
     * Adds every row position 0..count-1. It does not clear the list first.
     */
    public void refillWordIndexes() {
        for (int i = 0; i < wordCursor.getCount(); i++) {
            wordPool.add(i);
        }
    }

    /**
     * Returns all four answer slots to the empty background and the " ? " label, and stops their
     * animations.
     */
    public void resetChoiceButtons() {
        firstLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        secondLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        thirdLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        fourthLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        firstLetterButton.setText(" ? ");
        secondLetterButton.setText(" ? ");
        thirdLetterButton.setText(" ? ");
        fourthLetterButton.setText(" ? ");
        firstLetterButton.clearAnimation();
        secondLetterButton.clearAnimation();
        thirdLetterButton.clearAnimation();
        fourthLetterButton.clearAnimation();
    }

    /**
     * The order matters here. Letter positions and colors are refilled before they are drawn,
     * nextWord must run before the permutations and letters use currentWord, and
     * updateTimeForScore runs last to reset timeLeft and start a new timer in place of the one
     * cancelled on the correct guess.
     */
    public void startRound() {

        upButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        downButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);

        timeBar.setMax(20000);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(upButton);
        YoYo.with(Techniques.RotateIn).duration(500).playOn(rightButton);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(downButton);
        YoYo.with(Techniques.RotateIn).duration(500).playOn(leftButton);

        upButton.setClickable(true);
        rightButton.setClickable(true);
        downButton.setClickable(true);
        leftButton.setClickable(true);

        // Expects the previous setChoiceLetters to have drained the list, so the result is exactly
        // 0..3.
        for (int i = 0; i < 4; i++) {
            choiceIndexes.add(i);
        }

        if (colorPool.isEmpty()) {
            for (int i = 0; i < colorCount; i++) {
                colorPool.add(i);
            }
        }

        guessButtons.clear();

        nextWord();

        // Clearing before collectPossibleWords keeps the count from including the previous word's
        // matches.
        foundWords.clear();

        allPermutations = permutations(currentWord);

        collectPossibleWords();

        possibleWordsText.setText("تعداد کلمات قابل دوخت: "
                + Integer.toString(foundWords.size()));

        possibleWordsText.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        possibleWordsCount = String.valueOf(foundWords.size());

        setChoiceLetters();
        applyRandomColor();

        updateTimeForScore();

        currentGuess = "";
        guessLength = 0;

        scoreText.setText(String.valueOf(score));
        coinsText.setText(Integer.toString(coins));

    }

    /**
     * Builds the hint dialog from R.layout.hint. Each of the three option buttons gets a listener
     * holding both the activity and the dialog, and HintDismissListener is attached for when the
     * dialog closes.
     */
    public void showHintDialog() {

        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.hint);

        hintExtraTimeButton = dialog.findViewById(R.id.Hint_secBtn);
        hintShowButton = dialog.findViewById(R.id.Hint_showBtn);
        hintSkipButton = dialog.findViewById(R.id.Hint_passBtn);
        hintText = dialog.findViewById(R.id.hint_text);
        hintTitleText = dialog.findViewById(R.id.textView);

        hintText.setTypeface(koodakFont);
        hintTitleText.setTypeface(koodakFont);
        hintExtraTimeButton.setTypeface(koodakFont);
        hintShowButton.setTypeface(koodakFont);
        hintSkipButton.setTypeface(koodakFont);

        hintSkipButton.setText("۱۵۰ سکه - رد کردن این لغت");
        hintShowButton.setText("۵۰ سکه - نمایش یک حرف");
        hintExtraTimeButton.setText("۳۰ سکه - ۱۵ ثانیه زمان بیشتر");

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        hintExtraTimeButton.setOnClickListener(new TimeBuyClickListener(
                this,
                dialog));

        hintShowButton.setOnClickListener(new HintShowLetterListener(this, dialog));

        hintSkipButton.setOnClickListener(new HintSkipWordListener(
                this,
                dialog));

        dialog.setOnDismissListener(new HintDismissListener(this));

        dialog.show();
    }

    /**
     * Adds each permutation that dictionary.containsWord accepts. With 24 permutations of which 3
     * are accepted, the count shown is 3.
     */
    public void collectPossibleWords() {
        Iterator iter = allPermutations.iterator();
        while (iter.hasNext()) {
            String aWord = (String) iter.next();
            if (dictionary.containsWord(aWord)) {
                foundWords.add(aWord);
            }
        }
    }

    /**
     * Resets the static score, timeLeft and timeDecrement. They outlive this activity, so the next
     * Game would otherwise continue the old run's values.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        onDestroy();
        score = 0;
        timeLeft = 20000;
        timeDecrement = 100;
        returnedToMenu = true;
    }

    // /// ON CREATE ////

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        // Set before startTimer so tick() has a context from the first run.
        currentActivity = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        buysPrefs = getSharedPreferences("buys", 0);
        prefsEditor = prefs.edit();

        gameBackground = findViewById(R.id.game_background);
        // Both the stored flag and BuyPremium.isPremium must be true to raise the reward to 5. The
        // coinsPerWin check keeps it from being raised twice.
        if (buysPrefs.contains("premium")) {
            // Requires both a stored "premium" entry that is true and BuyPremium.isPremium.
            if (buysPrefs.getBoolean("premium", false) && BuyPremium.isPremium) {
                if (coinsPerWin == 2) {
                    coinsPerWin = 5;
                }
            }
        }
        // Fills the first set of letter positions that setChoiceLetters draws from.
        for (int i = 0; i < 4; i++) {
            choiceIndexes.add(i);
        }

        for (int i = 0; i < colorCount; i++) {
            colorPool.add(i);
        }
        db = new WordsDatabaseHelper(this);
        dictionary = new FourLettersDatabaseHelper(this);

        // Create the databases and open them.
        db.createIfMissing();
        dictionary.createIfMissing();
        db.openDatabase();
        dictionary.openDatabase();

        // get the list of all words
        wordCursor = db.queryAllWords();

        // The pool must hold rows before nextWord draws one, or nextInt(0) throws.
        refillWordIndexes();

        // On first run the default 200 coins are saved. Otherwise the saved string is parsed, and
        // parseInt throws if it is not a number.
        if (!prefs.contains("coins")) {
            prefsEditor.putString("coins", String.valueOf(coins));
            prefsEditor.commit();
        } else {
            coins = Integer.parseInt((prefs.getString("coins", "")));
        }
        // Picks the first word before the buttons exist. The letters go onto the buttons later,
        // after they are found.
        nextWord();
        menuImage = findViewById(R.id.Game_menu_image);
        downButton = findViewById(R.id.Game_down_btn);
        rightButton = findViewById(R.id.Game_right_btn);
        leftButton = findViewById(R.id.Game_left_btn);
        upButton = findViewById(R.id.Game_up_btn);

        firstLetterButton = findViewById(R.id.Game_firstLetter_btn);
        secondLetterButton = findViewById(R.id.Game_secondLetter_btn);
        thirdLetterButton = findViewById(R.id.Game_thirdLetter_btn);
        fourthLetterButton = findViewById(R.id.Game_fourthLetter_btn);

        // Needs gameBackground and the four direction buttons found first, since it sets their
        // backgrounds.
        applyRandomColor();

        scoreLabel = findViewById(R.id.Game_yourScore_textView);
        scoreText = findViewById(R.id.Game_scoreNumber_textView);
        coinsText = findViewById(R.id.Game_coinsView);
        possibleWordsText = findViewById(R.id.Game_PossibleWords);

        timeBar = findViewById(R.id.Game_time_progress);

        // timeLeft is 20000 unless a previous run left it changed, since the field is static.
        timeBar.setMax(timeLeft);

        ArcProgressDrawable timeBarDrawable = new ArcProgressDrawable();

        int[] timeBarColors = new int[]{
                0xffec3606,
                0xffca2f06,
                0xffca2f06,
                0xffd73207,
                0xffe1940d,
                0xffe1940d,
                0xffe1940d,
                0xff20b70b,
                0xff20b70b,
                0xff20b70b,
                0xff20b70b,
                0xff20b70b,};

        timeBarDrawable.setColors(timeBarColors);

        timeBar.setProgressDrawable(timeBarDrawable);

        // The countdown starts before the fonts, letters and listeners below are set up.
        startTimer();

        timeBar.setBackgroundResource(R.drawable.hint_icon);

        // FONTS

        elhamFont = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/Elham.ttf");

        parandFont = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/parand.ttf");

        koodakFont = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/Koodak.ttf");

        scoreLabel.setTypeface(elhamFont);
        scoreText.setTypeface(elhamFont);
        coinsText.setTypeface(elhamFont);
        possibleWordsText.setTypeface(elhamFont);

        upButton.setTypeface(parandFont);
        downButton.setTypeface(parandFont);
        rightButton.setTypeface(parandFont);
        leftButton.setTypeface(parandFont);

        scoreText.setText(String.valueOf(score));

        coinsText.setText(String.valueOf(coins));

        // Repeats startRound's word setup for the first word: permutations, dictionary count, then
        // letters.
        allPermutations = permutations(currentWord);

        collectPossibleWords();

        possibleWordsText.setText("تعداد کلمات قابل دوخت: "
                + Integer.toString(foundWords.size()));

        possibleWordsCount = String.valueOf(foundWords.size());

        setChoiceLetters();

        // Click Listeners

        upButton.setOnClickListener(new GameSubmitClickListener(this));

        rightButton.setOnClickListener(new RightButtonListener(this));

        downButton.setOnClickListener(new DownButtonListener(this));

        leftButton.setOnClickListener(new LeftButtonListener(this));

        firstLetterButton.setOnClickListener(new FirstChoiceClickListener(
                this));

        secondLetterButton
                .setOnClickListener(new SecondChoiceClickListener(this));

        thirdLetterButton.setOnClickListener(new ThirdChoiceClickListener(
                this));

        fourthLetterButton
                .setOnClickListener(new FourthChoiceClickListener(this));

        timeBar.setOnClickListener(new HintClickListener(this));

        menuImage.setOnClickListener(new ExitDialogClickListener(this));
    }

    /**
     * Closes the cursor before the databases it came from, and clears currentActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wordCursor.close();
        dictionary.close();
        db.close();
        currentActivity = null;
    }

    /**
     * Stops the countdown, saves coins so they survive if the process ends, and releases any
     * ticking sound. timeLeft keeps its value.
     */
    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        paused = true;
        prefsEditor.putString("coins", String.valueOf(coins));
        prefsEditor.commit();
        if (tickPlaying) {
            tickPlayer.stop();
            tickPlayer.release();
            tickPlaying = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            startTimer();
            paused = false;
        }

    }

    /**
     * Resets timeLeft and changes the decrement only when score exactly equals a milestone. In
     * between, the last rate stays. Score rises by one per win, so each milestone is hit. At score
     * 10 the rate is 180, giving about 112 ticks, roughly 11 s. At 80 it is 355, about 57 ticks,
     * roughly 5.7 s.
     */
    public void updateTimeForScore() {

        timeLeft = 20000;
        if (score == 5)
            timeDecrement = 150;
        if (score == 10)
            timeDecrement = 180;
        if (score == 15)
            timeDecrement = 220;
        if (score == 20)
            timeDecrement = 240;
        if (score == 25)
            timeDecrement = 260;
        if (score == 30)
            timeDecrement = 280;
        if (score == 35)
            timeDecrement = 290;
        if (score == 40)
            timeDecrement = 300;
        if (score == 45)
            timeDecrement = 310;
        if (score == 50)
            timeDecrement = 320;
        if (score == 55)
            timeDecrement = 330;
        if (score == 60)
            timeDecrement = 340;
        if (score == 70)
            timeDecrement = 350;
        if (score == 80)
            timeDecrement = 355;
        startTimer();

    }
}
