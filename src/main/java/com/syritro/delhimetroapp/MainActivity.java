package com.syritro.delhimetroapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.db.DataAdapter;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: every station, coloured by its line, and one entry to each other screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<String> station = new ArrayList<>();
        List<String> station_line_id = new ArrayList<>();
        DataAdapter db = new DataAdapter(this);
        db.createDatabase();
        db.open();
        // Column 1 holds the line id and column 2 the name; the cursor arrives on its first row.
        Cursor stations = db.get_stations_name();
        do {
            station_line_id.add(stations.getString(1));
            station.add(stations.getString(2));
        } while (stations.moveToNext());
        stations.close();
        db.close();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DemoAdapter(this, station, station_line_id));
        ((DragScrollBar) findViewById(R.id.dragScrollBar)).setRecyclerView(recyclerView);
    }

    /**
     * Bound from the layout's entries; each entry's tag names the screen it opens.
     */
    public void open(View view) {
        startActivity(new Intent().setClassName(this, getPackageName() + "." + view.getTag()));
    }
}
