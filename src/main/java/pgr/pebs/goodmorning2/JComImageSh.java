/*
 * Shows one of seventy bundled images and lets the user page through them, set the current one as
 * wallpaper, save it to the public Pictures folder, or share it through a chooser that is either
 * open or limited to one app's package. onCreate picks the starting image from the "img" extra and
 * passes it to showImg, which records the state the other actions read: imageNumber, uri and
 * wallpaperRes. The back and next arrows track position as "cmN" strings in prevCaption and
 * nextCaption, seeded from the "title" extra, so they only move when that extra has that form.
 * Saving and sharing first copy the raw resource into the gallery folder through saveImage;
 * sharing then sends a FileProvider URI for that copy. A banner ad loads on creation and follows
 * the activity lifecycle, and some forward steps load an interstitial.
 */
package pgr.pebs.goodmorning2;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JComImageSh extends AppCompatActivity {
    ImageView imageView;
    String picturePath;
    AdView adView;
    /**
     * Number of entries in images; every loop here treats positions as 1-based, so position N maps
     * to images[N-1].
     */
    int count = 70;
    String fileDir1, fileDir2, userDir,galleryPath;
    Uri uri;
    /**
     * prevCaption and nextCaption both hold the current position as "cmN" and are set to the same
     * value after each arrow step; the field text is set by showImg but is hidden by local
     * variables of the same name in the share methods.
     */
    String text="",caption,nextCaption,prevCaption,head;
    private InterstitialAd interstitial;
    Bundle extras;
    /**
     * 1-based number of the image on screen, or 0 while no valid image has been shown; the save
     * and share loops do nothing when it is 0.
     */
    int imageNumber = 0;
    int wallpaperRes = 0;
    FileOutputStream fileOut;
    int[] images;


    public RewardedVideoAd mAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        imageView=findViewById(R.id.iw1);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        adMob_BannerAds();

        // Order matters: index i must hold image i+1, since the "img" extra, the cmN captions and
        // the saved file names all count from 1.
        images = new int[] {R.mipmap.b1, R.mipmap.b2, R.mipmap.b3, R.mipmap.b4,R.mipmap.b5,R.mipmap.b6, R.mipmap.b7, R.mipmap.b8, R.mipmap.b9, R.mipmap.b10,
                R.mipmap.b11, R.mipmap.b12, R.mipmap.b13, R.mipmap.b14, R.mipmap.b15, R.mipmap.b16, R.mipmap.b17, R.mipmap.b18, R.mipmap.b19, R.mipmap.b20,
                R.mipmap.b21,R.mipmap.b22,R.mipmap.b23,R.mipmap.b24,R.mipmap.b25,R.mipmap.b26,R.mipmap.b27, R.mipmap.b28, R.mipmap.b29, R.mipmap.b30,
                R.mipmap.b31, R.mipmap.b32, R.mipmap.b33, R.mipmap.b34, R.mipmap.b35, R.mipmap.b36, R.mipmap.b37, R.mipmap.b38, R.mipmap.b39, R.mipmap.b40,
                R.mipmap.b41, R.mipmap.b42, R.mipmap.b43, R.mipmap.b44, R.mipmap.b45, R.mipmap.b46, R.mipmap.b47, R.mipmap.b48, R.mipmap.b49, R.mipmap.b50,
                R.mipmap.b51, R.mipmap.b52, R.mipmap.b53, R.mipmap.b54, R.mipmap.b55, R.mipmap.b56, R.mipmap.b57, R.mipmap.b58, R.mipmap.b59, R.mipmap.b60,
                R.mipmap.b61, R.mipmap.b62, R.mipmap.b63, R.mipmap.b64, R.mipmap.b65, R.mipmap.b66, R.mipmap.b67, R.mipmap.b68, R.mipmap.b69, R.mipmap.b70
        };

        extras=getIntent().getExtras();

        caption = extras.getString("title");
        head= extras.getString("head");
        nextCaption=caption;
        prevCaption=caption;
        File f = new File(head);
        String realFileName = f.getName();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle( Html.fromHtml("<font color='#f2f7fa'>Love Morning</font>"));
        getSupportActionBar().setHomeButtonEnabled(true);

        if(extras!=null){
            // Compares the "img" extra against "1" to "70"; for example "12" matches at i = 11 and
            // shows image 12, while a value outside that range shows nothing and leaves
            // imageNumber at 0.
            for(int i=0;i<count;i++){
                String str = extras.getString("img");
                if(str.equals(String.valueOf(i+1))){
                    showImg(i+1);
                    break;
                }
            }
        }

        // Every saved file goes into this folder; saveImage creates it when it is missing.
        galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Good Morning";
    }
    /**
     * Loads a banner into the view with id ad12; every listener callback is empty, so a failed
     * load is ignored.
     */
    public void adMob_BannerAds(){
        adView=findViewById(R.id.ad12);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }

        });
    }

    /**
     * The banner's pause, resume and destroy follow the matching activity callbacks; pause runs
     * before super and resume after it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Builds a fresh interstitial on every call, replacing any earlier one, and shows it as soon
     * as it finishes loading through displayInterstitial.
     */
    public void adMobInterstitial(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }

        });
    }
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Shows a loaded interstitial or otherwise asks newIns for one; newIns does nothing until
     * adMobInterstitial has created the ad, and never starts a second load while one is running or
     * ready.
     */
    public void showIns(){
        if(interstitial!=null&& interstitial.isLoaded()){
            interstitial.show();
        }
        else{
            newIns();
        }
    }
    public void newIns(){
        if (interstitial != null) {
            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        }
    }
    /**
     * Looks up pos in 1..count; for pos = 3 it shows images[2] and sets imageNumber to 3, plus the
     * resource URI and wallpaperRes from that entry. Any other pos changes nothing.
     */
    public void showImg(int pos) {
        for (int i = 0; i < count; i++) {
            if(pos==i+1) {
                imageView.setBackgroundResource(images[i]);
                text = "Have a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                imageNumber = i+1;
                uri = Uri.parse("android.resource://pgr.pebs.goodmorning2/" + images[i]);
                wallpaperRes = images[i];
                break;
            }
        }
    }

    /**
     * pkgName is the package to target and appName is the name shown if it is missing. The
     * current image is first written to the gallery folder as lovegmN.jpg, for example lovegm12.jpg
     * for image 12, and shared from there.
     */
    public void shareimage(String pkgName, String appName) {
        // Saves the current image before sharing; if saving fails the method returns without
        // sharing, and if imageNumber is 0 the loop skips and uri keeps its earlier value.
        for(int i=0;i<count;i++){
            if(imageNumber==(i+1)){
                if (!saveImage(images[i], "lovegm"+String.valueOf(i+1)))
                    return;
                // The authority string has to match a FileProvider declared for this app, and the
                // path has to match the name saveImage just wrote.
                uri = FileProvider.getUriForFile(this, "pgr.pebs.goodmorning2.provider",
                        new File(galleryPath+"/"+"lovegm"+String.valueOf(i+1)+".jpg"));


                break;
            }
        }

        PackageManager pm = getPackageManager();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String text = "Happy Morning\n" +
                    " Have a Superb Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            shareIntent.setPackage(pkgName);

            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // This second setType replaces text/plain, so the intent goes out as image/jpg
            // carrying both the text and the image stream.
            shareIntent.setType("image/jpg");
            // Because setPackage was called, the chooser can offer only that one app.
            startActivity(Intent.createChooser(shareIntent, "Share via apps"));

        } catch (PackageManager.NameNotFoundException e) {
            // Reached when getPackageInfo finds no such package; the dialog is not cancelable, so
            // only OK closes it.
            android.app.AlertDialog.Builder aba=new android.app.AlertDialog.Builder(this);
            aba.setMessage("Sorry, "+appName+" is not installed!"+"\n"+"please install "+appName+" in your mobile");
            aba.setTitle("No "+appName);
            aba.setIcon(R.mipmap.lovegoodmorningimages);

            aba.setPositiveButton("OK", null);
            aba.setCancelable(false);
            aba.show();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Copies the raw bytes of the resource into galleryPath/filename.jpg, replacing any file
     * already there and creating the folder if needed; on failure it tells the user and returns
     * false.
     */
    public boolean saveImage(int drawable, String filename){
        try {
            new File(galleryPath).mkdirs();
            InputStream inputStream = getResources().openRawResource(drawable);
            fileOut=new FileOutputStream(new File( galleryPath+"/"+filename+".jpg"));

            // The buffer is sized from available() and the loop keeps reading until read returns
            // -1, writing one buffer-length chunk at a time until the whole resource is copied.
            byte[] buffer=new byte[inputStream.available()];
            int byteCount=0;
            while((byteCount=inputStream.read(buffer))!=-1)
            {
                fileOut.write(buffer, 0, byteCount);
            }
            inputStream.close();
            fileOut.close();
            return true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /**
     * Sets the wallpaper from wallpaperRes, the resource id of the image last passed to showImg;
     * an IOException is only printed and no toast is shown.
     */
    public void wall(View v) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setResource( wallpaperRes);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds N where prevCaption is "cmN" and steps to N-1, setting both captions to "cm(N-1)"; for
     * example "cm5" shows image 4. At N = 1 it shows a toast and clears prevCaption, so later back
     * taps match nothing until nextarrow sets it again.
     */
    public void backarrow(View v){
        for(int i=1;i<=count;i++)
            if(prevCaption.equals("cm"+String.valueOf(i)))
            {
                if(i==1)
                {
                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    prevCaption="";
                    break;
                }
                else{
                    showImg(i-1);
                    prevCaption="cm"+String.valueOf(i-1);
                    nextCaption="cm"+String.valueOf(i-1);
                    break;
                }
            }
    }
    /**
     * Mirror of backarrow: "cm5" shows image 6 and sets both captions to "cm6". At N = count it
     * shows a toast and clears nextCaption, which blocks forward steps until backarrow sets it
     * again.
     */
    public void nextarrow(View v) {
        for(int i=1;i<=count;i++)
            if(nextCaption.equals("cm"+String.valueOf(i)))
            {
                if(i==count)
                {
                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    nextCaption="";
                    break;
                }
                else{
                    showImg(i+1);
                    prevCaption="cm"+String.valueOf(i+1);
                    nextCaption="cm"+String.valueOf(i+1);
                    // An interstitial is loaded after stepping from images 15, 30, 45 and 60. The
                    // last image never gets here, because i == count is handled above.
                    if(i==15||i==30||i==45||i==60||i==count) {
                        adMobInterstitial();
                    }
                    break;
                }
            }
    }

    /**
     * Same save-then-share path as shareimage but without setPackage, so the chooser offers every
     * app that accepts the intent; exceptions here are only printed.
     */
    public void share(View v) throws Exception {
        for(int i=0;i<count;i++){
            if(imageNumber==(i+1)){
                if (!saveImage(images[i], "lovegm"+String.valueOf(i+1)))
                    return;
                uri = FileProvider.getUriForFile(this, "pgr.pebs.goodmorning2.provider",
                        new File(galleryPath+"/"+"lovegm"+String.valueOf(i+1)+".jpg"));


                break;
            }
        }

        try{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String text = "Happy Morning\n" +
                    " Have a Good Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";

            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpg");
            startActivity(Intent.createChooser(shareIntent, "share"));

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.jhome, m);
        return true;
    }


    /**
     * m1 returns to JNewHome, where FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * instance, and finishes this one; both branches still fall through to super.
     */
    public boolean onOptionsItemSelected(MenuItem mm) {
        int id = mm.getItemId();
        if (id == R.id.m1) {
            try {
                Intent i = new Intent(this, JNewHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.m2) {
            // Writes the current image to the gallery folder and reports the full path in a
            // dialog, or only the failure if the write failed.
            for(int i=0;i<count;i++){
                if(imageNumber==(i+1)){
                    if (!saveImage(images[i], "lovegm"+String.valueOf(i+1)))
                        break;
                    File f=new File(galleryPath+"/"+"lovegm"+String.valueOf(i+1)+".jpg");
                    info(f.getAbsolutePath());

                    break;
                }
            }
        }
        return  super.onOptionsItemSelected(mm);
    }

    /**
     * The title passes through a TextView only to turn the HTML into styled text; url is the saved
     * file's absolute path.
     */
    public void info(String url){
        android.app.AlertDialog.Builder aba=new android.app.AlertDialog.Builder(this);
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        aba.setTitle(tv.getText());
        aba.setMessage("Congrats :-)Image is saved at : "+url);
        aba.setIcon(R.mipmap.lovegoodmorningimages);

        aba.setPositiveButton("OK", null);
        aba.show();


    }
    /**
     * Each of these button handlers passes a package name and a display name to shareimage; the
     * display name appears only in the not-installed dialog.
     */
    public void whats(View v) throws Exception {

        shareimage("com.whatsapp","Whatsapp");

    }
    public void hike(View v) throws Exception {
        shareimage("com.bsb.hike","Hike");

    }
    public void tweet(View v) throws Exception {
        shareimage("com.twitter.android","Twitter");

    }
    public void fbmesg(View v) throws  Exception{
        shareimage("com.facebook.orca","FB Messenger");

    }
    public void gpplus(View v) throws Exception{
        shareimage("com.google.android.apps.plus","Google Plus");

    }
    public void allomesg(View v) throws Exception{
        shareimage("com.google.android.apps.fireball","Allo Messenger");

    }



}
