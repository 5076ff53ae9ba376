package com.zalnenex.pipcollege.resizeTextView;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.ItemClickListener;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.adapter.FontAdapter;
import com.zalnenex.pipcollege.adapter.PatternAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Drives the text panel: a strip of fonts (assets fonts/) and a strip of patterns (assets
 * gradient/), each acting on one text box. The activity's layout must contain the panel.
 */
public class TextHelper<T extends Activity> {

    public T activity;
    private RelativeLayout rootLayout;
    private String[] fonts, patterns;

    private String TAG = "TextHelper";

    private TextHelper() {}

    /**
     * Returns a new helper on every call, not a shared instance.
     */
    public static TextHelper getInstance() {
        return new TextHelper();
    }

    /**
     * Binds both lists to the given text box and shows the panel. Returns this for chaining.
     */
    public TextHelper init(final AutofitTextRel autofitTextRel, T activity) {
        this.activity = activity;
        final AssetManager assetManager = activity.getAssets();

        rootLayout = activity.findViewById(R.id.layout_text_controller);
        RecyclerView fontList = activity.findViewById(R.id.font_list);
        RecyclerView patternList = activity.findViewById(R.id.pattern_list);

        try {
            fonts = assetManager.list("fonts");
            patterns = assetManager.list("gradient");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        fontList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new FontAdapter(fonts, activity, new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                autofitTextRel.setTextFont(Typeface.createFromAsset(assetManager, "fonts/" + fonts[position]));
            }
        }));

        patternList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        patternList.setAdapter(new PatternAdapter(patterns, activity, new ItemClickListener() {
            @Override
            public void onClick(View view, int position) throws IOException {
                try (InputStream in = assetManager.open("gradient/" + patterns[position])) {
                    autofitTextRel.setTextPattern(BitmapFactory.decodeStream(in));
                }
            }
        }));

        show();
        return this;
    }

    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static and looks the panel up by id, so it can hide it without a helper instance.
     */
    public static void hide(Activity activity) {
        activity.findViewById(R.id.layout_text_controller).setVisibility(View.GONE);
    }
}
