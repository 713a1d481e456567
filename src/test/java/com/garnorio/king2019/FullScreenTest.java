/*
 * Robolectric tests of the app's launch screen: a wallpaper pager with a toolbar menu, ads and a
 * more-apps dialog. launch() builds whichever activity the manifest names for the launcher and
 * keeps it and its pager in the fields that the helpers read. Pages are told apart by the top-left
 * pixel of their bitmap, compared with the same pixel of a drawable resource, and swipes reach the
 * pager as raw touch events. Loads and saves finish on background threads, so checks wait through
 * Wait.until, and the loader's statics are dropped after each test.
 */
package com.garnorio.king2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ViewPager pager;

    @After
    public void forgetImages() throws Exception {
        Wait.forgetImages();
    }

    /** Opens the app as the launcher does: the activity that the manifest gives for MAIN/LAUNCHER. */
    private void launch() throws Exception {
        // Asking the package manager for the launch intent makes the test follow the manifest
        // instead of naming an activity class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(start, intent).setup().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    private int color(int drawable) {
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(0, 0);
    }

    private static int color(ImageView view) {
        // Until the loader has set a bitmap the view holds some other drawable, and 0 is returned
        // so that waits keep polling.
        return view.getDrawable() instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** The colour of the page that the pager shows. */
    private int shown() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A laid-out page is the one shown when its left edge equals the pager's scroll: with
            // 320 px pages and page 2 current, scrollX is 640 and the page laid out at left 640
            // matches.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) return color((ImageView) page);
        }
        return 0;
    }

    /** Drags the pager dx pixels to the left and lets go. */
    private void swipe(int dx) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at x 250, y 100 and lifts at 250 - dx, so a positive dx drags left
        // toward the next page; the pager used here turns a page only when the drag exceeds a
        // quarter of its width, so 200 turns one on any pager narrower than 800 px.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 250 - dx}, {MotionEvent.ACTION_UP, 250 - dx}}) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], 100, 0));
        }
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    private static String toast() {
        // String.valueOf gives "null" when no toast has shown, so equals checks on the result
        // never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherShowsTheWallpapersMenuAndBannerAndAsksForStorage() throws Exception {
        launch();
        Wait.until(() -> shown() == color(R.drawable.i1));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(4, toolbar.getMenu().size());
        for (int id : new int[]{R.id.Download, R.id.Share, R.id.setasprofile, R.id.setaswallpaper}) {
            assertNotNull(toolbar.getMenu().findItem(id));
        }
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.banner1)).getText().toString());
        // Launch asks for exactly one permission, external storage write.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        swipe(200);
        assertEquals(1, pager.getCurrentItem());
        Wait.until(() -> shown() == color(R.drawable.i2));
        swipe(-200);
        Wait.until(() -> shown() == color(R.drawable.i1));

        for (int i = 0; i < 70; i++) swipe(200);
        // Seventy swipes stop at index 67 because the pager clamps to the adapter's count minus
        // one, which pins the count at 68 pages, the last showing ii34.
        assertEquals(67, pager.getCurrentItem());
        Wait.until(() -> shown() == color(R.drawable.ii34));
    }

    @Test
    public void downloadSavesThePageShownOrAsksForThePermission() throws Exception {
        launch();
        swipe(200);
        // The save folder sits at the external storage root, named by the reference string plus "
        // Wallpaper".
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.reference) + " Wallpaper");
        // a file where the folder goes: the save fails and says so, and no success follows
        assertTrue(folder.createNewFile());
        menu(R.id.Download);
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        // Once the first toast is seen, the test waits further and idles again; a count of exactly
        // one then proves no success toast followed the failure.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Give permission to access storage from setting", toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(folder.delete());
        menu(R.id.Download);
        Wait.until(() -> toast().equals("Download Completed"));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // One swipe made page 1 current, so the saved image must carry the i2 drawable's top-left
        // pixel.
        assertEquals(color(R.drawable.i2), BitmapFactory.decodeFile(saved[0].getPath()).getPixel(0, 0));
        // Read as ISO-8859-1 each byte becomes one char, so the first four chars must match the
        // PNG file signature.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(saved[0].toPath()), 0, 4, "ISO-8859-1"));

        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        int storage = Arrays.asList(info.requestedPermissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the storage entry in the package's requested permissions renamed, the test expects
        // the next Download to ask for the permission instead of saving.
        info.requestedPermissions[storage] = "none";
        // the user answers the request made at launch; the next one then can be asked
        Intent asked = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        menu(R.id.Download);
        assertEquals("Give permission to download images", toast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The pause and idle give any stray save time to land; the folder still holding one file
        // shows nothing more was written.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void shareSendsThePageThroughTheProviderAndShowsAnAd() throws Exception {
        launch();
        menu(R.id.Share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.garnorio.king2019"));
        // The shared stream must be a content: Uri whose bytes equal those of tempShare.jpg in the
        // public Pictures folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tempShare.jpg");
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(stream)) {
            assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), in.readAllBytes()));
        }
        // Sharing shows an interstitial; the ad class used here uses an ad up when shown, so a
        // second dialog on the next share means another ad was loaded in between.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        menu(R.id.Share);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void setAsProfileWritesThePageAndOpensSetAs() throws Exception {
        launch();
        menu(R.id.setasprofile);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        Intent chooser = started.intent;
        assertEquals("Set As", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        File file = new File(attach.getData().getPath());
        // The image handed to Set As is written under the public "root/" folder named by the
        // filename string, as Set_dp plus digits with a .jpg suffix, and must decode.
        assertEquals(Environment.getExternalStoragePublicDirectory("root/" + activity.getString(R.string.filename)), file.getParentFile());
        assertTrue(file.getName().matches("Set_dp\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void setAsWallpaperHandsThePageToTheWallpaperManager() throws Exception {
        // The shadow keeps the bitmap in a static that outlives each test, so it is cleared first;
        // no swipe is made, so page 0's i1 pixel is expected.
        WallpaperShadow.wallpaper = null;
        launch();
        menu(R.id.setaswallpaper);
        Wait.until(() -> toast().equals("Wallpaper changed Succesfully"));
        assertEquals(color(R.drawable.i1), WallpaperShadow.wallpaper.getPixel(0, 0));
    }

    @Test
    public void everyFifthPageShowsAnInterstitialAndRequestsAnother() throws Exception {
        launch();
        // Indexes 1 to 3 show no ad; reaching index 4, the fifth page, shows the first dialog.
        for (int i = 0; i < 3; i++) swipe(200);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        swipe(200);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A 10 px drag leaves index 4 current, yet the dialog count still rises, so another ad was
        // ready after the first was shown.
        swipe(10);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(ShadowDialog.getShownDialogs().size() > 1);
    }

    @Test
    public void moreAppsDialogShowsOnEveryTenthLaunch() throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("My_Prefrence", 0);
        // The launch counter lives under "opendialog"; starting it at 9 makes the three launches
        // below find 9, 10 and 11.
        preferences.edit().putInt("opendialog", 9).commit();
        launch();
        // Launching with 9 stored raises the counter to 10 and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10, preferences.getInt("opendialog", 0));

        // Launching with 10 stored raises the counter to 11 and shows the more-apps dialog.
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(11, preferences.getInt("opendialog", 0));
        dialog.findViewById(R.id.More_apps1).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.Rate_us1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garnorio.king2019",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Launching with 11 stored resets the counter to 1; the shown-dialog list, kept across
        // launches within one test, still holds only the second launch's dialog.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, preferences.getInt("opendialog", 0));
    }

    @Test
    public void backOpensTheExitScreenOnlyWithANetwork() throws Exception {
        launch();
        activity.onBackPressed();
        assertEquals(BackB.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // With no active network, back finishes the screen instead of opening BackB.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
