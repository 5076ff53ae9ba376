/*
 * Checks the editor's texture panel and the two ways of adding an own picture, gallery and camera,
 * each of which ends in the crop screen and a new sticker on the canvas. The nested shadow
 * replaces MediaStore's getBitmap so that decoded pictures carry the pixels the test wrote, and
 * the size and colour checks rely on that. Helpers open the picture dialog, hand activity results
 * back to the editor and pull the picture view out of a sticker. A second test covers a gallery
 * answer with no Uri and a crop that fails.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCropActivity;
import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.stickerView.ResizableStickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; the device reads the Uri. */
@Config(shadows = EditorPictureTest.MediaReadsTheUri.class)
public class EditorPictureTest extends AppTest {
    @Implements(MediaStore.Images.Media.class)
    public static class MediaReadsTheUri {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes whatever the resolver opens for the Uri, so a file or camera output written
            // by the test comes back with its own size and colour.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }


    /**
     * The three arrays line up by index: the textures of FOLDERS[i] appear under tab TABS[i], in
     * image view CELLS[i] of each list item.
     */
    private static final String[] FOLDERS = {"blur", "overlay", "watercolor"};
    private static final int[] TABS = {R.id.ic_blur, R.id.ic_pattern, R.id.ic_water};
    private static final int[] CELLS = {R.id.overlay_image, R.id.overlay_image2, R.id.overlay_image3};

    private EditorActivity editor;
    private RelativeLayout canvas;

    private void startEditor() {
        editor = openEditor(Color.BLUE, 400);
        canvas = editor.findViewById(R.id.mainLayout);
    }

    /**
     * Renders the whole canvas through the editor's own bitmap method, so overlay changes can be
     * compared pixel for pixel.
     */
    private Bitmap saved() {
        return editor.viewTobitmap(canvas, canvas.getWidth(), canvas.getHeight());
    }

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void writePicture(OutputStream out, int w, int h, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Image, then the dialog's camera or gallery button; returns the intent the editor started. */
    private Intent choose(int button) {
        click(editor, R.id.ic_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        idle();
        // The dialog must close once a button is chosen; taking the started intent off the
        // shadow's queue means each call sees only its own request.
        assertFalse(dialog.isShowing());
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Delivers the result to the editor's onActivityResult as if the started activity had
     * returned, then runs the work it posts.
     */
    private void answer(Intent request, int code, Intent data) {
        shadowOf(editor).receiveResult(request, code, data);
        idle();
    }

    /** Runs the crop screen the editor started and hands its answer back; returns the sticker added. */
    private ResizableStickerView cropped() {
        // The crop screen is built from the intent the editor sent, and the result it sets is
        // passed back by hand.
        Activity crop = follow(editor, UCropActivity.class);
        answer(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A successful crop appends the sticker as the canvas's last child, shown selected with
        // its delete handle.
        View last = canvas.getChildAt(canvas.getChildCount() - 1);
        assertTrue(last instanceof ResizableStickerView);
        assertEquals(View.VISIBLE, last.findViewById(R.id.handle_delete).getVisibility());
        return (ResizableStickerView) last;
    }

    /**
     * Takes the first child without an id as the picture view; the handles carry ids.
     */
    private static Bitmap picture(ResizableStickerView sticker) {
        for (int i = 0; i < sticker.getChildCount(); i++) {
            if (sticker.getChildAt(i).getId() == View.NO_ID) return shown((ImageView) sticker.getChildAt(i));
        }
        throw new AssertionError("no picture view");
    }

    @Test
    public void texturesLieOverThePictureAndOwnPicturesBecomeStickers() throws IOException {
        startEditor();
        Bitmap plain = saved();
        ImageView overlay = editor.findViewById(R.id.overlay);
        click(editor, R.id.ic_background);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_overlay_controller).getVisibility());
        RecyclerView list = editor.findViewById(R.id.bg_overlay);
        for (int i = 0; i < FOLDERS.length; i++) {
            // The first folder shows when the panel opens, so only the later folders need their
            // tab.
            if (i > 0) click(editor, TABS[i]);
            int cell = CELLS[i];
            // Waits until three items are laid out and the current folder's cell has a drawable;
            // the other two cells of that item must stay empty.
            idleUntil(FOLDERS[i] + " textures", () -> list.getChildCount() == 3
                    && ((ImageView) list.getChildAt(0).findViewById(cell)).getDrawable() != null, 5000);
            for (int other : CELLS) {
                if (other != cell) assertNull(((ImageView) list.getChildAt(0).findViewById(other)).getDrawable());
            }
            list.getChildAt(0).performClick();
            idle();
            try (InputStream in = editor.getAssets().open("all_texture/" + FOLDERS[i] + "/" + FOLDERS[i] + "_1.png")) {
                assertTrue(FOLDERS[i], shown(overlay).sameAs(BitmapFactory.decodeStream(in)));
            }
        }
        // The overlay starts at alpha 100, and opacity progress sets the alpha directly, so 200
        // gives 200.
        assertEquals(100, overlay.getImageAlpha());
        ((SeekBar) editor.findViewById(R.id.overlay_opacity)).setProgress(200);
        assertEquals(200, overlay.getImageAlpha());
        // With a texture shown, the canvas differs from the plain one; removing the texture must
        // bring back exactly the same pixels.
        assertFalse(saved().sameAs(plain));
        click(editor, R.id.remove_overlay);
        assertNull(shown(overlay));
        assertTrue(saved().sameAs(plain));

        File photo = new File(editor.getCacheDir(), "photo.png");
        writePicture(new FileOutputStream(photo), 1080, 720, Color.GREEN);
        Intent pick = choose(R.id.btn_gallary);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap fromGallery = picture(cropped());
        // The 1080x720 photo comes back halved on both sides as 540x360, keeping its 3:2 shape;
        // (270, 180) is its centre.
        assertEquals(540, fromGallery.getWidth());
        assertEquals(360, fromGallery.getHeight());
        assertEquals(Color.GREEN, fromGallery.getPixel(270, 180));

        Intent camera = choose(R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera answer carries no data, so the picture is written to the output Uri from the
        // request, where a camera app would put it.
        writePicture(editor.getContentResolver().openOutputStream(output), 200, 100, Color.RED);
        Bundle state = new Bundle(); // the editor is recreated while the camera app is open
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(editor, state);
        // The new editor is built from the saved state and must still know the output Uri, because
        // the answer below passes null data.
        editor = Robolectric.buildActivity(EditorActivity.class, editor.getIntent()).setup(state).get();
        canvas = editor.findViewById(R.id.mainLayout);
        answer(camera, Activity.RESULT_OK, null);
        Bitmap fromCamera = picture(cropped());
        // The 200x100 picture keeps its width, unlike the larger gallery photo, and (100, 50) is
        // its centre.
        assertEquals(200, fromCamera.getWidth());
        assertEquals(Color.RED, fromCamera.getPixel(100, 50));
    }

    @Test
    public void galleryAnswerWithoutPictureShowsToastAndAFailedCropAddsNothing() throws IOException {
        // An OK answer whose intent has no Uri must only show the toast and start no crop screen.
        startEditor();
        int children = canvas.getChildCount();
        Intent pick = choose(R.id.btn_gallary);
        answer(pick, Activity.RESULT_OK, new Intent());
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        File notAPicture = new File(editor.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes());
        }
        // A text file gets as far as the crop screen, but the crop's answer must leave the canvas
        // with as many children as before.
        answer(choose(R.id.btn_gallary), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        Activity crop = follow(editor, UCropActivity.class);
        answer(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(children, canvas.getChildCount());
    }
}
