/*
 * Looks up DTC bus routes from a text asset. A background task parses dtc_route.txt into parallel
 * lists of bus numbers, titles and comma-joined stop routes, plus a deduplicated suggestion list
 * mixing bus numbers and stop names. When it finishes, the suggestions are attached to the input
 * and the button is wired to showData, so no lookup can happen before loading ends. showData
 * treats the input as a bus number, listing its stops, or as a stop name, listing every bus
 * through it. Picking one of those buses relaunches this activity with "nav" set to "route" and
 * the bus number, which the new instance shows as soon as its own loading finishes.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import mehdi.sakout.fancybuttons.FancyButton;

public class DtcBus extends AppCompatActivity {
    private AdView mAdView;
    ListView lv;
    CardView data_ll;
    AutoCompleteTextView bus_no;
    TextView bus_title;
    FancyButton get_route;
    /**
     * Suggestions: every bus number and every stop name, with duplicates removed after loading.
     */
    ArrayList<String> bus_numb = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> route = new ArrayList<>();
    /**
     * BUSNO, title and route hold one entry per parsed line and share indexes.
     */
    ArrayList<String> BUSNO = new ArrayList<>();
    /**
     * Bus numbers found by the last stop search; the item click listener reads it by position.
     */
    ArrayList<String> buses = new ArrayList<>();
    DtcBusCustomAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtc_bus);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest areq = new AdRequest.Builder().build();
        mAdView.loadAd(areq);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("DTC Bus");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        data_ll = (CardView) findViewById(R.id.data_ll);
        lv = (ListView) findViewById(R.id.lv);
        bus_no = (AutoCompleteTextView) findViewById(R.id.bus_no);
        bus_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,
                                   MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                // A tap on the right-hand drawable clears the input
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Hits when the tap lies within the right drawable's width of the right edge,
                    // for example x >= 552 on a 600-pixel field with a 48-pixel icon. Returning
                    // true consumes that touch. This needs a right compound drawable, since that
                    // array slot would otherwise be null.
                    if (event.getX() >= bus_no.getWidth() - bus_no.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        bus_no.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });
        bus_title = (TextView) findViewById(R.id.bus_title);
        get_route = (FancyButton) findViewById(R.id.get_route);
        // On API 11 and above the task goes to the thread pool so it does not queue behind other
        // AsyncTasks on the serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new WaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            new WaitTask().execute();
        }

    }

    private void showData() {
        // The trimmed input must exactly equal a suggestion; anything else hides the result card
        // and shows a toast.
        if (!(bus_numb.indexOf(bus_no.getText().toString().trim()) >= 0)) {
            data_ll.setVisibility(View.GONE);
            Toast.makeText(DtcBus.this, "Please select Bus No. or Name from Suggestion", Toast.LENGTH_SHORT).show();
        } else {
            data_ll.setVisibility(View.VISIBLE);
            // Bus numbers take precedence: text that matches a bus number shows that bus's route
            // even if a stop has the same name.
            int route_pos = BUSNO.indexOf(bus_no.getText().toString().trim());
            if (route_pos >= 0) {
                bus_title.setText(title.get(route_pos));
                // Each comma-separated stop in the stored route becomes one numbered row.
                customAdapter = new DtcBusCustomAdapter(DtcBus.this, route.get(route_pos).split(","));
                lv.setAdapter(customAdapter);
            } else {
                // The input is a stop name: list every bus whose route passes through it
                bus_title.setText("Bus Route Passing Through " + bus_no.getText().toString().trim());
                ArrayList<String> buses_title = new ArrayList<>();
                // Cleared in place rather than replaced, because the click listener below reads
                // this same list.
                buses.removeAll(buses);
                for (int i = 0; i < route.size(); i++) {
                    String[] routes = route.get(i).split(",");
                    ArrayList<String> to_search = new ArrayList<>();
                    Collections.addAll(to_search, routes);
                    // Matching is by substring, so a stop whose name contains the input also
                    // counts; for example, input "Gate" also matches a stop named "Gate No 2".
                    if (searchArrayList(to_search, bus_no.getText().toString().trim()) >= 0) {
                        buses.add(BUSNO.get(i));
                        buses_title.add(title.get(i));
                    }
                }
                DtcBusSuggCustomAdapter dtcBusSuggCustomAdapter = new DtcBusSuggCustomAdapter(DtcBus.this, buses, buses_title);
                lv.setAdapter(dtcBusSuggCustomAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            final int position, long id) {
                        // Starts a new copy of this screen instead of updating this one; that copy
                        // reloads the file and shows the chosen bus from the extras.
                        Intent intent = new Intent(DtcBus.this, DtcBus.class);
                        try {
                            intent.putExtra("nav", "route");
                            intent.putExtra("bus_num", buses.get(position));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });

            }

        }
    }

    class WaitTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            // The lists are emptied first so a rerun of the task does not duplicate entries.
            bus_numb.removeAll(bus_numb);
            BUSNO.removeAll(BUSNO);
            title.removeAll(title);
            route.removeAll(route);
            BufferedReader reader = null;

            try {

                reader = new BufferedReader(
                        new InputStreamReader(getAssets().open("dtc_route.txt"), "UTF-8"));

                // do reading, usually loop until end of file reading
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    // Each line needs two spaces before the bus number, then "  Bus route - ", the
                    // title, a comma, and the comma-separated stops with one trailing character.
                    // For "1  534  Bus route - A to B,S1,S2." this gives bus "534", title "A to B"
                    // and route "S1,S2". A line that lacks these markers throws, which is caught
                    // below and stops reading, leaving only the lines before it.
                    String bus_num = mLine.substring(mLine.indexOf("  "), mLine.indexOf("  Bus route - ")).trim();
                    String bus_title = mLine.substring(mLine.indexOf("- ") + 2, mLine.indexOf(",")).trim();
                    String route1 = mLine.substring(mLine.indexOf(",") + 1, mLine.length() - 1).trim();
                    bus_numb.add(bus_num);
                    BUSNO.add(bus_num);
                    // Every stop is also added as a suggestion, so the field accepts stop names as
                    // well as bus numbers.
                    bus_numb.addAll(new ArrayList<String>(Arrays.asList(route1.split(","))));
                    title.add(bus_title);
                    route.add(route1);
                }

                // Drop duplicate suggestions
                Set<String> unique = new HashSet<>(bus_numb);
                // Refilling from a HashSet drops duplicates but leaves the suggestions in no fixed
                // order.
                bus_numb.removeAll(bus_numb);
                bus_numb.addAll(unique);

            } catch (Exception e) {

            } finally {
                if (reader != null) {
                     try {
                         reader.close();
                     } catch (IOException e) {
                     }
                }
            }

            return "";
        }


        @Override
        protected void onPostExecute(String all_data) {
            try {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(DtcBus.this,
                        android.R.layout.simple_dropdown_item_1line, bus_numb);
                // Suggestions appear after a single typed character.
                bus_no.setThreshold(1);
                bus_no.setAdapter(adapter);
                // The relaunch case runs only here, after bus_numb is filled, because showData
                // rejects any text not found in it.
                if ("route".equals(getIntent().getStringExtra("nav"))) {
                    bus_no.setText(getIntent().getStringExtra("bus_num"));
                    showData();
                }
                get_route.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the keyboard so it does not cover the results.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(get_route.getWindowToken(), 0);
                        showData();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the index of the first element that contains the given text as a substring, or -1 if
     * none does; showData only tests whether the result is at least 0.
     */
    public int searchArrayList(ArrayList<String> arraylistIn, String string) {

        // LOOP THROUGH THE ARRAY LIST STARTING AT THE FIRST ELEMENT
        for (int i = 0; i < arraylistIn.size(); i++) {
            // IF THE ARRAY LIST CONTAINS THE SEARCH TERM RETURN POSITION
            if (arraylistIn.get(i).contains(string)) {

                return i;
            }
        }
        //IF THE SEARCH TERM COULD NOT BE FOUND
        return -1;
    }



    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen, returning to the one below it.
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
