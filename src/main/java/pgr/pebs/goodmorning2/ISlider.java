/*
 * Shows a swipeable pager of 70 bundled images with a banner ad and a circular share menu, opening
 * at the position passed in the launching intent under "gvpos". Each share first copies the
 * current page's raw resource into a folder under the public Pictures directory. It then wraps
 * that file in a FileProvider content URI and sends it with ACTION_SEND, either to a fixed app
 * package or through a general chooser. The options menu returns to JNewHome or sets the current
 * image as wallpaper, stretched to the screen size. Page index, images array and file name are
 * tied together: page n uses images[n] and the file suffix n+1.
 */
package pgr.pebs.goodmorning2;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ramotion.circlemenu.CircleMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ISlider extends AppCompatActivity{

    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    String fileDir2;
    String galleryPath;
    int gridpos;
    String pcap;
    String ncap;
    ImageView circleImageView;
    String hdPath;
    String caption;
    String fileDir1;
    Bundle extras;
    String udir;
    String galleryPathFull;
    Uri shareUri;
    BitmapDrawable bitmapDrawable;
    Bitmap bitmap1, bitmap2;
    int width;
    int height;
    private InterstitialAd ins;

    DisplayMetrics displayMetrics;
    WallpaperManager wallpaperManager;

    String ct = "";
    int c = 0;
    int spareWidth = 0;
    /**
     * The pager position indexes this array directly, and the same index picks the file saved for
     * sharing and the wallpaper image.
     */
    int[] images = {R.mipmap.b1, R.mipmap.b2, R.mipmap.b3,
            R.mipmap.b4,R.mipmap.b5, R.mipmap.b6, R.mipmap.b7,
            R.mipmap.b8, R.mipmap.b9, R.mipmap.b10, R.mipmap.b11,R.mipmap.b12, R.mipmap.b13, R.mipmap.b14,
            R.mipmap.b15, R.mipmap.b16,R.mipmap.b17, R.mipmap.b18, R.mipmap.b19, R.mipmap.b20,
            R.mipmap.b21,R.mipmap.b22, R.mipmap.b23, R.mipmap.b24, R.mipmap.b25, R.mipmap.b26,
            R.mipmap.b27,R.mipmap.b28, R.mipmap.b29, R.mipmap.b30, R.mipmap.b31, R.mipmap.b32,R.mipmap.b33,
            R.mipmap.b34,R.mipmap.b35, R.mipmap.b36, R.mipmap.b37, R.mipmap.b38, R.mipmap.b39,R.mipmap.b40,
            R.mipmap.b41,R.mipmap.b42, R.mipmap.b43, R.mipmap.b44, R.mipmap.b45,R.mipmap.b46, R.mipmap.b47,
            R.mipmap.b48 , R.mipmap.b49,R.mipmap.b50,R.mipmap.b51 , R.mipmap.b52, R.mipmap.b53,R.mipmap.b54,
            R.mipmap.b55, R.mipmap.b56 , R.mipmap.b57, R.mipmap.b58 , R.mipmap.b59,R.mipmap.b60,R.mipmap.b61,
            R.mipmap.b62, R.mipmap.b63,  R.mipmap.b64, R.mipmap.b65,R.mipmap.b66,R.mipmap.b67,R.mipmap.b68,
            R.mipmap.b69,R.mipmap.b70};


    /**
     * Reads the starting page from the "gvpos" extra; getInt yields 0 if that key is absent. It
     * hands the page to the adapter and moves the pager there. The gallery path is computed here,
     * so every save or share depends on onCreate having run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.islider);

        viewPager = findViewById(R.id.viewPager);

        // The ads SDK is initialized before adMob_BannerAds builds its request.
        MobileAds.initialize(this, getString(R.string.appid));
        adMob_BannerAds();

        extras = getIntent().getExtras();
        gridpos = extras.getInt("gvpos");
        myCustomPagerAdapter = new MyCustomPagerAdapter(this, images,gridpos);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setCurrentItem(gridpos);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FAFAFA'>"+getString(R.string.s1)+"</font>"));
        actionBar.setHomeButtonEnabled(true);
        // Saved images go to the public Pictures directory plus the sdfolder string; saveImage
        // creates that folder on demand.
        galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/"+getString(R.string.sdfolder);

        CircleMenuView menu = findViewById(R.id.circle);
        menu.setEventListener(new CircleMenuView.EventListener() {
            // Work runs after the click animation ends, not when it starts. Indices 0 to 4 map to
            // WhatsApp, Instagram, the open chooser, Twitter and Messenger, and any other index
            // does nothing.
            @Override
            public void onButtonClickAnimationEnd(@NonNull CircleMenuView view, int buttonIndex) {
                if(buttonIndex == 0)
                {
                    shareimage( "com.whatsapp","Whatsapp");
                }
                else if(buttonIndex == 1)
                {
                    shareimage("com.instagram.android","Instagram");
                }
                else if (buttonIndex ==2)
                {
                    share();
                }
                else if (buttonIndex ==3)
                {
                    shareimage("com.twitter.android","Twitter");
                }
                else if (buttonIndex ==4)
                {
                    shareimage("com.facebook.orca","FB Messenger");
                }

            }

            @Override
            public void onButtonClickAnimationStart(@NonNull CircleMenuView view, int buttonIndex) {

            }

            @Override
            public void onMenuOpenAnimationEnd(@NonNull CircleMenuView view) {

            }

            @Override
            public void onMenuOpenAnimationStart(@NonNull CircleMenuView view) {

            }

            @Override
            public void onMenuCloseAnimationEnd(@NonNull CircleMenuView view) {

            }

            @Override
            public void onMenuCloseAnimationStart(@NonNull CircleMenuView view) {

            }
        });
    }

    AdView adView;
    /**
     * Loads a banner into the ad13 view. Every listener callback is empty, so load results trigger
     * no action in the app.
     */
    public void adMob_BannerAds()
    {
        adView = findViewById(R.id.ad13);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }
    /**
     * The banner is paused before the activity pauses and resumed after it resumes, so the ad does
     * no work while the screen is hidden; onDestroy likewise releases it before super.
     */
    @Override
    public void onPause()
    {
        if(adView!=null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adView!=null)
        {
            adView.resume();
        }
    }

    @Override
    public void onDestroy()
    {
        if(adView!=null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Creates a fresh interstitial and requests an ad; the listener shows it through
     * displayInterstitial as soon as it loads.
     */
    public void adMobInterstitial()
    {
        ins = new InterstitialAd(ISlider.this);
        ins.setAdUnitId(getResources().getString(R.string.ins));
        AdRequest adRequest = new AdRequest.Builder().build();
        ins.loadAd(adRequest);
        ins.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                displayInterstitial();
            }
        });
    }
    /**
     * Shows only a loaded ad, and reads ins, which adMobInterstitial creates.
     */
    public void displayInterstitial() {
        if (ins.isLoaded()) {
            ins.show();
        }
    }
    /**
     * Shows a ready interstitial, otherwise asks newIns to start a load so a later call can show
     * it.
     */
    public void showIns()
    {
        if(ins!=null && ins.isLoaded())
        {
            ins.show();
        }
        else
        {
            newIns();
        }
    }
    /**
     * Skips the request while one is in flight or an ad is already loaded, so repeated calls don't
     * start duplicate loads.
     */
    public void newIns()
    {
        if(!ins.isLoading() && !ins.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            ins.loadAd(adRequest);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.slidermenu, menu);
        return true;
    }

    /**
     * s1 goes back to JNewHome with CLEAR_TOP, which removes activities above an existing
     * instance, then finishes this one; s2 sets the fitted wallpaper. Every path still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.s1) {
            try {
                Intent i = new Intent(ISlider.this, JNewHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }catch (Exception e) { e.printStackTrace(); }
        }
        else if(id == R.id.s2)
        {
            setfitwallpaper();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the current image, then sends it to the named package. Example: on index 3 the file is
     * the title string plus "4.jpg" in galleryPath. The name is built once for saveImage and again
     * for the File below, so the two expressions must stay identical.
     */
    public void shareimage(String pkgName, String appName) {

        if (!saveImage(images[viewPager.getCurrentItem()], getString(R.string.screen1_image1_title)+ String.valueOf(viewPager.getCurrentItem()+1)))
            return;
        File imageFile = new File(galleryPath + "/" +getString(R.string.screen1_image1_title)+ String.valueOf(viewPager.getCurrentItem()+1)+".jpg");
        // getUriForFile throws if this authority string doesn't match the FileProvider declared
        // for the app.
        shareUri = FileProvider.getUriForFile(this, "pgr.pebs.goodmorning2.provider", imageFile);

        PackageManager pm=getPackageManager();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // Throws NameNotFoundException when the target app is not installed
            pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            shareIntent.setPackage(pkgName);
            shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.extrasub1));
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share via apps"));

        }
        catch (PackageManager.NameNotFoundException e) {


            // Reached when getPackageInfo finds no such package; the dialog names the missing app
            // and cannot be dismissed except with OK.
            AlertDialog.Builder ns1= new AlertDialog.Builder(this);
            ns1.setMessage("Sorry, "+ appName +" is not installed!"+"\n"+"please install "+appName+" in your mobile");
            ns1.setTitle("No "+appName);
            ns1.setIcon(R.mipmap.lovegoodmorningimages);
            ns1.setPositiveButton("OK", null);
            ns1.setCancelable(false);
            ns1.show();
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Follows the same save-then-share flow as shareimage but sets no target package, so the
     * chooser lists every app that accepts the intent.
     */
    public void share() {

        if (!saveImage(images[viewPager.getCurrentItem()], getString(R.string.screen1_image1_title)+ String.valueOf(viewPager.getCurrentItem()+1)))
            return;

        File imageFile = new File(galleryPath + "/" +getString(R.string.screen1_image1_title)+String.valueOf(viewPager.getCurrentItem()+1)+".jpg");
        shareUri = FileProvider.getUriForFile(this, "pgr.pebs.goodmorning2.provider", imageFile);

        PackageManager pm=getPackageManager();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.extrasub1));
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM,shareUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "share"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Held as a field; each saveImage call opens a new stream and closes it on success.
     */
    FileOutputStream fout ;
    /**
     * Copies a raw image resource byte for byte into galleryPath/filename.jpg, creating the folder
     * if needed; on failure it tells the user and returns false.
     */
    public boolean saveImage(int drawable, String filename){
        try{
            // mkdirs returns false when the folder already exists; the result isn't checked, so an
            // existing folder is fine.
            new File(galleryPath).mkdirs();
            InputStream inputStream = getResources().openRawResource(drawable);
            String path1 = galleryPath + "/" +filename+".jpg";
            // An existing file with the same name is overwritten, so sharing the same page twice
            // reuses one file.
            fout = new FileOutputStream(new File(path1));
            int size = 0;
            byte[] buffer = new byte[inputStream.available()];
            // Copies chunks until read returns -1 at the end of the stream.
            while ((size = inputStream.read(buffer)) != -1) {
                fout.write(buffer, 0, size);
            }
            inputStream.close();
            fout.close();
            return true;
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows a confirmation dialog with the given path; the title is rendered bold and colored
     * through HTML.
     */
    public void info(String paths)
    {
        AlertDialog.Builder ns1= new AlertDialog.Builder(this);
        TextView txt = new TextView(this);
        txt.setText(Html.fromHtml("<b>" +
                "<font color=#136ad5>" + "SUCCESS" + "</font>" + "</b>"));
        ns1.setTitle(txt.getText());
        ns1.setMessage("Congrats :-)Image is saved at : "+paths);
        ns1.setIcon(R.mipmap.lovegoodmorningimages);
        ns1.setPositiveButton("OK",null);
        ns1.show();
    }

    /**
     * Hands the raw resource to WallpaperManager unscaled, unlike setfitwallpaper. An IOException
     * only prints a stack trace, with no toast.
     */
    public void wallpaperset(){

        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setResource( images[viewPager.getCurrentItem()]);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets an ImageView decode the current page's resource, then takes its bitmap; the cast
     * requires the resource to decode to a BitmapDrawable. Order matters: GetScreenWidthHeight
     * must run before SetBitmapSize, because the scaling reads the width and height fields it
     * fills.
     */
    public void setfitwallpaper(){



        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(images[viewPager.getCurrentItem()]);
        bitmapDrawable = (BitmapDrawable) imageView.getDrawable();

        // Getting bitmap from the drawable
        bitmap1 = bitmapDrawable.getBitmap();

        //Calling method to get screen width and height.
        GetScreenWidthHeight();

        // Calling method to scale Bitmap size.
        SetBitmapSize();

        wallpaperManager = WallpaperManager.getInstance(this);

        try {
            // Setting up bitmap as wallpaper.
            wallpaperManager.setBitmap(bitmap2);

            // The suggested dimensions match the size the bitmap was just scaled to.
            wallpaperManager.suggestDesiredDimensions(width, height);

            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();

        }
        catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Stores the default display's pixel size in the shared width and height fields; for example,
     * a 1080x1920 portrait screen gives width 1080 and height 1920.
     */
    public void GetScreenWidthHeight()
    {
        displayMetrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        width = displayMetrics.widthPixels;

        height = displayMetrics.heightPixels;

    }

    /**
     * Scales to exactly width by height without preserving aspect ratio or using bilinear
     * filtering. Example: an 800x600 image on a 1080x1920 screen is stretched 1.35 times
     * horizontally and 3.2 times vertically.
     */
    public void SetBitmapSize()
    {
        bitmap2 = Bitmap.createScaledBitmap(bitmap1, width, height, false);
    }
}
