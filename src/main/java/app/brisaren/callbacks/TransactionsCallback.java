package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.TransactionsActivity;

import java.util.ArrayList;

import adapters.BidHistoryAdapter;
import k6.j_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Shows the transactions reply in transactionsList, with the entries that BidHistoryCallback builds.
 */
public final class TransactionsCallback implements d_2<j_2> {

    public final TransactionsActivity activity;

    public TransactionsCallback(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<j_2> call, Throwable throwable) {
        Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Brisaren", "onFailure" + throwable.getMessage());
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    // Response received
    @Override
    public final void a(b_2<j_2> call, b0_2<j_2> response) {
        if (response.a()) {
            ArrayList arrayList = new ArrayList();
            BidHistoryCallback.addEntries(response.b, arrayList);
            this.activity.transactionsList.setAdapter(new BidHistoryAdapter(arrayList));
        }
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
