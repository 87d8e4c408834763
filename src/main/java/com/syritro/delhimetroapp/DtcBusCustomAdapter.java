/*
 * Shows one bus route as a numbered list of stops, one row for each element of the array obtained
 * by splitting the route string on commas. Rows are inflated once, their two text views cached in
 * a ViewHolder stored in the row's tag, and recycled rows reuse it.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class DtcBusCustomAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    Activity activity;
    /**
     * Each element is one stop; the array length sets the row count.
     */
    String[] route;

    public DtcBusCustomAdapter(Activity activity, String[] route) {
        this.activity = activity;
        this.route = route;
    }


    @Override
    public int getCount() {
        return route.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row root's layout_ attributes from the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.listitem_dtc, null);
            viewHolder = new ViewHolder();
            viewHolder.sno = (TextView) convertView
                    .findViewById(R.id.sno);
            viewHolder.station_name = (TextView) convertView
                    .findViewById(R.id.station_name);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row reuses the holder saved in its tag instead of searching for its views
            // again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (route.length > 0) {

            // Numbering starts at 1: position 0 shows "1." and the fifth stop shows "5.".
            viewHolder.sno.setText((position+1) + ".");
            viewHolder.station_name.setText(route[position]);



        }
        return convertView;
    }

    public static class ViewHolder {

        TextView sno,station_name;

    }
}
