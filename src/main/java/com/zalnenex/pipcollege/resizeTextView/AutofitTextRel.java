package com.zalnenex.pipcollege.resizeTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenex.pipcollege.R;

/**
 * A text box on the editor canvas. The text size is fitted to the box. A drag on the body moves
 * it, the corner handles delete, rotate and scale it, and a double tap is reported. The box sits
 * at its parent's top left and is placed by translation.
 */
public class AutofitTextRel extends RelativeLayout {

    public interface TouchEventListener {
        void onDelete();

        void onDoubleTap();

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);
    }

    private TextView textView;
    private ImageView btnDelete, btnRotate, btnScale;
    private TouchEventListener listener;
    private GestureDetector gestureDetector;
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;
    private int handleSize;
    private float downRawX, downRawY, startX, startY, startAngle, startRotation, startDist;
    private int startW, startH;

    public AutofitTextRel(Context context) {
        this(context, null);
    }

    public AutofitTextRel(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleSize = ImageUtils.dpToPx(context, 24);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, 0, 0, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(textView, lp);
        btnDelete = addHandle(R.id.handle_delete, R.drawable.handle_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        btnRotate = addHandle(R.id.handle_rotate, R.drawable.handle_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        btnScale = addHandle(R.id.handle_scale, R.drawable.handle_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
        borderPaint.setColor(getResources().getColor(R.color.pink));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });

        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(AutofitTextRel.this);
                }
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        btnRotate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float angle = angleTo(e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startAngle = angle;
                        startRotation = getRotation();
                        if (listener != null) listener.onRotateDown(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setRotation(startRotation + angle - startAngle);
                        if (listener != null) listener.onRotateMove(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) listener.onRotateUp(AutofitTextRel.this);
                        break;
                }
                return true;
            }
        });
        btnScale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float dist = distanceTo(e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startDist = Math.max(dist, 1);
                        startW = getLayoutParams().width;
                        startH = getLayoutParams().height;
                        startX = getTranslationX() + startW / 2f;
                        startY = getTranslationY() + startH / 2f;
                        if (listener != null) listener.onScaleDown(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float f = dist / startDist;
                        int w = Math.max(2 * handleSize, Math.round(startW * f));
                        int h = Math.max(2 * handleSize, Math.round(startH * f));
                        getLayoutParams().width = w;
                        getLayoutParams().height = h;
                        setTranslationX(startX - w / 2f);
                        setTranslationY(startY - h / 2f);
                        requestLayout();
                        fitText();
                        if (listener != null) listener.onScaleMove(AutofitTextRel.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) listener.onScaleUp(AutofitTextRel.this);
                        break;
                }
                return true;
            }
        });
        setBorderVisibility(true);
    }

    private ImageView addHandle(int id, int drawable, int horizontal, int vertical) {
        ImageView handle = new ImageView(getContext());
        handle.setId(id);
        handle.setImageResource(drawable);
        LayoutParams lp = new LayoutParams(handleSize, handleSize);
        lp.addRule(horizontal);
        lp.addRule(vertical);
        addView(handle, lp);
        return handle;
    }

    // The box centre on screen, where raw touch coordinates are measured.
    private float[] centreOnScreen() {
        int[] loc = new int[2];
        ((View) getParent()).getLocationOnScreen(loc);
        return new float[]{loc[0] + getX() + getWidth() / 2f, loc[1] + getY() + getHeight() / 2f};
    }

    private float angleTo(MotionEvent e) {
        float[] c = centreOnScreen();
        return (float) Math.toDegrees(Math.atan2(e.getRawY() - c[1], e.getRawX() - c[0]));
    }

    private float distanceTo(MotionEvent e) {
        float[] c = centreOnScreen();
        return (float) Math.hypot(e.getRawX() - c[0], e.getRawY() - c[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = e.getRawX();
                downRawY = e.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                // The touched box comes to the top, so the editor's "last child" is this one.
                bringToFront();
                if (listener != null) listener.onTouchDown(this);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(startX + e.getRawX() - downRawX);
                setTranslationY(startY + e.getRawY() - downRawY);
                if (listener != null) listener.onTouchMove(this);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTouchUp(this);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            float inset = handleSize / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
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

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int v = visible ? VISIBLE : GONE;
        btnDelete.setVisibility(v);
        btnRotate.setVisibility(v);
        btnScale.setVisibility(v);
        invalidate();
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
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
