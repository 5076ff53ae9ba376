/*
 * Covers saving from the editor and the Preview screen that follows: the written PNG and its place
 * under DCIM, the share buttons, the way home and the failure paths. Saving goes through
 * AppTest.save, which waits out the save and its delay before following into the preview. The
 * share checks turn on Robolectric's activity checking, so a share with no registered target fails
 * instead of recording an intent. A last test covers the question asked before the editor is left
 * by its back button or by the back key.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalnenex.pipcollege.activities.AddTextActivity;
import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.activities.MainActivity;
import com.zalnenex.pipcollege.activities.PreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

public class EditorSaveTest extends AppTest {
    private static final int PICTURE = Color.rgb(200, 60, 30);

    /**
     * The folder a save is expected in is the app's name under the public DCIM directory.
     */
    private static File folder(Activity activity) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name));
    }

    /**
     * Counts pixels whose red, green and blue each lie within 29 of the colour, ignoring alpha.
     * For PICTURE (200, 60, 30), a pixel (225, 40, 30) counts, but (230, 60, 30) does not, because
     * 30 is not below 30.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 30 && Math.abs(Color.green(p) - Color.green(color)) < 30
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 30) n++;
            }
        }
        return n;
    }

    private static void backKey(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Presses a button of the most recent AlertDialog, such as BUTTON_NEGATIVE, and runs what it
     * posts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Bitmap shown(Activity preview) {
        return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview)).getDrawable()).getBitmap();
    }

    /** The sent picture, read back through the content Uri the receiving app gets. */
    private static Bitmap sentPicture(Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveWritesTheCanvasWithItsTextAndPreviewShowsSharesAndGoesHome() throws Exception {
        EditorActivity editor = openEditor(PICTURE, 300);
        // Text comes from a separate screen, and its result is handed back to the editor by hand
        // because the two activities are built apart.
        click(editor, R.id.ic_text);
        AddTextActivity addText = follow(editor, AddTextActivity.class);
        ((EditText) addText.findViewById(R.id.edit_text)).setText("HELLO");
        click(addText, R.id.btn_ok);
        shadowOf(editor).receiveResult(addText.getIntent(), Activity.RESULT_OK, shadowOf(addText).getResultIntent());
        idle();

        PreviewActivity preview = save(editor);
        File saved = new File(EditorActivity.file_name);
        assertEquals(folder(editor), saved.getParentFile());
        // The name is a timestamp of the form yyyy-MM-dd HH-mm-ss.png, matched here only by digit
        // counts.
        assertTrue(saved.getName(), saved.getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(300, picture.getWidth());
        // More than 45000 of the 90000 pixels (300 * 300 / 2) must still be the picture, at least
        // 21 white pixels must come from the text, and no pixel may carry the pink of a selection
        // border.
        assertTrue("the picture", count(picture, PICTURE) > 300 * 300 / 2);
        assertTrue("the text", count(picture, Color.WHITE) > 20);
        assertEquals("no selection border", 0, count(picture, editor.getColor(R.color.pink)));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        assertTrue(shown(preview).sameAs(picture));
        EditorActivity.file_name = null; // the process ended while the preview was in the background
        // The recreated preview must find the picture through its intent alone, with the static
        // path cleared.
        assertTrue("a recreated preview", shown(launch(PreviewActivity.class, preview.getIntent())).sameAs(picture));

        // Registers a package that answers image sends, then turns on activity checking so that
        // starts to unregistered targets fail.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(preview.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "image/*");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(preview.getPackageManager()).addIntentFilterForActivity(whatsapp, sends);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(preview, R.id.ic_wa);
        Intent send = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(300, sentPicture(send).getWidth());
        // No activity is registered for this share, so the start fails, a toast is shown and
        // nothing is recorded.
        click(preview, R.id.ic_fb);
        assertEquals("Facebook doesn't installed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());
        // Checking is switched off so that the chooser below is recorded even though nothing
        // resolves it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(preview, R.id.ic_more);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(300, sentPicture(chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getWidth());

        click(preview, R.id.ic_home);
        // Home must clear the task above the main screen instead of stacking a new one.
        assertTrue((shadowOf(preview).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        follow(preview, MainActivity.class);
        click(preview, R.id.back);
        assertTrue(preview.isFinishing());
        assertEquals("one gallery copy for all shares", 1, shadowOf(preview.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aFailedSaveStaysInTheEditorAndAMissingPictureClosesThePreview() throws Exception {
        // A plain file is created at the folder's path, so the save cannot create its folder there
        // and must fail.
        EditorActivity editor = openEditor(PICTURE, 300);
        File folder = folder(editor);
        folder.getParentFile().mkdirs();
        assertTrue("a file where the folder goes", folder.createNewFile() || folder.isFile());
        try {
            click(editor, R.id.ic_save);
            // Each loop advances the main clock by 1.1 s and stops once the latest dialog is gone;
            // one more 1.1 s step covers the delay before a preview would start.
            idleUntil("the save to end", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
                return !ShadowDialog.getLatestDialog().isShowing();
            }, 10000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertNull(shadowOf(editor).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Could not save"));
        } finally {
            // Removed in finally so that the blocking file does not outlive this test.
            folder.delete();
        }
        // A preview whose file does not exist must finish at once.
        Intent gone = new Intent().putExtra("file_name", new File(folder, "gone.png").getPath());
        assertTrue(launch(PreviewActivity.class, gone).isFinishing());
    }

    @Test
    public void backButtonAndBackKeyAskBeforeLeaving() {
        EditorActivity editor = openEditor(PICTURE, 300);
        // The back button asks through an AlertDialog: negative keeps the editor open and positive
        // finishes it.
        click(editor, R.id.back);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        click(editor, R.id.back);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());

        editor = openEditor(PICTURE, 300);
        // The back key shows a different dialog with its own yes and no views.
        backKey(editor);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.findViewById(R.id.btn_no).performClick();
        assertFalse(leave.isShowing());
        assertFalse(editor.isFinishing());
        // The second press is answered through the dialog object captured at the first press, so
        // that dialog must be shown again.
        backKey(editor);
        leave.findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }
}
