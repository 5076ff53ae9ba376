/*
 * Runs an overlay picker panel that puts an asset image over the caller's ImageView. init finds
 * the panel's views in the given activity and fills a horizontal list with the file names under
 * all_texture/blur. A tapped name is decoded from assets and set as the ImageView's bitmap. Three
 * category icons each list a different asset folder (blur, overlay, watercolor), swap in a new
 * adapter and turn their own label pink and the others black. The seek bar sets the image's alpha,
 * a remove icon clears it, and show/hide toggle the panel; show depends on rootLayout, which only
 * init assigns.
 */
package com.zalnenex.pipcollege;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.adapter.OverlayAdpater;

import java.io.IOException;
import java.io.InputStream;

/**
 * The type parameter lets the public activity field keep the caller's concrete Activity type; the
 * listeners use it for assets, resources and layout managers.
 */
public class OverlayHelper<T extends Activity> {

    RecyclerView recyclerView;
    RelativeLayout rootLayout;
    public T activity;
    SeekBar seekBar;
    OverlayAdpater overlayAdpater;
    /**
     * Each array holds the file names listed from one asset folder. A list position indexes into
     * the array when the tap happens, so a relisting replaces what later taps resolve to.
     */
    String texturearray[];
    String blurarray[];
    String watercolorarray[];
    ImageView texture, blur, watercolor,remove;

    TextView txt_blur,txt_pattern,txt_water;

    private String TAG = "OverlayHelper";

    /**
     * Instances come only from getInstance, which builds a new helper on each call; nothing is
     * shared between instances.
     */
    private OverlayHelper() {}

    public static OverlayHelper getInstance() {
        return new OverlayHelper();
    }

    /**
     * Precondition: the activity's current layout must contain every ID looked up below, because
     * each found view is used right away without a check.
     */
    public OverlayHelper init(final ImageView imageView, T activity) {
        this.activity = activity;
        final AssetManager assetManager = this.activity.getAssets();

        rootLayout = this.activity.findViewById(R.id.layout_overlay_controller);
        recyclerView = this.activity.findViewById(R.id.bg_overlay);
        seekBar = this.activity.findViewById(R.id.overlay_opacity);
        remove = this.activity.findViewById(R.id.remove_overlay);
        blur = this.activity.findViewById(R.id.ic_blur);
        texture = this.activity.findViewById(R.id.ic_pattern);
        watercolor = this.activity.findViewById(R.id.ic_water);

        txt_blur = this.activity.findViewById(R.id.txt_blur);
        txt_pattern = this.activity.findViewById(R.id.txt_pattern);
        txt_water = this.activity.findViewById(R.id.txt_water);

        // setImageAlpha works on 0 to 255, so the overlay starts out partly transparent until the
        // slider moves.
        imageView.setImageAlpha(100);

        // If the listing throws, the error is logged and blurarray keeps its prior value, which is
        // null on the first call.
        try {
            blurarray=assetManager.list("all_texture/blur");
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));

        // Tap handling: the position picks a file name and the folder is prefixed, so a name
        // "b3.png" at position 2 opens all_texture/blur/b3.png. The try-with-resources block
        // closes the stream once decoding ends.
        overlayAdpater = new OverlayAdpater(blurarray, this.activity,new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                Drawable drawable = null;
                try (InputStream in = OverlayHelper.this.activity.getAssets().open("all_texture/blur/" + blurarray[position])) {
                    drawable = Drawable.createFromStream(in, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The decoded drawable is taken as a BitmapDrawable so its bitmap can go straight
                // into the ImageView.
                Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();

                imageView.setImageBitmap(drawableBitmap);
            }
        });

        recyclerView.setAdapter(overlayAdpater);

        // Only the bitmap is cleared; the alpha stays, so the next overlay picked keeps the
        // slider's opacity.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setImageBitmap(null);
            }
        });

        // Each tap lists the blur folder again and replaces both the layout manager and the
        // adapter, so the strip restarts from its first item.
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    blurarray=assetManager.list("all_texture/blur");
                } catch (IOException e) {
                    Log.e(TAG,e.getMessage());
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(OverlayHelper.this.activity, LinearLayoutManager.HORIZONTAL, false));
                overlayAdpater = new OverlayAdpater(blurarray, OverlayHelper.this.activity, new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        Drawable drawable = null;
                        try (InputStream in = OverlayHelper.this.activity.getAssets().open("all_texture/blur/" + blurarray[position])) {
                            drawable = Drawable.createFromStream(in, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();

                        imageView.setImageBitmap(drawableBitmap);

                    }
                });
                recyclerView.setAdapter(overlayAdpater);
                // Pink marks the selected category; the other two labels go back to black so only
                // one is highlighted.
                txt_blur.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.pink));
                txt_pattern.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));
                txt_water.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));

            }
        });

        // Same flow as the blur tab, but it reads all_texture/overlay into texturearray, and its
        // tap handler resolves names against that folder.
        texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    texturearray=assetManager.list("all_texture/overlay");
                } catch (IOException e) {
                    Log.e(TAG,e.getMessage());
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(OverlayHelper.this.activity, LinearLayoutManager.HORIZONTAL, false));
                overlayAdpater = new OverlayAdpater(texturearray, OverlayHelper.this.activity, new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        Drawable drawable = null;
                        try (InputStream in = OverlayHelper.this.activity.getAssets().open("all_texture/overlay/" + texturearray[position])) {
                            drawable = Drawable.createFromStream(in, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();

                        imageView.setImageBitmap(drawableBitmap);

                    }
                });
                recyclerView.setAdapter(overlayAdpater);
                txt_blur.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));
                // The pattern label is the highlighted one here, matching the overlay folder
                // shown.
                txt_pattern.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.pink));
                txt_water.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));

            }
        });

        // Same flow again for all_texture/watercolor, kept in watercolorarray.
        watercolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    watercolorarray=assetManager.list("all_texture/watercolor");
                } catch (IOException e) {
                    Log.e(TAG,e.getMessage());
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(OverlayHelper.this.activity, LinearLayoutManager.HORIZONTAL, false));
                overlayAdpater = new OverlayAdpater(watercolorarray, OverlayHelper.this.activity, new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        Drawable drawable = null;
                        try (InputStream in = OverlayHelper.this.activity.getAssets().open("all_texture/watercolor/" + watercolorarray[position])) {
                            drawable = Drawable.createFromStream(in, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();

                        imageView.setImageBitmap(drawableBitmap);

                    }
                });
                recyclerView.setAdapter(overlayAdpater);
                txt_blur.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));
                txt_pattern.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.black));
                // The water label turns pink while blur and pattern go black.
                txt_water.setTextColor(OverlayHelper.this.activity.getResources().getColor(R.color.pink));

            }
        });

        // The opacity slider drives the overlay's alpha directly
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is passed through unchanged as alpha, so progress 0 makes the overlay
                // invisible while the bitmap stays set.
                imageView.setImageAlpha(progress);
            }

            // The interface requires these two callbacks; only progress changes affect the image.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // init ends by making the panel visible and returning this, so getInstance().init(...) can
        // be chained.
        show();
        return this;
    }


    /**
     * Must follow init; before it rootLayout has not been assigned.
     */
    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static so the panel can be closed without the helper instance: it finds the panel by ID in
     * the given activity, and GONE also removes it from layout.
     */
    public static void hide(Activity activity) {
        activity.findViewById(R.id.layout_overlay_controller).setVisibility(View.GONE);
    }

}
