package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * The help screen: pages of help images in a ViewPager.
 */
public class Slider extends Activity {

    // one image and one page layout for each page
    int[] imageResources = {R.drawable.slider_1, R.drawable.slider_2, R.drawable.slider_3};
    int[] layoutResources = {R.layout.slider_page, R.layout.slider_page, R.layout.slider_page};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider);
        ViewPager pager = findViewById(R.id.Slider_pager);
        pager.setAdapter(new SliderPagerAdapter(this, this));
    }

    // the menu finished itself when it opened this screen, so open it again
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
