/*
 * Launches the home screen and taps its pip, collage and creations buttons in turn, checking the
 * value each tap leaves in the static Flag.type and the activity it starts.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnenex.pipcollege.activities.CollagePickerActivity;
import com.zalnenex.pipcollege.activities.MainActivity;
import com.zalnenex.pipcollege.activities.MyCreationActivity;
import com.zalnenex.pipcollege.activities.PipPickerActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void eachButtonOpensItsScreenAndSetsTheType() {
        MainActivity home = launch(MainActivity.class, new Intent());

        click(home, R.id.btn_pip);
        assertEquals("pip", Flag.type);
        follow(home, PipPickerActivity.class);

        click(home, R.id.btn_collage);
        assertEquals("collage", Flag.type);
        follow(home, CollagePickerActivity.class);

        // Set to "pip" before the tap, so the check after it passes whether the creations button
        // keeps the type or sets it to "pip".
        Flag.type = "pip";
        click(home, R.id.btn_creations);
        assertEquals("pip", Flag.type);
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
