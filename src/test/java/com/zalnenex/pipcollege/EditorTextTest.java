/*
 * Drives the editor's text feature under Robolectric. Each test opens the editor on a blue image,
 * presses the text button and answers the text screen through answerText, which hands that
 * screen's result back to the editor by hand. Text boxes are then found among the main layout's
 * direct children with onCanvas and inspected through their inner TextView. Touches are built as
 * taps at a view's centre, double taps, drags and list-row clicks, and each is followed by idling
 * the looper so posted work runs before the assertions.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.activities.AddTextActivity;
import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.resizeTextView.AutofitTextRel;
import com.zalnenex.pipcollege.stickerView.ResizableStickerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EditorTextTest extends AppTest {
    private EditorActivity editor;
    private RelativeLayout canvas;

    /**
     * Must run before the other helpers, because answerText reads editor and onCanvas reads
     * canvas.
     */
    private void startEditor() {
        editor = openEditor(Color.BLUE, 400);
        canvas = editor.findViewById(R.id.mainLayout);
    }

    /** Opens the text screen (already started by the editor), types, and hands the answer back. */
    private void answerText(String typed, String expectedShown) {
        AddTextActivity screen = follow(editor, AddTextActivity.class);
        EditText field = screen.findViewById(R.id.edit_text);
        // The prefilled text is checked before typing: an empty string means a new text, and an
        // earlier value means the screen was opened to edit that text.
        assertEquals(expectedShown, field.getText().toString());
        // A null typed cancels with back instead of confirming with OK, and both paths must finish
        // the screen.
        if (typed == null) {
            screen.getOnBackPressedDispatcher().onBackPressed();
        } else {
            field.setText(typed);
            click(screen, R.id.btn_ok);
        }
        assertTrue(screen.isFinishing());
        // Robolectric does not pass results between activities by itself, so the result code and
        // intent are handed to the editor here and the looper is idled so the editor handles them.
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /**
     * Only direct children of the main layout are searched, in child order, so a view nested
     * deeper is not counted.
     */
    private <T extends View> List<T> onCanvas(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i))) found.add(type.cast(canvas.getChildAt(i)));
        }
        return found;
    }

    private static void tap(View view, long t) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down and up share downTime t, and the lift comes 50 ms after the press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void doubleTap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // The presses come at t and t+150 and the lifts at t+50 and t+200, and the tests rely on
        // this spacing being read as a double tap.
        tap(view, t);
        tap(view, t + 150);
    }

    private static TextView textOf(AutofitTextRel box) {
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof TextView) return (TextView) box.getChildAt(i);
        }
        // The box's first TextView child is returned, and the test fails if the box has none.
        throw new AssertionError("no text view");
    }

    private static void clickRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        // Waits up to 5 s for more than row laid-out children and names the list by its resource
        // entry name if it times out. The row is a child index, not an adapter position.
        idleUntil("rows of " + activity.getResources().getResourceEntryName(listId), () -> list.getChildCount() > row, 5000);
        list.getChildAt(row).performClick();
        idle();
    }

    @Test
    public void textIsAddedStyledEditedMovedAndDeleted() {
        startEditor();
        click(editor, R.id.ic_text);
        answerText("Hello", "");

        List<AutofitTextRel> texts = onCanvas(AutofitTextRel.class);
        assertEquals(1, texts.size());
        AutofitTextRel box = texts.get(0);
        idle();
        assertEquals("Hello", textOf(box).getText().toString());
        // The new box is centred on the canvas to within 1 pixel on each axis.
        assertEquals(canvas.getWidth() / 2f, box.getX() + box.getWidth() / 2f, 1);
        assertEquals(canvas.getHeight() / 2f, box.getY() + box.getHeight() / 2f, 1);
        // A box that has just been added shows its delete handle.
        assertEquals(View.VISIBLE, box.findViewById(R.id.handle_delete).getVisibility());

        // A single tap selects the box and brings up the text controller, whose font and pattern
        // lists restyle it.
        tap(box, android.os.SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_text_controller).getVisibility());
        Typeface before = textOf(box).getTypeface();
        clickRow(editor, R.id.font_list, 1);
        // assertNotSame compares identity, so any other Typeface object passes.
        assertNotSame(before, textOf(box).getTypeface());
        clickRow(editor, R.id.pattern_list, 0);
        assertTrue(textOf(box).getPaint().getShader() instanceof BitmapShader);

        doubleTap(box);
        // The double tap reopens the text screen filled with the current text, and confirming
        // changes this box instead of adding a second one.
        answerText("Hello again", "Hello");
        assertEquals(1, onCanvas(AutofitTextRel.class).size());
        assertEquals("Hello again", textOf(box).getText().toString());

        float x = box.getTranslationX(), y = box.getTranslationY();
        // A drag from the box's centre moves it by exactly the drag distance: 40 right and 30 up.
        drag(box, box.getWidth() / 2f, box.getHeight() / 2f, 40, -30);
        assertEquals(x + 40, box.getTranslationX(), 0.5);
        assertEquals(y - 30, box.getTranslationY(), 0.5);

        box.findViewById(R.id.handle_delete).performClick();
        idle();
        assertEquals(0, onCanvas(AutofitTextRel.class).size());
        // Deleting the box also hides the text controller.
        assertEquals(View.GONE, editor.findViewById(R.id.layout_text_controller).getVisibility());
    }

    @Test
    public void backAddsNothingAndDoubleTapEditsTheTappedTextUnderASticker() {
        startEditor();
        click(editor, R.id.ic_text);
        answerText(null, "");
        // Backing out of the text screen adds no box.
        assertEquals(0, onCanvas(AutofitTextRel.class).size());

        click(editor, R.id.ic_text);
        answerText("Under", "");
        AutofitTextRel box = onCanvas(AutofitTextRel.class).get(0);
        // The sticker is added after the text box, and the double tap below must still reach the
        // text box.
        click(editor, R.id.ic_sticker);
        clickRow(editor, R.id.sticker_rv, 0);
        assertEquals(1, onCanvas(ResizableStickerView.class).size());

        doubleTap(box);
        answerText("Edited", "Under");
        assertEquals("Edited", textOf(box).getText().toString());
    }

    @Test
    public void longTextIsFittedSmallerInsideItsBox() {
        startEditor();
        click(editor, R.id.ic_text);
        answerText("Hi", "");
        AutofitTextRel box = onCanvas(AutofitTextRel.class).get(0);
        TextView text = textOf(box);
        float shortSize = text.getTextSize();

        doubleTap(box);
        answerText("A much longer line of words to fit", "Hi");
        idle();
        // The longer text ends up at a smaller size, and its layout is no taller than the view and
        // has no line wider than it.
        assertTrue(text.getTextSize() < shortSize);
        assertTrue(text.getLayout().getHeight() <= text.getHeight());
        for (int i = 0; i < text.getLayout().getLineCount(); i++) {
            assertTrue(text.getLayout().getLineMax(i) <= text.getWidth());
        }
    }
}
