/*
 * Drives the saved-pictures screens. Pictures are made through the editor or written straight into
 * the app's DCIM folder. The list and full view are then checked for order, filtering, share,
 * details, delete and home. Paths pass between screens through static fields:
 * EditorActivity.file_name after a save and MyCreationActivity.fullView after a tap in the list.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.activities.MainActivity;
import com.zalnenex.pipcollege.activities.MyCreationActivity;
import com.zalnenex.pipcollege.activities.MyCreationFullViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MyCreationTest extends AppTest {

    /**
     * Returns the file named by EditorActivity.file_name after the save; the first test expects
     * this picture at 300 by 300.
     */
    private static File saveAPicture(int color) {
        save(openEditor(color, 300));
        return new File(EditorActivity.file_name);
    }

    private static RecyclerView list(MyCreationActivity creations) {
        RecyclerView list = creations.findViewById(R.id.creation_rv);
        // A RecyclerView creates its item views only during layout, so without this measure and
        // layout at 540 by 800, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 800);
        return list;
    }

    private static Bitmap shown(MyCreationFullViewActivity full) {
        // Assumes the full view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) full.findViewById(R.id.fullView)).getDrawable()).getBitmap();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsBothSavesAndTheFullViewShowsSharesDetailsDeletesAndGoesHome() throws Exception {
        File first = saveAPicture(Color.RED);
        // Without the pause, both saves could share one name and leave a single file.
        Thread.sleep(1000); // the file name has the second of the save
        File second = saveAPicture(Color.BLUE);

        MainActivity home = launch(MainActivity.class, new Intent());
        click(home, R.id.btn_creations);
        MyCreationActivity creations = follow(home, MyCreationActivity.class);
        RecyclerView list = list(creations);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the red picture saved first, so the list puts the newest save at the top.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(first.getAbsolutePath(), MyCreationActivity.fullView);
        MyCreationFullViewActivity full = follow(creations, MyCreationFullViewActivity.class);
        Bitmap shown = shown(full);
        assertEquals(300, shown.getWidth());
        assertEquals(300, shown.getHeight());
        // A red channel above 200 at the center shows that the red picture is the one opened.
        assertTrue(Color.red(shown.getPixel(150, 150)) > 200);

        click(full, R.id.ig_share);
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));

        click(full, R.id.ig_info);
        String details = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(details, details.contains(first.getName()));
        // The size is in whole kilobytes by integer division, so a 2500-byte file shows as 2KB.
        assertTrue(details, details.contains(first.length() / 1024 + "KB"));
        assertTrue(details, details.contains(first.getAbsolutePath()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        click(full, R.id.ig_delete);
        // The file is still there after the tap, before the dialog's positive button is pressed.
        assertTrue("asks first", first.exists());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertTrue(second.exists());
        // A confirmed delete finishes the full view and opens the list again, which now counts one
        // file.
        assertTrue(full.isFinishing());
        creations = follow(full, MyCreationActivity.class);
        list = list(creations);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        full = follow(creations, MyCreationFullViewActivity.class);
        assertTrue(Color.blue(shown(full).getPixel(150, 150)) > 200);
        click(full, R.id.ic_home);
        // peek, not get, leaves the intent queued for follow on the next line.
        assertTrue((shadowOf(full).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        follow(full, MainActivity.class);
    }

    @Test
    public void listSkipsTheFrameDownloadsAndOtherFilesDeleteNoKeepsThePictureAndAnUnreadableOneIsNotShared() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File frames = new File(folder, ".temp/.framedata");
        assertTrue(frames.mkdirs());
        File picture = new File(folder, "2024-01-01 10-00-00.png");
        // Both files hold the same valid 20 by 20 PNG, so the mask is left out because of where it
        // lies, not because of its content.
        for (File png : new File[]{picture, new File(frames, "mask.png")}) {
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        assertTrue(new File(folder, "notes.txt").createNewFile());

        MyCreationActivity creations = launch(MyCreationActivity.class, new Intent());
        RecyclerView list = list(creations);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyCreationFullViewActivity full = follow(creations, MyCreationFullViewActivity.class);
        click(full, R.id.ig_delete);
        // The negative button must keep both the file and the full view.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(picture.exists());
        assertFalse(full.isFinishing());

        // Overwritten after the full view is open, so only the share step meets bytes that no
        // longer decode.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("no longer a picture".getBytes());
        }
        click(full, R.id.ig_share);
        assertEquals("Could not share the picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());
    }
}
