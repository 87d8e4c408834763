/*
 * Binds a list of station names to RecyclerView rows, colours each row's icon from a parallel list
 * of line ids, and gives the fast scroller a letter or full name for each row. Tapping a row opens
 * RouteInfo for that station and then tries to show an interstitial ad. The ad is loaded when the
 * adapter is built and reloaded after each one is shown, so the adapter and its click handlers
 * share that one ad field.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.turingtechnologies.materialscrollbar.ICustomAdapter;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.List;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> implements INameableAdapter, ICustomAdapter {


    /**
     * Sets the row count and labels; station_line_id is read at the same index, so it must be at
     * least as long as station.
     */
    List<String> station;
    List<String> station_line_id;
    private Activity act;
    /**
     * Swapped for a new instance each time an ad is shown, and loading starts at once so a later
     * tap can show another.
     */
    InterstitialAd interstitialAds;
    /**
     * Shows an ad only if the current one has finished loading; otherwise the tap passes with no
     * ad and the pending load keeps going.
     */
    public void Showad() {
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
            interstitialAds = new InterstitialAd(act.getApplicationContext());

            interstitialAds.setAdUnitId(act.getResources().getString(R.string.inter1));
            AdRequest areq = new AdRequest.Builder().build();
            interstitialAds.loadAd(areq);
        }
    }

    public DemoAdapter(Activity activity, List<String> station, List<String> station_line_id) {
        act = activity;
        this.station = station;
        this.station_line_id = station_line_id;
        // Loading starts here so an ad may be ready by the first tap.
        interstitialAds = new InterstitialAd(act.getApplicationContext());

        interstitialAds.setAdUnitId(act.getResources().getString(R.string.inter1));
        AdRequest areq = new AdRequest.Builder().build();
        interstitialAds.loadAd(areq);
    }


    @Override
    public Character getCharacterForElement(int element) {
        // The scroller letter is the name's first character, and names starting with a digit are
        // grouped under '#', so a name beginning with '9' shows '#'. An empty name would make
        // charAt(0) throw.
        Character c = station.get(element).charAt(0);
        if (Character.isDigit(c)) {
            c = '#';
        }
        return c;
    }

    // This method returns the custom displayed string that can be seen in the Scroller.
    // If not implemented the first letter of the item text will show.
    @Override
    public String getCustomStringForElement(int element) {
        return station.get(element);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.label.setText(station.get(position));

        // Ids "1" to "8" each pick a colour, for example "5" gives violet. Any other id, including
        // null-free unknown values such as "9", falls through to pink.
        if (station_line_id.get(position).equals("1")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_red));
        } else if (station_line_id.get(position).equals("2")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_green));
        } else if (station_line_id.get(position).equals("3")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_yellow));
        } else if (station_line_id.get(position).equals("4")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_blue));
        } else if (station_line_id.get(position).equals("5")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_violet));
        } else if (station_line_id.get(position).equals("6")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_light_blue));
        }else if (station_line_id.get(position).equals("7")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_orange));
        } else if (station_line_id.get(position).equals("8")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_magenta));
        } else {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_pink));
        }
        // A new listener is set on every bind, so a recycled row always opens the station for the
        // position it is now bound to.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent stationinfo = new Intent(act, RouteInfo.class);

                stationinfo.putExtra("name", station.get(position));
                act.startActivity(stationinfo);
                // Runs after startActivity, so the ad appears over the newly started screen.
                Showad();

            }
        });

    }

    @Override
    public int getItemCount() {
        return station.size();
    }

    /**
     * Looks up the three child views once when a row is inflated, so binding does no further view
     * searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        View icon;
        LinearLayout list_item;

        ViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.textView);

            icon = v.findViewById(R.id.imageView);
            list_item = (LinearLayout) v.findViewById(R.id.list_item);
        }
    }
}
