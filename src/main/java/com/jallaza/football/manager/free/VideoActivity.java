package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Video analysis: the current game's events of the types in eventsArray, one list per half, each
 * row with the time, player and event, so the moments can be found in a video of the game.
 */
public class VideoActivity extends Activity {

    ListView firstHalfLV, secondHalfLV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        firstHalfLV = (ListView) findViewById(R.id.videoFirstHalfLV);
        secondHalfLV = (ListView) findViewById(R.id.videoSecondHalfLV);

        SharedPreferences settings = getSharedPreferences(Common.PREFS_NAME, 0);
        String currGame = Integer.toString(settings.getInt("saved_game", 0));
        String[] eventTypes = getResources().getStringArray(R.array.eventsArray);

        DatabaseHandler db = new DatabaseHandler(this);
        firstHalfLV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                eventRows(db.getVideoEventsNew(currGame, "1", eventTypes))));
        secondHalfLV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                eventRows(db.getVideoEventsNew(currGame, "2", eventTypes))));
        db.close();
    }

    private List<String> eventRows(List<Event> events) {
        List<String> rows = new ArrayList<String>();
        for (Event cn : events) {
            rows.add(cn.getTime() + "   " + cn.getPlayer() + "   " + cn.getEventNumber());
        }
        return rows;
    }
}
