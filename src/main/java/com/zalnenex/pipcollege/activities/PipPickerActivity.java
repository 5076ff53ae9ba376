/*
 * Loads a grid of frame thumbnails and a tabbed pager, and prepares a chosen frame for editing.
 * getFrame stores the frame's ids, disables the tapped view, shows an interstitial and calls
 * loadPipMask. loadPipMask's answer fills the shared fields (background, ratio, first mask's
 * position and size) and hands the image URLs to PipFrameDownload. openImagePicker starts a picker
 * with request code 13, and onActivityResult forwards those fields with the picked images to
 * PipEditActivity. A picker result that arrives before any frame answer sends the defaults: ratio
 * "0", null images and zero sizes.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.adapter.PipAdapter;
import com.zalnenex.pipcollege.adapter.ThumbAdapter;
import com.zalnenex.pipcollege.api.ApiClientFrame;
import com.zalnenex.pipcollege.api.ApiInterface;
import com.zalnenex.pipcollege.fragment.GetSnapListener;
import com.zalnenex.pipcollege.model.DownloadImage;
import com.zalnenex.pipcollege.model.PipData;
import com.zalnenex.pipcollege.model.PipFrameDownload;
import com.zalnenex.pipcollege.model.PipInfo;
import com.zalnenex.pipcollege.model.PipMaskInfo;
import com.zalnenex.pipcollege.model.PosterWithList;
import com.zalnenex.pipcollege.model.ThumbData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Frame loading starts in the public getFrame; the GetSnapListener callback onSnapFilter does
 * nothing here.
 */
