package runnables;

import com.zalrano.superfastmatka.services.PaymentStatusService;

/**
 * The payment service's timeout: stops the status checks.
 */
public final class IndexedRunnable implements Runnable {
    /** The case index the service was built with. */
    public final int index;
    public final PaymentStatusService service;

    public IndexedRunnable(int index, PaymentStatusService service) {
        this.index = index;
        this.service = service;
    }

    @Override
    public void run() {
        service.stopStatusChecks();
    }
}
