/*
 * Robolectric tests that drive the launcher as a user would: start JNewHome, tap entries in
 * whichever grid with id gd is on screen, and check the fragment shown, the grid contents and the
 * intent each tap starts. tap and openPicture are shared with ISliderTest and JComImageShTest,
 * which build their activities from the intent openPicture returns. Menu items are exercised by
 * calling onOptionsItemSelected directly with a RoboMenuItem.
 */
package pgr.pebs.goodmorning2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Taps position in the grid that the activity shows now. */
    static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gd);
        // performItemClick takes the child view, so the position must be among the children laid
        // out at that moment. Idling the main looper afterwards lets posted work, such as a
        // fragment transaction, finish before the next lookup of gd.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, opens home entry (0 or 1) and taps picture position: the intent it starts. */
    static Intent openPicture(int entry, int position) {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        tap(home, entry);
        // After the first tap the home grid has been replaced, so this lookup finds the section's
        // picture grid.
        tap(home, position);
        // getNextStartedActivity returns the oldest start not yet consumed. The entry tap starts
        // nothing, so this is the start triggered by the picture tap.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsTheHomeGridAndCreatesThePicturesFolder() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gd);
        // Exactly three entries: the two picture sections and the store link, each icon checked
        // below by resource id.
        assertEquals(3, grid.getChildCount());
        int[] pictures = {R.mipmap.b54, R.mipmap.n57, R.mipmap.ratethisapp};
        for (int i = 0; i < 3; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.iv3);
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Confirms that R.string.sdfolder, used by JNewHome, resolves to "Good Morning".
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Good Morning").isDirectory());
    }

    @Test
    public void entryOneShowsThePicturesAndOpensThePagerAtTheTappedOne() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        tap(home, 0);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof TamilMorningFragment);
        assertEquals(70, ((GridView) home.findViewById(R.id.gd)).getCount());
        tap(home, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ISlider.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching by chance.
        assertEquals(3, intent.getIntExtra("gvpos", -1));
    }

    @Test
    public void entryTwoShowsTitledPicturesAndOpensTheTappedOneAlone() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        tap(home, 1);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof TamilNightFragment);
        GridView grid = home.findViewById(R.id.gd);
        assertEquals(70, grid.getCount());
        assertFalse(((TextView) grid.getChildAt(0).findViewById(R.id.tb)).getText().toString().isEmpty());
        tap(home, 11);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JComImageSh.class.getName(), intent.getComponent().getClassName());
        // Position 11 is the twelfth picture, so both 1-based extras read 12.
        assertEquals("12", intent.getStringExtra("img"));
        assertEquals("cm12", intent.getStringExtra("title"));
        assertEquals(grid.getAdapter().getItem(11), intent.getStringExtra("head"));
    }

    @Test
    public void entryThreeOpensTheStorePage() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        tap(home, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=pgr.pebs.goodmorning2", intent.getDataString());
        // The store entry sends an external view intent and leaves the launcher open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void featuresShowsTheVersionAndFeatures() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.features));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Good Morning", shadowOf(dialog).getTitle().toString());
        String body = ((TextView) shadowOf(dialog).getView().findViewById(R.id.hd)).getText().toString();
        assertTrue(body.contains("VERSION 9.0"));
        assertTrue(body.contains("1. Cute") && body.contains("2. No internet") && body.contains("3. Very easy"));
    }

    @Test
    public void privacyPolicyLoadsItsPageAndFollowsLinksInPlace() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.privacy));
        JPrivacy privacy = Robolectric.buildActivity(JPrivacy.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView webView = privacy.findViewById(R.id.wb);
        ShadowWebView shadow = shadowOf(webView);
        // privacy.url is read directly, so that field must stay visible to this package.
        assertEquals(privacy.url, shadow.getLastLoadedUrl());
        // A true return, followed by the link loading in the same WebView, shows that links stay
        // inside the activity.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://docs.example/contact"));
        assertEquals("https://docs.example/contact", shadow.getLastLoadedUrl());
    }
}
