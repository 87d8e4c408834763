/*
 * Backs a ListView of menu rows for one station: each row shows one string from the supplied list,
 * and tapping a row opens one of six screens chosen only by the row's position, passing the
 * station name as the "stationname" extra. One interstitial ad is loaded at construction and
 * shared by every row's click handler. After a launch, if that ad has finished loading, it is
 * shown and at once replaced by a new instance that starts loading, so each loaded ad is shown
 * once. Rows are recycled through ViewHolder tags, and taps on positions above 5 do nothing.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class RouteInfoAdapter extends BaseAdapter {

    /**
     * Row labels; the list size sets the row count and row i shows item.get(i). The screen each
     * position opens is fixed in getView, so the label order has to follow that mapping.
     */
    private List<String> item;
    Context context;
    /**
     * Passed unchanged as the "stationname" extra to whichever screen a row opens.
     */
    String stationname;
    /**
     * Shared by all rows; after each show it is replaced with a new instance that begins loading.
     */
    InterstitialAd interstitialAds;

    /**
     * Starts the first interstitial load right away so an ad may be ready by the first tap; the ad
     * is built on the application context, not the passed one.
     */
    RouteInfoAdapter(List<String> item, Context context,String stationname) {

        this.context = context;
        this.item = item;
        this.stationname=stationname;
        interstitialAds = new InterstitialAd(this.context.getApplicationContext());
        interstitialAds.setAdUnitId(this.context.getResources().getString(R.string.inter1));
        interstitialAds.loadAd(new AdRequest.Builder().build());
        interstitialAds.setAdListener(new ToastAdListener(this.context.getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAds.isLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }
        });
    }

    /**
     * One row per label; an empty list gives an empty ListView.
     */
    public int getCount() {
        return item.size();
    }

    /**
     * Rows are not looked up through getItem or getItemId; getView reads the label list directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reassigned each time a new row is inflated and used only inside getView.
     */
    private LayoutInflater inflater = null;
    /**
     * Inflates a row only when no recycled view is given, caching its two child views in a
     * ViewHolder stored as the view tag; a recycled view reuses that holder. The click listener is
     * set again on every bind, replacing the old one, so the position it captures always matches
     * the row now shown.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.routeinfo_list_row, null);
            holder = new ViewHolder();

            holder.listitem = (TextView) vi.findViewById(R.id.list_item);
            holder.lv = (LinearLayout) vi.findViewById(R.id.lv);
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.listitem.setText( item.get(position));
        holder.lv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Uses the tapped view's context, which has to be an Activity because of the cast
                // used for the transition animation; any other Context type throws
                // ClassCastException there.
                final Context context=v.getContext();
                // Positions 0 to 5 each open a fixed screen; every branch repeats the same launch,
                // slide animation and ad steps, differing only in the target class.
                if (position==0){
                    Intent intent=new Intent(context, First_Last_train_Timing.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    // The ad is shown only if it has already loaded; otherwise the tap just
                    // navigates and the same instance keeps loading. After a show, a new instance
                    // is built and loaded so a later tap has a fresh ad.
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }
                }else if (position==1){
                    Intent intent=new Intent(context, Platform.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }

                }else if (position==2){

                    Intent intent=new Intent(context,GatesDirection.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }
                }else if (position==3){

                    Intent intent=new Intent(context,Contact.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }

                }else if (position==4){
                    Intent intent=new Intent(context, Parking.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }

                }else if(position==5){
                    Intent intent=new Intent(context, Feeder.class);
                    intent.putExtra("stationname",stationname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        interstitialAds = new InterstitialAd(RouteInfoAdapter.this.context.getApplicationContext());
                        interstitialAds.setAdUnitId(RouteInfoAdapter.this.context.getResources().getString(R.string.inter1));
                        interstitialAds.loadAd(new AdRequest.Builder().build());
                    }

                }
            }
        });

        return vi;
    }

    /**
     * Holds the row's label and its clickable container so findViewById runs once per inflated
     * row.
     */
    public static class ViewHolder {
        TextView listitem;
        LinearLayout lv;

    }

}
