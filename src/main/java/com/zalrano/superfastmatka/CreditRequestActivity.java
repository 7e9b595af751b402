package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import api.ApiClient;
import app.brisaren.callbacks.CreditRequestCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Points request form with amount, a 10-character transaction mobile number and payment type,
 * posted to the credit request endpoint.
 */
public class CreditRequestActivity extends AppCompatActivity {
    public Button submitButton;
    public EditText pointsField, messageField;
    public ProgressDialog progressDialog;
    /**
     * Stays "1" until another option is checked.
     */
    public String paymentType = "1";
    public RadioGroup paymentTypeGroup;

    void onSubmitClick(View view) {
        String trim = this.pointsField.getText().toString().trim();
        if (this.pointsField.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter no of points", 0).show();
        } else if (Integer.parseInt(trim) < 100 || Integer.parseInt(trim) > 50000) {
            Toast.makeText(getApplicationContext(), "Please enter points between 100 to 50000", 0).show();
        } else if (this.messageField.getText().toString().equals("") || this.messageField.getText().toString().length() != 10) {
            Toast.makeText(getApplicationContext(), "Please enter valid transaction mobile no", 0).show();
        } else {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            Log.d("Brisaren", "" + this.paymentType);
            ApiClient createApi = SuperFastMatkaApp.createApi();
            HashMap<String, String> hashMap = new HashMap<>();
            // Sends the field text as typed, not the trimmed value that was checked.
            hashMap.put("points", this.pointsField.getText().toString());
            hashMap.put("mobile", this.messageField.getText().toString());
            hashMap.put("type", this.paymentType);
            createApi.post("api/creditrequest", hashMap).enqueue(new CreditRequestCallback(this));
        }
    }

    // Maps the selected payment option to the type code sent with the request.
    void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        String str;
        // The codes do not follow the order of the options. Keep them in step with the copy in
        // DebitRequestActivity.
        switch (checkedId) {
            case R.id.bankTransfer:
                str = "1";
                break;
            case R.id.googlepay:
                str = "4";
                break;
            case R.id.payTM:
                str = "2";
                break;
            case R.id.phonePe:
                str = "3";
                break;
            // Unknown ids leave the current type unchanged.
            default:
                return;
        }
        this.paymentType = str;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_credit_request);
        getSupportActionBar().setTitle("Add Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.pointsField = (EditText) findViewById(R.id.editTextPoints);
        this.messageField = (EditText) findViewById(R.id.editTextMessage);
        this.submitButton = (Button) findViewById(R.id.LoginButton);
        this.paymentTypeGroup = (RadioGroup) findViewById(R.id.radioGroup);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreditRequestActivity.this.onSubmitClick(view);
            }
        });
        this.paymentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                CreditRequestActivity.this.onPaymentTypeChanged(radioGroup, checkedId);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the window.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item closes the screen.
        finish();
        return true;
    }
}
