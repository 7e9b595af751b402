/*
 * Collects a name, a mobile number and a password entered twice, checks them on the device, and
 * posts a registration to api/registeruser, passing this activity to RegisterCallback. The checks
 * run in a fixed order and stop at the first failure, each reported as a short toast: empty name,
 * mobile not exactly ten characters, mobile not all digits, empty password, then a confirmation
 * that differs. A separate link opens LoginActivity and finishes this screen, and onDestroy
 * dismisses any progress dialog still showing.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.brisaren.callbacks.RegisterCallback;

import api.ApiClient;

public class RegisterActivity extends AppCompatActivity {
    public EditText mobileInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText nameInput;
    public Button registerButton;
    public TextView loginLink;
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mobileInput = findViewById(R.id.editTextMobile);
        passwordInput = findViewById(R.id.editTextPassword);
        confirmPasswordInput = findViewById(R.id.editTextConfPassword);
        nameInput = findViewById(R.id.editTextName);
        registerButton = findViewById(R.id.LoginButton);
        loginLink = findViewById(R.id.txtLogin);
        TextView forgotLink = findViewById(R.id.txtForgot);
        TextView otpLink = findViewById(R.id.txtOtp);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty name is rejected here; a name made of spaces passes and is
                // then sent trimmed, as an empty string.
                if (nameInput.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                } else if (mobileInput.getText().toString().equals("") || mobileInput.getText().toString().length()!=10) {
                    Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                }else{
                    String number = mobileInput.getText().toString();
                    // The anchored pattern requires exactly ten ASCII digits, so "98765abcde" is
                    // rejected below with the same message as a wrong length.
                    Pattern p = Pattern.compile("^[0-9]{10}$");
                    Matcher m = p.matcher(number);
                    if (m.matches()){
                        if (passwordInput.getText().toString().equals("")){
                            Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                        }else{
                            // The confirmation is compared with the untrimmed password while the
                            // trimmed one is sent, so "abc " typed in both boxes matches and "abc"
                            // is posted.
                            if (passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                                // A fresh non-cancelable dialog is made for each valid submit and
                                // kept in the field so onDestroy can dismiss it.
                                progressDialog = new ProgressDialog(RegisterActivity.this);
                                progressDialog.setMessage("Loading...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                Log.d("Brisaren","In place Method");
                                ApiClient apiClient = SuperFastMatkaApp.createApi();
                                HashMap<String, String> params = new HashMap<>();
                                params.put("name", nameInput.getText().toString().trim());
                                // The mobile is sent untrimmed; by now it has matched the
                                // ten-digit pattern, so it contains no spaces.
                                params.put("mobile", mobileInput.getText().toString());
                                params.put("pwd", passwordInput.getText().toString().trim());
                                apiClient.post("api/registeruser", params).enqueue(new RegisterCallback(RegisterActivity.this));
                            }else{
                                Toast.makeText(getApplicationContext(), "Confirm password does not match", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(loginIntent);
                // finish() takes the register screen off the back stack, so going back from the
                // login screen does not return here.
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the window goes away, and the field is
        // cleared afterwards.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }


}
