/*
 * Launches the app through its launcher intent and checks what the splash screen does. It fills
 * the static ad settings in Config, records a first-open date and an open count in preferences,
 * and writes false to two unlock flags. Then it opens the home screen. resetConfig puts sentinel
 * values into some Config fields before each test, so a test can tell whether a launch wrote them.
 * The two failure tests show those sentinels survive when the server can't be reached or has
 * nothing to serve.
 */
package com.zalnenex.pipcollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnenex.pipcollege.activities.Config;
import com.zalnenex.pipcollege.activities.MainActivity;
import com.zalnenex.pipcollege.activities.SlashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import stubserver.StubServer;

public class LaunchTest extends AppTest {
    private Context app;

    /**
     * The sentinels "before" and -1 differ from every value the first test expects a launch to
     * write, so a kept sentinel means the launch left that field alone.
     */
    @Before
    public void resetConfig() {
        app = RuntimeEnvironment.getApplication();
        Config.BannerAdunitID = "before";
        Config.fbBannerAdunitID = "before";
        Config.splashAdStatus = -1;
        Config.fbinterstitalAdStatus = -1;
    }

    private Activity launchFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is not SlashActivity.
        assertEquals(SlashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SlashActivity.class, launch).setup().get();
    }

    /**
     * Fixed order matching the expected array in the first test, with fbinterstitalAdStatus last.
     */
    private static int[] statuses() {
        return new int[]{Config.splashAdStatus, Config.returnAdStatus, Config.sliderAdStatus, Config.bannerAdStatus,
                Config.interstitalAdStatus, Config.rewardStatus, Config.nativeAdStatus, Config.fbnativeAdStatus,
                Config.fbbannerAdStatus, Config.fbinterstitalAdStatus};
    }

    @Test
    public void launchLoadsAdConfigRecordsFirstDateAndOpensHome() {
        Config.SaveBool("rate_unlock", true, app);
        Config.SaveBool("show_ad_unlock_filter", true, app);
        long start = System.currentTimeMillis();
        Activity splash = launchFromLauncher();

        // fbinterstitalAdStatus starts at -1 from resetConfig, so its change marks the load as
        // done; the wait gives up after the 8000 limit.
        idleUntil("ad statuses", () -> Config.fbinterstitalAdStatus != -1, 8000);
        assertEquals("ca-app-pub-test/unit", Config.ad_unit_id);
        assertEquals("ca-app-pub-test/banner", Config.BannerAdunitID);
        assertEquals("ca-app-pub-test/interstitial", Config.InterstitalAdunitID);
        assertEquals("fb-test-banner", Config.fbBannerAdunitID);
        assertEquals("2024-03-12 16:30:00", Config.updated);
        assertArrayEquals(new int[]{1, 0, 2, 2, 0, 1, 2, 0, 1, 2}, statuses());

        String date = Config.loadDateString(app);
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        android.content.SharedPreferences prefs = app.getSharedPreferences("pipcollege_prefs", Context.MODE_PRIVATE);
        // Read with a default of true, so only a stored false passes.
        assertFalse(prefs.getBoolean("rate_unlock", true));
        assertFalse(prefs.getBoolean("show_ad_unlock_filter", true));
        assertEquals("the first open", 1, Config.loadIntForAd(app));

        follow(splash, MainActivity.class);
        // 3900 rather than 4000 leaves 100 ms of timer slack.
        assertTrue("splash waits about 4 s", System.currentTimeMillis() - start >= 3900);

        // An old stored date must survive the relaunch, so a launch keeps an existing date rather
        // than writing the current time, while the open count still rises from 1 to 2.
        Config.SaveString("date", "2020-01-01 00:00:00", app);
        follow(launchFromLauncher(), MainActivity.class);
        assertEquals("2020-01-01 00:00:00", Config.loadDateString(app));
        assertEquals("the second open", 2, Config.loadIntForAd(app));
    }

    @Test
    public void serverDownStillOpensHomeAndKeepsConfig() throws Exception {
        // Binds a free port, then closes it, so nothing listens there when the app connects.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        useProxy(closedPort);
        follow(launchFromLauncher(), MainActivity.class);
        assertEquals("before", Config.BannerAdunitID);
        assertEquals(-1, Config.splashAdStatus);
    }

    @Test
    public void emptyAdListStillOpensHomeAndKeepsConfig() throws Exception {
        // An empty folder gives a server with no data to serve.
        File empty = Files.createTempDirectory("nodata").toFile();
        StubServer emptyServer = StubServer.start(0, empty);
        try {
            useProxy(emptyServer.port());
            follow(launchFromLauncher(), MainActivity.class);
            assertEquals("before", Config.fbBannerAdunitID);
            assertEquals(-1, Config.fbinterstitalAdStatus);
        } finally {
            emptyServer.stop();
        }
    }
}
