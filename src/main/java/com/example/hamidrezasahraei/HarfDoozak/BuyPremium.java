package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;
import com.example.hamidrezasahraei.HarfDoozak.util.Purchase;

/**
 * Sells the premium item through the store's billing. Premium is saved as "premium" in the "buys"
 * preferences, where Game reads it.
 */
public class BuyPremium extends Activity {

    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    static boolean isPremium = false;

    IabHelper iabHelper;
    IabHelper.QueryInventoryFinishedListener inventoryListener = new PremiumInventoryListener(this);
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
    boolean setupComplete = false;
    Button buyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_premium);

        prefs = getSharedPreferences("buys", 0);
        prefsEditor = prefs.edit();

        buyButton = (Button) findViewById(R.id.Buy_premium_btn);
        buyButton.setOnClickListener(new PremiumClickListener(this));

        // the player already has premium
        if (prefs.getBoolean("premium", false)) {
            isPremium = true;
            buyButton.setBackgroundResource(R.drawable.green_button);
            buyButton.setText("شما کاربر ویژه هستید");
            buyButton.setClickable(false);
        }

        // set billing up; a premium the store still holds is consumed once the inventory is read
        iabHelper = new IabHelper(this);
        iabHelper.startSetup(new SetupFinishedListener(this));
    }

    void consumePurchase(Purchase purchase) {
        iabHelper.consumeAsync(purchase, new PremiumConsumeListener(this));
    }

    boolean isNetworkAvailable() {
        return NetworkState.isAvailable(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the billing helper handles the result of its purchase flow
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iabHelper.dispose();
    }
}
