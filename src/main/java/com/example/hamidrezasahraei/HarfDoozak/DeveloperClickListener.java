/*
 * Forwards each click, whatever view was clicked, to developer.handleButtonClick().
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

class DeveloperClickListener implements View.OnClickListener {
    final Developer developer;

    DeveloperClickListener(Developer developer) {
        this.developer = developer;
    }
    @Override
    public void onClick(View v) {
        developer.handleButtonClick();
    }
}
