/*
 * Builds two fixed menus of bet types for the draw held in AppState.selectedBazi, each shown in a
 * two-column grid through its own GameAdapter. The open adapter is built with type 1 and gets six
 * entries including Jodi; the close adapter is built with type 2 and gets five, without Jodi. The
 * lists are filled only after the adapters are attached, which is why both adapters are notified
 * afterwards. AppState.selectedBazi must be set before this screen starts, since its name, active
 * flags and end time are read directly.
 */
package com.zalrano.superfastmatka;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zalrano.superfastmatka.helpers.AppState;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import adapters.GameAdapter;
import models.GameItem;

/**
 * Shows bet types in two grids, one for open and one for close. Which grids appear, and their
 * titles, depend on fields read from AppState.
 */
public class SelectGameActivity extends AppCompatActivity{


    /**
     * Views, lists, layout managers and adapters are public fields, each assigned once in
     * onCreate.
     */
    public GameAdapter closeAdapter = null;
    public TextView closeNameView = null;
    public String gameName = null;
    public ArrayList<GameItem> closeItems = null;
    public ArrayList<GameItem> openItems = null;
    public GridLayoutManager closeLayoutManager = null;
    public GridLayoutManager openLayoutManager = null;
    public GameAdapter openAdapter = null;
    public TextView openNameView = null;
    public RecyclerView closeRecycler = null;
    public RecyclerView openRecycler = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        openNameView=findViewById(R.id.openName);
        getSupportActionBar().setTitle("Select Open/Close");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        closeNameView=findViewById(R.id.closeName);
        // gameName is passed to both adapters and used in both titles; selectedBazi being null
        // would throw a NullPointerException here.
        gameName = AppState.selectedBazi.name;

        openItems = new ArrayList<GameItem>();
        openRecycler = findViewById(R.id.recyclerOpen);
        openLayoutManager = new GridLayoutManager(this, 2);
        // Fixed size tells RecyclerView that item changes do not resize the grid itself, and
        // nested scrolling is turned off for the grid.
        openRecycler.setHasFixedSize(true);
        openRecycler.setNestedScrollingEnabled(false);
        openRecycler.setLayoutManager(openLayoutManager);
        // The last argument marks this as the open grid (1); the close grid below gets 2 with the
        // same gameName.
        openAdapter=new GameAdapter(this,openItems, gameName, 1);
        openRecycler.setAdapter(openAdapter);

        closeItems = new ArrayList<GameItem>();
        closeRecycler = findViewById(R.id.recyclerClose);
        closeLayoutManager = new GridLayoutManager(this, 2);
        closeRecycler.setHasFixedSize(true);
        closeRecycler.setNestedScrollingEnabled(false);
        closeRecycler.setLayoutManager(closeLayoutManager);
        closeAdapter = new GameAdapter(this,closeItems, gameName, 2);
        closeRecycler.setAdapter(closeAdapter);


        openItems.clear();
        closeItems.clear();

        // Each GameItem takes an icon, a label and a short key, and the four patti kinds share one
        // drawable. Order here is grid order, two per row: Single and Jodi first, then Single
        // Patti and Double Patti.
        openItems.add(new GameItem(R.drawable.single, "Single", "single"));
        openItems.add(new GameItem(R.drawable.jodi, "Jodi", "jodi"));
        openItems.add(new GameItem(R.drawable.patti, "Single Patti", "sp"));
        openItems.add(new GameItem(R.drawable.patti, "Double Patti", "dp"));
        openItems.add(new GameItem(R.drawable.patti, "Tripple Patti", "tp"));
        openItems.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));
        // The close list is the open list without Jodi, so its five items fill three rows and the
        // last row holds only CP Patti.
        closeItems.add(new GameItem(R.drawable.single, "Single", "single"));
        closeItems.add(new GameItem(R.drawable.patti, "Single Patti", "sp"));
        closeItems.add(new GameItem(R.drawable.patti, "Double Patti", "dp"));
        closeItems.add(new GameItem(R.drawable.patti, "Tripple Patti", "tp"));
        closeItems.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));

        // Items were added after setAdapter, so each adapter must be told its data changed or its
        // grid stays empty.
        openAdapter.notifyDataSetChanged();
        closeAdapter.notifyDataSetChanged();
        // GONE removes a section from layout entirely; when both flags are false both titles and
        // both grids are hidden and no bet type is offered.
        if (!AppState.selectedBazi.openActive) {
            openNameView.setVisibility(View.GONE);
            openRecycler.setVisibility(View.GONE);
        }

        if (!AppState.selectedBazi.closeActive) {
            closeNameView.setVisibility(View.GONE);
            closeRecycler.setVisibility(View.GONE);
        }

        closeRecycler.setAdapter(closeAdapter);

        // AppState.marketType must not be null here. For "main" the titles name only the game;
        // otherwise both titles are identical and include AppState.starlineName and the end time.
        if (AppState.marketType.equals("main")) {
            openNameView.setText(gameName + " Open Games");
            closeNameView.setText(gameName + " Close Games");
        } else {
            closeNameView.setText(AppState.starlineName + " " + gameName + " (" + AppState.selectedBazi.endTime + ") Games");
            openNameView.setText(AppState.starlineName + " " + gameName + " (" + AppState.selectedBazi.endTime + ") Games");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume only write log lines; no state is saved or restored.
        Log.d("Brisaren","in pause ");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Brisaren","in resume");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen.
        finish();
        return true;
    }

}
