/*
 * Launcher activity: on creation it makes sure the public Pictures subfolder named by
 * R.string.sdfolder exists, places MenuFragment into fragment_frame, and routes the two
 * options-menu entries to the features dialog and the privacy activity.
 */
package pgr.pebs.goodmorning2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;

/**
 * Launcher: shows the home menu and creates the pictures folder that ISlider and JComImageSh save
 * into.
 */
public class JNewHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome);
        // mkdirs reports an existing or uncreatable folder by returning false, and that result is
        // ignored here.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.sdfolder)).mkdirs();
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_frame, new MenuFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.features) {
            new JFeatures().show(this);
        } else if (id == R.id.privacy) {
            startActivity(new Intent(this, JPrivacy.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
