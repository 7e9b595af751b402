/*
 * Performs one payment-status request for PaymentStatusService. Each run reads the service's
 * orderId afresh, so a changed order is picked up on the next run. The reply arrives
 * asynchronously through StatusCallback, which gets the broadcast intent prepared here before the
 * request is sent.
 */
package runnables;

import android.content.Intent;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;
import com.zalrano.superfastmatka.services.PaymentStatusService;
import com.zalrano.superfastmatka.services.StatusCallback;

import java.util.HashMap;

/**
 * The payment service's status check: asks api/order_status for the service's order and hands the
 * reply to StatusCallback, which broadcasts it as ACTION_STATUS_RESULT.
 */
public class StatusCheckRunnable implements Runnable {
    public final PaymentStatusService service;

    /** The index is the case the service was built with; only this case exists. */
    public StatusCheckRunnable(int index, PaymentStatusService service) {
        this.service = service;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", service.orderId);
        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent("com.zalrano.superfastmatka.ACTION_STATUS_RESULT").setPackage(service.getPackageName());
        // enqueue returns at once, so run ends before any reply arrives.
        SuperFastMatkaApp.createApi().post("api/order_status", params).enqueue(new StatusCallback(service, intent));
    }
}
