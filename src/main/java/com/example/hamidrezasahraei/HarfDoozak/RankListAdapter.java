/*
 * Builds rank-list rows from three parallel arrays read by position: titles, icon resource ids and
 * descriptions. The row count comes from titles through the ArrayAdapter constructor, so icons and
 * descriptions need at least as many entries.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class RankListAdapter extends ArrayAdapter{

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * activity here; the font is loaded once per adapter.
     */
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/morvarid.ttf");
    private final Activity activity;
    private final String[] titles;
    private final Integer[] icons;
    private final String[] descriptions;

    public RankListAdapter(Activity activity, String[] titles,Integer[] icons, String[] descriptions) {
        super(activity,R.layout.listitem,titles);
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
        this.descriptions = descriptions;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View rowView= inflater.inflate(R.layout.listitem, null, true);
        // Odd positions (1, 3, 5, ...) get the second background; even ones keep the layout's.
        if (i%2 == 1){
            rowView.setBackgroundResource(R.drawable.listitembackgroundsecond);
        }
        TextView titleText = rowView.findViewById(R.id.item);
        ImageView icon = rowView.findViewById(R.id.icon);
        TextView descriptionText = rowView.findViewById(R.id.textView1);
        TextView listRank = rowView.findViewById(R.id.List_rank_text);

        titleText.setText(titles[i]);
        icon.setImageResource(icons[i]);
        descriptionText.setText(descriptions[i]);
        // Ranks are shown one-based from the fourth row on, e.g. position 3 shows "4"; the first
        // three rows keep the layout's own rank text.
        if (i>=3) {
            listRank.setText((i + 1) + "");
        }
        titleText.setTypeface(typeface);
        descriptionText.setTypeface(typeface);
        listRank.setTypeface(typeface);
        return rowView;
    }
}
