/*
 * Collects a withdrawal request made of a point amount and a payment type chosen from a radio
 * group, plus a link that sends the user to ProfileActivity to change account details. onCreate
 * binds the views and wires the submit button, the radio group and the account text to their
 * handlers. onSubmitClick validates the amount and shows a blocking progress dialog. It then posts
 * points and the type code held in paymentType to api/debitrequest, handing this activity to
 * DebitRequestCallback. onDestroy closes a dialog left showing.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;
import app.brisaren.callbacks.DebitRequestCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class DebitRequestActivity extends AppCompatActivity {
    public Button submitButton;
    public EditText pointsField;
    public TextView accountText;
    public ProgressDialog progressDialog;

    // Maps the selected payment option to the type code sent with the request.
    void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        String type;
        // Codes are bankTransfer 1, payTM 2, phonePe 3 and googlepay 4; picking payTM sends type
        // "2".
        switch (checkedId) {
            case R.id.bankTransfer:
                type = "1";
                break;
            case R.id.googlepay:
                type = "4";
                break;
            case R.id.payTM:
                type = "2";
                break;
            case R.id.phonePe:
                type = "3";
                break;
            // Other ids, such as -1 from a cleared selection, return early and keep the previous
            // code.
            default:
                return;
        }
        this.paymentType = type;
    }

    /**
     * Finishing after starting ProfileActivity removes this screen from the back stack, so leaving
     * the profile does not land back here.
     */
    void onUpdateAccountClick(View view) {
        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
        finish();
    }

    public RadioGroup paymentTypeGroup;

    /**
     * Empty text is refused first, then the amount must lie in the inclusive 500 to 50000 range.
     * "499" is refused, while "500" and "50000" go through. No mobile number is collected here.
     */
    void onSubmitClick(View view) {
        String points = this.pointsField.getText().toString().trim();
        if (this.pointsField.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points) < 500 || Integer.parseInt(points) > 50000) {
            Toast.makeText(getApplicationContext(), "Please enter points between 500 to 50000", Toast.LENGTH_SHORT).show();
        } else {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Logs the type code about to be sent, under the Brisaren tag.
            Log.d("Brisaren", "" + this.paymentType);
            ApiClient apiClient = SuperFastMatkaApp.createApi();
            HashMap<String, String> params = new HashMap<>();
            params.put("points", this.pointsField.getText().toString());
            params.put("type", this.paymentType);
            // Queued asynchronously. The dialog is public, so DebitRequestCallback, which holds
            // this activity, can close it.
            apiClient.post("api/debitrequest", params).enqueue(new DebitRequestCallback(this));
        }
    }

    /**
     * Declared after the methods that use it, but Java initialises fields as the object is built.
     * So it already holds "1", the bankTransfer code, before any handler runs.
     */
    public String paymentType = "1";

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debit_request);
        getSupportActionBar().setTitle("Withdraw Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.pointsField = findViewById(R.id.editTextPoints);
        this.submitButton = findViewById(R.id.LoginButton);
        this.accountText = findViewById(R.id.txtUpdateAcc);
        this.paymentTypeGroup = findViewById(R.id.radioGroup);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DebitRequestActivity.this.onSubmitClick(view);
            }
        });
        this.paymentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                DebitRequestActivity.this.onPaymentTypeChanged(radioGroup, checkedId);
            }
        });
        this.accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DebitRequestActivity.this.onUpdateAccountClick(view);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Avoids a leaked window if the screen is destroyed while the withdrawal request is
        // pending.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, the Up arrow included, closes the screen.
        finish();
        return true;
    }
}