public class PipPickerActivity extends AppCompatActivity implements GetSnapListener {
    ImageView back, filter;
    RecyclerView recyclerView;
    String post_id, cat_id;
    File file, dir, temp_dir;
    /**
     * ratio, back_image and mask_image keep these defaults until a successful frame answer
     * replaces them.
     */
    String ratio = "0", back_image, mask_image;
    ThumbAdapter thumbAdapter;
    ArrayList<ThumbData> posterDatas = new ArrayList<>();
    ArrayList<PipData> pipDataArrayList = new ArrayList<>();
    ArrayList<PipMaskInfo> pipMaskInfos = new ArrayList<>();
    /**
     * Download list for the current frame: the background first, then one entry per mask; it is
     * cleared on each frame answer.
     */
    ArrayList<DownloadImage> arrayListUrl = new ArrayList<>();
    ViewPager _mViewPager;
    PagerSlidingTabStrip tabs;
    /**
     * Position and size of the first mask only, set by the frame answer and sent to the edit
     * screen.
     */
    int x_pos, y_pos, msk_height, msk_width;
    RelativeLayout top_bar;
    PipFrameDownload pipFrameDownload;
    InterstitialAd mInterstitialAd;
    /**
     * Set only when an AdMob interstitial load was started, so showInterstitialAd never shows an
     * ad that was never requested.
     */
    boolean adFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_picker);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back = findViewById(R.id.back);
        filter = findViewById(R.id.filter);
        recyclerView = findViewById(R.id.pip_rv);
        top_bar = findViewById(R.id.top_bar);
        loadInterstitialAdMob();
        Config.event("4", "PIPPickerActivity", this);
        // Both folders sit in a hidden .temp folder named after app_name under the public DCIM
        // directory, e.g. DCIM/<app_name>/.temp/.framedata; they are only built as paths here, not
        // created.
        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir = new File(file, getResources().getString(R.string.app_name) + "/.temp/.framedata");
        temp_dir = new File(file, getResources().getString(R.string.app_name) + "/.temp/.imagedata");

        // screenConfig needs top_bar, back and filter, which were looked up above; getPipCatList
        // returns at once and fills the grid later.
        screenConfig();
        getPipCatList();
        initViewPager();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapter is set before the tab strip is bound, because the strip builds its tabs from the
     * pager's adapter.
     */
    private void initViewPager() {
        tabs = findViewById(R.id.tabs);
        _mViewPager = findViewById(R.id.imageviewPager);
        PipAdapter adapter = new PipAdapter(
                this, getSupportFragmentManager()
        );
        _mViewPager.setAdapter(adapter);
        _mViewPager.setCurrentItem(0);
        tabs.setViewPager(_mViewPager);
        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Asks the server for thumbnails with fixed arguments; a failure is only logged, leaving the
     * grid without data.
     */
    private void getPipCatList() {
        ApiInterface apiInterface = ApiClientFrame.getClient().create(ApiInterface.class);
        Call<PosterWithList> call = apiInterface.getthumb("", "1", "1", "0");
        call.enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                try {
                    // On an error status body() is null, so this throws, the catch prints it, and
                    // setupAdapter is skipped.
                    posterDatas = response.body().getData();
                    setupAdapter();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    private void setupAdapter() {

        Log.e("thumbnail_bg", "===" + posterDatas.size());
        for (int i = 0; i < posterDatas.size(); i++) {
        }

        // Three columns, and every tenth item spans the whole row: position 9 gives (9+1)%10 = 0,
        // so a span of 3, while position 8 gives 9, so a span of 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int mod = (position + 1) % 10;
                return (mod == 0) ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(thumbAdapter);

    }

    /**
     * Sizes are scaled from a 1080x1920 design with integer division; on a 720x1280 screen the bar
     * is 135*1280/1920 = 90 px high and each button 128*720/1080 = 85 px wide.
     */
    private void screenConfig() {
        RelativeLayout.LayoutParams top_bar_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (135 * getResources().getDisplayMetrics().heightPixels) / 1920);
        top_bar_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(top_bar_params);
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((128 * getResources().getDisplayMetrics().widthPixels) / 1080, (128 * getResources().getDisplayMetrics().heightPixels) / 1920);
        back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        back.setLayoutParams(back_params);
        RelativeLayout.LayoutParams filter_params = new RelativeLayout.LayoutParams((128 * getResources().getDisplayMetrics().widthPixels) / 1080, (128 * getResources().getDisplayMetrics().heightPixels) / 1920);
        filter_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        filter.setLayoutParams(filter_params);
    }



    @Override
    public void onSnapFilter(int catId, int number_images, String ratio) {

    }

    /**
     * Disabling the frame blocks a second tap while the request runs; loadPipMask re-enables it on
     * failure, and on success passes it to hideProgressBar. The auth key is sent empty.
     */
    public void getFrame(String number_of_images, String post_id, String cat_id, String ratio, ProgressBar loaderImage, FrameLayout frame) {
        this.post_id = post_id;
        this.cat_id = cat_id;
        frame.setEnabled(false);
        showInterstitialAd();
        loadPipMask("", loaderImage, frame, number_of_images);
    }

    /**
     * Nothing is shown unless SlashActivity.loadApiAdId is set; status 1 selects StartApp, any
     * other status AdMob, and only once an ad has finished loading.
     */
    void showInterstitialAd() {
        if (SlashActivity.loadApiAdId) {
            if (Config.interstitalAdStatus == 1) {
                StartAppAd.showAd(this);
            } else {
                if (adFlag && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    /**
     * The InterstitialAd object is always created, so the null check in showInterstitialAd passes,
     * but an ad unit is set and loaded only when loadApiAdId is set.
     */
    public void loadInterstitialAdMob() {
        Log.e("InterstitalAdunitID", "==" + Config.InterstitalAdunitID + "|==");
        Log.e("Main2 activity", "==" + Config.loadIntForAd(this));
        mInterstitialAd = new InterstitialAd(this);
        if (SlashActivity.loadApiAdId) {
            mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("A7616E86B812E08B383DB60742F6DE52").build();
            mInterstitialAd.loadAd(adRequest);
            adFlag = true;
            // After each close a new ad is requested, so the next showInterstitialAd can find a
            // loaded ad.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("A7616E86B812E08B383DB60742F6DE52").build();
                    mInterstitialAd.loadAd(adRequest);

                }
            });
        }
    }

    /**
     * The number of images is not sent to the server. It only goes to hideProgressBar along with
     * the loader and frame.
     */
    public void loadPipMask(String auth_key, final ProgressBar loaderImage, final FrameLayout frame, final String number_of_images) {
        // The tapped frame's id, kept for its answer even if another frame is tapped meanwhile.
        final String post_id = this.post_id;
        ApiInterface apiInterface = ApiClientFrame.getClient().create(ApiInterface.class);
        // cat_id is read from the field at call time, while post_id is the copy taken above.
        Call<PipInfo> call = apiInterface.getdata(auth_key, cat_id, post_id, "1");
        call.enqueue(new Callback<PipInfo>() {
            @Override
            public void onResponse(Call<PipInfo> call, Response<PipInfo> response) {
                // An error status, or no frame or mask in the answer, leaves the frame usable.
                if (response.body() == null || !response.body().hasMasks()) {
                    onFailure(call, new Exception("HTTP " + response.code() + ", no frame data"));
                    return;
                }
                // Restores the field to this answer's id, so the edit screen receives the id that
                // matches the mask data stored below.
                PipPickerActivity.this.post_id = post_id;
                pipDataArrayList = response.body().getData();
                // Holds at least one PipData with at least one mask, checked above, because the
                // reads below all use index 0. The full mask list is shared through Flag.getData,
                // but only the first mask's position and size are kept in fields.
                pipMaskInfos = pipDataArrayList.get(0).getPipMaskInfos();
                // Static and shared with other code; each successful answer overwrites the
                // previous list.
                Flag.getData = pipMaskInfos;
                PipData pipData = pipDataArrayList.get(0);
                Log.e("Pipdata", "====" + pipDataArrayList.size());
                Log.e("pipMaskInfos1", "====" + pipDataArrayList.get(0).getPipMaskInfos().get(0).getMsk_height());
                back_image = pipData.getBack_image();
                ratio = pipData.getRatio();
                PipMaskInfo maskInfos = pipMaskInfos.get(0);
                // The (int) casts drop any fraction, so a getter value of 12.9 would be stored as
                // 12.
                x_pos = (int) maskInfos.getMsk_x_pos();
                y_pos = (int) maskInfos.getMsk_y_pos();
                msk_height = (int) maskInfos.getMsk_height();
                msk_width = (int) maskInfos.getMsk_width();
                mask_image = maskInfos.getMsk_image();

                // Entries are named after the frame id: with post_id "7" and two masks they are
                // "7", "7_mask0" and "7_mask1". Mask URLs get the host prefix; the background URL
                // is used as the server returns it.
                arrayListUrl.clear();
                arrayListUrl.add(new DownloadImage("" + post_id, back_image));
                for (int i = 0; i < pipMaskInfos.size(); i++) {
                    arrayListUrl.add(new DownloadImage(post_id + "_mask" + i, "http://frames.example/" + pipMaskInfos.get(i).getMsk_image()));
                }


                // A new downloader is made per answer, and hideProgressBar receives the loader,
                // frame and image count before execute starts downloading arrayListUrl.
                pipFrameDownload = new PipFrameDownload(PipPickerActivity.this);
                pipFrameDownload.hideProgressBar(loaderImage, frame, number_of_images, PipPickerActivity.this);
                pipFrameDownload.execute(arrayListUrl);
            }

            @Override
            public void onFailure(Call<PipInfo> call, Throwable t) {
                // Also reached from onResponse with a made-up exception, so every failed answer
                // re-enables the frame and shows the same message.
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
                frame.setEnabled(true);
                Toast.makeText(PipPickerActivity.this, "Could not download the frame", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 13 ties the result to the check in onActivityResult.
     */
    public void openImagePicker(String number_of_images) {
        showInterstitialAd();
        com.gun0912.tedpicker.Config config = new com.gun0912.tedpicker.Config();
        // number_of_images must be a decimal integer, or parseInt throws. Using it as both minimum
        // and limit makes the picker require exactly that many images.
        config.setSelectionMin(Integer.parseInt(number_of_images));
        config.setSelectionLimit(Integer.parseInt(number_of_images));
        // The config is handed to the picker class rather than put in the intent, so it applies to
        // this launch.
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        {
            // A cancelled picker or any other request code does nothing.
            if (requestCode == 13 && resultCode == RESULT_OK) {
                ArrayList<Uri> image_uris = data.getParcelableArrayListExtra("image_uris");

                // Every extra except the image list comes from fields set by the last successful
                // frame answer.
                Intent i = new Intent(PipPickerActivity.this, PipEditActivity.class);
                i.putExtra("post_id", post_id);
                i.putExtra("cat_id", cat_id);
                i.putExtra("back_image", back_image);
                i.putExtra("ratio", ratio);
                i.putExtra("x_pos", x_pos);
                i.putExtra("y_pos", y_pos);
                i.putExtra("msk_height", msk_height);
                i.putExtra("msk_width", msk_width);
                i.putExtra("loadUserFrame", false);
                i.putExtra("Temp_Type", "MY_TEMP");
                i.putParcelableArrayListExtra("image_uris", image_uris);
                startActivity(i);
            }
        }
    }


}
