/*
 * On each Timer run, advances the game with game.tick(), prints its result and shows the static
 * timeLeft on the static time bar.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final Game game;

    CountdownTask(final Game game) {
        this.game = game;
    }
    @Override
    public void run() {
        System.out.println(game.tick());
        Game.timeBar.setProgress(Game.timeLeft);
    }
}
