/*
 * Handles the reply to a payment status request for PaymentStatusService and writes the outcome
 * into a shared Intent as the "status" extra. A success, already or failed outcome is broadcast,
 * and then stopStatusChecks ends polling. A pending reply only records the status and reposts the
 * service's retryRunnable after 5 s, which leaves polling running. Network errors reaching
 * onFailure count as failed.
 */
package com.zalrano.superfastmatka.services;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusCallback implements Callback<JsonObject> {
    public final PaymentStatusService service;
    /**
     * The same intent is used for every broadcast, and putExtra replaces the previous status
     * value.
     */
    public final Intent intent;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> apiResponse) {
        // A non-2xx HTTP code is reported as failed without reading the body.
        if (!apiResponse.isSuccessful()) {
            intent.putExtra("status", "failed");
            service.sendBroadcast(intent);
        } else {
            Log.d("Brisaren","Responce Regisert");
            JsonObject response = apiResponse.body();
            // A status other than success, already or pending, such as "error", falls to the last
            // branch and is broadcast as failed.
            if (response.get("status").getAsString().equals("success")) {
                intent.putExtra("status", "success");
                service.sendBroadcast(intent);

            } else if (response.get("status").getAsString().equals("already")) {
                intent.putExtra("status", "already");
                service.sendBroadcast(intent);
            } else if (response.get("status").getAsString().equals("pending")) {
                Log.d("bhhhh","pending");
                intent.putExtra("status", "pending");
                Log.d("bhhhhhh","api call");
                long retryInterval = 5000;
                // Returning here skips stopStatusChecks, so the retry stays scheduled; the pending
                // status is recorded but not broadcast.
                service.handler.postDelayed(service.retryRunnable, retryInterval);
                return;
            }
            else {
                intent.putExtra("status", "failed");
                service.sendBroadcast(intent);
            }
        }
        // This is reached after every broadcast outcome.
        service.stopStatusChecks();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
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
