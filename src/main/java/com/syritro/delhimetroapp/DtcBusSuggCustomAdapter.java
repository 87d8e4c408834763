/*
 * Renders numbered rows that pair each bus number with a route title, taken from two parallel
 * lists at the same position. Row views are inflated from listitem_dtc_sugg only when no recycled
 * row is passed in, and a ViewHolder kept in the tag lets reused rows skip the lookups. Both
 * labels are bolded through Html.fromHtml.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DtcBusSuggCustomAdapter extends BaseAdapter {


    Activity activity;
    /**
     * These default empty lists are replaced by the constructor's arguments.
     */
    ArrayList<String> buses = new ArrayList<>();
    ArrayList<String> titleroute = new ArrayList<>();

    private LayoutInflater inflater=null;

    public DtcBusSuggCustomAdapter(Activity activity, ArrayList<String> buses, ArrayList<String> titleroute)
    {
        this.activity=activity;
        this.buses=buses;
        this.titleroute=titleroute;
    }

    @Override
    public int getCount() {
        // The row count comes from buses alone, so titleroute must hold at least as many entries
        // for getView to find a title at each position.
        return buses.size();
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
        TextView sno, station_name, title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if(convertView==null)
        {
            inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listitem_dtc_sugg, null);
            holder=new ViewHolder();
            holder.sno = (TextView) convertView.findViewById(R.id.sno);
            holder.station_name = (TextView) convertView.findViewById(R.id.station_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder) convertView.getTag();
        }

        if(buses.size()>0){

            holder.sno.setText((position+1)+".");
            // Values are inserted into the HTML string as they are, so any markup characters in
            // them are interpreted rather than shown literally.
            holder.station_name.setText(Html.fromHtml("<b>Bus Number :- </b>" + buses.get(position)));
            holder.title.setText(Html.fromHtml("<b>Route :- </b>" + titleroute.get(position)));
        }

        return convertView;
    }
}
