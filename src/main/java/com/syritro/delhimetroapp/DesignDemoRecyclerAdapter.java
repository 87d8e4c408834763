/*
 * Feeds a ListView (it is a BaseAdapter) with station rows built from four parallel lists: English
 * name, Hindi name, line image and connected-line image, all read at the same position. New rows
 * are inflated and their child views cached in a ViewHolder kept in the row's tag, and recycled
 * rows reuse that holder. Tapping a row starts RouteInfo with the English name and plays a slide
 * transition, which needs the context to be an Activity.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DesignDemoRecyclerAdapter extends BaseAdapter {
    private List<String> station_eng;
    private List<String> station_hin;
    /**
     * Drawable resource ids for each row; station_eng sets the count, so these lists and
     * station_hin must be at least as long as it.
     */
    private List<Integer> lineimage;
    private List<Integer> connectedline;
    Context c;
    private LayoutInflater inflater = null;
    // Line Id

    public static int LINE_RED = 1;
    public static int LINE_YELLOW = 2;
    public static int LINE_BLUE = 3;
    public static int LINE_ORANGE = 4;
    public static int LINE_GREEN = 5;
    public static int LINE_VIOLET = 6;
    public static int LINE_LIGHTBLUE = 7;


    DesignDemoRecyclerAdapter(List<String> station_eng, List<String> station_hin, Context c, List<Integer> lineimage,List<Integer> connectedline) {

        this.station_eng = station_eng;
        this.station_hin = station_hin;
        this.c = c;
        this.lineimage = lineimage;
        this.connectedline = connectedline;
    }

    @Override
    public int getCount() {
        return station_eng.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so row data can't be read
     * through the adapter; getView reads the lists directly.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its views; a recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row root's layout_ attributes from the XML
            // are not applied.
            convertView = inflater.inflate(R.layout.list_row, null);
            viewHolder = new ViewHolder();
            viewHolder.stationhin = (TextView) convertView
                    .findViewById(R.id.list_item_hin);
            viewHolder.stationeng = (TextView) convertView
                    .findViewById(R.id.list_item_eng);
            viewHolder.linecolor = (ImageView) convertView
                    .findViewById(R.id.linecolor);
            viewHolder.linecolorchange = (ImageView) convertView
                    .findViewById(R.id.linecolorchange);
            viewHolder.lv = (LinearLayout) convertView
                    .findViewById(R.id.lv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // With an empty list nothing is bound and the row is returned as it is.
        if (station_eng.size() > 0) {

            viewHolder.stationhin.setText(station_hin.get(position));
            viewHolder.stationeng.setText(station_eng.get(position));
            viewHolder.linecolor.setImageResource(lineimage.get(position));
            viewHolder.linecolorchange.setImageResource(connectedline.get(position));
            // The connected-line image is forced to 50 dp square on every bind; at a density of
            // 2.0 that is 100 pixels each way, so recycled rows keep the same size.
            int dp = 50;
            // Convert the dps to pixels, based on density scale
            int pixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources()
                            .getDisplayMetrics());
            viewHolder.linecolorchange.getLayoutParams().height = pixels;
            viewHolder.linecolorchange.getLayoutParams().width = pixels;
            // The click listener is rebuilt on each bind so it captures the position this row now
            // shows.
            viewHolder.lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(c, RouteInfo.class);
                    intent.putExtra("name", station_eng.get(position));
                    c.startActivity(intent);
                    ((Activity) c).overridePendingTransition(
                            R.anim.righ_in, R.anim.left_out);
                }
            });


        }
        return convertView;
    }

    public static class ViewHolder {

        private TextView stationhin;
        private TextView stationeng;
        private ImageView linecolor;
        private ImageView linecolorchange;
        private LinearLayout lv;

    }
}
