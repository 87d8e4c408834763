/*
 * Renders a numbered list of bus numbers for route search results, one row per entry of the list
 * it is given. getView inflates listitem_dtc_bus_numb only when no recycled row is passed in, and
 * stores a ViewHolder in the row's tag so that reused rows skip the view lookups. getItem and
 * getItemId return placeholders, so callers index their own list by position.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DtcBusRouteCustomAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> bus_numb;
    /**
     * Fetched again on each new row.
     */
    private LayoutInflater inflater=null;

    public DtcBusRouteCustomAdapter(Activity activity, ArrayList<String> bus_numb)
    {
        this.activity=activity;
        // The list is stored by reference, so its size when getCount is called sets the row count.
        this.bus_numb=bus_numb;
    }

    @Override
    public int getCount() {
        return bus_numb.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder
    {
        TextView pos, bus_number;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DtcBusRouteCustomAdapter.ViewHolder holder;

        if(convertView==null)
        {
            inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listitem_dtc_bus_numb, null);
            holder=new DtcBusRouteCustomAdapter.ViewHolder();
            holder.pos = (TextView) convertView.findViewById(R.id.pos);
            holder.bus_number = (TextView) convertView.findViewById(R.id.bus_number);

            convertView.setTag(holder);
        }
        else
        {
            holder=(DtcBusRouteCustomAdapter.ViewHolder) convertView.getTag();
        }

        if(bus_numb.size()>0){

            // Positions are zero-based, so the first row shows "1." next to "Bus 52" when the
            // number is 52.
            holder.pos.setText((position+1)+".");
            holder.bus_number.setText("Bus "+bus_numb.get(position));
        }

        return convertView;
    }
}
