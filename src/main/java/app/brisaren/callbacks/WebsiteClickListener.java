/*
 * Opens a fixed web address with ACTION_VIEW from the home screen. If no app can handle the link,
 * the exception is caught and a toast is shown.
 */
package app.brisaren.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalrano.superfastmatka.HomeActivity;

public final class WebsiteClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public WebsiteClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.website.example/"));
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent, and the catch below handles that case.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
