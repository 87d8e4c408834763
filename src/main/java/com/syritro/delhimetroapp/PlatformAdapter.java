/*
 * Binds each map's "platformnumber" and "towards1" values into the two text views of a two-line
 * row. GatesDirection uses it too, so its maps must carry these keys.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per map: "platformnumber" above "towards1".
 */
public class PlatformAdapter extends SimpleAdapter {

    PlatformAdapter(ArrayList<HashMap<String, String>> data, Context context) {
        super(context, data, android.R.layout.simple_list_item_2, new String[]{"platformnumber", "towards1"},
                new int[]{android.R.id.text1, android.R.id.text2});
    }
}
