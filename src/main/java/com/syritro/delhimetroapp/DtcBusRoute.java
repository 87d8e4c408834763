/*
 * Lets the user pick a source and a destination stop, then lists the DTC bus numbers whose route
 * reaches the source before the destination. onCreate sets up the views and starts PopulateData.
 * That task parses the asset dtc_route.txt into two parallel lists, bus_numb and route, builds the
 * sorted list of distinct stops, and attaches it as the suggestion source for both fields. The
 * button checks both names against stations and only then runs GetData, which scans every route in
 * the background and shows the matches through DtcBusRouteCustomAdapter. Both tasks share pDialog,
 * and each replaces it before its work and dismisses it after.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

public class DtcBusRoute extends AppCompatActivity {
    AutoCompleteTextView src,dst;
    /**
     * Parallel to route: index i holds the bus number whose stops are at index i of route, because
     * both are appended in the same loop pass.
     */
    ArrayList<String> bus_numb = new ArrayList<>();
    ArrayList<String> route = new ArrayList<>();
    /**
     * Distinct stop names from every route, sorted once loading ends; used both for autocomplete
     * and to check typed names.
     */
    ArrayList<String> stations = new ArrayList<>();

    FancyButton get_route;

    TextView number_of_routes;
    CardView result_cv;

    ListView lv;

    /**
     * Shared by both tasks: each onPreExecute overwrites it, so each onPostExecute dismisses the
     * most recently shown dialog.
     */
    private ProgressDialog pDialog;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtc_bus_route);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("DTC Bus Route");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        src = (AutoCompleteTextView) findViewById(R.id.src);

        src.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the right-hand compound drawable (index 2) clears the field. The tap
                // counts when x lies within that drawable's width from the right edge; for width
                // 600 and a 48-wide icon, x >= 552. The field needs a right drawable. Returning
                // true consumes the tap, and false lets normal editing go on.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if (event.getX() >= (src.getWidth() - src.getCompoundDrawables()[2].getBounds().width())) {
                        src.getText().clear();
                        return true;
                    }
                return false;
            }
        });

        dst = (AutoCompleteTextView) findViewById(R.id.dst);

        dst.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same clear-on-icon behaviour as the source field.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if (event.getX() >= (dst.getWidth() - dst.getCompoundDrawables()[2].getBounds().width())) {
                        dst.getText().clear();
                        return true;
                    }
                return false;
            }
        });


        result_cv = (CardView) findViewById(R.id.result_cv);
        number_of_routes = (TextView) findViewById(R.id.number_of_routes);


        // Loading starts before the button listener is set, and the non-cancelable dialog stays up
        // until the stations are ready.
        new PopulateData().execute();

        get_route = (FancyButton) findViewById(R.id.get_route);
        get_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard.
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(get_route.getWindowToken(), 0);

                number_of_routes.setText("");
                // The lookup uses the untrimmed text, so a name with a trailing space passes the
                // empty check but gets the from-the-list message.
                int src_pos = stations.indexOf(src.getText().toString());
                int dst_pos = stations.indexOf(dst.getText().toString());
                if(src.getText().toString().trim().isEmpty()) {
                    Toast.makeText(DtcBusRoute.this, "Please enter a source station.", Toast.LENGTH_LONG).show();
                }
                else if(dst.getText().toString().trim().isEmpty()) {
                    Toast.makeText(DtcBusRoute.this, "Please enter a destination station.", Toast.LENGTH_LONG).show();
                }
                else if(src_pos==-1) {
                    Toast.makeText(DtcBusRoute.this, "Please enter a source from the list.", Toast.LENGTH_LONG).show();
                }
                else if(dst_pos==-1) {
                    Toast.makeText(DtcBusRoute.this, "Please enter a destination from the list.", Toast.LENGTH_LONG).show();
                }
                else {
                    // Reached only when both names are exact entries of stations.
                    new GetData().execute();
                }
            }
        });

    }

    /**
     * Returns the first index whose element equals value, or -1 if none does.
     */
    public int searchArrayList(ArrayList<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private class PopulateData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(DtcBusRoute.this);
            pDialog.setTitle("Loading stations");
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            BufferedReader reader = null;
            try
            {
                // Create a new Reader
                reader = new BufferedReader(new InputStreamReader(getAssets().open("dtc_route.txt"), "UTF-8"));

                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Expects a double space before the bus number, the marker "  Bus route - ",
                    // comma-separated stops after the first comma, and one trailing character. For
                    // "x  52  Bus route - 52,A,B,C;" the number is "  52", trimmed to "52", and
                    // the route is "A,B,C". A line missing either marker throws and ends the loop,
                    // and the rows read before it are kept.
                    String bus_number = line.substring(line.indexOf("  "),line.indexOf("  Bus route - ")).trim();
                    String routes = line.substring(line.indexOf(",")+1,line.length()-1 ).trim();
                    bus_numb.add(bus_number);
                    route.add(routes);
                }
            }
            catch (Exception ex) {
            }
            finally
            {
                if(reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
            try {
                // Stops are split on commas without trimming, so names keep any spaces around the
                // commas; the indexOf check keeps only the first copy of each name.
                for (int i = 0; i < route.size(); i++) {
                    String stns[] = route.get(i).split(",");
                    for (int j = 0; j < stns.length; j++) {
                        if (!(stations.indexOf(stns[j]) != -1)) {
                            stations.add(stns[j]);
                        }
                    }
                }
                // Natural String order, which is case-sensitive.
                Collections.sort(stations);
            }
            catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try
            {
                // One adapter over stations feeds both fields, and threshold 1 shows suggestions
                // after the first typed character.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(DtcBusRoute.this, android.R.layout.simple_dropdown_item_1line,stations);

                src.setThreshold(1);
                src.setAdapter(adapter);

                dst.setThreshold(1);
                dst.setAdapter(adapter);

                pDialog.dismiss();

            }
            catch(Exception ex)
            {
            }

        }

    }


    private class GetData extends AsyncTask<Void, Void, Void> {

        /**
         * Matches for this run only: each button press creates a new task and list, and the item
         * click listener below reads this list.
         */
        ArrayList<String> buses = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(DtcBusRoute.this);
            pDialog.setTitle("Loading buses");
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            for(int i=0;i<route.size();i++)
            {
                String stns[] = route.get(i).split(",");
                ArrayList<String> rout = new ArrayList<>();
                Collections.addAll(rout, stns);
                // The name must equal a stop of the route. Only the first match in the route is
                // used.
                int src_pos = searchArrayList(rout,src.getText().toString());
                if(src_pos>=0)
                {
                    int dst_pos = searchArrayList(rout,dst.getText().toString());
                    if(dst_pos>=0) {
                        // Direction matters. For route "A,B,C", source A with destination C
                        // matches, but source C with destination A does not. Equal names never
                        // match, because the two positions must differ.
                        if(dst_pos>src_pos)
                        {
                            // i indexes bus_numb in step with route.
                            buses.add(bus_numb.get(i));
                        }
                    }
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            lv = (ListView) findViewById(R.id.lv);
            if(buses.size()>0)
            {
                DtcBusRouteCustomAdapter adapter = new DtcBusRouteCustomAdapter(DtcBusRoute.this, buses);
                lv.setAdapter(adapter);
                result_cv.setVisibility(View.VISIBLE);


                // position lines up with buses because the adapter was built from the same list.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(DtcBusRoute.this,DtcBus.class);
                        // DtcBus receives the chosen bus number under "bus_num", with "nav" set to
                        // "route".
                        intent.putExtra("nav","route");
                        intent.putExtra("bus_num",buses.get(position));
                        startActivity(intent);
                    }
                });

                number_of_routes.setText(buses.size()+" buses found");


            }
            else
            {
                // The empty adapter clears rows left from an earlier search.
                ArrayList<String> buses1 = new ArrayList<>();
                DtcBusRouteCustomAdapter adapter = new DtcBusRouteCustomAdapter(DtcBusRoute.this, buses1);
                lv.setAdapter(adapter);
                result_cv.setVisibility(View.GONE);
                Toast.makeText(DtcBusRoute.this, "Sorry, there are no buses on this route.", Toast.LENGTH_SHORT).show();
            }

            pDialog.dismiss();

        }

    }

    @Override
    public void onBackPressed()
    {
        // Closes this activity directly before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow, enabled in onCreate, closes the activity just as back does.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
