/*
 * Lists collage frames fetched from a remote service and leads the user from a tapped frame to the
 * editor. On create it sizes the toolbar, requests the frame catalogue, keeps only frames that
 * take two images and shows them in a three-column grid beside a tab pager. Tapping a frame goes
 * through getFrame, which may show an interstitial ad and then fetches that frame's background and
 * mask data into fields before starting the image downloads. When an image pick made with request
 * code 13 returns, those fields are packed into an intent for CollageEditActivity, so the frame
 * fetch must have filled them before the pick comes back.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.adapter.CollageAdapter;
import com.zalnenex.pipcollege.adapter.ThumbAdapter;
import com.zalnenex.pipcollege.api.ApiClientFrame;
import com.zalnenex.pipcollege.api.ApiInterface;
import com.zalnenex.pipcollege.fragment.GetSnapListener;
import com.zalnenex.pipcollege.model.CollageFrameDownload;
import com.zalnenex.pipcollege.model.DownloadImage;
import com.zalnenex.pipcollege.model.NewThumbList;
import com.zalnenex.pipcollege.model.PipData;
import com.zalnenex.pipcollege.model.PipInfo;
import com.zalnenex.pipcollege.model.PipMaskInfo;
import com.zalnenex.pipcollege.model.PosterWithList;
import com.zalnenex.pipcollege.model.ThumbData;
import com.zalnenex.pipcollege.model.ThumbList;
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

public class CollagePickerActivity extends AppCompatActivity implements GetSnapListener {



    /**
     * post_id and cat_id are set when a frame is tapped, while back_image and mask_image are set
     * only when that frame's data arrives.
     */
    String post_id,cat_id,back_image,mask_image;
    /**
     * Ratio from the last frame answer, sent to the editor; holds "0" until an answer overwrites
     * it.
     */
    String ratio="0";
    InterstitialAd mInterstitialAd;
    ViewPager _mViewPager;
    PagerSlidingTabStrip tabs;
    RecyclerView recyclerView;
    /**
     * Catalogue entries from the thumbnail request; thumbLists holds the poster list of the first
     * entry only.
     */
    ArrayList<ThumbData> posterDatas=new ArrayList<>();
    ArrayList<ThumbList> thumbLists=new ArrayList<>();
    ThumbAdapter thumbAdapter;
    ArrayList<PipData> pipDataArrayList = new ArrayList<>();
    ArrayList<PipMaskInfo> pipMaskInfos = new ArrayList<>();
    /**
     * Download jobs for one frame, with the background first and then one job per mask; cleared on
     * each frame answer.
     */
    ArrayList<DownloadImage> arrayListUrl = new ArrayList<>();
    ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView back,filter;
    RelativeLayout top_bar;
    File dir,file;
    /**
     * Position and size of the first mask only, truncated to int from the answer's values and
     * passed to the editor.
     */
    int x_pos, y_pos, msk_height, msk_width;
    CollageFrameDownload collageFrameDownload;
    /**
     * Scratch lists for filtering: frameArrayListNew collects the matches and frameArrayList is
     * the list that mainArrayInAddList hands out.
     */
    ArrayList<NewThumbList> frameArrayList=new ArrayList<>();
     ArrayList<NewThumbList>  frameArrayListNew=new ArrayList<>();
    /**
     * Set once an AdMob interstitial load has started; showInterstitialAd checks it before it uses
     * AdMob.
     */
    boolean adFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_picker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back=findViewById(R.id.back);
        filter=findViewById(R.id.filter);
        recyclerView=findViewById(R.id.collage_rv);
        top_bar=findViewById(R.id.top_bar);

        Config.event("7","CollagepickerActivity",this);

        // Gives the empty grid a layout manager; setupAdapter replaces it once the frames arrive.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        loadInterstitialAdMob();

        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Resolves to DCIM/<app name>/.temp/.framedata on shared storage.
        dir = new File(file , getResources().getString(R.string.app_name) + "/.temp/.framedata");

        screenConfig();

        // The catalogue request is asynchronous, so the pager is set up before any frames are
        // shown.
        getCollageCatList();
        initViewPager();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViewPager() {

        tabs = findViewById(R.id.tabs);
        _mViewPager = findViewById(R.id.imageviewPager);

        _mViewPager.setAdapter(new CollageAdapter(this, getSupportFragmentManager()));
        _mViewPager.setCurrentItem(0);
        tabs.setViewPager(_mViewPager);
        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {

            }
        });

    }

    private void getCollageCatList() {

        // Retrofit on Android delivers these callbacks on the main thread, so the grid can be
        // touched directly in them.
        ApiInterface apiServices = ApiClientFrame.getClient().create(ApiInterface.class);
        Call<PosterWithList> call = apiServices.getthumb("","2","1","0");

        call.enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                try {
                    // A null body or an empty data list throws here and is caught, leaving the
                    // grid without an adapter; a toast tells of it.
                    posterDatas = response.body().getData();
                    thumbLists = posterDatas.get(0).getPoster_list();
                    setupAdapter();
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(CollagePickerActivity.this, "Could not load the frames", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                // A network failure is only logged, and the grid stays empty with no message.
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    private void setupAdapter() {
        Log.e("thumbnail_bg", "===" + posterDatas.size());

        // Each pass builds a new adapter over the same filtered list, and the one built for the
        // last catalogue entry is the one installed.
        for (int i = 0; i < posterDatas.size(); i++) {
            // mainArrayInAddList(2) keeps the frames whose image count is the string "2".
            thumbAdapter = new ThumbAdapter(this,posterDatas.get(i).getCat_id(),mainArrayInAddList(2));
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // every tenth item spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 9 gives (9+1) % 10 == 0, so the 10th, 20th and later such
                // items span all three columns, and every other item takes one column.
                if ((position + 1) % 10 == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(thumbAdapter);

    }

    /**
     * Returns the frameArrayList field itself, not a new list, so a later call clears and refills
     * the very list that earlier callers received.
     */
    public ArrayList< NewThumbList>  mainArrayInAddList( int filterID) {
        // Both lists are emptied first so that results from an earlier filter never mix in.
        frameArrayList.clear();
        frameArrayListNew.clear();

        getDataFilter(filterID);
        frameArrayList.addAll(frameArrayListNew);
        return frameArrayList;

    }

    private  void getDataFilter(int filterID) {

        // The locals post_id and ratio shadow the fields of the same name, so filtering never
        // changes the chosen frame.
        for (int i = 0; i < thumbLists.size(); i++){
            String  post_id = thumbLists.get(i).getPost_id();
            String  post_thumb=thumbLists.get(i).getPost_thumb();
            String  ratio=thumbLists.get(i).getRatio();
            String  number_of_images=thumbLists.get(i).getNumber_of_images();

            // Compares as strings, so filterID 2 matches "2" but not "02". A null image count
            // throws here, and the catalogue callback catches it and shows its toast.
            if (number_of_images.equals(String.valueOf(filterID))) {
                frameArrayListNew.add(new NewThumbList(post_id,post_thumb,ratio,number_of_images));
            }

        }
    }

    private void screenConfig() {

        // Sizes scale from a 1080×1920 design. On a 2400-pixel-tall screen the bar is
        // 2400*135/1920 = 168 pixels after integer division.
        RelativeLayout.LayoutParams layoutParamsToolbar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 135 / 1920);
        layoutParamsToolbar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(layoutParamsToolbar);

        // The back and filter buttons are 128 design pixels each way. A 1440-wide screen gives
        // 1440*128/1080 = 170 pixels of width.
        RelativeLayout.LayoutParams layoutparams_back = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 128 / 1080, getResources().getDisplayMetrics().heightPixels * 128 / 1920);
        layoutparams_back.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        back.setLayoutParams(layoutparams_back);

        RelativeLayout.LayoutParams layoutparamsfilter = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 128 / 1080, getResources().getDisplayMetrics().heightPixels * 128 / 1920);
        layoutparamsfilter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        filter.setLayoutParams(layoutparamsfilter);

    }

    /**
     * Called for a tapped grid item; stores the frame ids that loadCollageMask and
     * onActivityResult read later.
     */
    public void getFrame(String number_of_images, String post_id, String cat_id, String ratio, ProgressBar progressBar, FrameLayout collage_item_layout) {

        this.post_id=post_id;
        this.cat_id=cat_id;

        // Disables the item so that repeat taps don't start a second request; the failure path
        // enables it again.
        collage_item_layout.setEnabled(false);

        // The ad is shown before the request starts, so the fetch goes on behind it.
        showInterstitialAd();

        // Sends an empty auth key.
        loadCollageMask("",progressBar,collage_item_layout,number_of_images);

    }

    void showInterstitialAd(){
        // Both ad networks depend on SlashActivity.loadApiAdId. A status of 1 picks StartApp and
        // any other value picks AdMob, which shows only if its ad has finished loading; otherwise
        // nothing is shown.
        if (SlashActivity.loadApiAdId) {
            if (Config.interstitalAdStatus == 1) {
                StartAppAd.showAd(this);
            } else if (adFlag) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    public void loadInterstitialAdMob() {
        Log.e("InterstitalAdunitID","=="+Config.InterstitalAdunitID +"|==");
        Log.e("Main2 activity","=="+Config.loadIntForAd(CollagePickerActivity.this));
        // The ad object is created even when ads are off, so mInterstitialAd is not null after
        // this; it gets a unit id and a load only when ads are on.
        mInterstitialAd = new InterstitialAd(CollagePickerActivity.this);
        if (SlashActivity.loadApiAdId) {
            mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                    .build();

            mInterstitialAd.loadAd(adRequest);
            adFlag = true;

            // A fresh ad is loaded after each close, because an interstitial can be shown only
            // once, so the next frame tap has one ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                            .build();
                    mInterstitialAd.loadAd(adRequest);

                }
            });

        }
    }

    public void loadCollageMask(String auth_key, ProgressBar progressBar, FrameLayout collage_item_layout, String number_of_images){
        // The tapped frame's id, kept for its answer even if another frame is tapped meanwhile.
        final String post_id = this.post_id;
        ApiInterface apiInterface = ApiClientFrame.getClient().create(ApiInterface.class);
        Call<PipInfo> pipInfoCall = apiInterface.getdata(auth_key, cat_id, post_id,"1");
        pipInfoCall.enqueue(new Callback<PipInfo>() {
            @Override
            public void onResponse(Call<PipInfo> call, Response<PipInfo> response) {
                // An error status, or no frame or mask in the answer, leaves the frame usable.
                if (response.body() == null || !response.body().hasMasks()) {
                    onFailure(call, new Exception("HTTP " + response.code() + ", no frame data"));
                    return;
                }
                // Writes the captured id back so that the field matches the frame whose data is
                // now stored, even if a later tap changed it.
                CollagePickerActivity.this.post_id = post_id;
                pipDataArrayList = response.body().getData();
                pipMaskInfos = pipDataArrayList.get(0).getPipMaskInfos();

                // Shares the full mask list through the static Flag.getData.
                Flag.getData = pipMaskInfos;

                PipData pipData = pipDataArrayList.get(0);

                Log.e("Pipdata","===="+pipDataArrayList.size());
                Log.e("pipMaskInfos1","===="+pipDataArrayList.get(0).getPipMaskInfos().get(0).getMsk_height());
                back_image = pipData.getBack_image();
                ratio = pipData.getRatio();

                // Only the first mask's geometry is kept in fields, while the whole list stays
                // reachable through Flag.getData.
                PipMaskInfo pipMaskInfo = pipMaskInfos.get(0);
                x_pos = (int) pipMaskInfo.getMsk_x_pos();
                y_pos = (int) pipMaskInfo.getMsk_y_pos();
                msk_height = (int) pipMaskInfo.getMsk_height();
                msk_width = (int) pipMaskInfo.getMsk_width();
                mask_image = pipMaskInfo.getMsk_image();

                arrayListUrl.clear();
                // The keys name the files: for post_id "42" with two masks they are "42",
                // "42_mask0" and "42_mask1". Mask paths are appended to a fixed host, while the
                // background URL is used as given.
                arrayListUrl.add(new DownloadImage( post_id + "", back_image));
                for (int i = 0; i < pipMaskInfos.size(); i++) {
                    arrayListUrl.add(new DownloadImage(post_id + "_mask" + i, "http://collage.example/"+pipMaskInfos.get(i).getMsk_image()));
                }

                collageFrameDownload = new CollageFrameDownload(CollagePickerActivity.this);
                // The downloader receives the item's progress bar, layout, image count and this
                // activity before execute starts it on the URL list.
                collageFrameDownload.hideProgressBar(progressBar,collage_item_layout, number_of_images,CollagePickerActivity.this);
                collageFrameDownload.execute(arrayListUrl);
            }

            @Override
            public void onFailure(Call<PipInfo> call, Throwable t) {

                Log.e("onFailure loadAdStatus","====="+t.getMessage());
                // Re-enables the item that getFrame disabled so the user can try again.
                collage_item_layout.setEnabled(true);
                Toast.makeText(CollagePickerActivity.this, "Could not download the frame", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void pickImages(String numberofimages) {
        // Throws NumberFormatException if the count is not a plain integer.
        int count=Integer.parseInt(numberofimages);
        com.gun0912.tedpicker.Config ted_config= new com.gun0912.tedpicker.Config();
        // Setting the minimum and the limit to the same count requires exactly that many images.
        ted_config.setSelectionMin(count);
        ted_config.setSelectionLimit(count);
        ImagePickerActivity.setConfig(ted_config);
        Intent i = new Intent(this, ImagePickerActivity.class);
        // Request code 13 must match the check in onActivityResult.
        startActivityForResult(i, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (requestCode ==13 && resultCode == RESULT_OK){
            image_uris=data.getParcelableArrayListExtra("image_uris");
            // The editor gets the data from the last successful frame answer, with only the first
            // mask's position and size.
            Intent i=new Intent(this, CollageEditActivity.class);
            i.putExtra("post_id",post_id);
            i.putExtra("cat_id",cat_id);
            i.putExtra("back_image",back_image);
            i.putExtra("ratio",ratio);
            i.putExtra("x_pos",x_pos);
            i.putExtra("y_pos",y_pos);
            i.putExtra("msk_height",msk_height);
            i.putExtra("msk_width",msk_width);
            i.putExtra("loadUserFrame",false);
            i.putExtra("Temp_Type", "MY_TEMP");
            i.putParcelableArrayListExtra("image_uris",image_uris);
            startActivity(i);
        }

    }

    @Override
    public void onSnapFilter(int catId, int number_images, String ratio) {

    }
}
