/*
 * Only dismisses the dialog; it keeps no state, so one instance can serve any dialog.
 */
package listeners;

import android.content.DialogInterface;

/**
 * "No" on the cancel-payment question: the dialog closes and the payment screen stays.
 */
public final class DeclineCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
