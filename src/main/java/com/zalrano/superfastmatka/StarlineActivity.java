/*
 * Fetches the day's draws with api/getstarlinefortoday, turns each into a BaziItem and shows them
 * in a vertical list through BaziAdapter. loadStarline, run from onCreate and from the refresh
 * menu item, shows a non-cancelable dialog, posts the two market parameters and parses the nested
 * JSON reply. Parsing also writes AppState.starlineName and AppState.balance; SelectGameActivity
 * reads starlineName for its titles. The dialog is dismissed on every response and on failure.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superfastmatka.helpers.AppState;
import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import adapters.BaziAdapter;

import api.ApiClient;

import models.BaziItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists today's draws for the market given by AppState.marketType and AppState.marketId. Every
 * load or refresh replaces the whole adapter.
 */
public class StarlineActivity extends AppCompatActivity {

    /**
     * A new list is built on every successful response and items are never appended to an old one.
     */
    public ArrayList<BaziItem> baziItems;
    public RecyclerView baziList;
    public TextView gameNameView;
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        getSupportActionBar().setTitle("Select Bazi");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        baziList = findViewById(R.id.chat_list_view);
        gameNameView = findViewById(R.id.games_name);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        baziList.setLayoutManager(mLayoutManager);

        loadStarline();
    }

    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.refresh, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only the refresh item reloads; any other item, including home-as-up, closes the
            // screen.
            if (item.getItemId() == R.id.action_refresh) {
                loadStarline();
                return true;
            }
            finish();
            return true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the default back handling finishes the activity, so a caller
        // waiting for a result receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the window is gone, then the field is
        // cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void loadStarline() {
        // Each call creates a new dialog and stores it in the shared field that the dismiss code
        // below and onDestroy read.
        progressDialog = new ProgressDialog(StarlineActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Brisaren","In place Method");
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null marketType into the text "null" rather than putting a
        // null value in the map.
        params.put("market_type", AppState.marketType + "");
        params.put("market_id", AppState.marketId);
        apiClient.post("api/getstarlinefortoday", params).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Non-2xx replies skip all parsing and only dismiss the dialog, so the list keeps
                // the adapter it already had.
                if (response.isSuccessful()) {
                    Log.d("Brisaren", "Responce");
                    JsonObject jsonResponse = response.body();
                    Log.d("Brisaren", "Responce:success");
                    baziItems = new ArrayList<BaziItem>();
                    // "status" must be present; any value other than "success" only logs and
                    // leaves the list unchanged.
                    String status = jsonResponse.get("status").getAsString();
                    if (status.equals("success")) {
                        // Stays 0 when there is no starline object and is handed to the adapter as
                        // text, for example "0".
                        int _game_daily = 0;
                        // If "starline" is a JsonNull, no draws are built. The adapter is still
                        // replaced, with an empty list and a count of 0.
                        if (!(jsonResponse.get("starline") instanceof JsonNull)) {
                            JsonObject obj = jsonResponse.get("starline").getAsJsonObject();
                            JsonArray games = obj.get("draws").getAsJsonArray();
                            // The daily record count is read from the starline object itself,
                            // separately from the length of the draws array.
                            _game_daily = obj.get("no_of_rec_daily").getAsInt();
                            for (int i = 0; i < games.size(); i++) {
                                JsonObject game = games.get(i).getAsJsonObject();
                                BaziItem item = new BaziItem();
                                // Every draw gets the same id, the starline's own; draws differ by
                                // rec_no and by position.
                                item.id = obj.get("id").getAsString();
                                // Names are 1-based by position: the draw at index 2 becomes "Bazi
                                // 3".
                                item.name = "Bazi " + (i + 1);
                                item.endTime = game.get("end_time").getAsString();
                                item.openActive = game.get("can_play").getAsBoolean();
                                // closeActive is always false here, so when such an item is the
                                // selected draw, SelectGameActivity hides its close grid.
                                item.closeActive = false;
                                item.recordNo = game.get("rec_no").getAsString();
                                // The placeholder stays when today_result or this draw's own entry
                                // is JSON null.
                                item.result = "***-*";
                                if (!(obj.get("today_result") instanceof JsonNull)) {
                                    JsonObject result = obj.get("today_result").getAsJsonObject();
                                    // Result keys are 1-based like the names: index 0 reads
                                    // result1 and index 2 reads result3.
                                    if (!(result.get("result" + (i + 1)) instanceof JsonNull)) {
                                        item.result = result.get("result" + (i + 1)).getAsString();
                                    }
                                }
                                baziItems.add(item);
                            }
                            // starlineName is only updated when a starline object is present, so
                            // after a JSON null starline it keeps any earlier value.
                            AppState.starlineName = obj.get("name").getAsString();
                            gameNameView.setText(AppState.starlineName);
                        }
                        if (!(jsonResponse.get("user") instanceof JsonNull)) {
                            // The balance is refreshed from user.points whenever user is not JSON
                            // null, whether or not a starline object was present.
                            AppState.balance = jsonResponse.get("user").getAsJsonObject().get("points").getAsInt();
                        }

                        BaziAdapter adapter = new BaziAdapter(baziItems, StarlineActivity.this, "" + _game_daily);
                        baziList.setAdapter(adapter);
                    }else{
                        Log.d("Brisaren", "onFailure");
                    }
                }

                // This dismissal runs after every response, successful or not.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport and conversion failures end here with a toast, and the list keeps its
                // earlier adapter.
                Log.d("Brisaren", "onFailure" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
