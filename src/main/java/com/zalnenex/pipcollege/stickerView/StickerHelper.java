/*
 * Connects the sticker control panel in the host activity to one ResizableStickerView. init looks
 * up the panel views, scales the arrow buttons against a 1080x1920 reference screen, and routes
 * seek bar and button events to that sticker. It then shows the panel. The duplicate button adds a
 * copy of the sticker to EditorActivity.rel_main. hide is static and needs only the activity, so
 * the panel can be closed without the helper that opened it.
 */
package com.zalnenex.pipcollege.stickerView;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.activities.EditorActivity;

/**
 * The type bound requires the activity to be both an Activity and a TouchEventListener, because
 * the duplicate handler registers the activity as the touch callback of each new copy.
 */
public class StickerHelper<T extends Activity & ResizableStickerView.TouchEventListener> {
    public T activity;
    private RelativeLayout rootLayout;
    private ImageView btnUpS,btnLeftS,btnRightS,btnDownS,bt_duplicate;
    /**
     * Holds only the most recent duplicate; each tap on the duplicate button replaces it.
     */
    ResizableStickerView newresizableStickerView;
    SeekBar sticker_hue, sticker_opa;
    private TextView txt_control, txt_clr_opa;
    private LinearLayout llControl, llColor_opa;

    public static StickerHelper getInstance() {
        return new StickerHelper();
    }

    private StickerHelper() {

    }

    /**
     * Every view id looked up here must exist in the activity's current layout. Otherwise
     * findViewById returns null and the setLayoutParams or listener calls below throw a
     * NullPointerException.
     */
    public StickerHelper init( final ResizableStickerView resizableStickerView, T activity) {
        this.activity = activity;

        activity.getAssets();
        rootLayout = activity.findViewById(R.id.layout_sticker_controller);
        txt_control = activity.findViewById(R.id.txt_controls);
        txt_clr_opa = activity.findViewById(R.id.txt_color_opa);
        sticker_hue = activity.findViewById(R.id.sticker_hue);
        sticker_opa = activity.findViewById(R.id.sticker_opacity);
        btnUpS = activity.findViewById(R.id.btnUpS);
        btnLeftS = activity.findViewById(R.id.btnLeftS);
        btnRightS = activity.findViewById(R.id.btnRightS);
        btnDownS = activity.findViewById(R.id.btnDownS);
        bt_duplicate = activity.findViewById(R.id.bt_duplicate);
        llControl  = activity.findViewById(R.id.ll_control);
        llColor_opa = activity.findViewById(R.id.ll_clr_opa);

        //--------------------------set view sizes----------------------------------------------------------

        LinearLayout.LayoutParams Yparam = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 128/ 1080,activity.getResources().getDisplayMetrics().heightPixels * 128  / 1920);

        // Sizes and margins scale from a 1080x1920 reference, multiplying before the integer
        // division. For example, on a 720x1280 screen each button is 720*128/1080 = 85 px wide and
        // 1280*128/1920 = 85 px tall, and each margin is 720*10/1080 = 6 px.
        Yparam.setMargins(activity.getResources().getDisplayMetrics().widthPixels * 10 / 1080,activity.getResources().getDisplayMetrics().heightPixels * 10  / 1920,activity.getResources().getDisplayMetrics().widthPixels * 10 / 1080,activity.getResources().getDisplayMetrics().heightPixels * 10  / 1920);

        // Up and Down share this one params object, so a later change to it affects both buttons.
        btnUpS.setLayoutParams(Yparam);
        btnDownS.setLayoutParams(Yparam);

        LinearLayout.LayoutParams Xleftparam = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 128/ 1080,activity.getResources().getDisplayMetrics().heightPixels * 128  / 1920);

        // The gap next to the Left button is 78/1080 of the screen width. That is 78 px on a
        // 1080-wide screen and 52 px on a 720-wide one.
        Xleftparam.rightMargin = activity.getResources().getDisplayMetrics().widthPixels * 78 / 1080;

        btnLeftS.setLayoutParams(Xleftparam);

        LinearLayout.LayoutParams Xrightparam = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 128/ 1080,activity.getResources().getDisplayMetrics().heightPixels * 128  / 1920);

        Xrightparam.leftMargin = activity.getResources().getDisplayMetrics().widthPixels * 78 / 1080;

        btnRightS.setLayoutParams(Xrightparam);


        // Every progress change, whether from the user or from code, is passed unchanged to the
        // sticker; the fromUser flag is ignored.
        sticker_opa.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                resizableStickerView.setAlphaProg(i);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sticker_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                resizableStickerView.setHueProg(i);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Up calls decY and Down calls incrY, which matches Android's screen y axis growing
        // downward.
        btnUpS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resizableStickerView.decY();
            }
        });
        btnLeftS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resizableStickerView.decX();
            }
        });
        btnRightS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resizableStickerView.incrX();
            }
        });
        btnDownS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resizableStickerView.incrY();
            }
        });
        bt_duplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy is built from the original's component info, so it starts with the same
                // content and settings.
                newresizableStickerView = new ResizableStickerView(StickerHelper.this.activity);
                newresizableStickerView.getComponentInfo();
                newresizableStickerView.setComponentInfo(resizableStickerView.getComponentInfo());
                int newId = View.NO_ID;
                // View.generateViewId exists only from API 17, so on older devices the copy keeps
                // View.NO_ID.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    newId = View.generateViewId();
                    newresizableStickerView.setId(newId);
                }
                // The copy is bounded by rel_main's current size, which is 0x0 until that layout
                // has been measured.
                newresizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(),EditorActivity.rel_main.getHeight());

                EditorActivity.rel_main.addView(newresizableStickerView);
                // The activity receives the copy's touch events, just like the original's. Hiding
                // the border makes the copy appear unselected.
                newresizableStickerView.setOnTouchCallbackListener(StickerHelper.this.activity);
                newresizableStickerView.setBorderVisibility(false);
            }
        });
        // The two labels act as tabs. Each shows its own panel, sets the other to GONE so it takes
        // no space, and colors the active label pink and the other black.
        txt_control.setOnClickListener(view -> {
            llControl.setVisibility(View.VISIBLE);
            llColor_opa.setVisibility(View.GONE);
            txt_control.setTextColor(this.activity.getResources().getColor(R.color.pink));
            txt_clr_opa.setTextColor(this.activity.getResources().getColor(R.color.black));
        });
        txt_clr_opa.setOnClickListener(view -> {
            llControl.setVisibility(View.GONE);
            llColor_opa.setVisibility(View.VISIBLE);
            txt_control.setTextColor(this.activity.getResources().getColor(R.color.black));
            txt_clr_opa.setTextColor(this.activity.getResources().getColor(R.color.pink));
        });

        // init ends by showing the panel, so callers do not need to call show themselves.
        show();
        return this;
    }

    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks the panel up by id on each call, so it works without a helper instance or prior init.
     */
    public static void hide(Activity activity) {
        activity.findViewById(R.id.layout_sticker_controller).setVisibility(View.GONE);
    }
}
