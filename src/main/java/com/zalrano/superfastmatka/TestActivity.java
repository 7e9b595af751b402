package com.zalrano.superfastmatka;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.u0_2;

import f.f_2;

import j0.f0_2;

public class TestActivity extends f_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        View rootView = findViewById(R.id.main);

        // The layout must contain a view with id main, since it is passed straight to this call.
        f0_2.d_2.u(rootView,new u0_2());
    }
}
