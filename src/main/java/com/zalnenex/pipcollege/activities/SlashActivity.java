/*
 * Runs the splash screen: on creation it starts a chain of two network requests for ad settings,
 * updates launch bookkeeping in Config storage, and hands off to MainActivity after about four
 * seconds on a background timer thread. loadAdIds fetches ad unit IDs for appId and, only when
 * that list is non-empty, calls loadAdStatus, which copies ten on/off statuses into Config
 * statics. Both requests run asynchronously and the timer never waits for them, so MainActivity
 * may start before or after Config has been filled.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.callApi.AdIds;
import com.zalnenex.pipcollege.callApi.AdStatus;
import com.zalnenex.pipcollege.callApi.ApiClientVarni;
import com.zalnenex.pipcollege.callApi.ApiInterface;
import com.zalnenex.pipcollege.callApi.ResponsePeram;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlashActivity extends AppCompatActivity {

    /**
     * Static launch counter; after onCreate it holds the stored count plus one, even when that
     * value was not saved back.
     */
    public static int appOpenCount;
    /**
     * Static flag that starts true; loadAdIds sets it true again when a non-empty ID list arrives,
     * and no code here sets it false.
     */
    static public boolean loadApiAdId =  true;
    String dateFirst;
    /**
     * Replaced wholesale by each status response; loadAdStatus reads entries 0 to 9 by position.
     */
    public ArrayList<AdStatus> adStatusArrayList = new ArrayList<>();
    /**
     * Replaced by the ad ID response list; only entry 0 is ever read.
     */
    public ArrayList<AdIds> adIdsArrayList = new ArrayList<>();
    /**
     * Passed as the request parameter when onCreate calls loadAdIds.
     */
    private int appId  =421;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The request is only enqueued here; its callbacks arrive later on the main thread,
        // independent of the splash timer started below.
        loadAdIds(appId);

        Config.event("1","Main_Screen",this );

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        appOpenCount = Config.loadIntForAd(this);

        // Example: a stored count of 2 becomes 3 and is saved; a stored 3 becomes 4, which fails
        // the check, so storage stays at 3 and every later launch computes 4 again.
        appOpenCount = appOpenCount + 1;
        Log.e("appOpenCount == " ,"=="+appOpenCount);
        if (appOpenCount < 4) {
            Config.SaveInt("app_open", appOpenCount,SlashActivity.this);
        }

        setContentView(R.layout.activity_slash);
                // An empty builder installs a VM policy with no detections or penalties, replacing
                // any VM policy set before.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.
                Builder().
                build());

        // These rate and unlock flags are written false on every launch, so an unlock from an
        // earlier session does not carry over.
        Config.SaveBool("flag_rate_later",false,this);

        Config.SaveBool("show_ad_unlock", false, this);
        Config.SaveBool("rate_unlock", false, this);

        Config.SaveBool("show_ad_unlock_water", false, this);
        Config.SaveBool("rate_unlock_water", false, this);

        Config.SaveBool("show_ad_unlock_overlay", false, this);
        Config.SaveBool("rate_unlock_overlay", false, this);

        Config.SaveBool("show_ad_unlock_filter", false, this);
        Config.SaveBool("rate_unlock_filter", false, this);

        dateFirst = Config.loadDateString(this);

        // The current timestamp is written under the "date" key only when the loaded value equals
        // "date" ignoring case; a value in yyyy-MM-dd HH:mm:ss form can never match, so such a
        // value does not trigger a new write.
        if (dateFirst.equalsIgnoreCase("date")){
            Config.SaveString("date", getCurrentTimeStamp(), SlashActivity.this );
        }

        Thread timerThread = new Thread(){
            public void run(){
                try{
                    // Counts forty 100 ms sleeps to reach 4000 ms; real time can run slightly
                    // longer because each sleep may overshoot.
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 4000) {
                        sleep(100);
                        waited += 100;

                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {



                    // Runs both after the full wait and after an interrupt, so an interrupt only
                    // shortens the pause; MainActivity is still started and the splash finished.
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);

                    finish();
                }
            }
        };
        timerThread.start();
    }


    /**
     * Builds the API interface from ApiClientVarni's client and enqueues getAdIds(appId). On
     * success it copies each field of the first entry into Config statics and only then starts
     * loadAdStatus, so statuses are requested only after IDs arrive. A null body or other
     * exception is caught and printed, which also skips loadAdStatus; an empty list skips it
     * silently; a network failure only logs its message.
     */
    public void loadAdIds(final int appId) {

        final ApiInterface apiInterface = ApiClientVarni.getClient().create(ApiInterface.class);
        Call<ResponsePeram> call1 = apiInterface.getAdIds(appId);
        call1.enqueue(new Callback<ResponsePeram>() {
            @Override
            public void onResponse(Call<ResponsePeram> call, Response<ResponsePeram> response) {


                try {

                    adIdsArrayList = response.body().getAd_units();
                    // Entries after index 0 are ignored; an empty list leaves Config untouched and
                    // no status request is made.
                    if (adIdsArrayList.size()!=0){
                        loadApiAdId = true;
                        Config.ad_unit_id = adIdsArrayList.get(0).getAd_unit_id();
                        Config.application_id = adIdsArrayList.get(0).getApplication_id();
                        Config.StartappID = adIdsArrayList.get(0).getStartappID();
                        Config.AdmobAppID = adIdsArrayList.get(0).getAdmobAppID();
                        Config.BannerAdunitID = adIdsArrayList.get(0).getBannerAdunitID();
                        Config.InterstitalAdunitID = adIdsArrayList.get(0).getInterstitalAdunitID();
                        Config.RewardVideoUnitID = adIdsArrayList.get(0).getRewardVideoUnitID();
                        Config.NativeUnitID = adIdsArrayList.get(0).getNativeUnitID();

                        Config.fbNativeUnitID = adIdsArrayList.get(0).getFbNativeUnitID();
                        Config.fbBannerAdunitID = adIdsArrayList.get(0).getFbBannerAdunitID();
                        Config.fbInterstitalAdunitID = adIdsArrayList.get(0).getFbInterstitalAdunitID();

                        Config.created = adIdsArrayList.get(0).getCreated();
                        Config.updated = adIdsArrayList.get(0).getUpdated();

                        Log.e("adIdsArrayList", "==" + adIdsArrayList.size());
                        Log.e("fbNativeUnitID", "==" + Config.fbNativeUnitID);
                        loadAdStatus();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponsePeram> call, Throwable t) {
                Log.e("onFailure loadAdIds", "=====" + t.getMessage());

            }
        });
    }

    /**
     * Requests the status list with no parameter and maps it by fixed position: 0 splash, 1
     * return, 2 slider, 3 banner, 4 interstitial, 5 reward, 6 native, then 7 to 9 for the fb
     * native, banner and interstitial statuses.
     */
    public void loadAdStatus() {


        final ApiInterface apiInterface = ApiClientVarni.getClient().create(ApiInterface.class);
        Call<ResponsePeram> call1 = apiInterface.getAdStatus();
        call1.enqueue(new Callback<ResponsePeram>() {
            @Override
            public void onResponse(Call<ResponsePeram> call, Response<ResponsePeram> response) {


                try {

                    adStatusArrayList = response.body().getAd_status();

                    // A list shorter than ten entries throws at the first missing index; the catch
                    // prints it, so statuses assigned before that index keep their new values and
                    // later ones keep what Config already held. Example: with 6 entries, indexes 0
                    // to 5 are updated while native and the three fb statuses are not.
                    Config.splashAdStatus = adStatusArrayList.get(0).getStatus();
                    Config.returnAdStatus = adStatusArrayList.get(1).getStatus();
                    Config.sliderAdStatus = adStatusArrayList.get(2).getStatus();
                    Config.bannerAdStatus = adStatusArrayList.get(3).getStatus();
                    Config.interstitalAdStatus = adStatusArrayList.get(4).getStatus();
                    Config.rewardStatus = adStatusArrayList.get(5).getStatus();
                    Config.nativeAdStatus = adStatusArrayList.get(6).getStatus();
                    Config.fbnativeAdStatus = adStatusArrayList.get(7).getStatus();
                    Config.fbbannerAdStatus = adStatusArrayList.get(8).getStatus();
                    Config.fbinterstitalAdStatus = adStatusArrayList.get(9).getStatus();

                    Log.e("adStatusArrayList", "==" + adStatusArrayList.size());


                    Log.e("interstitalAdStatus", "==" + Config.interstitalAdStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponsePeram> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());

            }
        });
    }


    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss using the device's default locale and time
     * zone; on any exception it prints the trace and returns null, and onCreate would then save
     * that null.
     */
    public String getCurrentTimeStamp(){
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTimeStamp = dateFormat.format(new Date()); // Find todays date

            return currentTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }
}
