/*
 * Robolectric tests for the ISlider pager, opened from the first home section at grid position 5,
 * so picture b6 is showing. They cover swiping, the circle menu's share buttons, the not-installed
 * dialog, setting the scaled wallpaper and going home. The share buttons save the picture under
 * Pictures/Good Morning and share it through the app's FileProvider. The static helpers are reused
 * by JComImageShTest, and putPicturesInExternalStorage must run before any share so that the saved
 * file lies under the provider's root.
 */
package pgr.pebs.goodmorning2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ramotion.circlemenu.CircleMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ISliderTest {

    /**
     * Host setup: on a device public Pictures lies below external storage, where the provider's
     * external-path root is; FileProvider caches that root across tests.
     */
    static void putPicturesInExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reflection reaches FileProvider's private static sCache. Clearing it makes the next URI
        // lookup rebuild its roots from this test's directories rather than from a previous test's
        // temporary paths.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The ACTION_SEND inside the chooser that the activity started. */
    static Intent sent(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the package and stream
        // checks need that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The picture was saved as Pictures/Good Morning/name and send streams that file. */
    static void assertSharesSavedFile(android.app.Activity activity, Intent send, int picture, String name) throws Exception {
        // The expected bytes are the raw resource file, so the save has to copy the resource
        // unchanged; re-encoding a decoded bitmap would fail this check.
        byte[] bytes = activity.getResources().openRawResource(picture).readAllBytes();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Good Morning/" + name);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pgr.pebs.goodmorning2.provider", uri.getAuthority());
        // Reading through the content resolver shows that the URI resolves, via the provider, to
        // the same bytes.
        try (InputStream shared = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, shared.readAllBytes());
        }
    }

    static void assertNotInstalledDialog(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No " + name, shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Sorry, " + name + " is not installed!"));
    }

    /** Pictures/Good Morning, emptied and removed. */
    static File removedPicturesFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Good Morning");
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or is a plain file; the loop then does
        // nothing, and the delete below simply fails.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        folder.delete();
        // Returned so that a caller can put a plain file in the folder's place, which makes the
        // next save fail.
        return folder;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package lets the activity's installed check pass for that app; without
        // it the not-installed dialog appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    ISlider slider;

    @Before
    public void openFromTheFirstSection() throws Exception {
        putPicturesInExternalStorage();
        // Grid position 5 is picture b6, so every test starts on page 5 and saved names end in 6.
        slider = Robolectric.buildActivity(ISlider.class, HomeTest.openPicture(0, 5)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shownPicture() {
        ViewPager pager = slider.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The visible page is the child whose left edge equals the pager's scroll offset;
            // neighbours the pager keeps laid out sit a page width away. 0 means no child matched.
            if (page.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    private void clickCircleButton(int index) {
        CircleMenuView menu = slider.findViewById(R.id.circle);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The menu's own toggle is also a FloatingActionButton, so it is skipped; index then
            // counts the app buttons in child order, and index 2 shares to any app.
            if (child instanceof FloatingActionButton && child.getId() != R.id.circle_menu_main_button) {
                buttons.add(child);
            }
        }
        buttons.get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesThroughTheSeventyPictures() {
        ViewPager pager = slider.findViewById(R.id.viewPager);
        assertEquals(70, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        // Page i holds picture i+1, so page 5 shows b6.
        assertEquals(R.mipmap.b6, shownPicture());
        // With smoothScroll false the pager jumps without animating, so a single idle settles it.
        pager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.b7, shownPicture());
    }

    @Test
    public void anyAppButtonSavesAndSharesThePicture() throws Exception {
        clickCircleButton(2);
        Intent send = sent(slider);
        assertEquals("image/*", send.getType());
        assertSharesSavedFile(slider, send, R.mipmap.b6, "lovegm6.jpg");
    }

    @Test
    public void shareCreatesAMissingPicturesFolder() throws Exception {
        removedPicturesFolder();
        clickCircleButton(2);
        assertSharesSavedFile(slider, sent(slider), R.mipmap.b6, "lovegm6.jpg");
    }

    @Test
    public void aFailedSaveSharesNothingAndSaysSo() throws Exception {
        // A plain file where the folder should be makes both the folder creation and the write
        // fail.
        removedPicturesFolder().createNewFile();
        clickCircleButton(2);
        assertNull(shadowOf(slider).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));
    }

    @Test
    public void appButtonsShareToTheirAppWhenInstalled() {
        // null marks index 2, the any-app button; it has no package and the loop skips it.
        String[] apps = {"com.whatsapp", "com.instagram.android", null, "com.twitter.android", "com.facebook.orca"};
        for (int i : new int[] {0, 1, 3, 4}) {
            install(apps[i]);
            clickCircleButton(i);
            // Installs stay in effect for the later buttons, so each check depends only on that
            // button's own app being present.
            assertEquals(apps[i], sent(slider).getPackage());
        }
    }

    @Test
    public void appButtonWithoutItsAppSaysItIsNotInstalled() {
        clickCircleButton(1);
        assertNotInstalledDialog("Instagram");
    }

    /**
     * Native graphics mode makes decoding and scaling produce real pixels, which the size and
     * corner-pixel checks read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsThePictureScaledToTheScreenAsWallpaper() {
        slider.onOptionsItemSelected(new RoboMenuItem(R.id.s2));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(slider)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics metrics = new DisplayMetrics();
        slider.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(metrics.widthPixels, wallpaper.getWidth());
        assertEquals(metrics.heightPixels, wallpaper.getHeight());
        Bitmap picture = BitmapFactory.decodeResource(slider.getResources(), R.mipmap.b6);
        assertEquals(picture.getPixel(0, 0), wallpaper.getPixel(wallpaper.getWidth() - 1, wallpaper.getHeight() - 1));
    }

    @Test
    public void homeGoesBackToTheLauncher() {
        slider.onOptionsItemSelected(new RoboMenuItem(R.id.s1));
        Intent intent = shadowOf(slider).getNextStartedActivity();
        assertEquals(JNewHome.class.getName(), intent.getComponent().getClassName());
        // Comparing the whole getFlags value requires FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertTrue(slider.isFinishing());
    }
}
