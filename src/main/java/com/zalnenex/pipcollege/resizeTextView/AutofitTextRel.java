package com.zalnenex.pipcollege.resizeTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnenex.pipcollege.stickerView.TransformLayout;

/**
 * A text box on the editor canvas. The text size is fitted to the box. Moving, rotating, scaling
 * and deleting come from TransformLayout; a double tap is reported.
 */
public class AutofitTextRel extends TransformLayout {

    public interface TouchEventListener extends TransformListener {
        void onDoubleTap();
    }

    private TextView textView;
    private TouchEventListener listener;
    private GestureDetector gestureDetector;

    public AutofitTextRel(Context context) {
        this(context, null);
    }

    public AutofitTextRel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, 0, 0, 0);
        addContent(textView);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    protected void onResized() {
        fitText();
    }

    /**
     * Places the box at the info's position and size and shows its text and colour; the border
     * shows unless hideBorder.
     */
    public void setTextInfo(TextInfo textInfo, boolean hideBorder) {
        setLayoutParams(new LayoutParams(textInfo.getWIDTH(), textInfo.getHEIGHT()));
        setTranslationX(textInfo.getPOS_X());
        setTranslationY(textInfo.getPOS_Y());
        textView.setTextColor(textInfo.getTEXT_COLOR());
        setText(textInfo.getTEXT());
        setBorderVisibility(!hideBorder);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
        fitText();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextFont(Typeface typeface) {
        textView.setTypeface(typeface);
        fitText();
    }

    /**
     * Fills the letters with the pattern image, repeated.
     */
    public void setTextPattern(Bitmap pattern) {
        textView.getPaint().setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        textView.invalidate();
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
        setTransformListener(listener);
    }

    // Largest text size (binary search) whose wrapped text fits the area inside the handles.
    private void fitText() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        CharSequence text = textView.getText();
        if (lp == null || text.length() == 0) {
            return;
        }
        int w = lp.width - handleSize;
        int h = lp.height - handleSize;
        if (w <= 0 || h <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        float lo = 1, hi = h;
        while (hi - lo > 0.5f) {
            float mid = (lo + hi) / 2;
            paint.setTextSize(mid);
            if (fits(text, paint, w, h)) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    private boolean fits(CharSequence text, TextPaint paint, int w, int h) {
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > w) {
                return false;
            }
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, w)
                .setIncludePad(false).setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency()).build();
        return layout.getHeight() <= h;
    }
}
