/*
 * Feeds a ListView from two parallel lists, showing station i and timing i together in each row. A
 * row layout is inflated only when no recycled view is passed in. Its two TextViews are then kept
 * in a ViewHolder stored as the view's tag, so reused rows skip findViewById. The row count is
 * station.size(), so timing must have at least that many entries.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FirstLastTrainAdapter extends BaseAdapter {
    private List<String> station,timing;
    /**
     * Set again whenever a row is inflated.
     */
    private LayoutInflater inflater=null;
    String stationname;
    Context c;

    public FirstLastTrainAdapter(List<String> station, List<String> timing, Context c) {
        this.c = c;
        this.station=station;
        this.timing=timing;
    }

    @Override
    public int getCount() {
        return station.size();

    }

    /**
     * getItem returns null and getItemId returns 0 for every position. Rows are built directly
     * from the lists in getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder holder = null;
        // A null vi means no recycled row is available, so a new row is inflated with no parent.
        // Otherwise the holder saved in the tag is reused.
        if (vi == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.tabfragment_list_row, null);
            holder = new ViewHolder();
            holder.station=(TextView) vi.findViewById(R.id.stationname);
            holder.timing=(TextView) vi.findViewById(R.id.time);
            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder) vi.getTag();
        }
        // Text is set only when the list is non-empty. A recycled row keeps the text it was last
        // given.
        if(station.size()>0){
            holder.station.setText(station.get(position));
            holder.timing.setText(timing.get(position));
        }
        return vi;
    }
    public static class ViewHolder{
        TextView station;
        TextView timing;


    }
}
