/*
 * Collects a deposit request made of a point amount, a ten-character mobile number and a payment
 * type picked from a radio group. onCreate binds the views, routes button clicks to onSubmitClick
 * and radio changes to onPaymentTypeChanged, which stores a type code in paymentType.
 * onSubmitClick validates the inputs in order. It then shows a blocking progress dialog and posts
 * points, mobile and type to api/creditrequest, handing this activity to CreditRequestCallback.
 * onDestroy closes a dialog left showing.
 */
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

public class CreditRequestActivity extends AppCompatActivity {
    public Button submitButton;
    public EditText pointsField, messageField;
    public ProgressDialog progressDialog;
    /**
     * Starts as "1", the bankTransfer code, so that code is sent if no radio change is ever
     * reported.
     */
    public String paymentType = "1";
    public RadioGroup paymentTypeGroup;

    /**
     * Checks run in order and stop at the first failure: empty points, then the inclusive 100 to
     * 50000 range, then the mobile text length. So "100" and "50000" pass and "99" or "50001" are
     * refused. A mobile entry of 9 or 11 characters is refused even with valid points.
     */
    void onSubmitClick(View view) {
        String points = this.pointsField.getText().toString().trim();
        if (this.pointsField.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points) < 100 || Integer.parseInt(points) > 50000) {
            Toast.makeText(getApplicationContext(), "Please enter points between 100 to 50000", Toast.LENGTH_SHORT).show();
        } else if (this.messageField.getText().toString().equals("") || this.messageField.getText().toString().length() != 10) {
            Toast.makeText(getApplicationContext(), "Please enter valid transaction mobile no", Toast.LENGTH_SHORT).show();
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
            params.put("mobile", this.messageField.getText().toString());
            params.put("type", this.paymentType);
            // The call is queued asynchronously. The public dialog stays up until code holding
            // this activity dismisses it or onDestroy runs.
            apiClient.post("api/creditrequest", params).enqueue(new CreditRequestCallback(this));
        }
    }

    // Maps the selected payment option to the type code sent with the request.
    void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        String type;
        // Codes are bankTransfer 1, payTM 2, phonePe 3 and googlepay 4, so picking googlepay sends
        // type "4".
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
            // Any other id, such as -1 when the group's selection is cleared, returns early and
            // keeps the previous code in paymentType.
            default:
                return;
        }
        this.paymentType = type;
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
        this.pointsField = findViewById(R.id.editTextPoints);
        this.messageField = findViewById(R.id.editTextMessage);
        // The submit button uses the LoginButton id in this layout and triggers onSubmitClick.
        this.submitButton = findViewById(R.id.LoginButton);
        this.paymentTypeGroup = findViewById(R.id.radioGroup);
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
        // Closes a dialog still showing so it does not outlive the screen while the request is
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
