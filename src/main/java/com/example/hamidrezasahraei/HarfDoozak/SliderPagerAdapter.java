package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// Slider Pager Adapter
class SliderPagerAdapter extends PagerAdapter
{
    final Slider slider;

    Context context;
    LayoutInflater inflater;

    public SliderPagerAdapter(Slider slider , Context context)
    {
        this.slider = slider;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() { return slider.imageResources.length; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate the layout of this page
        View itemView = inflater.inflate(slider.layoutResources[position], container,false);
        // Locate the ImageView in the page
        ImageView imageView = itemView.findViewById(R.id.imageView);
        // Set the image for this position
        imageView.setBackgroundResource(slider.imageResources[position]);
        // Add the page to the container
        container.addView(itemView);
        return itemView;
    }
    // Destroy the item from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((RelativeLayout)object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) { return view == ((RelativeLayout) object);  }
}
