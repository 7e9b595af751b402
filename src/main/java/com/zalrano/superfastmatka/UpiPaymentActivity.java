/*
 * Hosts a web checkout page in a WebView and bridges it to UPI apps, the gallery and a background
 * status service. onCreate reads the order id and page address from default shared preferences,
 * loads the page, registers a receiver for status broadcasts and starts PaymentStatusService with
 * the order id. Payment links from the page become VIEW intents, and downloaded data-URL images
 * are saved as order_<id>.png. When the page logs a console message about web payments,
 * QrChromeClient reads the QR image source through JavaScript and ScreenshotCallback shares it as
 * a cached PNG. The payment ends on a success, already or failed broadcast, or through
 * finishPayment, which stops the service.
 */
package com.zalrano.superfastmatka;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalrano.superfastmatka.services.PaymentStatusService;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import listeners.ConfirmCancelListener;
import listeners.DeclineCancelListener;

public class UpiPaymentActivity extends AppCompatActivity {

    /**
     * Public so the nested QrChromeClient can run JavaScript in it; set in onCreate.
     */
    public WebView webView;
    public String paymentUrl = "";
    /**
     * Read from preferences in onCreate, defaulting to an empty string, which makes the saved name
     * "order_.png".
     */
    public String orderId;
    /**
     * Kept so onDestroy can unregister the same instance registered in onCreate.
     */
    public BroadcastReceiver statusReceiver;

    /**
     * Sends the stop action to the same service onCreate starts, then runs the default back
     * handling. Static, so it takes the activity explicitly.
     */
    public static void finishPayment(UpiPaymentActivity activity) {
        Intent intent = new Intent(activity, PaymentStatusService.class);
        intent.setAction("com.zalrano.superfastmatkaACTION_STOP_FOREGROUND_SERVICE");
        activity.startService(intent);

        activity.callSuperOnBackPressed();
    }

