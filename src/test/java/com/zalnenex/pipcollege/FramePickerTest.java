/*
 * Walks from Home into the PIP and collage pickers, checks their tab titles and frame grids, and
 * taps frames. A tap downloads the frame's background and masks into the frame folder and opens
 * the image picker. Once the right number of photos comes back from the system picker, the compose
 * screen starts with the frame's extras. Results move between activities only through
 * systemPickerReturns and pickerAnswers, which relay them by hand. The second test serves a copy
 * of the data with files removed and then no server at all, and checks that each failure ends in a
 * toast and leaves the picker as it was.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpicker.ImagePickerActivity;
import com.zalnenex.pipcollege.activities.CollageEditActivity;
import com.zalnenex.pipcollege.activities.CollagePickerActivity;
import com.zalnenex.pipcollege.activities.MainActivity;
import com.zalnenex.pipcollege.activities.PipEditActivity;
import com.zalnenex.pipcollege.activities.PipPickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/** The PIP and collage frame pickers, from Home to the compose screens. */
public class FramePickerTest extends AppTest {
    /**
     * This is the data directory the downloaded files are compared against.
     */
    private static final File DATA = new File("stubs/server/data");

    private static File frameDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PIP Collage/.temp/.framedata");
    }

    private static <T extends Activity> T open(int button, Class<T> picker) {
        // Each call launches a new Home screen.
        MainActivity home = launch(MainActivity.class, new Intent());
        click(home, button);
        return follow(home, picker);
    }

    /** The grid of the pager's tab, once its list has arrived and been laid out. */
    private static RecyclerView tab(FragmentActivity picker, int position) {
        // The tab's fragment is found by the tag a FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>, and its root view is taken as the grid.
        RecyclerView grid = (RecyclerView) picker.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.imageviewPager + ":" + position).getView();
        return filled(grid);
    }

    private static RecyclerView filled(RecyclerView grid) {
        idleUntil("a filled grid", () -> {
            // Each poll moves the looper 20 ms ahead. The wait ends once every adapter item has a
            // laid-out child, within 10 s, and an adapter with no items passes at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount();
        }, 10000);
        return grid;
    }

    private static String[] titles(Activity picker) {
        // The tab strip is the first child of the tabs view, and each of its children is a tab
        // whose text is its title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = new String[strip.getChildCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = ((TextView) strip.getChildAt(i)).getText().toString();
        return titles;
    }

    private static void selectTab(Activity picker, int position) {
        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    private static Uri photo(String name) throws Exception {
        File file = new File(Files.createTempDirectory("photos").toFile(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is blank, since the tests tell photos apart only by their URIs.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The system picker (ACTION_GET_CONTENT, several allowed) started by the image picker returns these photos. */
    private static void systemPickerReturns(Activity chooser, Uri... uris) {
        Intent request = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent data = new Intent();
        // At least one URI is needed: the first starts the ClipData and any others are added as
        // items in order.
        ClipData clip = ClipData.newRawUri("photos", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        data.setClipData(clip);
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Taps a frame; once it is downloaded the image picker opens. */
    private static ImagePickerActivity tap(Activity picker, View frame) {
        frame.performClick();
        return follow(picker, ImagePickerActivity.class);
    }

    private static void pickerAnswers(Activity picker, ImagePickerActivity chooser) {
        // The relay fails unless the image picker has already finished with its answer.
        assertTrue(chooser.isFinishing());
        shadowOf(picker).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void assertDownloaded(String name, String serverImage) throws Exception {
        // The file must match the data image byte for byte, and the file name is the failure
        // message.
        assertArrayEquals(name, Files.readAllBytes(new File(DATA, "images/" + serverImage).toPath()),
                Files.readAllBytes(new File(frameDir(), name).toPath()));
    }

    @Test
    public void pipAndCollageFramesDownloadAskForPhotosAndOpenTheirEditors() throws Exception {
        PipPickerActivity pip = open(R.id.btn_pip, PipPickerActivity.class);
        // The PIP tabs are named by ratio, and below 1:1 holds two frames and 16:9 and 3:4 one
        // each.
        assertArrayEquals(new String[]{"1:1", "16:9", "3:4"}, titles(pip));
        selectTab(pip, 2);
        assertEquals(2, tab(pip, 0).getChildCount());
        assertEquals(1, tab(pip, 2).getChildCount());
        RecyclerView wide = tab(pip, 1);
        assertEquals(1, wide.getChildCount());

        View thumb = wide.getChildAt(0);
        // The frame is tapped only once its thumbnail has loaded and its progress indicator is
        // gone.
        idleUntil("the thumbnail", () -> ((ImageView) thumb.findViewById(R.id.thumb_image)).getDrawable() != null
                && thumb.findViewById(R.id.thumb_progress).getVisibility() == View.GONE, 10000);

        Uri first = photo("first"), second = photo("second");
        ImagePickerActivity chooser = tap(pip, thumb);
        // Frame 12's background and both masks are already in the frame folder when the image
        // picker opens.
        assertDownloaded("12.png", "back_12.png");
        assertDownloaded("12_mask0.png", "mask_12_0.png");
        assertDownloaded("12_mask1.png", "mask_12_1.png");
        systemPickerReturns(chooser, first);
        assertFalse("one photo for a two-mask frame is refused", chooser.isFinishing());
        assertEquals("Select exactly 2 photos", ShadowToast.getTextOfLatestToast());
        systemPickerReturns(chooser, first, second);
        pickerAnswers(pip, chooser);
        Intent edit = follow(pip, PipEditActivity.class).getIntent();
        assertEquals("12", edit.getStringExtra("post_id"));
        assertEquals("1", edit.getStringExtra("cat_id"));
        // The ratio, x position and mask width extras carry frame 12's values: 180:127, 8 and 48.
        assertEquals("180:127", edit.getStringExtra("ratio"));
        assertEquals(8, edit.getIntExtra("x_pos", -1));
        assertEquals(48, edit.getIntExtra("msk_width", -1));
        // The photos arrive in the order they were picked.
        assertEquals(Arrays.asList(first, second), edit.getParcelableArrayListExtra("image_uris"));

        CollagePickerActivity collage = open(R.id.btn_collage, CollagePickerActivity.class);
        assertArrayEquals(new String[]{"2", "3", "4"}, titles(collage));
        selectTab(collage, 2);
        assertEquals(2, tab(collage, 0).getChildCount());
        assertEquals(1, tab(collage, 1).getChildCount());
        assertEquals(1, tab(collage, 2).getChildCount());
        // Apart from its tabs, the collage picker has its own list of two frames, and the second
        // of them is frame 22.
        RecyclerView own = filled(collage.findViewById(R.id.collage_rv));
        assertEquals(2, own.getChildCount());
        chooser = tap(collage, own.getChildAt(1));
        // The photos are picked in reverse order, and the intent keeps that order.
        systemPickerReturns(chooser, second, first);
        pickerAnswers(collage, chooser);
        assertDownloaded("22.png", "back_22.png");
        assertDownloaded("22_mask0.png", "mask_22_0.png");
        assertDownloaded("22_mask1.png", "mask_22_1.png");
        edit = follow(collage, CollageEditActivity.class).getIntent();
        assertEquals("22", edit.getStringExtra("post_id"));
        assertEquals("1:1", edit.getStringExtra("ratio"));
        assertEquals(Arrays.asList(second, first), edit.getParcelableArrayListExtra("image_uris"));
    }

    /** A missing mask, a frame the server doesn't have, or no server: a toast, and the frame can be tapped again. */
    private static void failsAndStaysUsable(View frame) {
        // Toasts are counted before the tap so that the wait ends on a new toast, not an earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        frame.performClick();
        idleUntil("the failure", () -> ShadowToast.shownToastCount() > toasts, 10000);
        assertEquals("Could not download the frame", ShadowToast.getTextOfLatestToast());
        // Afterwards the frame is enabled again and its progress indicator hidden, so it can be
        // tapped once more.
        assertTrue(frame.isEnabled());
        assertEquals(View.GONE, frame.findViewById(R.id.thumb_progress).getVisibility());
    }

    private static void waitReal(long millis) {
        // This counts wall-clock time, not looper time. The wait is allowed 5 s more than the span
        // asked for.
        long end = System.currentTimeMillis() + millis;
        idleUntil("time to pass", () -> System.currentTimeMillis() > end, millis + 5000);
    }

    @Test
    public void failedRequestsLeaveThePickerAsItWas() throws Exception {
        // The data is copied into a temporary folder so that files can be removed without touching
        // the shared data directory.
        File data = Files.createTempDirectory("data").toFile();
        for (String dir : new String[]{"frames", "images"}) {
            new File(data, dir).mkdirs();
            for (File f : new File(DATA, dir).listFiles()) Files.copy(f.toPath(), new File(data, dir + "/" + f.getName()).toPath());
        }
        // One mask of frame 21 and the descriptions of frames 22 and 12 are removed.
        new File(data, "images/mask_21_1.png").delete();
        new File(data, "frames/frame_22.json").delete();
        new File(data, "frames/frame_12.json").delete();
        // A second server runs on the reduced copy, and the app is pointed at its port through
        // useProxy.
        StubServer broken = StubServer.start(0, data);
        useProxy(broken.port());
        CollagePickerActivity collage = open(R.id.btn_collage, CollagePickerActivity.class);
        // The grids still fill, since only these files for single frames are gone.
        RecyclerView own = filled(collage.findViewById(R.id.collage_rv));
        RecyclerView threes = tab(collage, 1);
        PipPickerActivity pip = open(R.id.btn_pip, PipPickerActivity.class);
        View wide = tab(pip, 1).getChildAt(0);
        idleUntil("the thumbnail", () -> wide.findViewById(R.id.thumb_progress).getVisibility() == View.GONE, 10000);

        // Each of the three frames fails and stays usable, and neither picker starts another
        // activity.
        for (View frame : new View[]{own.getChildAt(0), own.getChildAt(1), wide}) failsAndStaysUsable(frame);
        assertNull(shadowOf(collage).getNextStartedActivity());
        assertNull(shadowOf(pip).getNextStartedActivity());

        // With the server stopped, the same frames fail again with no server to answer.
        broken.stop();
        failsAndStaysUsable(own.getChildAt(1));
        failsAndStaysUsable(wide);
        selectTab(collage, 2);
        // The newly shown tab's list request gets a real second to fail before it is checked.
        waitReal(1000);
        RecyclerView fours = (RecyclerView) collage.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.imageviewPager + ":2").getView();
        // The tab first shown after the stop has no adapter, while the lists fetched earlier keep
        // their counts.
        assertNull("the list could not be fetched", fours.getAdapter());
        assertEquals(2, own.getAdapter().getItemCount());
        assertEquals(1, threes.getAdapter().getItemCount());
    }
}
