package com.zalrano.superfastmatka.services;

import android.content.Intent;
import android.util.Log;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Maps the status reply to a "status" extra on the given intent and broadcasts it. The service is
 * stopped for every outcome except "pending".
 */
public final class StatusCallback implements d_2<o_2> {
    public final PaymentStatusService service;
    public final Intent intent;

    @Override
    public void a(b_2<o_2> call, b0_2<o_2> apiResponse) {
        // An unsuccessful HTTP response is reported as "failed".
        if (!apiResponse.a()) {
            intent.putExtra("status", "failed");
            service.sendBroadcast(intent);
        } else {
            Log.d("Brisaren","Responce Regisert");
            o_2 response = apiResponse.b;
            if (response.g("status").f().equals("success")) {
                intent.putExtra("status", "success");
                service.sendBroadcast(intent);

            } else if (response.g("status").f().equals("already")) {
                intent.putExtra("status", "already");
                service.sendBroadcast(intent);
            } else if (response.g("status").f().equals("pending")) {
                // With "pending" nothing is broadcast. The retry is posted again in 5 s, and the
                // early return keeps the service running.
                Log.d("bhhhh","pending");
                intent.putExtra("status", "pending");
                Log.d("bhhhhhh","api call");
                long retryInterval = 5000;
                service.handler.postDelayed(service.retryRunnable, retryInterval);
                return;
            }
            else {
                // Any unrecognised status counts as "failed".
                intent.putExtra("status", "failed");
                service.sendBroadcast(intent);
            }
        }
        service.stopStatusChecks();
    }

    @Override
    public void b(b_2<o_2> call, Throwable t) {
        // A network failure is also reported as "failed" and stops polling.
        Log.d("bhhhh","on failure");
        intent.putExtra("status", "failed");
        service.sendBroadcast(intent);
        service.stopStatusChecks();
    }

    public StatusCallback(PaymentStatusService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }
}
