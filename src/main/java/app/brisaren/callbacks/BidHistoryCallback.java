package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.BidHistoryActivity;

import java.util.ArrayList;

import adapters.BidHistoryAdapter;
import k6.j_2;
import k6.o_2;
import models.BidHistoryItem;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Builds one BidHistoryItem per entry in the reply and shows them in historyList.
 */
public final class BidHistoryCallback implements d_2<j_2> {

    public final BidHistoryActivity activity;

    public BidHistoryCallback(BidHistoryActivity bidHistoryActivity) {
        this.activity = bidHistoryActivity;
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
        ArrayList arrayList;
        BidHistoryActivity activity2;
        if (response.a()) {
            Log.d("Brisaren", "Responce");
            j_2 responce = response.b;
            arrayList = new ArrayList();
            Log.d("Brisaren", "Responce:success");
            addEntries(responce, arrayList);
            activity2 = this.activity;

            activity2.historyList.setAdapter(new BidHistoryAdapter(arrayList));
        }

        // The dismiss runs whether or not the reply passed response.a(). On a failed reply the
        // list is left as it was.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    /**
     * Adds one BidHistoryItem per entry of the reply to the list. Shared with TransactionsCallback.
     */
    public static void addEntries(j_2 responce, ArrayList arrayList) {
        for (int i = 0; i < responce.size(); i++) {
            o_2 res = responce.g(i).e();
            BidHistoryItem item = new BidHistoryItem();
            res.g("id").f();
            item.date  = res.g("created_at").f();
            j_2 detail = res.g("bidetails").d();
            int win_points = 0;
            String gameDetail = "\n";
            // Adds up win_points over every bid detail and lists each bid as "number:points
            // pts," on its own line.
            for (int j = 0; j < detail.size(); j++) {
                o_2 req = detail.g(j).e();
                win_points = win_points + req.g("win_points").c();
                gameDetail = gameDetail + req.g("number").f() + ":" + req.g("points").f() + " pts, \n";
            }
            // Cuts the last two characters, the space and newline. For one bid "5" of "10":
            // "\n5:10 pts, \n" becomes "\n5:10 pts,". With no details the text stays "\n".
            if(gameDetail.length()>1){
                gameDetail = gameDetail.substring(0,gameDetail.length()-2);
            }
            item.details = "Draw no " + res.g("draw_no").f()+ gameDetail;
            item.winPoints = ""+win_points;
            arrayList.add(item);
        }
    }

}
