/*
 * Builds the chat link from AppState.whatsAppNumber and opens it with ACTION_VIEW from the home
 * screen. If no app can handle the link, the exception is caught and a toast is shown.
 */
package app.brisaren.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.HomeActivity;

/**
 * Opens a chat link for the number in AppState.whatsAppNumber, with the +91 country code added.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public WhatsAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;

            // The country code and a space come before the stored number, and the result goes into
            // the query unchanged.
            String phone = "+91 " + AppState.whatsAppNumber;
            String url = "https://api.whatsapp.com/send?phone=" + phone;

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Throws ActivityNotFoundException when no installed app accepts the link. The
                // catch below turns that into a toast.
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
    }
}
