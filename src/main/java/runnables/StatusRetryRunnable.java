/*
 * Inherits run unchanged, so a retry sends exactly the request a first check sends, only under a
 * separate instance.
 */
package runnables;

import com.zalrano.superfastmatka.services.PaymentStatusService;

/**
 * The payment service's retry: the same status check as StatusCheckRunnable, posted on its own so
 * that it can be scheduled and removed apart from the first check.
 */
public final class StatusRetryRunnable extends StatusCheckRunnable {
    public StatusRetryRunnable(int index, PaymentStatusService service) {
        super(index, service);
    }
}
