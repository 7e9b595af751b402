/*
 * Shows the user's profile and lets them save payment details. On creation it shows a
 * non-cancelable progress dialog and posts an empty request to api/getuser, handing the response
 * and this activity to ProfileLoadCallback. The save button opens another dialog and posts six
 * trimmed payment fields to api/updatebank through BankUpdateCallback, again passing this
 * activity. Both dialogs go into the one progressDialog field, which onDestroy dismisses if still
 * showing and then clears.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.brisaren.callbacks.BankUpdateCallback;
import app.brisaren.callbacks.ProfileLoadCallback;

import api.ApiClient;

public class ProfileActivity extends AppCompatActivity {
    /**
     * These are public fields, and each callback receives the activity itself, so code holding
     * that reference can read or fill these views.
     */
    public TextView nameView;
    public TextView mobileView;
    public EditText bankInput;
    public EditText ifscInput;
    public EditText accountInput;
    public EditText googlePayInput;
    public EditText phonePeInput;
    public EditText paytmInput;
    /**
     * Holds whichever dialog was created last; a save tap replaces the reference to the load
     * dialog rather than reusing it.
     */
    public ProgressDialog progressDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setTitle("Profile Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameView = findViewById(R.id.txtName);
        mobileView = findViewById(R.id.txtMobile);
        bankInput = findViewById(R.id.editTextBank);
        ifscInput = findViewById(R.id.ediTextIfsc);
        accountInput = findViewById(R.id.editTextAccountNo);
        googlePayInput = findViewById(R.id.ediTextGoogle);
        phonePeInput = findViewById(R.id.ediTextPhonepe);
        paytmInput = findViewById(R.id.ediTextPaytm);
        Button saveButton = findViewById(R.id.LoginButton);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so repeated taps each create and show their
                // own instance.
                progressDialog = new ProgressDialog(ProfileActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.d("Brisaren","In place Method");
                ApiClient apiClient = SuperFastMatkaApp.createApi();
                HashMap<String, String> params = new HashMap<>();
                // Every value is trimmed, and an empty box is still sent as an empty string, so
                // all six keys are always present in the request.
                params.put("googlepay", googlePayInput.getText().toString().trim());
                params.put("phonepe", phonePeInput.getText().toString().trim());
                params.put("paytm", paytmInput.getText().toString().trim());
                params.put("bank_name", bankInput.getText().toString().trim());
                params.put("ifsc_code", ifscInput.getText().toString().trim());
                params.put("account_no", accountInput.getText().toString().trim());
                apiClient.post("api/updatebank", params).enqueue(new BankUpdateCallback(ProfileActivity.this));
            }
        });

        // The load starts right after the listener is set, so the screen opens behind a dialog the
        // user cannot cancel with back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        // The profile request carries an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        apiClient.post("api/getuser", params).enqueue(new ProfileLoadCallback(this));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish() after the default back handling closes the screen explicitly.
        finish();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity is gone keeps a shown dialog from staying attached to a
        // destroyed window; the field is then nulled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen, including the home-as-up arrow enabled in onCreate.
        finish();
        return true;
    }
}
