/*
 * Shows a saved picture whose path comes in the intent, sized to its own pixels, plus a banner ad
 * and share buttons. A banner loads only for users without the purchase who are online, and the ad
 * status picks StartApp, AdMob or Facebook. All buttons go through onClick: the first share tap
 * copies the picture into the shared image collection and keeps its URI for later shares. Each
 * share sends it to one app or to a chooser; back closes the screen and home returns to
 * MainActivity.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnenex.pipcollege.R;

import java.io.File;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ic_wa, ic_fb, ic_hike, ic_insta, ic_more, ic_back, ic_home,mainImage;
    Bitmap bitmap;
    String image ;
    File file ;
    RelativeLayout rel_main,top_bar,bottom;
    /**
     * Content URI of the shared copy; null until the first share succeeds, then reused so the
     * image is inserted only once per screen.
     */
    Uri shareUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainImage = findViewById(R.id.preview);
        Config.event("5","Preview",this );
        ic_wa = findViewById(R.id.ic_wa);
        ic_fb = findViewById(R.id.ic_fb);
        ic_hike = findViewById(R.id.ic_hike);
        ic_insta = findViewById(R.id.ic_insta);
        ic_more = findViewById(R.id.ic_more);
        ic_back = findViewById(R.id.back);
        ic_home = findViewById(R.id.ic_home);
        rel_main = findViewById(R.id.main_rel);
        top_bar = findViewById(R.id.top_bar);
        bottom = findViewById(R.id.bottom_layout);
        ic_wa.setOnClickListener(this);
        ic_fb.setOnClickListener(this);
        ic_hike.setOnClickListener(this);
        ic_insta.setOnClickListener(this);
        ic_more.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        ic_home.setOnClickListener(this);
        RelativeLayout adContainer = findViewById(R.id.rl_ad);
        // Purchasers get no ad space at all; offline, the container stays but nothing is loaded.
        // An ad unit id of a single space means none is set, so that network is skipped.
        if (Config.loadBoolPurchase(this))
        {
            adContainer.setVisibility(View.GONE);
        }
        else if (Config.isNetworkAvailableContex(this))
        {
            if (Config.bannerAdStatus == 1) {
                Config.loadStartappBannerAd(this,adContainer);
            }
            else if (Config.bannerAdStatus == 2) {
                if (!Config.BannerAdunitID.equals(" ")) {
                    Config.loadAdmobBannerAd(this,adContainer);
                }
            }
            else {
                if (!Config.fbBannerAdunitID.equals(" ")) {
                    Config.loadfacebookBannerAd(this,adContainer);
                }
            }
        }
        screenConfig();
        // The path comes with the intent, which a recreated screen gets again. decodeFile returns
        // null when the file is missing or cannot be decoded; then the screen closes.
        image =getIntent().getStringExtra("file_name");
        // String.valueOf turns a missing extra into the text "null", so the path becomes a file
        // named null, which fails to decode and closes the screen.
        file = new File(String.valueOf(image));
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            Toast.makeText(this, "Could not open: "+file, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The container takes the bitmap's pixel size, e.g. a 1080x1350 picture gets a 1080x1350
        // box centred in its parent.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight());
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        rel_main.setLayoutParams(rl);
        mainImage.setImageBitmap(bitmap);

        // Reports only the path of the file shown; this screen does not write the file.
        Toast.makeText(this, "saved to: "+file, Toast.LENGTH_SHORT).show();



    }
    /**
     * Scales sizes from a 1080x1920 design; the five share icons share one params object, so on a
     * 1440-wide screen each is 150*1440/1080 = 200 px wide.
     */
    private void screenConfig() {
        LinearLayout.LayoutParams social_params = new LinearLayout.LayoutParams((150 * getResources().getDisplayMetrics().widthPixels) / 1080, (150 * getResources().getDisplayMetrics().heightPixels) / 1920);
        social_params.gravity = Gravity.CENTER;
        ic_wa.setLayoutParams(social_params);
        ic_fb.setLayoutParams(social_params);
        ic_hike.setLayoutParams(social_params);
        ic_insta.setLayoutParams(social_params);
        ic_more.setLayoutParams(social_params);
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((128 * getResources().getDisplayMetrics().widthPixels) / 1080, (128 * getResources().getDisplayMetrics().heightPixels) / 1920);
        back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ic_back.setLayoutParams(back_params);

        // The home icon is 74 design pixels wide, fills the bar's height and keeps a scaled 20 px
        // gap from the right edge.
        RelativeLayout.LayoutParams home_params = new RelativeLayout.LayoutParams((74 * getResources().getDisplayMetrics().widthPixels) / 1080,RelativeLayout.LayoutParams.MATCH_PARENT);
        home_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        home_params.rightMargin = (20 * getResources().getDisplayMetrics().widthPixels) / 1080;
        ic_home.setLayoutParams(home_params);

        RelativeLayout.LayoutParams top_bar_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (135 * getResources().getDisplayMetrics().heightPixels) / 1920);
        top_bar_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(top_bar_params);
        RelativeLayout.LayoutParams bottom_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (170 * getResources().getDisplayMetrics().heightPixels) / 1920);
        // The bottom bar sits directly above the ad container.
        bottom_params.addRule(RelativeLayout.ABOVE,R.id.rl_ad);
        bottom.setLayoutParams(bottom_params);
    }

    @Override
    public void onClick(View v) {
        // The share intent is built on every click, including back and home, which never use it.
        Intent sentIntent = new Intent(Intent.ACTION_SEND);
        sentIntent.setType("image/*");
        sentIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sentIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.rate_us));

        // Only the share buttons need the picture, and one copy serves every share.
        if (shareUri == null && v.getId() != R.id.back && v.getId() != R.id.ic_home) {
            Bitmap bitmap_img = BitmapFactory.decodeFile(file.getAbsolutePath());
            // insertImage copies the bitmap into the shared image collection and returns a content
            // URI string, or null when that fails. That URI is what the receiving app gets.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap_img, null, null);
            if (path == null) {
                Toast.makeText(this, "Could not share the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            shareUri = Uri.parse(path);
        }
            // setFlags replaces any earlier flags; the read grant lets the receiving app open the
            // content URI.
            sentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sentIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        switch (v.getId()) {
            case R.id.ic_wa:
                try {
                    // setPackage limits delivery to that one app; when it is not installed
                    // startActivity throws, and the catch shows the message instead.
                    sentIntent.setPackage("com.whatsapp");
                    startActivity(sentIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "WhatsApp doesn't installed!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ic_fb:
                try {
                    sentIntent.setPackage("com.facebook.katana");
                    startActivity(sentIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Facebook doesn't installed!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ic_hike:
                try {
                    sentIntent.setPackage("com.bsb.hike");
                    startActivity(sentIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Hike doesn't installed!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ic_insta:
                try {
                    sentIntent.setPackage("com.instagram.android");
                    startActivity(sentIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Instagram doesn't installed!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ic_more:
                startActivity(Intent.createChooser(sentIntent, "Share Using "));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ic_home:
                Intent i = new Intent(PreviewActivity.this,MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task has the screens above it
                // closed and comes to the front.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            default:
                break;
        }
    }
}
