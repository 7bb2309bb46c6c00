/*
 * Shows one row per city: a section title above the city name. The title is visible only on the
 * first city of its section, as found by getPositionForSection. Each section's cities therefore
 * need to sit together, which holds once the list is sorted with PinyinComparator.
 */
package com.zennotro.yzh.ui.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the sorted city list; the first city of each section shows the section's title above it.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private List<CityBean> cities;

    public SortAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void updateListView(List<CityBean> cities) {
        // Takes the given list itself and asks the list view to redraw.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is re-sorted or filtered.
        return position;
    }

    /** The position of the first city whose section starts with the given character, or -1. */
    public int getPositionForSection(int section) {
        // A linear scan on the first character of each sort letter, so "热门" matches '热'. getView
        // runs this for every row it draws.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getSortLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code with the title as child 0 and the name as child 1; reusing
        // convertView below depends on that order.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setBackgroundColor(0xFFEEEEEE);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(title);
            TextView name = new TextView(context);
            name.setPadding(padding, padding, padding, padding);
            row.addView(name);
        }
        CityBean city = cities.get(position);
        TextView title = (TextView) row.getChildAt(0);
        title.setText(city.getSortLetter());
        // Example: with sections 热门, 热门, A, position 1 finds 0 and hides its title, while position
        // 2 finds itself and shows "A".
        boolean first = position == getPositionForSection(city.getSortLetter().charAt(0));
        title.setVisibility(first ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(city.getName());
        return row;
    }
}
