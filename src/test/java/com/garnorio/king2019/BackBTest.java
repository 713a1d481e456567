/*
 * Robolectric tests of the BackB screen, each against a loopback MoreAppsServer whose address the
 * moreapps.url system property carries into the activity. The list and its icons arrive off the
 * main thread, so checks go through Wait.until, which idles the main looper until the condition
 * holds. Each test calls open, which sets the server field that stopServer shuts afterwards, also
 * dropping the image loader's statics.
 */
package com.garnorio.king2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackBTest {
    /**
     * Set by open; stopServer relies on every test having called open first, since a null field
     * would throw there.
     */
    private MoreAppsServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        Wait.forgetImages();
    }

    /** Opens BackB, as FullScreen's back does, with its list asked of the server stand-in. */
    private BackB open(File folder, String path) throws Exception {
        // Port 0 lets the system pick a free port; base() reports the one chosen, so the URL set
        // below names it.
        server = new MoreAppsServer(folder, 0);
        System.setProperty("moreapps.url", server.base() + path);
        // The property is set before this line so that it is in place when setup() drives the
        // activity through creation.
        return Robolectric.buildActivity(BackB.class).setup().get();
    }

    /** Whether the view shows a bitmap of its own size: the served icon, centre-cropped (the loader is smaller). */
    private static boolean cropped(ImageView view) {
        return view.getDrawable() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) view.getDrawable()).getBitmap().getHeight() == view.getHeight();
    }

    @Test
    public void listShowsEachAppWithItsIconAndOpensItsUrl() throws Exception {
        BackB activity = open(new File("stubs/moreapps"), "/apps.php");
        ListView list = activity.findViewById(R.id.ilist_item);
        Wait.until(() -> list.getChildCount() == 2);
        String[] names = {"First App", "Second App"};
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.iappname)).getText().toString());
            ImageView icon = list.getChildAt(i).findViewById(R.id.iicon);
            Wait.until(() -> cropped(icon));
            // The icon is laid out half again as tall as it is wide: a 100 px wide icon must be
            // 150 px tall, and with integer division a 101 px wide one must be 151.
            assertEquals(icon.getMeasuredWidth() * 3 / 2, icon.getMeasuredHeight());
        }
        // Position 1 is the second row, so the Play Store page opened must be the second app's.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.second", open.getDataString());
    }

    @Test
    public void failedRequestToastsAndAnEntryLackingAKeyShowsNoList() throws Exception {
        // The server answers 404 to any path but /apps.php and existing .png files.
        open(new File("stubs/moreapps"), "/missing.php");
        Wait.until(() -> "Connect to internet for more apps".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, a second activity asks the same URL and gets no connection at
        // all, and the same toast must come for that failure too.
        server.stop();
        // Cleared so the wait below can only pass on the second activity's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(BackB.class).setup();
        Wait.until(() -> "Connect to internet for more apps".equals(ShadowToast.getTextOfLatestToast()));

        Path folder = Files.createTempDirectory("apps");
        // The second entry has no icon key.
        Files.write(folder.resolve("apps.json"), "[{\"url\":\"u\",\"name\":\"A\",\"icon\":\"i\"},{\"url\":\"v\",\"name\":\"B\"}]".getBytes());
        ShadowToast.reset();
        BackB activity = open(folder.toFile(), "/apps.php");
        // Absence cannot be waited for, so a fixed pause lets the request finish, and idling then
        // runs whatever it posted before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ListView) activity.findViewById(R.id.ilist_item)).getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsLeaveReturnOrRate() throws Exception {
        BackB activity = open(new File("stubs/moreapps"), "/apps.php");
        activity.findViewById(R.id.iNo).performClick();
        // getNextStartedActivity takes intents off a queue in order, so each check sees the intent
        // of the click just made.
        assertEquals(FullScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iRate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garnorio.king2019",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.iYes).performClick();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }
}
