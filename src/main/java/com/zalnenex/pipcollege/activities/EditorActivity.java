/*
 * Full-screen editor that takes a finished picture-in-picture or collage bitmap, shows it inside
 * rel_main sized to that bitmap, and lets the user layer text boxes, image stickers, an overlay
 * and a filter on top. The toolbar click handler highlights one icon, hides the other tools'
 * panels, clears selection borders and then opens a single tool: AddTextActivity for text, a
 * camera or gallery picker that goes through UCrop to become a sticker, the overlay helper, or the
 * filters fragment. Results come back through onActivityResult, which adds or edits children of
 * rel_main. Touch callbacks from those children toggle their borders and open the matching edit
 * panel. Saving draws rel_main into a PNG on a worker thread, then shows an interstitial ad and
 * opens PreviewActivity one second later.
 */
package com.zalnenex.pipcollege.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zalnenex.pipcollege.DateTimeUtils;
import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.OverlayHelper;
import com.zalnenex.pipcollege.PhotoUtils;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.fragment.FiltersListFragment;
import com.zalnenex.pipcollege.resizeTextView.AutofitTextRel;
import com.zalnenex.pipcollege.resizeTextView.ImageUtils;
import com.zalnenex.pipcollege.resizeTextView.TextHelper;
import com.zalnenex.pipcollege.resizeTextView.TextInfo;
import com.zalnenex.pipcollege.stickerView.ComponentInfo;
import com.zalnenex.pipcollege.stickerView.ResizableStickerView;
import com.zalnenex.pipcollege.stickerView.StickerHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditorActivity extends AppCompatActivity implements View.OnClickListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener {
    /**
     * Source picture, taken in onCreate from PipEditActivity.image or CollageEditActivity.image
     * according to Flag.type; its pixel size fixes the size of rel_main and so of the saved PNG.
     */
    public static Bitmap mainBitmap;
    /**
     * Bitmap shown in mainImage after a filter is confirmed in FilterOkListener.onOk; mainBitmap
     * itself is left as it was.
     */
    public static Bitmap filtered_image;
    /**
     * Absolute path of the most recent saved PNG, written on the save worker thread just before
     * the file is written.
     */
    public static String file_name;
    public FiltersListFragment filtersListFragment;
    /**
     * The editing canvas: the base image plus every text box and sticker, all as children, and
     * exactly what savePhoto draws into the PNG; new boxes are appended, so the last child is the
     * topmost one.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout rel_main;
    ImageView mainImage, ic_text, ic_sticker, ic_filter, ic_background, ic_image, ic_back, ic_save, overlayImage;
    int screenWidth, screenheight;
    /**
     * 0 when the text tool asks for a new box, 1 when a double tap edits the topmost box; the
     * request-11 branch of onActivityResult reads it to choose between adding a box and editing
     * one.
     */
    int textEdit;
    RelativeLayout top_bar, bottom;
    InterstitialAd mInterstitialAd;
    /**
     * Target of the camera capture; it is set when the camera is launched, saved in
     * onSaveInstanceState, restored in onCreate and read back when the camera result arrives.
     */
    File file = null;
    private UnifiedNativeAd nativeAd;
    Dialog dialogbck;
    UnifiedNativeAdView adView;
    /**
     * Request codes for the camera (111) and the gallery (112); onActivityResult tells results
     * apart by these, by 11 for text and by UCrop.REQUEST_CROP for crops.
     */
    private int CAMERA_INTENT = 111;
    private int GALLARY_INTENT = 112;
    /**
     * Handed to the filters fragment each time it is added, so a confirmed filter reaches this
     * activity.
     */
    FiltersListFragment.FilterChoosedListener filterChoosedListener = new FilterOkListener();
    /**
     * True only once loadInterstitialAdMob has started an AdMob load; showInterstitialAd checks it
     * before showing.
     */
    boolean adFlag=false;

    static {
        // Runs once, when the class is initialised and before any instance exists; if the library
        // is missing, the class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera photo in progress survives the screen being recreated.
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            file = new File(savedInstanceState.getString("file"));
        }
        setContentView(R.layout.activity_editor);
        // Hides the status bar for the whole editor window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Config.event("10", "EditorScreen", EditorActivity.this);
        mainImage = findViewById(R.id.mainImage);
        ic_text = findViewById(R.id.ic_text);
        ic_sticker = findViewById(R.id.ic_sticker);
        ic_background = findViewById(R.id.ic_background);
        ic_image = findViewById(R.id.ic_image);
        ic_filter = findViewById(R.id.ic_filter);
        ic_back = findViewById(R.id.back);
        ic_save = findViewById(R.id.ic_save);
        overlayImage = findViewById(R.id.overlay);
        // Starts the interstitial load early so an ad may be ready by the time the user saves.
        loadInterstitialAdMob();
        rel_main = findViewById(R.id.mainLayout);
        top_bar = findViewById(R.id.top_bar);
        bottom = findViewById(R.id.bottom_layout);
        ic_text.setOnClickListener(this);
        ic_sticker.setOnClickListener(this);
        ic_background.setOnClickListener(this);
        ic_image.setOnClickListener(this);
        ic_filter.setOnClickListener(this);
        rel_main.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        ic_save.setOnClickListener(this);
        // Builds the leave dialog now and starts its native ad load, so onBackPressed only has to
        // show it; dialogbck must be set before the first back press.
        showBackDialog();
        // One fragment instance is reused for every filter session; onBackPressed and
        // FilterOkListener remove this same instance.
        filtersListFragment = new FiltersListFragment();

        // Must run after the findViewById calls above, because it sets layout params on those
        // views.
        screenConfig();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenheight = getResources().getDisplayMetrics().heightPixels;

        // mainBitmap must be set by the time the size is read below; if Flag.type matches neither
        // value, whatever mainBitmap held before is used.
        if (Flag.type.equals("pip")) {
            mainBitmap = PipEditActivity.image;
        }
        if (Flag.type.equals("collage")) {
            mainBitmap = CollageEditActivity.image;
        }

        // rel_main takes the bitmap's exact pixel size and is centred, e.g. a 1080x1350 bitmap
        // gives a 1080x1350 layout, so the saved PNG is also 1080x1350.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainBitmap.getWidth(), mainBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rel_main.setLayoutParams(params);

        // Flag.filter is 0 until a filter is confirmed; otherwise mainImage is not filled here.
        if (Flag.filter == 0)
            mainImage.setImageBitmap(mainBitmap);
    }


    /**
     * Scales every control from a 1080x1920 reference, multiplying before dividing so integer
     * division truncates only once; on a 720x1280 screen an icon is 720*128/1080 = 85 by
     * 1280*128/1920 = 85 px, and each bar is 1280*135/1920 = 90 px tall.
     */
    private void screenConfig() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 128) / 1080, (getResources().getDisplayMetrics().heightPixels * 128) / 1920);
        params.gravity = Gravity.CENTER;
        ic_text.setLayoutParams(params);
        ic_sticker.setLayoutParams(params);
        ic_background.setLayoutParams(params);
        ic_image.setLayoutParams(params);
        ic_filter.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 128) / 1080, (getResources().getDisplayMetrics().heightPixels * 128) / 1920);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ic_back.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 128) / 1080, (getResources().getDisplayMetrics().heightPixels * 128) / 1920);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ic_save.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().heightPixels * 135) / 1920);
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().heightPixels * 135) / 1920);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom.setLayoutParams(params4);
    }

    /**
     * Each tool case highlights its own icon, resets the other four, hides the panels of the other
     * tools and clears selection borders before opening its own tool. Two different StickerHelper
     * classes appear here: the imported one is bound to a ResizableStickerView in onTouchUp, while
     * the fully qualified one is started by the sticker tool.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_text:
                // Marks the coming text result as a new box rather than an edit.
                textEdit = 0;
                removeImageViewControll();
                Intent intent = new Intent(EditorActivity.this, AddTextActivity.class);
                // An empty "data" extra opens AddTextActivity with no starting text; onDoubleTap
                // passes the existing text instead.
                intent.putExtra("data", "");
                startActivityForResult(intent, 11);
                ic_text.setImageResource(R.drawable.ic_selected_text);
                ic_sticker.setImageResource(R.drawable.ic_stickers);
                ic_background.setImageResource(R.drawable.ic_background);
                ic_image.setImageResource(R.drawable.ic_image);
                ic_filter.setImageResource(R.drawable.ic_filter2);
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                OverlayHelper.hide(EditorActivity.this);
                com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
                break;
            case R.id.ic_sticker:
                ic_text.setImageResource(R.drawable.ic_text);
                ic_sticker.setImageResource(R.drawable.ic_selected_stickers);
                ic_background.setImageResource(R.drawable.ic_background);
                ic_image.setImageResource(R.drawable.ic_image);
                ic_filter.setImageResource(R.drawable.ic_filter2);
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                OverlayHelper.hide(EditorActivity.this);
                removeImageViewControll();
                // Opens the sticker picker; the other panels were hidden above, so only this one
                // stays open.
                com.zalnenex.pipcollege.StickerHelper.getInstance().init(EditorActivity.this);
                break;
            case R.id.ic_background:
                ic_text.setImageResource(R.drawable.ic_text);
                ic_sticker.setImageResource(R.drawable.ic_stickers);
                ic_background.setImageResource(R.drawable.ic_selected_background);
                ic_image.setImageResource(R.drawable.ic_image);
                ic_filter.setImageResource(R.drawable.ic_filter2);
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
                removeImageViewControll();
                // The overlay tool works on overlayImage, a separate view from mainImage.
                OverlayHelper.getInstance().init(overlayImage, EditorActivity.this);
                break;
            case R.id.ic_image:
                ic_text.setImageResource(R.drawable.ic_text);
                ic_sticker.setImageResource(R.drawable.ic_stickers);
                ic_background.setImageResource(R.drawable.ic_background);
                ic_image.setImageResource(R.drawable.ic_selected_image);
                ic_filter.setImageResource(R.drawable.ic_filter2);
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                OverlayHelper.hide(EditorActivity.this);
                com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
                removeImageViewControll();
                showDialogPicker();
                break;
            case R.id.ic_filter:
                ic_text.setImageResource(R.drawable.ic_text);
                ic_sticker.setImageResource(R.drawable.ic_stickers);
                ic_background.setImageResource(R.drawable.ic_background);
                ic_image.setImageResource(R.drawable.ic_image);
                ic_filter.setImageResource(R.drawable.ic_selected_filter);
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                OverlayHelper.hide(EditorActivity.this);
                com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
                removeImageViewControll();
                // The canvas is hidden while the filters fragment sits in mainLayout1; it is shown
                // again by FilterOkListener.onOk or by onBackPressed.
                rel_main.setVisibility(View.INVISIBLE);
                getSupportFragmentManager().beginTransaction().add(R.id.mainLayout1, filtersListFragment, "FONT_FRAGMENT").commit();
                // commit() only schedules the transaction on the main thread, so this listener is
                // in place before the fragment is actually attached.
                filtersListFragment.setFilterChoosedListener(filterChoosedListener);
                break;
            // A tap on the bare canvas deselects everything and closes all panels.
            case R.id.mainLayout:
                TextHelper.hide(EditorActivity.this);
                StickerHelper.hide(EditorActivity.this);
                OverlayHelper.hide(EditorActivity.this);
                com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
                removeImageViewControll();
                break;
            case R.id.back:
                // The toolbar back icon asks with a plain AlertDialog, while the system back key
                // shows the prepared dialogbck.
                AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this);
                builder.setTitle("Confirm Exit");
                builder.setMessage("Are You Sure, You want to Exit?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ic_save:
                // Borders are cleared first so selection frames are not drawn into the saved
                // image.
                removeImageViewControll();
                savePhoto();
                break;
            default:
                break;
        }
    }


    /**
     * Runs the save on a pooled worker thread. A progress dialog is shown before the work, the
     * file is written in the background, and the dialog is dismissed in onPostExecute on failure
     * or in the delayed preview step on success.
     */
    private void savePhoto() {
        new AsyncTask<Void, Void, File>() {
            Dialog dialog;
            String errMsg;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = ProgressDialog.show(EditorActivity.this, getString(R.string.app_name), "Creating...");
            }

            // rel_main is drawn from the worker thread; the annotation turns off the lint check
            // for that call.
            @SuppressLint("WrongThread")
            @Override
            protected File doInBackground(Void... voids) {
                try {
                    // Snapshot at rel_main's current size, which onCreate set to the source
                    // bitmap's size.
                    Bitmap rel_bitmap = viewTobitmap(rel_main, rel_main.getWidth(), rel_main.getHeight());
                    String TimeStemp = DateTimeUtils.getCurrentDateTime();
                    // Colons are replaced so the timestamp can be used as a file name; a part such
                    // as 12:30:05 becomes 12-30-05.
                    TimeStemp = TimeStemp.replaceAll(":", "-");
                    String fileName = TimeStemp.concat(".png");
                    File dir = folder();
                    // If the directory cannot be made, the FileOutputStream below throws and the
                    // catch reports it.
                    if (!dir.exists()) dir.mkdirs();
                    File finalFile = new File(dir, fileName);
                    file_name = finalFile.getAbsolutePath();
                    FileOutputStream out = new FileOutputStream(finalFile);
                    // PNG ignores the quality argument, so 100 only fills the parameter.
                    rel_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // The file is registered with the gallery twice, once through PhotoUtils and
                    // once through the media scanner broadcast.
                    PhotoUtils.addImageToGallery(finalFile.getAbsolutePath(), EditorActivity.this);
                    refreshGallary(finalFile);
                    return finalFile;
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(File returnedFile) {
                super.onPostExecute(returnedFile);
                // A failed save stays in the editor and tells why.
                if (returnedFile == null) {
                    dialog.dismiss();
                    Toast.makeText(EditorActivity.this, "Could not save: " + errMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The ad is asked for first, and the preview opens 1000 ms later with the progress
                // dialog kept up until then.
                showInterstitialAd();
                // The no-argument Handler binds to the current thread's looper; onPostExecute runs
                // on the main thread, so the delayed step runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                            Intent i = new Intent(EditorActivity.this, PreviewActivity.class);
                            // PreviewActivity gets the saved path under the "file_name" extra.
                            i.putExtra("file_name", returnedFile.getAbsolutePath());
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Shows nothing unless SlashActivity.loadApiAdId is set. If Config.interstitalAdStatus is 1, a
     * StartApp ad is shown; otherwise the AdMob ad is shown only if it was started and has
     * finished loading. If no ad is shown, the save flow simply goes on.
     */
    void showInterstitialAd() {
        if (SlashActivity.loadApiAdId) {
            if (Config.interstitalAdStatus == 1) {
                StartAppAd.showAd(this);
            } else {
                if (adFlag && mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        }
    }

    /**
     * The InterstitialAd is always created, but it is given a unit and loaded only when
     * loadApiAdId is set; after each close it is reloaded so a later save can show another one.
     */
    public void loadInterstitialAdMob(){
        Log.e("InterstitalAdunitID","=="+Config.InterstitalAdunitID+"|==");
        // The value of Config.loadIntForAd is only logged here.
        Log.e("Main2 activity","=="+Config.loadIntForAd(EditorActivity.this));
        mInterstitialAd = new InterstitialAd(this);
        if (SlashActivity.loadApiAdId) {
            mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);
            mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            adFlag=true;
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                }
            });
        }
    }

    /**
     * Target is the public DCIM directory plus a subfolder named after the app_name string.
     */
    private File folder() {
        File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(parent, getResources().getString(R.string.app_name));
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at 4 bytes per pixel, so 1080x1350 needs
     * 5,832,000 bytes. A width or height of 0, as before layout, makes createBitmap throw
     * IllegalArgumentException, which savePhoto catches.
     */
    public Bitmap viewTobitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * Asks the media scanner to index the new file so it appears in gallery apps.
     */
    private void refreshGallary(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }


    /**
     * Builds the camera/gallery chooser with sizes scaled from a 1080x1920 reference; on a
     * 720x1280 screen the popup is 725*720/1080 = 483 by 485*1280/1920 = 323 px.
     */
    private void showDialogPicker() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);


        RelativeLayout relayoutDialog = dialog.findViewById(R.id.popLay);
        RelativeLayout.LayoutParams paramsDialog = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 725) / 1080, (getResources().getDisplayMetrics().heightPixels * 485) / 1920);
        relayoutDialog.setLayoutParams(paramsDialog);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the popup background at its own pixel size, without density scaling.
        options.inScaled = false;
        Bitmap bitmapDialog = BitmapFactory.decodeResource(getResources(), R.drawable.popup_image, options);
        relayoutDialog.setBackground(new BitmapDrawable(getResources(), bitmapDialog));


        ImageView camera = dialog.findViewById(R.id.btn_camera);
        RelativeLayout.LayoutParams paramsCamera = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 182) / 1080, (getResources().getDisplayMetrics().heightPixels * 216) / 1920);
        paramsCamera.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsCamera.leftMargin = (getResources().getDisplayMetrics().widthPixels * 150) / 1080;
        camera.setLayoutParams(paramsCamera);

        ImageView gallary = dialog.findViewById(R.id.btn_gallary);
        RelativeLayout.LayoutParams paramsGallary = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 182) / 1080, (getResources().getDisplayMetrics().heightPixels * 216) / 1920);
        paramsGallary.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsGallary.rightMargin = (getResources().getDisplayMetrics().widthPixels * 150) / 1080;
        gallary.setLayoutParams(paramsGallary);

        RelativeLayout top_lay = dialog.findViewById(R.id.top_layout);
        RelativeLayout.LayoutParams paramstop_lay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramstop_lay.topMargin = (getResources().getDisplayMetrics().heightPixels * 215) / 1920;
        top_lay.setLayoutParams(paramstop_lay);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture always goes to the same hidden file at the storage root, so each new
                // photo replaces the last; the field keeps it for onActivityResult.
                file = new File(Environment.getExternalStorageDirectory(), ".temp" + ".jpg");
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(EditorActivity.this, "com.zalnenex.pipcollege.fileprovider", file);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(camera, CAMERA_INTENT);
                dialog.dismiss();
            }
        });

        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image's Uri comes back in data.getData() under GALLARY_INTENT.
                Intent gallary = new Intent(Intent.ACTION_PICK);
                gallary.setType("image/*");
                startActivityForResult(gallary, GALLARY_INTENT);
                dialog.dismiss();
            }
        });

        ImageView ic_back = dialog.findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onTouchOutside() {

    }

    /**
     * A deleted text box or sticker leaves nothing selected, so both edit panels close.
     */
    @Override
    public void onDelete() {
        TextHelper.hide(EditorActivity.this);
        StickerHelper.hide(EditorActivity.this);
    }

    @Override
    public void onDoubleTap() {
        // Makes the coming request-11 result edit the topmost box instead of adding one.
        textEdit = 1;
        // The view to edit is taken as the topmost child of rel_main, not from the tap itself; a
        // touch brings its box to the top (TransformLayout), so that child is the tapped text.
        AutofitTextRel autofitTextRel = (AutofitTextRel) rel_main.getChildAt(rel_main.getChildCount() - 1);
        String text = autofitTextRel.getText();
        Intent intent = new Intent(EditorActivity.this, AddTextActivity.class);
        intent.putExtra("data", text);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onEdit(View v, Uri uri) {

    }

    /**
     * A touch sequence runs down, move, up: down clears every border, move shows only the touched
     * view's border, and up opens that view's edit panel.
     */
    @Override
    public void onTouchDown(View view) {
        touchDown(view, "hideboder");
    }

    /**
     * While dragging, every panel is hidden so it does not cover the canvas, and only the moved
     * view shows its border.
     */
    @Override
    public void onTouchMove(View view) {
        if (view instanceof AutofitTextRel) {
            TextHelper.hide(EditorActivity.this);
            StickerHelper.hide(EditorActivity.this);
            OverlayHelper.hide(EditorActivity.this);
            com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
            ((AutofitTextRel) view).setBorderVisibility(true);

        }
        if (view instanceof ResizableStickerView) {
            StickerHelper.hide(EditorActivity.this);
            TextHelper.hide(EditorActivity.this);
            OverlayHelper.hide(EditorActivity.this);
            com.zalnenex.pipcollege.StickerHelper.hide(EditorActivity.this);
            ((ResizableStickerView) view).setBorderVisibility(true);
        }
    }

    /**
     * On release the edit panel matching the view's type opens, bound to that view.
     */
    @Override
    public void onTouchUp(View view) {
        if (view instanceof AutofitTextRel) {
            TextHelper.getInstance().init((AutofitTextRel) view, EditorActivity.this);
        }
        if (view instanceof ResizableStickerView) {
            StickerHelper.getInstance().init((ResizableStickerView) view, EditorActivity.this);
        }
    }

    /**
     * Only the "hideboder" type does anything; any other string leaves the borders as they are.
     */
    private void touchDown(View rootView, String type) {
        if (type.equals("hideboder")) {
            removeImageViewControll();
        }
    }

    /**
     * Rotate and scale gestures need no work here; these empty callbacks only satisfy the listener
     * interfaces.
     */
    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View v) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View v) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    /**
     * While the camera app is in front the system may destroy this activity; the saved path lets
     * onCreate rebuild the file so the camera result can still be found.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    /**
     * Handles four results. Text (11) adds or edits a box. Camera and gallery send their image to
     * UCrop. UCrop's result becomes a sticker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*Text Input*/
        if (resultCode == RESULT_OK && requestCode == 11) {
            // A missing intent gives an empty box text.
            String text = "";
            if (data != null) {
                text = data.getStringExtra("data");
            }
            TextInfo info = new TextInfo();
            // Centres the 200dp text box, its top-left corner 100dp up and left of the layout's
            // centre. At density 3 in a 1080x1350 layout, 100dp is 300px, so POS_X = 540 - 300 =
            // 240 and POS_Y = 675 - 300 = 375.
            info.setPOS_X(rel_main.getWidth() / 2 - ImageUtils.dpToPx(this, 100));
            // Vertical centring works the same way as the horizontal example above.
            info.setPOS_Y(rel_main.getHeight() / 2 - ImageUtils.dpToPx(this, 100));
            info.setWIDTH(ImageUtils.dpToPx(this, 200));
            info.setHEIGHT(ImageUtils.dpToPx(this, 200));
            info.setTEXT(text);
            info.setTEXT_COLOR(Color.parseColor("#FFFFFF"));
            // A new box is appended as the last child, so it becomes topmost and is the one a
            // later double tap edits.
            if (textEdit == 0) {
                AutofitTextRel autofitTextRel = new AutofitTextRel(this);
                rel_main.addView(autofitTextRel);
                autofitTextRel.setTextInfo(info, false);
                // generateViewId exists from API 17; below that the box keeps no id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    autofitTextRel.setId(View.generateViewId());
                }
                autofitTextRel.setOnTouchCallbackListener(this);
            }
            // Edits the topmost child, the same view onDoubleTap read its text from; that child
            // must be an AutofitTextRel for the casts to hold.
            if (textEdit == 1) {
                ((AutofitTextRel) rel_main.getChildAt((rel_main.getChildCount() - 1))).setText(text);
                ((AutofitTextRel) rel_main.getChildAt((rel_main.getChildCount() - 1))).setBorderVisibility(true);
            }
        }

        /*Camera Image Crop*/
        if (resultCode == RESULT_OK && requestCode == CAMERA_INTENT) {
            // Rebuilds the content Uri from the field, which must still point at the capture file,
            // restored in onCreate after recreation if needed.
            Uri imageUri = FileProvider.getUriForFile(this, "com.zalnenex.pipcollege.fileprovider", file);
            if (imageUri != null) {
                startCrop(imageUri);
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            }
        }

        /*Gallary Image Crop*/
        if (resultCode == RESULT_OK && requestCode == GALLARY_INTENT) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            if (uri != null) {
                startCrop(uri);
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            if (data != null)
                setCustomSticker(data);
        }

    }

    private void setCustomSticker(Intent data) {
        // bitmap stays null when UCrop returns no Uri or reading it fails; then no sticker is
        // added and a toast tells of it.
        final Uri resultUri = UCrop.getOutput(data);
        Bitmap bitmap = null;
        if (resultUri != null) {
            try {
                // Decodes the whole cropped image; its size is bounded by withMaxResultSize in
                // basisConfig.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {
            addSticker("", "", bitmap);
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a 140dp sticker centred on the canvas; at density 3 in a 1080x1350 layout 70dp is 210
     * px, so POS_X = 540 - 210 = 330, POS_Y = 675 - 210 = 465, and the box is 420 px square. Here
     * resId and path are empty and the bitmap carries the image.
     */
    private void addSticker(String resId, String path, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X(rel_main.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(rel_main.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setRES_ID(resId);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE("white");
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(100);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(path);
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView stickerView = new ResizableStickerView(this);
        stickerView.optimizeScreen(screenWidth, screenheight);
        // The sticker is given both the screen size and the canvas size.
        stickerView.setMainLayoutWH(rel_main.getWidth(), rel_main.getHeight());
        stickerView.setComponentInfo(componentInfo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stickerView.setId(View.generateViewId());
        }

        // Appended last, so the sticker is topmost; its border is shown so it appears selected at
        // once.
        rel_main.addView(stickerView);
        stickerView.setOnTouchCallbackListener(this);
        stickerView.setBorderVisibility(true);

    }

    /**
     * Every crop writes to the same cache file named ".png", replacing the previous result; UCrop
     * returns with UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = ".png";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(EditorActivity.this);
    }

    /**
     * Caps the cropped output at the screen's pixel size, e.g. 1080x1920, which bounds the memory
     * of the decoded sticker.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        try {
            uCrop = uCrop.withMaxResultSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return uCrop;
    }

    /**
     * Colours the crop screen's bars and controls with the app's icon colour and white.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.icon_color));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.icon_color));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.icon_color));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        return uCrop.withOptions(options);
    }

    /**
     * Walks every child of the canvas and hides the border of each text box and sticker; other
     * children are left as they are.
     */
    public void removeImageViewControll() {
        for (int i = 0; i < rel_main.getChildCount(); i++) {
            View view = rel_main.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                ((AutofitTextRel) view).setBorderVisibility(false);
            }
            if (view instanceof ResizableStickerView) {
                ((ResizableStickerView) view).setBorderVisibility(false);
            }
        }
    }

    /**
     * With the filters fragment showing, back closes it without applying a filter and shows the
     * canvas again, leaving mainImage unchanged; otherwise the prepared leave dialog opens.
     */
    @Override
    public void onBackPressed() {
        if (filtersListFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(filtersListFragment).commit();
            rel_main.setVisibility(View.VISIBLE);
        } else {
            dialogbck.show();
        }

    }

    /**
     * On confirm, shows FiltersListFragment.final_image in mainImage, keeps it in filtered_image,
     * sets Flag.filter to 1, restores the canvas and removes the fragment.
     */
    class FilterOkListener implements FiltersListFragment.FilterChoosedListener {

        @Override
        public void onOk() {
            Flag.filter = 1;
            rel_main.setVisibility(View.VISIBLE);
            if (Flag.filter == 1) {
                filtered_image = FiltersListFragment.final_image;
                mainImage.setImageBitmap(filtered_image);
            }
            getSupportFragmentManager().beginTransaction().remove(filtersListFragment).commit();
        }
    }

    /**
     * Prepares the leave dialog once and loads a native ad into it in the background. When an ad
     * arrives it replaces any earlier one in the container, so the dialog may show with or without
     * an ad depending on timing.
     */
    private void showBackDialog() {
        dialogbck = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialogbck.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbck.setCancelable(true);
        dialogbck.setContentView(R.layout.leave_dialog);
        RelativeLayout relayoutDialog = dialogbck.findViewById(R.id.popLay);
        LinearLayout.LayoutParams paramsDialog = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 920) / 1080, ViewGroup.LayoutParams.WRAP_CONTENT);
        relayoutDialog.setLayoutParams(paramsDialog);
        final RelativeLayout nativeAdContainer = dialogbck.findViewById(R.id.native_banner_ad_container);
        // The container height is set in raw pixels, not scaled to the screen.
        nativeAdContainer.getLayoutParams().height = 280;

        AdLoader.Builder builder = new AdLoader.Builder(this, Config.NativeUnitID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The earlier ad is destroyed before its reference is replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                adView = (UnifiedNativeAdView) LayoutInflater.from(EditorActivity.this).inflate(R.layout.ad_unified, null);
                MainActivity.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        TextView tv = dialogbck.findViewById(R.id.txtapp);
        float textWidth = tv.getPaint().measureText("Select picture using");


        TextView btn_yes = dialogbck.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                EditorActivity.this.finish();
            }
        });

        TextView btn_no = dialogbck.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogbck.dismiss();
            }
        });

        // Both buttons share one LayoutParams object from LayManager.linParam.
        LinearLayout.LayoutParams paramsBtnYes = LayManager.linParam(EditorActivity.this, 300, 100);
        btn_yes.setLayoutParams(paramsBtnYes);
        btn_no.setLayoutParams(paramsBtnYes);

    }
}
