/*
 * Main screen for the logged-in user. onCreate binds the views, drawer and quick-action listeners,
 * fills the banner pager from the comma-separated "main_banner" preference and starts the marquee.
 * When the stored FCM token differs from the "fcm_token2" preference, it posts that token to the
 * server. The market list loads once the options menu exists, and again on the refresh action.
 * That load posts to api/getlotteryfortoday, rebuilds lotteries, writes the contact numbers and
 * balance into static AppState fields, sets a MarketAdapter and then refreshes the toolbar points.
 * onResume starts the banner auto-slide Timer and onPause cancels it.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import adapters.BannerPagerAdapter;
import adapters.MarketAdapter;

import api.ApiClient;
import api.LoginSession;

import app.brisaren.callbacks.AddMoneyClickListener;
import app.brisaren.callbacks.CallClickListener;
import app.brisaren.callbacks.DebitClickListener;
import app.brisaren.callbacks.FcmTokenCallback;
import app.brisaren.callbacks.WebsiteClickListener;
import app.brisaren.callbacks.WhatsAppClickListener;

import com.zalrano.superfastmatka.helpers.AppState;
import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import models.BaziItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Replaced with a new list on every successful response, filled in order: the starline entry,
     * the jackpot entry, then each market.
     */
    public ArrayList<BaziItem> lotteries;
    public RecyclerView listView;
    public LinearLayout callLayout, chatLayout,addPointsLayout,withdrawLayout ,resultLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog loadingDialog;
    public Menu optionsMenu;
    public TextView txtStarline,txtJackpot;
    public TextView txtMarqueText;


    //banner slider

    public ViewPager bannerPager;
    /**
     * A cancelled Timer cannot be scheduled again, so onResume creates a new instance each time
     * instead of reusing it.
     */
    public Timer slideTimer;

    /**
     * Raw list of banner strings split from the "main_banner" preference. The pager adapter reads
     * it, and AutoSlideTask uses its size to know when to wrap back to the first page.
     */
    public final ArrayList banners = new ArrayList();

    @Override
    public final void onBackPressed()
    {
        DrawerLayout drawerLayout1 = findViewById( R.id.drawer_layout );
        // Back first closes an open drawer. It leaves the screen only when the drawer is already
        // closed.
        if( drawerLayout1.isDrawerOpen( GravityCompat.START ) )
        {
            drawerLayout1.closeDrawers();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_home );
        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        swipeRefresh = findViewById( R.id.swiprefresh_layout );
        listView = findViewById( R.id.chat_list_view );
        callLayout = findViewById( R.id.whatsAppCall );
        chatLayout = findViewById( R.id.whatsAppChat );
        addPointsLayout = findViewById( R.id.addpoints );
        withdrawLayout = findViewById( R.id.withdraw );
        resultLayout = findViewById( R.id.layoutResult );
        addPointsLayout = findViewById( R.id.addpoints );
        LinearLayout fatafatLayout = findViewById( R.id.layoutFatafat );
        txtStarline = findViewById( R.id.txtStarline );
        txtJackpot= findViewById( R.id.txtJackpot);

        //banner slider
        bannerPager = findViewById( R.id.page_slider );
        txtMarqueText = findViewById( R.id.marqueeText);



        //  drawer

        DrawerLayout drawerLayout  = findViewById( R.id.drawer_layout );
        // Ties the toolbar's navigation icon to the drawer so that tapping it opens or closes the
        // drawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle( this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        drawerLayout.addDrawerListener( actionBarDrawerToggle );
        // sync the toggle icon and its description with the current drawer state
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById( R.id.nav_view );
        // Drawer item taps go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener( this );                         //drawer



        // The RecyclerView needs a layout manager before the MarketAdapter set in
        // loadTodayLotteries can show any rows.
        listView.setLayoutManager( new LinearLayoutManager( getApplicationContext() ) );
        swipeRefresh.setOnRefreshListener( () -> {

        } );

        // Each quick-action layout gets a listener built with this activity as its context.
        callLayout.setOnClickListener( (new CallClickListener(HomeActivity.this)) );

        chatLayout.setOnClickListener( new WhatsAppClickListener( HomeActivity.this ) );

        addPointsLayout.setOnClickListener( new AddMoneyClickListener( HomeActivity.this ) );

        withdrawLayout.setOnClickListener( new DebitClickListener( HomeActivity.this ) );

        resultLayout.setOnClickListener( new WebsiteClickListener( HomeActivity.this ) );

        // The token update is sent only when an FCM token and an API token both exist.
        if( LoginSession.getFcmToken( getApplicationContext() ).length() != 0 )
        {
            if( LoginSession.getApiToken( getApplicationContext() ).length() != 0 )
            {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String fcmToken = sharedPreferences.getString("fcm_token2","");
                // The "fcm_token2" value defaults to "", so any non-empty token counts as changed
                // when nothing has been stored under that key.
                if( !( LoginSession.getFcmToken( getApplicationContext()) ).equals(fcmToken) )
                {
                    Log.d("Brisaren","In place Method");
                    ApiClient apiClient = SuperFastMatkaApp.createApi();
                    HashMap<String, String> param = new HashMap<>();
                    param.put("fcm_id", LoginSession.getFcmToken( HomeActivity.this ) );
                    // The response goes to FcmTokenCallback. Nothing on this screen waits for it.
                    Call<JsonObject> requestCall = apiClient.post("api/user/fcm_update", param);
                    FcmTokenCallback fcmTokenCallback = new FcmTokenCallback(HomeActivity.this);
                    requestCall.enqueue(fcmTokenCallback);
                }
            }
        }

        // For banner pager



        String sliderImage =   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("main_banner","");
        // Values of zero or one character are skipped. For example, "a.png,b.png" adds two entries
        // and "" adds none.
        if(sliderImage.length() > 1 ){

            // Arrays.asList wraps the split array, and addAll copies its items into banners.
            banners.addAll( Arrays.asList(sliderImage.split(",") ));

        }

        // The list is filled before the adapter is built, so the pager shows every banner from the
        // start.
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter( getApplicationContext(), banners);
        bannerPager.setAdapter( bannerPagerAdapter);

        String banner_marquee =   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("banner_marque","");
        // Trailing spaces add a gap before the marquee text scrolls around again.
        String marqueetext = banner_marquee + "                                      ";

        txtMarqueText.setText( marqueetext );
        // A TextView's marquee scrolls only while the view is selected or focused.
        txtMarqueText.setSelected(true);
    }

    /**
     * Removes the five login keys, clears the cached SuperFastMatkaApp.apiClient field, opens
     * LoginActivity and finishes this screen so Back cannot return to it.
     */
    public final void logout()
    {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( getApplicationContext() ).edit();
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("email");
        editor.remove("mobile");
        editor.remove("api_token");
        // commit writes synchronously, so the keys are gone before the login screen starts.
        editor.commit();
        Toast.makeText( getApplicationContext(), "Logout successfully", Toast.LENGTH_SHORT ).show();
        SuperFastMatkaApp.apiClient = null;
        Intent i = new Intent( getApplicationContext(), LoginActivity.class );
        startActivity( i );
        finish();
    }
    @Override
    public final boolean onNavigationItemSelected( MenuItem item )
    {
        int id = item.getItemId();
        // Maps each drawer id to the screen it opens. Logout and any unlisted id map to null, so
        // no activity starts for them.
        Class<?> screen = id == R.id.nav_profile ? ProfileActivity.class
                : id == R.id.nav_notifications ? NotificationsActivity.class
                : id == R.id.nav_bid_history ? BidHistoryActivity.class
                : id == R.id.nav_transactions ? TransactionsActivity.class
                : id == R.id.nav_game_rate ? GameRateActivity.class
                : id == R.id.nav_how_to_play ? HowToPlayActivity.class
                : id == R.id.nav_credit_request ? CreditRequestActivity.class
                : id == R.id.nav_add_money ? AddMoneyActivity.class
                : id == R.id.nav_withdraw ? DebitRequestActivity.class : null;
        ( ( DrawerLayout ) findViewById( R.id.drawer_layout ) ).closeDrawers();
        // The drawer is already closed at this point. Logout is checked before the class lookup
        // result because it has no screen of its own.
        if( id == R.id.nav_logout )
        {
            logout();
        }
        else if( screen != null )
        {
            startActivity( new Intent( getApplicationContext(), screen ) );
        }
        // Returning true marks the tapped item as handled.
        return true;
    }
    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Any screen returning a result may have changed AppState.balance, so the toolbar points
        // are redrawn here.
        updatePointsDisplay();
    }
    @Override
    public final boolean onCreateOptionsMenu( Menu menu )
    {
        getMenuInflater().inflate( R.menu.home, menu );
        optionsMenu = menu;
        // The list loads only after the menu is inflated. updatePointsDisplay, called after the
        // response, looks for the action_points item in the toolbar menu.
        loadTodayLotteries();
        return true;
    }
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The dialog is dismissed here so that it does not outlive the window it belongs to.
        if(loadingDialog != null && loadingDialog .isShowing() )
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();
        if( id == R.id.action_points )
        {
            // A tap on the points item is consumed and does nothing.
            return true;
        }
        if( id == R.id.action_refresh )
        {
            loadTodayLotteries();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }
    @Override
    public final void onPause()
    {
        super.onPause();
        Log.d("Brisaren","in pause ");
        // onResume always runs before onPause and always creates the Timer, so slideTimer is set
        // here.
        slideTimer.cancel();
    }
    @Override
    public final void onResume()
    {
        super.onResume();
        Log.d("Brisaren","in resume");
        Menu menu = optionsMenu;
        if( menu != null )
        {
            // Takes the first menu item as the points item. Its title shows the rupee sign and the
            // balance AppState held at the last load.
            MenuItem pointsItem = menu.getItem( 0 );
            if( pointsItem != null )
            {
                pointsItem.setTitle( "\u20b9 " + AppState.balance );
            }
        }
        slideTimer = new Timer();
        // The first slide runs 2 seconds after resume and then every 10 seconds at a fixed rate.
        slideTimer.scheduleAtFixedRate( new AutoSlideTask(), 2000L, 10000L );
    }
    /**
     * With no API token, this opens LoginActivity and returns false. This screen stays open
     * underneath.
     */
    public final boolean isLoggedIn()
    {
        if( LoginSession.getApiToken( getApplicationContext() ).length() == 0 )
        {
            Log.d("Brisaren","In if condition");
            Intent i = new Intent( getApplicationContext(), LoginActivity.class );
            startActivity( i );
            return false;
        }
        return  true;
    }
    public final void loadTodayLotteries()
    {
        // A new dialog is created on every load, and the field then refers to it.
        loadingDialog = new ProgressDialog( this );
        loadingDialog.setMessage( "Loading..." );
        loadingDialog.setCancelable( false );
        loadingDialog.show();
        Log.d("Brisaren","In place Method");
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        HashMap<String, String> param = new HashMap<>();
        // The FCM token is the only request parameter.
        param.put("fcm_id", LoginSession.getFcmToken( HomeActivity.this ) );
        Call<JsonObject> requestCall = apiClient.post("api/getlotteryfortoday", param);

        requestCall.enqueue( new Callback<JsonObject>()
        {
            @Override
            public void onResponse( Call<JsonObject> call, Response<JsonObject> response )
            {
                // When response.isSuccessful() is false, nothing is parsed. The dialog is still
                // dismissed and the points display refreshed below.
                if( !response.isSuccessful() )
                {
                    // A non-2xx response is parsed for nothing, and lotteries keeps its previous
                    // contents.
                    ;
                }
                else
                {
                    Log.d("Brisaren","Responce");
                    JsonObject responceObject = response.body();
                    Log.d("Brisaren","Responce:success");
                    // The list is cleared before the status check. With a non-"success" status, it
                    // stays empty and the old adapter stays on screen.
                    lotteries = new ArrayList<>();
                    if( responceObject.get("status").getAsString().equals("success") )
                    {
                        // Each optional field is read only when it is not a JsonNull instance. An
                        // absent block leaves the earlier value or label in place.
                        if( !( responceObject.get("contact") instanceof JsonNull ) )
                        {
                            AppState.callNumber = responceObject.get("contact").getAsString();
                        }
                        if( !( responceObject.get("whatsapp") instanceof JsonNull ) )
                        {
                            AppState.whatsAppNumber = responceObject.get("whatsapp").getAsString();
                        }

                         /*
                                for getting starline
                            */
                        if( !( responceObject.get("starline") instanceof JsonNull ) )
                        {
                            JsonObject lobj = responceObject.get("starline").getAsJsonObject();
                            // The starline label on screen uses the same name that goes into the
                            // list.
                            txtStarline.setText(lobj.get("name").getAsString());
                            BaziItem litem = new BaziItem();
                            litem.id = lobj.get("id").getAsString();
                            litem.name = lobj.get("name").getAsString();
                            // The type strings "starline", "jackpot" and "main" tell the adapter's
                            // rows which kind of game each one is.
                            litem.type = "starline";
                            lotteries.add( litem );
                        }

                            /*
                                for getting jackpot
                             */

                        if( !( responceObject.get("jackpot") instanceof JsonNull ) )
                        {
                            JsonObject lobj = responceObject.get("jackpot").getAsJsonObject();
                            txtJackpot.setText(lobj.get("name").getAsString());
                            BaziItem litem = new BaziItem();
                            litem.id = lobj.get("id").getAsString();
                            litem.name = lobj.get("name").getAsString();
                            litem.type = "jackpot";
                            lotteries.add( litem );
                        }
                       /*
                            Converting json object to Java Arraylist
                         */
                        if( !( responceObject.get("markets") instanceof JsonNull ) )
                        {
                            JsonArray llotteries = responceObject.get("markets").getAsJsonArray();
                            for( int i = 0; i < llotteries.size(); i++ )
                            {
                                JsonObject lobj = llotteries.get( i ).getAsJsonObject();
                                BaziItem litem = new BaziItem();
                                litem.id = lobj.get("id").getAsString();
                                litem.name = lobj.get("name").getAsString();
                                litem.type = "main";
                                lobj.get("status").getAsInt();
                                litem.canPlayOpen = lobj.get("can_play_open").getAsBoolean();
                                litem.openTime = lobj.get("open_time").getAsString();
                                litem.canPlayClose = lobj.get("can_play_close").getAsBoolean();
                                litem.closeTime = lobj.get("close_time").getAsString();
                                // A null today_result shows the placeholder "***-**-***".
                                // Otherwise the nested "result" string is used.
                                litem.todayResult = lobj.get("today_result") instanceof JsonNull ? "***-**-***" : lobj.get("today_result").getAsJsonObject().get("result").getAsString();
                                lotteries.add( litem );
                            }
                        }
                        /*
                            Getting points from server for current user
                         */
                        if( !( responceObject.get("user") instanceof JsonNull ) )
                        {
                            JsonObject user = responceObject.get("user").getAsJsonObject();
                            // A user status of 0 logs the user out. The balance is still stored on
                            // the next line.
                            if( user.get("status").getAsInt() == 0 )
                            {
                                logout();
                            }
                            AppState.balance = user.get("points").getAsInt();
                        }

                        // A new adapter is set only when the status is "success".
                        MarketAdapter marketAdapter = new MarketAdapter( lotteries, HomeActivity.this );
                        listView.setAdapter( marketAdapter );

                    }

                    else
                    {
                        Log.d("Brisaren","onFailure");
                    }
                }
                // The dialog is closed for every HTTP response, successful or not.
                if(loadingDialog != null && loadingDialog .isShowing() )     {loadingDialog.dismiss();}

                // The toolbar points are refreshed for every HTTP response, even when the body was
                // not parsed.
                updatePointsDisplay();
            }
            @Override
            public void onFailure( Call<JsonObject> call, Throwable t )
            {
                // Network or parse failures show a toast and close the dialog. The list and points
                // are left unchanged.
                Toast.makeText( getApplicationContext(), "Try again", Toast.LENGTH_SHORT ).show();
                Log.d("Brisaren","onFailure" + t.getMessage());
                if(loadingDialog != null && loadingDialog .isShowing() )     {loadingDialog.dismiss();}
            }
        } );
    }
    /**
     * Makes the points item visible and writes AppState.balance into the toolbar's txtpoints view.
     * The text is green for a balance above 0 and red for 0 or less; for example, a balance of 0
     * gives "#cc0000".
     */
    public final void updatePointsDisplay()
    {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById( R.id.toolbar );
        MenuItem pointsItem = toolbar.getMenu().findItem( R.id.action_points );
        if( pointsItem != null )
        {
            pointsItem.setVisible( true );
        }
        TextView txtPoints = toolbar.findViewById( R.id.txtpoints );
        // A null check covers the case where the toolbar has no txtpoints view yet.
        if( txtPoints != null )
        {
            txtPoints.setText(""+AppState.balance);
            txtPoints.setTextColor( Color.parseColor( AppState.balance > 0 ? "#00b300" : "#cc0000" ) );
        }

    }

     //banner slider

    public final class AutoSlideTask extends TimerTask {

        @Override
        public final void run() {
            // TimerTask.run executes on the Timer's background thread. The pager change is posted
            // to the UI thread because views may only be touched there.
            final Runnable slideRunnable = new Runnable() {
                @Override
                public final void run() {
                    int currentItem = getHomeActivity().bannerPager.getCurrentItem();
                    // Moves forward one page and wraps to the first page at the last banner. With
                    // 3 banners, page 1 goes to 2, and page 2 goes back to 0. With no banners,
                    // size minus 1 is -1, so it stays on page 0.
                    if (currentItem < getHomeActivity().banners.size() - 1) {
                        getHomeActivity().bannerPager.setCurrentItem(getHomeActivity().bannerPager.getCurrentItem() + 1);
                        return;
                    }
                    getHomeActivity().bannerPager.setCurrentItem(0);
                }
            };
            getHomeActivity().runOnUiThread(slideRunnable);
        }

        /**
         * Gives the task a reference to the enclosing activity for its pager and banner list.
         */
        final HomeActivity getHomeActivity() {
            return HomeActivity.this;
        }
    }

}