    /**
     * Replaces the direct back action with a confirmation. The positive listener gets this
     * activity; the negative one gets no reference to it.
     */
    @Override
    public final void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(UpiPaymentActivity.this);
        builder.setMessage("Are you sure you want to cancel the payment?");
        // With this off, tapping outside or pressing back cannot dismiss the dialog, so one of the
        // two buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ConfirmCancelListener(this));
        builder.setNegativeButton("No", new DeclineCancelListener());
        builder.create().show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);

        orderId = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("paytm_oid", "");
        paymentUrl = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("paytm_token", "");

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // The page's scripts need JavaScript, and QrChromeClient relies on evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new QrChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is on a substring anywhere in the URL. Matching URLs go to an external
                // app and return true so the WebView never tries to load the app scheme itself.
                if ((url.contains("upi://pay?")) || (url.contains("paytmmp://"))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "No UPI app found", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                Log.d("bhhh WebView url ", url);
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Handles data URLs only. The base64 image must sit between the first and second
                // comma; any other URL ends in the decoding error toast.
                Context c = getApplicationContext();
                try {
                    // Decode the base64 data
                    String base64Data = url.split(",")[1]; // Split the URL and get the base64 data part
                    // Malformed base64 throws IllegalArgumentException, a RuntimeException, so it
                    // ends in the outer error toast.
                    byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // For Android 10 and above, use MediaStore
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "order_" + orderId + ".png");
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/OrderImages");
                        // Keeps the new entry hidden from other apps until the bytes are fully
                        // written.
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, true);

                        Uri uri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // If the insert yields no URI, nothing is written and no toast appears.
                        if (uri != null) {
                            try (OutputStream outputStream = c.getContentResolver().openOutputStream(uri)) {
                                outputStream.write(imageBytes);
                                contentValues.clear();
                                // Clearing the pending flag publishes the finished image to the
                                // gallery.
                                contentValues.put(MediaStore.Images.Media.IS_PENDING, false);
                                c.getContentResolver().update(uri, contentValues, null, null);
                                Toast.makeText(c, "Image saved to gallery", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // For Android 9 and below, use FileOutputStream
                        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        // A second save for the same order id overwrites the earlier file.
                        File imageFile = new File(picturesDir, "order_" + orderId + ".png");

                        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                            outputStream.write(imageBytes); // Write the decoded bytes to the file
                            Toast.makeText(c, "Image saved to gallery", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(c, "Error saving image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    Toast.makeText(c, "Error decoding base64 data: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });
        webView.loadUrl(paymentUrl);


        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("status");
                Log.d("bhhh", "statis received" + status);
                // Null or any other status value is ignored, and the activity stays open waiting
                // for a later broadcast.
                if ("success".equals(status) || "already".equals(status)) {
                    Toast.makeText(UpiPaymentActivity.this, "Payment Completed Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else if ("failed".equals(status)) {
                    Toast.makeText(UpiPaymentActivity.this, "Payment has been failed", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.zalrano.superfastmatka.ACTION_STATUS_RESULT");

        // From API 33 a flag is required. Not exported means broadcasts from other apps are not
        // delivered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, intentFilter);
        }

        // Started only after the receiver is registered, so a quick result broadcast from the
        // service is not missed.
        Intent serviceIntent = new Intent(UpiPaymentActivity.this, PaymentStatusService.class);
        serviceIntent.setAction("com.zalrano.superfastmatkaACTION_START_FOREGROUND_SERVICE");
        serviceIntent.putExtra("order_id", orderId);
        startService(serviceIntent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards a destroy that happens before onCreate assigned the receiver.
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    // Lets the static finishPayment run the default back handling of this activity.
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static nested class with an explicit activity reference, which it needs for the WebView and
     * for starting the share chooser.
     */
    public static final class QrChromeClient extends WebChromeClient {
        private final UpiPaymentActivity activity;

        QrChromeClient(UpiPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Every page console message is logged before the trigger text is checked.
            Log.d("bhhh WebView", consoleMessage.message());

            if (consoleMessage.message().contains("Web payments are")) {

                // The script returns the src of the first img whose alt is "QR Code", or a fixed
                // fallback text with no comma when none exists.
                activity.webView.evaluateJavascript(
                        "javascript:(function() {" +
                                "  var imgTag = document.querySelector('img[alt=\"QR Code\"]');" +
                                "  return imgTag ? imgTag.src : 'QR Code image not found';" +
                                "})()",
                        new ScreenshotCallback(QrChromeClient.this));

            }

            // Returning true marks every console message as handled by this client.
            return true;
        }

        public static final class ScreenshotCallback implements ValueCallback<String> {
            private final QrChromeClient client;

            ScreenshotCallback(QrChromeClient client) {
                this.client = client;
            }

            /**
             * Expects a data URL whose base64 part follows the first comma. For the fallback text,
             * split yields one element, index 1 throws, the generic catch swallows it, imageUri
             * stays null, and nothing is shared.
             */
            @Override
            public void onReceiveValue(String imageSrc) {
                Log.d("QR Code Image Src", imageSrc);
                Context context = this.client.activity;

                Uri imageUri = null;
                try {
                    // Decode the base64 data
                    String base64Data = imageSrc.split(",")[1]; // Split the URL and get the base64 data part
                    byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
                    // A fixed cache name, so each new QR code overwrites the previous one.
                    File file = new File(context.getCacheDir(), "webview_screenshot.png");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(imageBytes);
                    }

                    // Get a content URI for the file using FileProvider
                    imageUri = FileProvider.getUriForFile(context, "com.zalrano.superfastmatka.provider", file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UpiPaymentActivity upiActivity = this.client.activity;

                if (imageUri != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Restricting the send to one package means that, when it is absent, the
                    // chooser cannot be resolved.
                    shareIntent.setPackage("com.google.android.apps.nbu.paisa.user");

                    try {
                        upiActivity.startActivityForResult(
                                Intent.createChooser(

                                shareIntent,

                                "Share Screenshot"
                        ),
                                1000);
                    } catch (Exception e) {
                        // Any start failure, including ActivityNotFoundException, ends here.
                        Toast.makeText(upiActivity.getApplicationContext(), "GPay not installed supported", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
