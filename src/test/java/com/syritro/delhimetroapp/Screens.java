/*
 * Drives app screens under Robolectric and turns what they show into strings. `open` starts a
 * screen and drains the main looper, `next` takes the intent a screen launched, and `rows` and
 * `text` flatten views into strings that the tests compare whole.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens screens as the app does and reads what they show. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Work posted to the main thread during start-up, such as the ad stubs' failure callbacks,
        // runs here, so callers get the settled screen.
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen, String extra, String value) {
        return open(screen, new Intent().putExtra(extra, value));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next launch in turn,
        // and null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of each row of the list, joined with " | ". */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A list with no adapter gives an empty list rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Empty texts are skipped and the separator goes only between texts, so a row whose
        // TextViews hold "Gate 1" and "ISBT Kashmere Gate" gives "Gate 1 | ISBT Kashmere Gate".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
