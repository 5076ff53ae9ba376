/*
 * Drives the editor's filter screen. It opens the screen from the tool bar, waits for the eight
 * thumbnails, taps a filter by its name and reads the centre pixel of the preview and of the main
 * picture. A tapped filter changes only the preview. Done copies it onto the main picture, while
 * close and the back key drop it. A later visit filters the picture as it then stands.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.activities.EditorActivity;

import org.junit.Test;

import java.time.Duration;

public class EditorFilterTest extends AppTest {
    private static final int PICTURE = Color.rgb(200, 60, 30);
    private static final int GREY = Color.rgb(98, 98, 98);         // Mono of PICTURE
    private static final int BRIGHT_GREY = Color.rgb(138, 138, 138); // Bright of GREY

    private EditorActivity editor;

    /**
     * The item count is the sign that the list is filled; without this wait, item() could ask for
     * positions the adapter does not have yet.
     */
    private RecyclerView openFilters() {
        click(editor, R.id.ic_filter);
        RecyclerView list = editor.filtersListFragment.getView().findViewById(R.id.filter_rv);
        idleUntil("the thumbnails", () -> list.getAdapter().getItemCount() == 8, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the loading dialog's time
        return list;
    }

    /**
     * Scrolls, then forces a measure and layout at a fixed 540x180 so the RecyclerView binds a
     * holder for the position; without the layout pass, findViewHolderForAdapterPosition returns
     * null for an unbound position.
     */
    private View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 180);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ImageView thumbnail(RecyclerView list, int position) {
        return item(list, position).findViewById(R.id.filter_thumbnail);
    }

    private void tap(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = item(list, i);
            if (((TextView) item.findViewById(R.id.filter_name)).getText().toString().equals(name)) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no filter " + name);
    }

    /**
     * Pixel (40, 40) lies inside both a 100-pixel thumbnail and the 300-pixel picture, and with a
     * one-colour picture any inner point stands for the whole image.
     */
    private static int centre(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(40, 40);
    }

    private int picture() {
        return centre(editor.findViewById(R.id.mainImage));
    }

    private int preview() {
        return centre(editor.filtersListFragment.getView().findViewById(R.id.filterPreview));
    }

    /**
     * Checks the blue, green and red bytes (shifts 0, 8 and 16), each within 2, and ignores alpha.
     * For example, 0x626262 against 0x636160 passes with differences of 2, 1 and 1.
     */
    private void assertClose(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            int d = ((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF);
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(d) <= 2);
        }
    }

    @Test
    public void previewDoneAppliesCloseAndBackKeepAndSecondVisitFiltersTheFilteredPicture() {
        editor = openEditor(PICTURE, 300);
        RecyclerView list = openFilters();
        // A tap at the filter button's place in the window must land on the filter screen instead,
        // leaving it open.
        tapOnScreen(editor.findViewById(R.id.ic_filter));
        assertTrue("the filter screen covers the tool bar", editor.filtersListFragment.isAdded());
        assertEquals("Normal", ((TextView) item(list, 0).findViewById(R.id.filter_name)).getText().toString());
        assertEquals(100, ((BitmapDrawable) thumbnail(list, 0).getDrawable()).getBitmap().getWidth());
        for (int i = 1; i < 8; i++) {
            assertNotEquals(centre(thumbnail(list, 0)), centre(thumbnail(list, i)));
        }

        // Choosing a filter alters only the preview; done is what writes it to the main picture
        // and shows the main layout again.
        tap(list, "Mono");
        assertClose(GREY, preview());
        assertClose(PICTURE, picture());
        click(editor, R.id.done);
        assertClose(GREY, picture());
        assertEquals(View.VISIBLE, EditorActivity.rel_main.getVisibility());
        assertFalse(editor.filtersListFragment.isAdded());

        list = openFilters();
        tap(list, "Bright");
        assertClose(BRIGHT_GREY, preview());
        // Close drops the Bright preview, so the picture stays grey; the back key below must do
        // the same.
        click(editor, R.id.close);
        assertClose(GREY, picture());
        assertFalse(editor.filtersListFragment.isAdded());

        list = openFilters();
        tap(list, "Bright");
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertClose(GREY, picture());
        assertFalse(editor.filtersListFragment.isAdded());
        assertEquals(View.VISIBLE, EditorActivity.rel_main.getVisibility());
    }

    @Test
    public void doneWithoutChoosingKeepsThePictureEvenAfterAClosedPreview() {
        // The second half checks that a Mono preview dropped by close is not applied by a later
        // done.
        editor = openEditor(PICTURE, 300);
        openFilters();
        click(editor, R.id.done);
        assertClose(PICTURE, picture());

        tap(openFilters(), "Mono");
        click(editor, R.id.close);
        openFilters();
        click(editor, R.id.done);
        assertClose(PICTURE, picture());
    }
}
