package com.example.hamidrezasahraei.HarfDoozak;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.util.Base64;

import java.io.IOException;

/**
 * This class receives any of the scores associated with leaderboard.
 */
class LeaderboardScoreCallback implements App42CallBack {

    final Leaderboard leaderboard;

    LeaderboardScoreCallback(Leaderboard l) {
        leaderboard = l;
    }

    /**
     * Prints the message and dismisses progressDialog, so the screen shows an empty list.
     */
    @Override
    public void onException(Exception ex) {
        System.out.println("Exception Message" + ex.getMessage());
        leaderboard.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object response)//here we will receive all the response from api callBack
    {


        // the response is the App42 game holding the score list

        com.beltenor.app42.paas.sdk.android.game.Game game = (com.beltenor.app42.paas.sdk.android.game.Game) response;

        System.out.println("LeaderBoard Game Name is : " + game.getName());


        for (int i = 0; i < game.getScoreList().size(); i++) {
            try {
                // Names are saved Base64-encoded, so they are decoded before printing. A decode
                // failure only skips that print.
                System.out.println("userName is : " + new String(Base64.decode(game.getScoreList().get(i).getUserName())));
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("score is : " + game.getScoreList().get(i).getValue());
            System.out.println("Created On is  :" + game.getScoreList().get(i).getCreatedOn());


            try {
                leaderboard.names.add(new String(Base64.decode(game.getScoreList().get(i).getUserName())));
            } catch (IOException e) {
                e.printStackTrace();
            }
            leaderboard.scores.add(String.valueOf(game.getScoreList().get(i).getValue().intValue()));

        }
       // Dismissed only after every entry in the score list has been added.
       leaderboard.progressDialog.dismiss();
    }

}
