/*
 * Shows a saved frame image for a post and lays the user's chosen pictures into its mask slots,
 * each in a pan/zoom view clipped by its own mask. onCreate loads `<post_id>.png` from the app's
 * hidden DCIM `.temp/.framedata` folder and passes it to bitmapRatio, which center-crops it,
 * resizes it and hands it to setImageBitmapAndResizeLayout. That method sizes rlMain to the
 * bitmap, then posts setFrameWithPosition, because slot positions are percentages of rlMain's
 * laid-out size. Tapping next captures rlMain into the static `image` after a 1000 ms delay, then
 * opens EditorActivity.
 */
package com.zalnenex.pipcollege.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.ImageUtils;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.model.PipMaskInfo;
import com.zalnenex.pipcollege.multitouchzoom.PanZoomViewDraw;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class PipEditActivity extends AppCompatActivity {
    RelativeLayout rlBg;
    ImageView back,next;
    RelativeLayout rlImages;
    RelativeLayout top_bar;
    RelativeLayout rlMain;
    ProgressBar progressBar;
    ArrayList<PipMaskInfo> pipMaskInfos;
    ArrayList<Uri> image_uris;
    String post_id,cat_id,back_image,ratio;

    int msk_height,msk_width;

    /**
     * Holds the cropped and resized frame once setImageBitmapAndResizeLayout runs; being static,
     * it outlives this activity instance.
     */
    public static Bitmap bitmapBgImage;
    /**
     * Holds the rendering of rlMain made when next is tapped, written just before EditorActivity
     * is started.
     */
    public static Bitmap image;

    int x_pos,y_pos;
    int screenWidth,screenheight;
    InterstitialAd mInterstitialAd;
    ImageView imageViewBg;
    /**
     * Starting size, overwritten by each scaleBitmap call with the width and height it scaled to.
     */
    int scaledWidth = 666;
    int scaledHeight = 1184;
    ImageView ivBgImage;
    RelativeLayout rlMainBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        back= findViewById(R.id.back);
        next= findViewById(R.id.next);
        top_bar= findViewById(R.id.ll_top);
        rlMain =  findViewById(R.id.rl_main);
        rlBg= findViewById(R.id.rl_bg);
        rlImages= findViewById(R.id.rl_images);
        progressBar= findViewById(R.id.progress);
        imageViewBg= findViewById(R.id.bg_frame);
        rlMainBg = findViewById(R.id.rl_last_bg);
        ivBgImage = findViewById(R.id.bg_image);

        Config.event("3","PIPEditactivity",PipEditActivity.this);
        Intent intent=getIntent();
        // Index i of this list pairs with entry i of Flag.getData and with mask file `_mask<i>`;
        // entry 0 also feeds the blurred background.
        image_uris=intent.getParcelableArrayListExtra("image_uris");
        post_id=intent.getStringExtra("post_id");
        cat_id=intent.getStringExtra("cat_id");
        back_image= intent.getStringExtra("back_image");
        ratio= intent.getStringExtra("ratio");

        x_pos=intent.getIntExtra("x_pos",0);
        y_pos=intent.getIntExtra("y_pos",0);
        msk_height=intent.getIntExtra("msk_height",0);
        msk_width=intent.getIntExtra("msk_width",0);

        // Starts the interstitial load here so it has time to finish before next is tapped.
        loadInterstitialAdMob();
        screenConfig();

        RelativeLayout rlad=findViewById(R.id.rl_ad);
        // A true purchase flag hides the ad container. Otherwise, only with a network, status 1
        // and 2 pick two loaders and any other value a third; an ad unit id equal to a single
        // space skips loading.
        if(Config.loadBoolPurchase(PipEditActivity.this)){
            rlad.setVisibility(View.GONE);
        }else{
            if(Config.isNetworkAvailableContex(PipEditActivity.this)){

                if (Config.bannerAdStatus == 1){
                    Config.loadStartappBannerAd(PipEditActivity.this,rlad);
                }else if (Config.bannerAdStatus == 2){
                    if(!Config.BannerAdunitID.equals(" ")){
                        Config.loadAdmobBannerAd(PipEditActivity.this,rlad);
                    }
                }else {
                    if(!Config.fbBannerAdunitID.equals(" ")){
                        Config.loadfacebookBannerAd(PipEditActivity.this,rlad);
                    }
                }
            }
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These must be set before urlToBitmap below, since calculateInSampleSize uses them as the
        // target size.
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenheight=getResources().getDisplayMetrics().heightPixels;
        // Frame and masks share this folder: `<post_id>.png` is the frame and
        // `<post_id>_mask<i>.png` the mask for slot i.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name)+"/.temp/.framedata");
        final File newfile = new File(folder, "/"+post_id+".png");
        Uri imgUri = Uri.fromFile(newfile);
        Bitmap backgroundBitmap = urlToBitmap(imgUri);
        // Starts the chain crop, resize, lay out rlMain, then place the slots; the last two
        // parameters are passed as plain labels.
        bitmapRatio(ratio, "Background", backgroundBitmap, "created");

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The ad is shown at once; the capture and navigation run 1000 ms later on the main
               // thread.
               showInterstitialAd();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Flag.filter=0;
                        // Removes the whole `.temp` tree, including the frame and mask files this
                        // screen read; nothing later in this runnable reads those files.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name)+"/.temp");
                        if (file.exists()) {
                            deleteRecursive(file);
                        }
                        // Renders rlMain at its current laid-out size, so the result matches the
                        // frame bitmap's dimensions set in setImageBitmapAndResizeLayout.
                        image= viewTobitmap(rlMain,rlMain.getWidth(),rlMain.getHeight());
                        Intent intent = new Intent(PipEditActivity.this, EditorActivity.class);
                        startActivity(intent);
                    }
                }, 1000);

            }
        });
    }
    /**
     * Deletes depth first, because File.delete does not remove a directory that still has entries;
     * each delete's result is ignored.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
    /**
     * Renders the view's current state into a new ARGB_8888 bitmap; a width or height of 0, as
     * before layout, makes createBitmap throw.
     */
    public Bitmap viewTobitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }





    /**
     * Runs after rlMain is laid out, since every slot is turned from percentages into pixels of
     * rlMain's size. The loop count comes from image_uris, so Flag.getData must hold at least that
     * many entries. Worked numbers: rlMain 1000 px wide with x=10 and width value 60 gives a slot
     * 1000*(60-10)/100 = 500 px wide at left margin 100, so the width value acts as a right-edge
     * percentage.
     */
    private void setFrameWithPosition() {
        pipMaskInfos= Flag.getData;

        for (int i=0;i<image_uris.size();i++){
            int x=(int) pipMaskInfos.get(i).getMsk_x_pos();
            int y=(int) pipMaskInfos.get(i).getMsk_y_pos();
            int w=(int) pipMaskInfos.get(i).getMsk_width();
            int h=(int) pipMaskInfos.get(i).getMsk_height();

            // Height follows the same rule: y=20 and height value 70 on a 1500 px tall rlMain give
            // 750 px at top margin 300.
            int newwidth=getNewWidth(x,w);
            int newHeight =getNewHeight(y,h);

            Log.e("newwidth = "+newwidth,"///newHeight = "+newHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    newwidth,
                    newHeight
            );
            float newleftmargin= getXpos(x);
            float newtopmargin= getYpos(y);
            Log.e("newleftmargin = "+newleftmargin,"///newtopmargin = "+newtopmargin);
            lp.leftMargin = (int) getXpos(x);
            lp.topMargin = (int) getYpos(y);


            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the layout params go on the PanZoomViewDraw child, not on
            // the inflated root.
            View view = inflater.inflate(R.layout.dynemic_image_view, null);
            PanZoomViewDraw zoomViewDraw = view.findViewById(R.id.panZoomView);
            Bitmap first_img= urlToBitmap(image_uris.get(i));

            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            final File image_file = new File(folder, getResources().getString(R.string.app_name)+"/.temp/.framedata/"+post_id+"_mask"+i+".png");
            Log.e("last_path", "= " + image_file.getPath());
            Uri imgUri=Uri.fromFile(image_file);
            Bitmap bit= urlToBitmap(imgUri);

            // The mask is stretched to the exact slot size, without filtering, so it lines up with
            // the view it clips.
            Bitmap resizeImage= Bitmap.createScaledBitmap(bit, newwidth, newHeight,false);

            zoomViewDraw.setMask(resizeImage);
            zoomViewDraw.setImageBitmap(first_img);
            zoomViewDraw.setLayoutParams(lp);
            rlImages.addView(view);

            // Hidden on each pass; after the first image the later calls change nothing.
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the URI through the ContentResolver and decodes it at full size; any exception is
     * printed and null is returned.
     */
    public static Bitmap decodeUriToBitmap(Context mContext, Uri sendUri) {
        Bitmap getBitmap = null;
        try {
            InputStream image_stream;
            try {
                image_stream = mContext.getContentResolver().openInputStream(sendUri);
                getBitmap = BitmapFactory.decodeStream(image_stream);
                image_stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getBitmap;
    }
    /**
     * Percentage to pixels: 25 on an 800 px wide rlMain gives 200.
     */
    float getXpos(float xPercent){
        float ans = rlMain.getWidth()*xPercent/100;
        Log.e("getXpos","=="+ans);
        return ans;
    }
    float getYpos(float yPercent){
        float ans = rlMain.getHeight()*yPercent/100;
        Log.e("getYpos","=="+ans);
        return ans;
    }
    /**
     * Size is the span between two percentages, not a single percentage; a span that goes negative
     * gives a negative size.
     */
    int getNewWidth(float leftPercent,float rightPercent){
        float ans = rlMain.getWidth()*(rightPercent-leftPercent)/100;
        Log.e("getNewWidht","=="+ans);
        return (int)ans;
    }
    int getNewHeight(float topPercent,float bottomPercent){
        float ans = rlMain.getHeight()*(bottomPercent-topPercent)/100;
        Log.e("getNewHeight","=="+ans);
        return (int)ans;
    }

    /**
     * Returns about one and a half times the span: a span of 101 px gives (int)(101 + 50.5) = 151.
     */
    int getNewHeightText(float topPercent,float bottomPercent){
        float ans = rlMain.getHeight()*(bottomPercent-topPercent)/100;
        Log.e("getNewHeight","=="+ans);
        return (int)((int)ans+(ans/2));
    }
    /**
     * Scales fixed sizes from a 1080x1920 reference to the real display; multiplying before
     * dividing keeps integer precision. A 2400 px tall display gives a top bar of 135*2400/1920 =
     * 168 px.
     */
    private void screenConfig() {
        int phoneHeight=getResources().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,135*(phoneHeight)/1920);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(params);

        // Each button is 128/1080 of the display width by 128/1920 of its height, so on a
        // 1080x1920 display it is 128x128.
        RelativeLayout.LayoutParams backParams= new RelativeLayout.LayoutParams(128*(getResources().getDisplayMetrics().widthPixels)/1080,128*(getResources().getDisplayMetrics().heightPixels)/1920);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        back.setLayoutParams(backParams);

        RelativeLayout.LayoutParams nextBtnParams= new RelativeLayout.LayoutParams(128*(getResources().getDisplayMetrics().widthPixels)/1080,128*(getResources().getDisplayMetrics().heightPixels)/1920);
        nextBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        next.setLayoutParams(nextBtnParams);

    }

    /**
     * Set only once a load request has been made, so show() is never tried on an ad that was never
     * requested.
     */
    boolean adFlag = false;
    /**
     * Does nothing unless SlashActivity.loadApiAdId is true. Status 1 shows the StartApp ad;
     * otherwise the interstitial is shown only if it has finished loading, with no waiting.
     */
    void showInterstitialAd(){
     if(SlashActivity.loadApiAdId){

        if (Config.interstitalAdStatus == 1){
            StartAppAd.showAd(PipEditActivity.this);
        }else  if (adFlag) {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }
    }
    /**
     * Builds the interstitial and requests an ad only when SlashActivity.loadApiAdId is true; the
     * listener requests a new ad each time one is closed, so a later show has one ready.
     */
    public void loadInterstitialAdMob() {
        Log.e("InterstitalAdunitID","=="+Config.InterstitalAdunitID + "|==");
        Log.e("Main2 activity", "=="+Config.loadIntForAd(PipEditActivity.this) );

        mInterstitialAd = new InterstitialAd(this);
        if(SlashActivity.loadApiAdId){
            mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);
            AdRequest adRequest = new AdRequest.Builder()
                    // Check the LogCat to get your test device ID
                    .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                    .build();

            mInterstitialAd.loadAd(adRequest);
            adFlag = true;
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder()
                            // Check the LogCat to get your test device ID
                            .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                            .build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }
    /**
     * Fits the bitmap inside maxWidth x maxHeight keeping its shape, and records the result in
     * scaledWidth and scaledHeight. Landscape 2000x1000 into 500x800 gives 500x250; portrait
     * 1000x2000 into 800x800 gives a fitted width of 400 and so 400x800.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        Log.v("Pictures", "Width and height are " + originalWidth + "--" + originalHeight);

        int newWidth = maxWidth;
        int newHeight = maxHeight;
        int fittedWidth;

        if (originalWidth > originalHeight) {

            newHeight = (int) ((float) originalHeight / ((float) originalWidth / (float) maxWidth));
            fittedWidth = maxWidth;

        } else {

            fittedWidth = (int) ((float) originalWidth / ((float) originalHeight / (float) maxHeight));
            // A shape too wide for the box at full height is fitted to the width instead.
            if (fittedWidth > maxWidth) {
                newHeight = (int) ((float) originalHeight / ((float) originalWidth / (float) maxWidth));
                fittedWidth = maxWidth;
            }

        }

        // A fitted width equal to the height means a square result at the maximum width
        if (fittedWidth == newHeight) {
            newHeight = newWidth;
        } else {
            newWidth = fittedWidth;
        }

        Log.e("Pictures", "after scaling " + newWidth + "--" + newHeight);
        scaledWidth = newWidth;
        scaledHeight = newHeight;
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Decodes twice: first bounds only, to choose a power-of-two sample size against the screen
     * size, then the pixels at that reduced size. The file path comes from getPath; decodeFile
     * returns null if the file is missing or unreadable.
     */
    public Bitmap urlToBitmap(Uri loadedImageUri) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getPath(loadedImageUri), options);

        int inSampleSize= calculateInSampleSize(options, screenWidth, screenheight);
        options.inSampleSize = inSampleSize;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
         Bitmap bitmap = BitmapFactory.decodeFile(getPath(loadedImageUri), options);
        return bitmap;
    }

    /**
     * Worked example: 4320x7680 against 1080x1920 gives halves 3840 and 2160; the loop steps 1, 2,
     * 4 and stops when 1920/4 = 480 < 1920, so 4 is returned and the decode is 1080x1920. Height
     * is always compared with reqHeight, whatever the orientation.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Largest power of two that keeps both sides at least the requested size
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * Looks up the media DATA column for content URIs. When no cursor comes back, as for the file
     * URIs made with Uri.fromFile in this class, the URI's own path is used.
     */
    public String getPath(Uri uri) {
        if( uri == null ) {
            return null; }
        String[] projection = { MediaStore.Images.Media.DATA }; Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if( cursor != null ){ int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path; }
        return uri.getPath(); }
    /**
     * Both hold rlBg's on-screen top y once setImageBitmapAndResizeLayout's inner runnable runs;
     * yAtLayoutCenter is -1 until then.
     */
    float parentY;
    float yAtLayoutCenter=-1;
    //Ratio set Bitmap
    private void bitmapRatio(String ratio,String type,Bitmap b,String path){
        Bitmap cropbitmap=b;
        Log.e("ratio",ratio);
        if(!ratio.equals("")){
            if(ratio.equals("1:1")){
                cropbitmap= cropInRatio(cropbitmap,1,1);
            }else if(ratio.equals("180:127")){
                cropbitmap= cropInRatio(cropbitmap,180,127);
            }else if(ratio.equals("9:16")){
                cropbitmap= cropInRatio(cropbitmap,9,16);
            }else if(ratio.equals("4:3")){
                cropbitmap= cropInRatio(cropbitmap,4,3);
            }else if(ratio.equals("3:4")){
                cropbitmap= cropInRatio(cropbitmap,3,4);
            }else{
                String ratioArray[] = ratio.split(":");
                Log.e("ratioArray","==="+ratioArray.length);
                int i = Integer.parseInt(ratioArray[0]);
                int j = Integer.parseInt(ratioArray[1]);
                cropbitmap= cropInRatio(cropbitmap,i,j);
            }
        }
        setImageBitmapAndResizeLayout(ImageUtils.resizeBitmap(cropbitmap,screenWidth,screenheight));

    }
    // Center-crop the bitmap to the given aspect ratio
    public Bitmap cropInRatio(Bitmap bitmap, int ratioX, int ratioY) {
        float actualWidth = bitmap.getWidth();
        float actualHeight = bitmap.getHeight();
        float newHeight = getnewHeight(ratioX, ratioY, actualWidth, actualHeight);
        float newWidth = getnewWidth(ratioX, ratioY, actualWidth, actualHeight);
        Bitmap cropped = null;
        if (newWidth < actualWidth) {
            cropped = Bitmap.createBitmap(bitmap, (int) ((actualWidth - newWidth) / 2), 0, (int) newWidth, (int) actualHeight);
        }
        if (newHeight < actualHeight) {
            cropped = Bitmap.createBitmap(bitmap, 0, (int) ((actualHeight - newHeight) / 2), (int) actualWidth, (int) newHeight);
        }
        if (newWidth == actualWidth && newHeight == actualHeight) {
            return bitmap;
        }
        return cropped;
    }
    // Set background image
    private void setImageBitmapAndResizeLayout(final Bitmap bit)
    {
        bitmapBgImage = bit;
        int w=bit.getWidth();
        int h=bit.getHeight();

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w,h);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.setLayoutParams(param);
        rlMain.postInvalidate();
        rlMain.requestLayout();
        // Work that reads rlMain's size is posted rather than run directly, because right after
        // setLayoutParams the view still reports its old size.
        rlMain.post(new Runnable() {
            @Override
            @SuppressLint("ResourceType")
            public void run() {

                // This inner post runs after setFrameWithPosition below has already placed the
                // slots, so the frame and blurred background are set after the slots.
                rlBg.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] listPosition = new int[2];
                        rlBg.getLocationOnScreen(listPosition);
                        parentY = listPosition[1];
                        yAtLayoutCenter = parentY;
                        imageViewBg.setImageBitmap(bit);
                        Bitmap blurBgIMage = urlToBitmap(image_uris.get(0));
                        // The first chosen image is stretched to the frame's exact size before
                        // blurring with radius 20, so the backdrop matches rlMain.
                        blurBgIMage =Bitmap.createScaledBitmap(blurBgIMage,bit.getWidth(),bit.getHeight(),false);
                        float radius = 20f;
                        Bitmap finalBitmap = new BlurPIPUtils(PipEditActivity.this).fastblur(blurBgIMage, (int)radius);
                        ivBgImage.setImageBitmap(finalBitmap);
                        Log.e("bit.w = "+bit.getWidth(),"///bit.h = "+bit.getHeight());
                        Log.e("rlMain.w = "+rlMain.getWidth(),"///rlMain.h = "+rlMain.getHeight());
                    }
                });
                imageViewBg.setEnabled(false);

                Log.e("w="+screenWidth,
                        "h = "+screenheight);
                progressBar.setVisibility(View.GONE);
                setFrameWithPosition();
            }
        });

    }
    /**
     * Returns a new ARGB_8888 bitmap of the input's size filled by a rectangle drawn with a
     * default Paint; the input's pixels are not drawn into it.
     */
    public static Bitmap getTiledBitmap(Bitmap bitmap) {
        Rect canvasRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRect(canvasRect, paint);
        return output;
    }
    /**
     * Height that keeps the current width at ratioX:ratioY; 1000 wide at 4:3 gives 750.
     */
    private float getnewHeight(int ratioX, int ratioY, float actualWidth, float actualHeight) {
        return actualWidth * ratioY/ratioX;
    }
    /**
     * Width that keeps the current height at ratioX:ratioY; 1000 tall at 9:16 gives 562.5.
     */
    private float getnewWidth(int ratioX, int ratioY, float actualWidth, float actualHeight) {
        return actualHeight * ratioX/ratioY;
    }

}
