/*
 * Answers a confirmed cancel by handing the payment screen it holds to
 * UpiPaymentActivity.finishPayment, which does the actual closing; the listener keeps no other
 * state.
 */
package listeners;

import android.content.DialogInterface;

import com.zalrano.superfastmatka.UpiPaymentActivity;

/**
 * "Yes" on the cancel-payment question: stops the status checks and leaves the payment screen.
 */
public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public final UpiPaymentActivity activity;

    public ConfirmCancelListener(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpiPaymentActivity.finishPayment(activity);
    }
}
