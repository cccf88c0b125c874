/*
 * Robolectric tests for JComImageSh, each opened the way the second home section opens it: through
 * HomeTest.openPicture with the 0-based position of the wanted picture. Buttons are found by label
 * text anywhere under the decor view and then clicked. The shown picture is read from the
 * background of the iw1 ImageView. The tests cover stepping between pictures and its limits,
 * sharing to any app or a named one, setting the wallpaper, and saving with its success or failure
 * report.
 */
package pgr.pebs.goodmorning2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class JComImageShTest {

    @Before
    public void putPicturesInExternalStorage() throws Exception {
        // Shares and saves need the Pictures folder under the provider's root and a cleared
        // provider cache before each test.
        ISliderTest.putPicturesInExternalStorage();
    }

    /** Opens picture number from the second section, as the app does. */
    private JComImageSh open(int number) {
        // Picture numbers run from 1 to 70 and grid positions from 0 to 69, hence number - 1.
        return Robolectric.buildActivity(JComImageSh.class, HomeTest.openPicture(1, number - 1)).setup().get();
    }

    /** Clicks the button with this word, which calls its android:onClick method. */
    private void press(View view, String word) {
        // Walks the whole view tree and clicks every button whose text equals word exactly, so two
        // buttons with the same label would both fire.
        if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), word);
            }
        }
    }

    private int shownPicture(JComImageSh image) {
        // The picture is set as a background resource, not as the image drawable, so the check
        // reads getBackground.
        return shadowOf(((ImageView) image.findViewById(R.id.iw1)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void stepsToTheNeighbouringPictures() {
        JComImageSh image = open(12);
        assertEquals(R.mipmap.b12, shownPicture(image));
        press(image.getWindow().getDecorView(), "Next");
        assertEquals(R.mipmap.b13, shownPicture(image));
        press(image.getWindow().getDecorView(), "Back");
        assertEquals(R.mipmap.b12, shownPicture(image));
    }

    @Test
    public void stepsNoFurtherThanTheFirstAndLastPicture() {
        JComImageSh last = open(70);
        press(last.getWindow().getDecorView(), "Next");
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.b70, shownPicture(last));
        // Clears the toast so that the second check cannot pass on the first one.
        ShadowToast.reset();
        JComImageSh first = open(1);
        press(first.getWindow().getDecorView(), "Back");
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.b1, shownPicture(first));
    }

    @Test
    public void steppingPastFifteenAsksForAnInterstitial() throws Exception {
        JComImageSh image = open(15);
        press(image.getWindow().getDecorView(), "Next");
        // interstitial is private, so reflection reads it. A non-null value after stepping from 15
        // to 16 shows that an ad object was made, while the activity still moves to b16 and stays
        // open.
        Field interstitial = JComImageSh.class.getDeclaredField("interstitial");
        interstitial.setAccessible(true);
        assertNotNull(interstitial.get(image));
        assertEquals(R.mipmap.b16, shownPicture(image));
        assertFalse(image.isFinishing());
    }

    @Test
    public void shareSavesAndSharesThePicture() throws Exception {
        JComImageSh image = open(12);
        press(image.getWindow().getDecorView(), "Share");
        Intent send = ISliderTest.sent(image);
        assertEquals("image/jpg", send.getType());
        ISliderTest.assertSharesSavedFile(image, send, R.mipmap.b12, "lovegm12.jpg");
    }

    @Test
    public void appButtonsShareToTheirAppWhenInstalled() {
        JComImageSh image = open(12);
        String[][] buttons = {{"WhatsApp", "com.whatsapp"}, {"Hike", "com.bsb.hike"}, {"Twitter", "com.twitter.android"},
                {"Messenger", "com.facebook.orca"}, {"Google+", "com.google.android.apps.plus"},
                {"Allo", "com.google.android.apps.fireball"}};
        // Each app is installed just before its button and earlier installs remain, so each button
        // needs only its own package.
        for (String[] button : buttons) {
            ISliderTest.install(button[1]);
            press(image.getWindow().getDecorView(), button[0]);
            assertEquals(button[1], ISliderTest.sent(image).getPackage());
        }
    }

    @Test
    public void appButtonWithoutItsAppSaysItIsNotInstalled() {
        JComImageSh image = open(12);
        press(image.getWindow().getDecorView(), "Hike");
        ISliderTest.assertNotInstalledDialog("Hike");
    }

    @Test
    public void wallSetsThePictureAsWallpaper() {
        JComImageSh image = open(12);
        press(image.getWindow().getDecorView(), "Wallpaper");
        // Here the wallpaper is set from the resource id, so hasResourceWallpaper is enough; the
        // pager instead sets a scaled bitmap.
        assertTrue(WallpaperManager.getInstance(image).hasResourceWallpaper(R.mipmap.b12));
    }

    @Test
    public void saveReportsWhereThePictureIs() {
        JComImageSh image = open(12);
        image.onOptionsItemSelected(new RoboMenuItem(R.id.m2));
        // Picture 12 is saved as lovegm12.jpg in the Good Morning folder, and a length above 0
        // shows that the write took place.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Good Morning/lovegm12.jpg");
        assertTrue(saved.length() > 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("SUCCESS", dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().endsWith(saved.getAbsolutePath()));
    }

    @Test
    public void aFailedSaveReportsNoSuccess() throws Exception {
        // The plain file is put in the folder's place before the activity opens, so the save from
        // the menu fails.
        ISliderTest.removedPicturesFolder().createNewFile();
        JComImageSh image = open(12);
        image.onOptionsItemSelected(new RoboMenuItem(R.id.m2));
        // A failed save shows no SUCCESS dialog, only a toast that starts with "Image not saved".
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));
    }

    @Test
    public void homeGoesBackToTheLauncher() {
        JComImageSh image = open(12);
        image.onOptionsItemSelected(new RoboMenuItem(R.id.m1));
        Intent intent = shadowOf(image).getNextStartedActivity();
        assertEquals(JNewHome.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertTrue(image.isFinishing());
    }
}
