/*
 * Shows the result of a route search between the stations named in the "src" and "dst" extras,
 * using the route table named in "route_tbl". onCreate does all the work in one pass: it looks up
 * both station codes, fetches the path, reverses it, and works out time and fare, splitting the
 * trip where hard-coded station codes appear. It then walks every station to build index-aligned
 * lists of names, colours, track icons and line-change icons for DesignDemoRecyclerAdapter.
 * Summary figures are collected in a list and read back by fixed index. A banner and an
 * interstitial that shows itself once loaded are requested first, and the database stays open
 * until the list is set up.
 */
package com.syritro.delhimetroapp;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.db.DataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class RouteResult extends AppCompatActivity {
    TextView title;
    TextView km;
    TextView rs;
    TextView minute;
    TextView station;
    /**
     * Line number of each station in path order; it normally gets one entry per station so that
     * line.get(i) gives station i's line. It also feeds the interchange count.
     */
    ArrayList<String> line=new ArrayList<>();
    TextView inter;
    AdView mAdView;
    InterstitialAd interstitialAds;
    /**
     * Left at 0, the field default, when a station-code lookup returns a null cursor.
     */
    int srccode ,dstcode;
    LinearLayout map_btn;

    /**
     * Releases the banner ad before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();

    }

    /**
     * The status-bar colour calls need API 21, which is why they sit behind the version check and
     * the NewApi lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routeresult);
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this.getApplicationContext()));
        mAdView.loadAd(new AdRequest.Builder().build());
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));
        interstitialAds.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it finishes loading, so it appears over this screen
        // with no user action.
        interstitialAds.setAdListener(new ToastAdListener(this.getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) interstitialAds.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Result");
        title=(TextView) findViewById(R.id.list_item);
        km=(TextView)findViewById(R.id.km);
        rs=(TextView)findViewById(R.id.ruppees);
        minute=(TextView)findViewById(R.id.min);
        station=(TextView)findViewById(R.id.stations);
        inter=(TextView)findViewById(R.id.interchange);

        // Summary values by fixed index: 0 station count, 1 minutes, 2 fare, 3 distance, 4 title.
        // The setText calls near the end read these indexes, so the order of the adds must not
        // change.
        ArrayList<String> result =new ArrayList<>();

        ArrayList<String> inter_name_list =new ArrayList<>();
        ArrayList<String> stationcolor =new ArrayList<>();
        DataAdapter data=new DataAdapter(this);
        data.createDatabase();
        data.open();
        // Each lookup reads column 0 of the returned cursor as an integer station code, then
        // closes the cursor.
        Cursor c=data.get_stations_code(getIntent().getStringExtra("src"));
        if (c != null) {
            srccode=Integer.parseInt(c.getString(0));
            c.close();
        }
        c=data.get_stations_code(getIntent().getStringExtra("dst"));
        if (c != null) {
            dstcode=Integer.parseInt(c.getString(0));
            c.close();
        }
        // The path string is split on ':'; element 0 is a '-' separated list of station codes and
        // element 1 is the distance later shown in the km field.
        String[] path=data.get_path(srccode, dstcode,getIntent().getStringExtra("route_tbl")).split(":");
        ArrayList<String> travelation=new ArrayList<>();
        StringTokenizer st = new StringTokenizer(path[0], "-");
        System.out.println("DATA---::- Route: "+path[0]);


        while (st.hasMoreElements()) {
            travelation.add((String)st.nextElement());
        }
        // The codes are reversed before use; from here index 0 gets the green flag and the last
        // index the red flag.
        Collections.reverse(travelation);
        int interchnge=-1;
        // Counts only the stations between the two ends: a path of 5 codes gives 3.
        result.add(String.valueOf(travelation.size()-2)); /* number of stations*/
        // Looks for the first split point: code 49 directly followed by 157, or code 121 anywhere.
        // The i != size-1 test keeps i+1 in range, and interchnge stays -1 when neither is found.
        for(int i=0;i<travelation.size();i++){

            try{
                if(travelation.get(i).equals("49") && i!=travelation.size()-1&&travelation.get(i+1).equals("157")){
                    interchnge=Integer.parseInt(travelation.get(i));
                    break;
                }
                else{
                    if(travelation.get(i).equals("121")){
                        interchnge=Integer.parseInt(travelation.get(i));
                        break;
                    }
                }
            }catch (Exception e){

            }
        }
        // With a split point, the leg up to it uses get_normaltime and get_fare and the leg after
        // it uses get_airporttime and get_fare_airport, summed; if the trip starts at the split
        // point only the second leg counts. Without one, a single normal lookup covers the whole
        // trip. Example: 20 minutes to the split plus 18 after gives 38.
        if(interchnge>=0){

            if(srccode==interchnge){
                int time=parseTimeToMinutes(data.get_airporttime(interchnge,dstcode));
                result.add(String.valueOf(time));
                result.add(String.valueOf(data.get_fare_airport(interchnge,dstcode))); //fare
            }else {
                result.add(String.valueOf(parseTimeToMinutes(data.get_normaltime(srccode,interchnge)) + parseTimeToMinutes(data.get_airporttime(interchnge, dstcode))));
                result.add(String.valueOf(data.get_fare(srccode,interchnge)+data.get_fare_airport(interchnge,dstcode))); //fare
            }
        }else{
            int time=parseTimeToMinutes(data.get_normaltime(srccode,dstcode));
            result.add(String.valueOf(time));
            result.add(String.valueOf(data.get_fare(srccode,dstcode))); //fare
        }

        result.add(path[1]); // distance
        result.add(getIntent().getStringExtra("src") + " to " + getIntent().getStringExtra("dst"));
        // tracks and arrows get one entry per station, like inter_name_list and stationcolor,
        // because the adapter reads all four by the same index.
        ArrayList<Integer> tracks=new ArrayList<>();
        ArrayList<Integer> arrows=new ArrayList<>();
        for(int i=0;i<travelation.size();i++){
            // Station info: index 0 line number, 1 name, 2 colour, and 3 either "0" or blank for a
            // single-line station, or else a comma-separated list of line numbers.
            ArrayList<String> temp=data.get_stationinfo(travelation.get(i));
            // A single-line station keeps its own line and never shows a change icon.
            if(temp.get(3).equals("0") || temp.get(3).trim().isEmpty()){
                line.add(temp.get(0)); //BLUE,RED,ETC...
                arrows.add(R.drawable.tranparent);
            }else{
                // The first station takes its own line even when it is an interchange, since there
                // is no earlier line to continue.
                if(i==0){
                    line.add(temp.get(0)); //BLUE,RED,ETC...
                    arrows.add(R.drawable.tranparent);
                }

                if(i!=0){
                    if(temp.get(3).contains(line.get(line.size()-1))){
                        System.out.println("DATA---::- s:::::: "+temp.get(3));
                        line.add(line.get(line.size()-1));
                        String s=temp.get(3).replace(line.get(line.size()-1),"").replace(",","");
                        int change_line=Integer.parseInt(temp.get(3).replace(line.get(line.size()-1),"").replace(",",""));

                        if(s.length()>1) { //IF INTERCHANGE STATION OF SAME COLOR LINE EX: GOLD AND VIOLET
                            if(i!=travelation.size()-1){ // if not last station
                                ArrayList<String> other_lines=new ArrayList<>();
                                for(int p=0;p<s.length();p++){
                                    int d=Character.digit(s.charAt(p),10);
                                    other_lines.add(String.valueOf(d));
                                }
                                if(!data.get_stationinfo(travelation.get(i+1)).get(0).equalsIgnoreCase(other_lines.get(0))){
                                    change_line=Integer.parseInt(other_lines.get(1));

                                }else{
                                    change_line=Integer.parseInt(other_lines.get(0));
                                }
                            }
                        }
                        // This outer test always holds; the last station just gets a blank arrow
                        // because there is nothing after it to change to.
                        if(i<=travelation.size()-1){
                            if(i==travelation.size()-1){
                                arrows.add(R.drawable.tranparent);
                            }else{
                                ArrayList<String> temp_stationinfo=data.get_stationinfo(travelation.get(i+1));

                                // No icon is shown when the next station continues on the current
                                // line. Otherwise the icon colour comes from change_line: 1 to 8
                                // are mapped, and anything else shows pink.
                                if(temp_stationinfo.get(3).equals("0")){
                                    if(line.get(line.size()-1).equals(temp_stationinfo.get(0))){
                                        arrows.add(R.drawable.tranparent);
                                    }else{
                                        if(change_line==1){
                                            arrows.add(R.drawable.man_red);
                                        }else if(change_line==2){
                                            arrows.add(R.drawable.man_green);
                                        }
                                        else if(change_line==3){
                                            arrows.add(R.drawable.man_yellow);
                                        }
                                        else if(change_line==4){
                                            arrows.add(R.drawable.man_blue);
                                        }
                                        else if(change_line==5){
                                            arrows.add(R.drawable.man_violet);
                                        }
                                        else if(change_line==6){
                                            arrows.add(R.drawable.man_lightblue);
                                        }
                                        else if(change_line==7){
                                            arrows.add(R.drawable.man_orange);
                                        }
                                        else if(change_line==8){
                                            arrows.add(R.drawable.man_magenta);
                                        }
                                        else{
                                            arrows.add(R.drawable.man_pink);
                                        }
                                    }
                                }else{

                                    // When the next station is itself an interchange, staying on
                                    // the current line is detected by finding that line in its
                                    // list, not by comparing its own line field.
                                    if(temp_stationinfo.get(3).contains(line.get(line.size()-1))){
                                        arrows.add(R.drawable.tranparent);
                                    }
                                    else{
                                        if(change_line==1){
                                            arrows.add(R.drawable.man_red);
                                        }else if(change_line==2){
                                            arrows.add(R.drawable.man_green);
                                        }
                                        else if(change_line==3){
                                            arrows.add(R.drawable.man_yellow);
                                        }
                                        else if(change_line==4){
                                            arrows.add(R.drawable.man_blue);
                                        }
                                        else if(change_line==5){
                                            arrows.add(R.drawable.man_violet);
                                        }
                                        else if(change_line==6){
                                            arrows.add(R.drawable.man_lightblue);
                                        }
                                        else if(change_line==7){
                                            arrows.add(R.drawable.man_orange);
                                        }
                                        else if(change_line==8){
                                            arrows.add(R.drawable.man_magenta);
                                        }
                                        else{
                                            arrows.add(R.drawable.man_pink);
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        String []ss=temp.get(3).split(",");
                        int station_line=Integer.parseInt(ss[0]);
                        int change_line=Integer.parseInt(ss[1]);
                        if(i<=travelation.size()-1){
                            if(i==travelation.size()-1){
                                arrows.add(R.drawable.tranparent);
                            }
                            else{
                                ArrayList<String> temp_stationinfo=data.get_stationinfo(travelation.get(i+1));
                                if(temp_stationinfo.get(0).equals(ss[0])){
                                    line.add(ss[0]); //BLUE,RED,ETC...
                                    arrows.add(R.drawable.tranparent);
                                }else{
                                    line.add(ss[0]); //BLUE,RED,ETC...
                                    if(change_line==0){
                                        arrows.add(R.drawable.tranparent);
                                    }
                                    else if(change_line==1){
                                        arrows.add(R.drawable.man_red);
                                    }else if(change_line==2){
                                        arrows.add(R.drawable.man_green);
                                    }
                                    else if(change_line==3){
                                        arrows.add(R.drawable.man_yellow);
                                    }
                                    else if(change_line==4){
                                        arrows.add(R.drawable.man_blue);
                                    }
                                    else if(change_line==5){
                                        arrows.add(R.drawable.man_violet);
                                    }
                                    else if(change_line==6){
                                        arrows.add(R.drawable.man_lightblue);
                                    }
                                    else if(change_line==7){
                                        arrows.add(R.drawable.man_orange);
                                    }
                                    else if(change_line==8){
                                        arrows.add(R.drawable.man_magenta);
                                    }
                                    else{
                                        arrows.add(R.drawable.man_pink);
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Name and colour are appended for every station, keeping them aligned with tracks and
            // arrows.
            inter_name_list.add(temp.get(1)); //NAME
            stationcolor.add(temp.get(2));  //colour
            if(i==0){
                tracks.add( R.drawable.ic_flaggreen);
            }else if(i==travelation.size()-1){
                tracks.add(R.drawable.ic_flagred);
            }else if(line.get(i).equals("1")){
                tracks.add( R.drawable.track_red);
            }else if(line.get(i).equals("2")){
                tracks.add( R.drawable.track_green);
            }else if(line.get(i).equals("3")){
                tracks.add( R.drawable.track_yellow);
            }else if(line.get(i).equals("4")){
                tracks.add( R.drawable.track_blue);
            }
            else if(line.get(i).equals("5")){
                tracks.add( R.drawable.track_violet);
            }else if(line.get(i).equals("6")){
                tracks.add( R.drawable.track_lightblue);
            }else if(line.get(i).equals("7")){
                tracks.add( R.drawable.track_orange);
            }else if(line.get(i).equals("8")){
                tracks.add( R.drawable.track_magenta);
            }
            else{
                tracks.add( R.drawable.track_pink);
            }
        }
        Set<String> hs = new TreeSet<>();
        hs.addAll(line);
        title.setText(result.get(4));
        // The distance text is parsed as a double and shown to one decimal place, so 12.36 shows
        // as 12.4.
        km.setText(String.format("%.1f", Double.parseDouble(result.get(3))));
        rs.setText(result.get(2));
        minute.setText(result.get(1));
        station.setText(result.get(0));
        inter.setText(String.valueOf(hs.size()-1));

        ListView lv_routeinfo=(ListView)findViewById(R.id.recyclerview);
        DesignDemoRecyclerAdapter adapitem=new DesignDemoRecyclerAdapter(inter_name_list,stationcolor,this,tracks,arrows);
        lv_routeinfo.setAdapter(adapitem);
        // Closed only after every lookup, including those inside the station loop, has finished.
        data.close();

    }
    /**
     * Converts an "H:M" string to whole minutes: the hours, which may be fractional, are
     * multiplied by 60 and truncated, then the minutes are added and the compound assignment
     * truncates the sum. "1:25" gives 85 and "0.5:10" gives 40. A null string, a missing ':' or a
     * part that is not a number makes it return -1.
     */
    public static int parseTimeToMinutes(String s){
        int x=0;
        try {
            String[] arr = s.split(":");

            double d=(Double.parseDouble(arr[0]));

            x+=(int)(d*60);
            x+=Double.parseDouble(arr[1]);
        } catch (Exception e) {
            return -1;
        }
        return x;
    }
    /**
     * The toolbar's up arrow closes the screen with the same slide animation used for back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports a menu as shown without adding any items to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private static final String TAB_POSITION = "tab_position";


    /**
     * finish and the slide animation run first, then super applies the default back handling.
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        finish();
        overridePendingTransition(R.anim.righ_in, R.anim.left_out);
        super.onBackPressed();

    }

}
