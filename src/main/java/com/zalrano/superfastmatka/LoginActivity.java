/*
 * Login screen. A login tap checks the mobile and password fields locally and shows a loading
 * dialog. It then posts mobile, fcm_id and pwd to api/userlogin, and a LoginCallback built with
 * this activity handles the response. The register text opens RegisterActivity and finishes this
 * screen. The forgot text gets a listener that does nothing. onDestroy closes any dialog still
 * showing.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;
import api.LoginSession;

import app.brisaren.callbacks.LoginCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import java.util.HashMap;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class LoginActivity extends AppCompatActivity {

    public EditText mobileInput, passwordInput;
    public ProgressDialog loadingDialog;
    public Button loginButton;
    public TextView forgotText,registerText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );
        mobileInput = findViewById( R.id.editTextMobile );
        passwordInput = findViewById( R.id.editTextPassword );
        loginButton = findViewById( R.id.LoginButton );
        registerText = findViewById( R.id.txtRegister );
        forgotText = findViewById( R.id.txtForgot );
        ImageView  logo = findViewById( R.id.imgAnimation );

        loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // The mobile number must be exactly 10 characters, so "98765" is rejected. Its
                // characters are not checked, so any 10 characters pass.
                if(mobileInput.getText().toString().equals("") || mobileInput.getText().toString().length() != 10){

                    Toast.makeText( getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT ).show();
                    return;
                }
                // The password is only required to be non-empty.
                if(passwordInput.getText().toString().equals("")){

                    Toast.makeText( getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT ).show();
                    return;
                }
                // Each tap that passes validation creates a new dialog and stores it in the public
                // field.
                loadingDialog = new ProgressDialog( LoginActivity.this );
                loadingDialog.setMessage( "Loading..." );
                loadingDialog.setCancelable( false );
                loadingDialog.show();
                ApiClient apiClient = SuperFastMatkaApp.createApi();
                HashMap<String, String> param = new HashMap<>();
                param.put("mobile", mobileInput.getText().toString() );
                // The device's FCM token is sent together with the login details.
                param.put("fcm_id", LoginSession.getFcmToken( LoginActivity.this ) );
                param.put("pwd", passwordInput.getText().toString() );

                Call<JsonObject> requestCall = apiClient.post("api/userlogin", param);

                LoginCallback loginCallback = new LoginCallback( LoginActivity.this );
                requestCall.enqueue(loginCallback);
            }
        });

        registerText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                Intent i = new Intent( getApplicationContext(), RegisterActivity.class );
                startActivity( i );
                // Finishing removes the login screen from the back stack while registration is
                // open.
                finish();
            }
        });

        forgotText.setOnClickListener( new ForgotClickListener() );
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // This dismisses a dialog that is still showing if the activity is destroyed, for example
        // while a login request is pending.
        if(loadingDialog != null && loadingDialog .isShowing() )
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
