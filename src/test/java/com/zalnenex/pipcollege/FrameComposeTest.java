/*
 * Checks the screens that set picked photos inside a downloaded frame's masks. downloaded copies a
 * frame's description, background and masks from the data directory into the frame folder and sets
 * Flag.getData. compose launches a screen with the picker's extras and waits until the photos and
 * background are shown. The tests render rl_main to a bitmap and sample colours at fractions of
 * its size. Photos are 200x200 PNGs split into two colours at a column, so where each colour lands
 * shows how a photo was placed, cut, moved or zoomed. next checks that Next hands that same
 * composite to the editor.
 */
package com.zalnenex.pipcollege;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zalnenex.pipcollege.activities.CollageEditActivity;
import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.activities.PipEditActivity;
import com.zalnenex.pipcollege.model.PipData;
import com.zalnenex.pipcollege.model.PipInfo;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** PipEditActivity and CollageEditActivity compose a downloaded frame with the photos, Next opens the editor. */
public class FrameComposeTest extends AppTest {
    /**
     * The path is relative to the working directory. It holds frames/frame_<id>.json and
     * images/back_<id>.png and mask_<id>_<n>.png, the names downloaded reads.
     */
    private static final File DATA = new File("stubs/server/data");
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

    /** A 200x200 photo: left of column split one colour, the rest another. */
    private static Uri photo(int left, int right, int split) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with the right colour. The clip then limits drawColor to
        // columns 0 to split, so split 100 gives two halves and split 50 gives a left quarter.
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, split, 200);
        canvas.drawColor(left);
        // Each photo gets its own temporary directory.
        File file = File.createTempFile("photo", ".png", Files.createTempDirectory("photos").toFile());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static File frameDir() {
        // The compose screens and the test read and write frame files in this folder under public
        // DCIM.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PIP Collage/.temp/.framedata");
    }

    /** What the picker leaves behind: the frame's background and masks downloaded, its masks in Flag.getData. */
    private static PipData downloaded(String postId) throws Exception {
        // Only the first entry of the description's data list is used.
        PipData frame = new Gson().fromJson(new FileReader(new File(DATA, "frames/frame_" + postId + ".json")), PipInfo.class).getData().get(0);
        frameDir().mkdirs();
        Files.copy(new File(DATA, "images/back_" + postId + ".png").toPath(), new File(frameDir(), postId + ".png").toPath(), REPLACE_EXISTING);
        // Files are renamed on copy: back_13.png becomes 13.png, and mask_13_0.png becomes
        // 13_mask0.png, with one mask for each mask info.
        for (int i = 0; i < frame.getPipMaskInfos().size(); i++) {
            Files.copy(new File(DATA, "images/mask_" + postId + "_" + i + ".png").toPath(), new File(frameDir(), postId + "_mask" + i + ".png").toPath(), REPLACE_EXISTING);
        }
        // The compose screens read the masks from this static field, so it must be set before
        // compose.
        Flag.getData = frame.getPipMaskInfos();
        return frame;
    }

    /** The compose screen opened with the picker's extras and photos, once the photos sit in their masks. */
    private static <T extends PipEditActivity> T compose(Class<T> cls, String postId, String ratio, Uri... photos) {
        // cat_id is always 1, and the ratio is passed in by the caller.
        Intent intent = new Intent().putExtra("post_id", postId).putExtra("cat_id", "1").putExtra("ratio", ratio)
                .putParcelableArrayListExtra("image_uris", new ArrayList<>(Arrays.asList(photos)));
        T edit = launch(cls, intent);
        ViewGroup images = edit.findViewById(R.id.rl_images);
        // The screen counts as ready once rl_images has one child per photo and bg_image has a
        // drawable, within 5 s.
        idleUntil("the photos in their masks", () -> images.getChildCount() == photos.length
                && ((ImageView) edit.findViewById(R.id.bg_image)).getDrawable() != null, 5000);
        return edit;
    }

    private static View photoView(PipEditActivity edit, int i) {
        // Each child of rl_images wraps the photo view as its own first child.
        return ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.rl_images)).getChildAt(i)).getChildAt(0);
    }

    private static Bitmap snapshot(View view) {
        // The view is drawn at its laid-out size, so it must already have a non-zero width and
        // height for createBitmap to accept.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at (fx, fy), given as fractions of the composite's size. */
    private static int at(Bitmap composite, double fx, double fy) {
        // Fractions truncate toward zero, so fx 0.3 on a 540-pixel width samples column 162. A
        // fraction must stay below 1 to stay inside the bitmap.
        return composite.getPixel((int) (fx * composite.getWidth()), (int) (fy * composite.getHeight()));
    }

    private static void assertColor(String what, int expected, int actual) {
        // Alpha is ignored, and the summed channel difference must be under 40. For example,
        // expected FF0000 against F01008 gives 15+16+8 = 39 and passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(what + ": expected " + Integer.toHexString(expected) + " was " + Integer.toHexString(actual), d < 40);
    }

    /** Next, a second later, opens the editor showing the composite. */
    private static void next(PipEditActivity edit) {
        click(edit, R.id.next);
        // The looper clock is moved 1.1 s ahead, enough to cover that second before the editor is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        EditorActivity editor = follow(edit, EditorActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImage)).getDrawable()).getBitmap();
        // The editor shows the very bitmap held in the static mainBitmap, and it has the size of
        // rl_main on the compose screen.
        assertSame(EditorActivity.mainBitmap, shown);
        View main = edit.findViewById(R.id.rl_main);
        assertEquals(main.getWidth(), shown.getWidth());
        assertEquals(main.getHeight(), shown.getHeight());
    }

    @Test
    public void pipAndCollageComposeThePhotosInTheirMasksAndNextOpensTheEditor() throws Exception {
        // Flag.type and Flag.filter are static and shared with the app, so they are set before
        // composing.
        Flag.type = "pip";
        Flag.filter = 0;
        // Frame 13 takes one photo, and its ratio, read from the description, gives the 3:4 main
        // area checked below.
        PipEditActivity pip = compose(PipEditActivity.class, "13", downloaded("13").getRatio(), photo(RED, GREEN, 100));
        View main = pip.findViewById(R.id.rl_main);
        assertEquals(3 / 4f, main.getWidth() / (float) main.getHeight(), 0.01);
        Bitmap composite = snapshot(main);
        // Sampled at 30% and 70% across the middle row, the photo's red and green halves keep
        // their sides inside the mask.
        assertColor("photo's left half in the mask", RED, at(composite, 0.3, 0.5));
        assertColor("photo's right half in the mask", GREEN, at(composite, 0.7, 0.5));
        next(pip);
        // Green at the same fraction of the editor's bitmap shows the whole composite came across.
        assertColor("the editor shows the composite", GREEN, at(EditorActivity.mainBitmap, 0.7, 0.5));

        Flag.type = "collage";
        // Frame 21 takes two photos, and the second is all blue.
        CollageEditActivity collage = compose(CollageEditActivity.class, "21", downloaded("21").getRatio(),
                photo(RED, GREEN, 100), photo(BLUE, BLUE, 100));
        main = collage.findViewById(R.id.rl_main);
        assertEquals(main.getWidth(), main.getHeight());
        View left = photoView(collage, 0), right = photoView(collage, 1);
        // Left margins of 3% and 52% of the main width are truncated, so on a 540 square they are
        // 16 and 280.
        assertEquals((int) (0.03f * main.getWidth()), ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).leftMargin);
        assertEquals((int) (0.52f * main.getWidth()), ((ViewGroup.MarginLayoutParams) right.getLayoutParams()).leftMargin);
        composite = snapshot(main);
        assertColor("first photo in the first mask", RED, at(composite, 0.15, 0.5));
        assertColor("first photo in the first mask", GREEN, at(composite, 0.35, 0.5));
        assertColor("second photo in the second mask", BLUE, at(composite, 0.75, 0.5));
        // This point near the top, 55% across, lies outside the second photo's round mask, so
        // little blue may show there.
        int corner = at(composite, 0.55, 0.06);
        assertTrue("outside its round mask the second photo is cut off", Color.blue(corner) < 60);
        int between = at(composite, 0.5, 0.5);
        // A mix with both red and green over 60 is what the blurred copy of the first photo gives
        // between the masks.
        assertTrue("the blurred first photo shows between the masks", Color.red(between) > 60 && Color.green(between) > 60);

        // The drag starts on the first photo and moves it 10% of the width right and 10% of the
        // height down, which is 54 and 54 on a 540 square.
        drag(main, 0.25f * main.getWidth(), 0.5f * main.getHeight(), 0.1f * main.getWidth(), 0.1f * main.getHeight());
        composite = snapshot(main);
        assertColor("dragged right and down, the red half covers more", RED, at(composite, 0.3, 0.5));
        assertColor("the right half moved along", GREEN, at(composite, 0.4, 0.5));
        assertTrue("still cut to its mask", Color.red(at(composite, 0.47, 0.5)) > 150);
        // Nine samples, from 5% to 45% across, are taken along the row at 8% height, the strip the
        // downward drag uncovers.
        for (double fx = 0.05; fx < 0.46; fx += 0.05) {
            assertColor("above the photo dragged down, the blurred photo behind shows, not the mask", RED, at(composite, fx, 0.08));
        }
        next(collage);
        // The second photo's blue sits at 75% across in the editor too.
        assertColor("the editor shows the collage", BLUE, at(EditorActivity.mainBitmap, 0.75, 0.5));
    }

    /** A background of the given size, blue except for the centred part of the given size, where the download puts it. */
    private static void background(String postId, int w, int h, int keepW, int keepH) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        Canvas canvas = new Canvas(bitmap);
        // For w 240, h 120 and keep 120x120 the clip is columns 60 to 180 over the full height, so
        // blue bands 60 wide lie on both sides of a yellow square.
        canvas.clipRect((w - keepW) / 2, (h - keepH) / 2, (w + keepW) / 2, (h + keepH) / 2);
        canvas.drawColor(Color.YELLOW);
        // This overwrites the background that downloaded put in place for the same post id.
        try (FileOutputStream out = new FileOutputStream(new File(frameDir(), postId + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void assertBackground(PipEditActivity edit, int w, int h) {
        View main = edit.findViewById(R.id.rl_main);
        // Sizes are compared as one WxH string so that a failure shows both.
        assertEquals(w + "x" + h, main.getWidth() + "x" + main.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.bg_frame)).getDrawable()).getBitmap();
        assertEquals(w + "x" + h, shown.getWidth() + "x" + shown.getHeight());
        // Yellow two pixels in from opposite corners shows that the crop kept only the centred
        // part and no blue margin.
        assertColor("top left kept", Color.YELLOW, shown.getPixel(2, 2));
        assertColor("bottom right kept", Color.YELLOW, shown.getPixel(w - 3, h - 3));
    }

    @Test
    public void aBackgroundOfAnotherShapeIsCroppedToTheRatioAroundItsCentreAndFittedToTheScreen() throws Exception {
        // Frame 11 is composed with a ratio passed in directly, not read from its description.
        Uri photo = photo(RED, GREEN, 100);
        downloaded("11");
        background("11", 240, 120, 120, 120);
        // A 240x120 background on a 1:1 frame keeps its centre 120x120 and is shown at 540x540.
        assertBackground(compose(PipEditActivity.class, "11", "1:1", photo), 540, 540);
        background("11", 600, 600, 600, 300);
        // A 600x600 background on a 2:1 frame keeps its central 600x300 band and is shown at
        // 540x270, the same 540 width as before.
        assertBackground(compose(PipEditActivity.class, "11", "2:1", photo), 540, 270);
    }

    private static MotionEvent pinchEvent(long down, long time, int action, float cx, float cy, float span, int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // With span 300, pointer 0 sits at cx-150 and pointer 1 at cx+150. An event with one
            // pointer has only pointer 0, at cx-span/2.
            coords[i].x = cx + (i == 0 ? -span : span) / 2;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Every event reports a touchscreen source, and all events of one gesture share the same
        // downTime.
        return MotionEvent.obtain(down, time, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers at (cx, cy), span apart, spread to twice that and lift. */
    private static void pinch(View view, float cx, float cy, float span) {
        long t = SystemClock.uptimeMillis();
        // ACTION_POINTER_INDEX_SHIFT is 8, so this is 0x100, which marks pointer index 1 in the
        // POINTER_DOWN and POINTER_UP actions.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(pinchEvent(t, t, MotionEvent.ACTION_DOWN, cx, cy, span, 1));
        view.dispatchTouchEvent(pinchEvent(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, cx, cy, span, 2));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 20 ms apart widen the span by a tenth each, from 1.1 to 2 times, which for
            // span 300 is 330 up to 600.
            view.dispatchTouchEvent(pinchEvent(t, t + 10 + 20 * step, MotionEvent.ACTION_MOVE, cx, cy, span * (1 + step / 10f), 2));
        }
        // The second finger lifts first and the first 10 ms later, both at the doubled span.
        view.dispatchTouchEvent(pinchEvent(t, t + 250, MotionEvent.ACTION_POINTER_UP | second, cx, cy, 2 * span, 2));
        view.dispatchTouchEvent(pinchEvent(t, t + 260, MotionEvent.ACTION_UP, cx, cy, 2 * span, 1));
        idle();
    }

    @Test
    public void aPinchZoomsThePhotoInItsMask() throws Exception {
        // With split 50 only the photo's left 50 of 200 columns are red.
        PipEditActivity pip = compose(PipEditActivity.class, "13", downloaded("13").getRatio(), photo(RED, GREEN, 50));
        View view = photoView(pip, 0);
        int y = view.getHeight() / 2;
        assertColor("the photo's red quarter at the left", RED, snapshot(view).getPixel(50, y));
        // Spreading from 300 to 600 around the view's centre zooms in and pushes the red quarter
        // out past x 50.
        pinch(view, view.getWidth() / 2f, y, 300);
        assertColor("zoomed in, the red quarter has moved out to the left", GREEN, snapshot(view).getPixel(50, y));
        // Dragging 100 pixels right from x 100 brings red back under x 50.
        drag(view, 100, y, 100, 0);
        assertColor("a drag after the pinch pans the zoomed photo", RED, snapshot(view).getPixel(50, y));
    }
}
