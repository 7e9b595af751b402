/*
 * Shows activity_test and attaches SystemBarsInsetsListener to the view with id main, so window
 * insets applied to that view are handed to that listener.
 */
package com.zalrano.superfastmatka;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;

import listeners.SystemBarsInsetsListener;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        View rootView = findViewById(R.id.main);

        ViewCompat.setOnApplyWindowInsetsListener(rootView,new SystemBarsInsetsListener());
    }
}
