package androidx.activity;

import com.zalrano.superfastmatka.services.PaymentStatusService;

/**
 * The payment service's retry: the same status check as m, posted on its own so that it can be
 * scheduled and removed apart from the first check.
 */
public final class d_2 extends m {
    public d_2(int index, PaymentStatusService service) {
        super(index, service);
    }
}
