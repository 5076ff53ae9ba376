/*
 * Routes the home screen's three buttons. onCreate registers the activity as their click listener,
 * and onClick opens the PIP picker, the collage picker or the creations list. For the two editor
 * paths it writes Flag.type first. A static helper also binds a loaded native ad's headline, body,
 * call to action and icon into an ad layout.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.R;

/**
 * Home screen: opens the PIP frames, the collage frames and the saved creations.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_pip).setOnClickListener(this);
        findViewById(R.id.btn_collage).setOnClickListener(this);
        findViewById(R.id.btn_creations).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_pip:
                // EditorActivity reads Flag.type to take the composite from the matching editor.
                Flag.type = "pip";
                startActivity(new Intent(MainActivity.this, PipPickerActivity.class));
                break;
            case R.id.btn_collage:
                Flag.type = "collage";
                startActivity(new Intent(MainActivity.this, CollagePickerActivity.class));
                break;
            case R.id.btn_creations:
                // Flag.type is left as it was for the creations list.
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
                break;
        }
    }

    /**
     * Fills the views of an inflated ad_unified layout from a loaded native ad.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // Each asset view is registered with the ad view before setNativeAd is called at the end,
        // so the ad knows which views show its assets.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);

        headline.setText(nativeAd.getHeadline());
        // A missing body or call to action becomes INVISIBLE and keeps its space in the layout. A
        // missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            body.setVisibility(View.INVISIBLE);
        } else {
            body.setVisibility(View.VISIBLE);
            body.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        // The ad is bound last, once every asset view is filled and registered.
        adView.setNativeAd(nativeAd);
    }
}
