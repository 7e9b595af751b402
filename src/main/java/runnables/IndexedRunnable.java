/*
 * Timeout task for PaymentStatusService: when run, it tells the service to stop its status checks,
 * which ends the polling for the current order.
 */
package runnables;

import com.zalrano.superfastmatka.services.PaymentStatusService;

/**
 * The payment service's timeout: stops the status checks.
 */
public final class IndexedRunnable implements Runnable {
    public final PaymentStatusService service;

    /** The index is the case the service was built with; only this case exists. */
    public IndexedRunnable(int index, PaymentStatusService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopStatusChecks();
    }
}
