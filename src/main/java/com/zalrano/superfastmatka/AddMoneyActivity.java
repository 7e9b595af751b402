/*
 * Lets the user ask to deposit points. onCreate wires the request button to onRequestMoneyClick
 * and fills a four-column grid of preset amounts through AmountAdapter, which is handed the same
 * amount field. A click checks the typed amount, shows a blocking progress dialog and posts the
 * amount to api/create_order_upi. AddMoneyCallback receives this activity to handle the reply. The
 * dialog sits in a public field, so code holding the activity can reach it, and onDestroy closes
 * one still showing.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.brisaren.callbacks.AddMoneyCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.AmountAdapter;

public class AddMoneyActivity extends AppCompatActivity {
    /**
     * Shared with AmountAdapter and read again on submit, so the amount posted is the field's text
     * at click time.
     */
    public EditText amountField;
    public ProgressDialog progressDialog;

    /**
     * Empty input gets an inline error. Otherwise the text is parsed and compared with 100, so
     * "99" shows the minimum toast while "100" or "500" goes on to the request. The empty check
     * must come first because Integer.parseInt cannot read an empty string.
     */
    void onRequestMoneyClick(View view) {
        if (this.amountField.getText().toString().isEmpty()) {
            this.amountField.setError("Enter Amount");
        } else if (Integer.parseInt(this.amountField.getText().toString()) >= 100) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading...");
            // Not cancelable, so back or an outside touch cannot dismiss it while the order
            // request is pending.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            ApiClient apiClient = SuperFastMatkaApp.createApi();
            HashMap<String, String> params = new HashMap<>();
            params.put("amount", this.amountField.getText().toString());
            // enqueue runs the call asynchronously and returns at once, leaving the reply to
            // AddMoneyCallback.
            apiClient.post("api/create_order_upi", params).enqueue(new AddMoneyCallback(this));
        } else {
            Toast.makeText(this, "Minimum 100 for deposit", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_money);
        getSupportActionBar().setTitle("Add Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.amountField = findViewById(R.id.enter_amount_add_tb);
        findViewById(R.id.request_money_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddMoneyActivity.this.onRequestMoneyClick(view);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.fxd_rate_list);
        // Preset amounts offered as quick picks
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("200");
        arrayList.add("500");
        arrayList.add("1000");
        arrayList.add("2000");
        AmountAdapter adapter = new AmountAdapter(arrayList, this, this.amountField);
        // Four columns for four presets puts every quick pick in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog still showing when the activity goes away avoids a leaked window;
        // nulling the field drops the reference to it.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the Up arrow enabled in onCreate, just closes the screen.
        finish();
        return true;
    }
}
