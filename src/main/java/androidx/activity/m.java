package androidx.activity;

import android.content.Intent;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;
import com.zalrano.superfastmatka.services.PaymentStatusService;
import com.zalrano.superfastmatka.services.StatusCallback;

import java.util.HashMap;

/**
 * The payment service's status check: asks api/order_status for the service's order and hands the
 * reply to StatusCallback, which broadcasts it as ACTION_STATUS_RESULT.
 */
public class m implements Runnable {
    public final PaymentStatusService b;

    /** The index is the case the service was built with; only this case exists. */
    public m(int index, PaymentStatusService service) {
        this.b = service;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", b.orderId);
        Intent intent = new Intent("com.zalrano.superfastmatka.ACTION_STATUS_RESULT").setPackage(b.getPackageName());
        SuperFastMatkaApp.createApi().post("api/order_status", params).enqueue(new StatusCallback(b, intent));
    }
}
