package pgr.pebs.goodmorning2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTheHomeGridAndCreatesThePicturesFolder() {
        JNewHome home = Robolectric.setupActivity(JNewHome.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) home.findViewById(R.id.gd);
        assertEquals(3, grid.getChildCount());
        int[] pictures = {R.mipmap.b54, R.mipmap.n57, R.mipmap.ratethisapp};
        for (int i = 0; i < 3; i++) {
            ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.iv3);
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Good Morning").isDirectory());
    }
}
