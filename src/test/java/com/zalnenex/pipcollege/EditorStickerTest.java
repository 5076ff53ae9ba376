/*
 * Drives the editor's sticker panel and the stickers it puts on the canvas. The first test adds
 * the first sticker of every category and compares each with its asset. It then works the newest
 * sticker through tap, nudge buttons, hue and opacity, duplicate, drag and delete. The second test
 * works the scale and rotate handles with raw touch events and checks that a far drag stops with
 * the sticker's centre on the canvas edge. Stickers are found as the canvas's ResizableStickerView
 * children, and the newest is taken as its last child.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.stickerView.ResizableStickerView;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorStickerTest extends AppTest {
    /**
     * The three arrays line up by index for all fifteen categories: FOLDERS[i] names the asset
     * folder, TABS[i] its tab and CELLS[i] the image view its thumbnails fill in a grid item.
     */
    private static final String[] FOLDERS = {"animals", "birds", "birthday", "business", "coffee", "education",
            "flower", "food", "icons", "love", "man", "model", "number", "sales", "vehicles"};
    private static final int[] TABS = {R.id.txt_animals, R.id.txt_birds, R.id.txt_birthday, R.id.txt_business,
            R.id.txt_coffee, R.id.txt_education, R.id.txt_flowers, R.id.txt_food, R.id.txt_icons, R.id.txt_love,
            R.id.txt_man, R.id.txt_model, R.id.txt_number, R.id.txt_sales, R.id.txt_vehicle};
    private static final int[] CELLS = {R.id.sticker_image, R.id.sticker_image1, R.id.sticker_image2,
            R.id.sticker_image3, R.id.sticker_image4, R.id.sticker_image5, R.id.sticker_image6, R.id.sticker_image7,
            R.id.sticker_image8, R.id.sticker_image9, R.id.sticker_image10, R.id.sticker_image11,
            R.id.sticker_image12, R.id.sticker_image13, R.id.sticker_image14};

    private EditorActivity editor;
    private RelativeLayout canvas;

    private void startEditor() {
        editor = openEditor(Color.BLUE, 400);
        canvas = editor.findViewById(R.id.mainLayout);
    }

    private List<ResizableStickerView> stickers() {
        List<ResizableStickerView> found = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof ResizableStickerView) found.add((ResizableStickerView) canvas.getChildAt(i));
        }
        return found;
    }

    /** Shows the panel's current category, checks that only its own picture fills the cell, and taps it. */
    private ResizableStickerView addFirstOf(int category) {
        RecyclerView grid = editor.findViewById(R.id.sticker_rv);
        // Waits for the grid's first item to show the category's thumbnail in its own cell; every
        // other cell of that item must be empty.
        idleUntil(FOLDERS[category] + " thumbnails", () -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(CELLS[category])).getDrawable() != null, 5000);
        for (int cell : CELLS) {
            if (cell != CELLS[category]) assertNull(((ImageView) grid.getChildAt(0).findViewById(cell)).getDrawable());
        }
        // Tapping the first item must add exactly one sticker, which becomes the canvas's last
        // child.
        int before = stickers().size();
        grid.getChildAt(0).performClick();
        idle();
        assertEquals(before + 1, stickers().size());
        return (ResizableStickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * The picture is the first child with no id; the handles carry ids.
     */
    private static ImageView picture(ResizableStickerView sticker) {
        for (int i = 0; i < sticker.getChildCount(); i++) {
            if (sticker.getChildAt(i).getId() == View.NO_ID) return (ImageView) sticker.getChildAt(i);
        }
        throw new AssertionError("no picture view");
    }

    private Bitmap asset(String path) throws IOException {
        try (InputStream in = editor.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Sends one event straight to the view with the coordinates as given, and does not idle
     * afterwards.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void eachCategoryAddsItsStickerAndTheControlsActOnIt() throws IOException {
        startEditor();
        click(editor, R.id.ic_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker2_controller).getVisibility());
        ResizableStickerView sticker = null;
        for (int i = 0; i < FOLDERS.length; i++) {
            // The panel opens on the first category, so only the later ones need a tab click.
            if (i > 0) click(editor, TABS[i]);
            sticker = addFirstOf(i);
            Bitmap shown = ((BitmapDrawable) picture(sticker).getDrawable()).getBitmap();
            assertTrue(FOLDERS[i], shown.sameAs(asset("stickers/" + FOLDERS[i] + "/" + FOLDERS[i] + "_1.png")));
        }
        idle();
        // The last sticker added sits with its centre on the canvas centre, within one pixel.
        assertEquals(canvas.getWidth() / 2f, sticker.getX() + sticker.getWidth() / 2f, 1);
        assertEquals(canvas.getHeight() / 2f, sticker.getY() + sticker.getHeight() / 2f, 1);
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.handle_delete).getVisibility());

        // Tapping the sticker through the window selects it and shows the sticker controller
        // beside the panel.
        tapOnScreen(sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker_controller).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker2_controller).getVisibility());
        float x = sticker.getTranslationX(), y = sticker.getTranslationY();
        // Right and down each nudge by 5; left and up below undo them, bringing the translation
        // back to x and y.
        tapOnScreen(editor.findViewById(R.id.btnRightS));
        click(editor, R.id.btnDownS);
        assertEquals(x + 5, sticker.getTranslationX(), 0.01);
        assertEquals(y + 5, sticker.getTranslationY(), 0.01);
        click(editor, R.id.btnLeftS);
        click(editor, R.id.btnUpS);
        assertEquals(x, sticker.getTranslationX(), 0.01);
        assertEquals(y, sticker.getTranslationY(), 0.01);

        click(editor, R.id.txt_color_opa);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_clr_opa).getVisibility());
        ((SeekBar) editor.findViewById(R.id.sticker_hue)).setProgress(180);
        ((SeekBar) editor.findViewById(R.id.sticker_opacity)).setProgress(128);
        // Hue progress 180 sets a colour filter on the picture view, and opacity progress 128
        // becomes alpha 128.
        assertNotNull(picture(sticker).getColorFilter());
        assertEquals(128, picture(sticker).getImageAlpha());

        // The copy is appended last and keeps the original's translation and alpha, giving one
        // more sticker than there are categories.
        click(editor, R.id.bt_duplicate);
        List<ResizableStickerView> all = stickers();
        assertEquals(FOLDERS.length + 1, all.size());
        ResizableStickerView copy = all.get(all.size() - 1);
        assertEquals(sticker.getTranslationX(), copy.getTranslationX(), 0.01);
        assertEquals(128, picture(copy).getImageAlpha());

        // Dragging from the centre by (-30, 20) moves the translation by that amount, measured
        // from the x and y restored above.
        drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f, -30, 20);
        assertEquals(x - 30, sticker.getTranslationX(), 0.5);
        assertEquals(y + 20, sticker.getTranslationY(), 0.5);
        // The delete handle removes the original, leaving fifteen stickers, and hides the sticker
        // controller.
        sticker.findViewById(R.id.handle_delete).performClick();
        idle();
        assertEquals(FOLDERS.length, stickers().size());
        assertFalse(stickers().contains(sticker));
        assertEquals(View.GONE, editor.findViewById(R.id.layout_sticker_controller).getVisibility());
    }

    @Test
    public void handlesScaleAboutTheCentreAndRotateAndDragsStayOnTheCanvas() {
        startEditor();
        click(editor, R.id.ic_sticker);
        ResizableStickerView sticker = addFirstOf(0);
        idle();
        int w = sticker.getWidth();
        int[] at = new int[2];
        canvas.getLocationOnScreen(at);
        // cx and cy are the sticker's centre in screen coordinates; the handle touches below are
        // placed relative to that point.
        float cx = at[0] + sticker.getX() + w / 2f, cy = at[1] + sticker.getY() + sticker.getHeight() / 2f;

        View scale = sticker.findViewById(R.id.handle_scale);
        // The finger moves from 40 to 60 pixels right of the centre, a ratio of 60 / 40 = 1.5, so
        // the width becomes w * 1.5 rounded while the centre stays put.
        touch(scale, MotionEvent.ACTION_DOWN, cx + 40, cy);
        touch(scale, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(scale, MotionEvent.ACTION_UP, cx + 60, cy);
        idle();
        assertEquals(Math.round(w * 1.5f), sticker.getWidth());
        assertEquals(cx, at[0] + sticker.getX() + sticker.getWidth() / 2f, 1);

        View rotate = sticker.findViewById(R.id.handle_rotate);
        // The finger goes from right of the centre to below it; with y growing downward, that is a
        // 90-degree turn, read as rotation 90.
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 40, cy);
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 40);
        touch(rotate, MotionEvent.ACTION_UP, cx, cy + 40);
        assertEquals(90, sticker.getRotation(), 0.5);

        // A drag of (5000, -5000) would leave the canvas, so the sticker stops with its centre on
        // the right edge (x = canvas width) and the top edge (y = 0).
        drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f, 5000, -5000);
        assertEquals(canvas.getWidth(), sticker.getX() + sticker.getWidth() / 2f, 1);
        assertEquals(0, sticker.getY() + sticker.getHeight() / 2f, 1);
    }
}
