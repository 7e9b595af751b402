/*
 * Shows the user's transactions: onCreate sets up a vertical RecyclerView, shows a non-cancelable
 * dialog and sends a GET to api/gettransactions with no parameters, passing this activity to
 * TransactionsCallback. The list and the dialog are public fields on that same activity. onDestroy
 * dismisses the dialog if it is still showing and clears the field.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.brisaren.callbacks.TransactionsCallback;

import api.ApiClient;

public class TransactionsActivity extends AppCompatActivity {

    public RecyclerView transactionsList;
    public ProgressDialog progressDialog;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        getSupportActionBar().setTitle("Transactions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        transactionsList = findViewById(R.id.chat_list_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        transactionsList.setLayoutManager(mLayoutManager);

        // The dialog opens before the request is queued, so the list stays behind it until
        // something dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Brisaren","In place Method");
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        HashMap<String, String> params = new HashMap<>();
        // This request uses get, while the other screens' requests use post.
        apiClient.get("api/gettransactions", params).enqueue(new TransactionsCallback(this));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen.
        finish();
        return true;
    }



}
