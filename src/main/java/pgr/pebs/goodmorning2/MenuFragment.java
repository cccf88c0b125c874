/*
 * Home menu shown as a grid: prepareList fills parallel title and image lists, onCreateView hands
 * them to GridViewAdapter_H, and item clicks are dispatched on the clicked title's text. The first
 * two titles replace the fragment in fragment_frame with TamilMorningFragment or
 * TamilNightFragment, and the rate entry opens this app's Play Store page. A banner ad is loaded
 * into the fragment's view and follows the fragment's pause, resume and destroy callbacks. The
 * other store-link methods build the same kind of ACTION_VIEW intent for other package names.
 */
package pgr.pebs.goodmorning2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MenuFragment extends Fragment {
    /**
     * images and titles describe the same grid cell at the same index, so both lists must keep the
     * same length and order.
     */
    private ArrayList<Integer>images;
    private ArrayList<String> titles;
    private GridView gridView;
    private GridViewAdapter_H mAdapter;
    AdView adView;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);



        // Mobile Ads is initialized with the app id resource before the banner request is made.
        MobileAds.initialize(getActivity(), getString(R.string.appid));
        adMob_BannerAds(rootView);


        // Must run before the adapter is created, because the adapter receives the lists this call
        // builds.
        prepareList();


        gridView=rootView.findViewById(R.id.gd);
        mAdapter = new GridViewAdapter_H(getActivity(), titles, images);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> gridView, View view, int i, long l)
            {
                // Matching is by title text, ignoring case, so any change to a title in
                // prepareList must be repeated here or the click does nothing.
                String item = mAdapter.getItem(i);
                if(item.equalsIgnoreCase("1. Love Good Morning")) {

                    try {
                        // No back-stack entry is added, so the menu is removed rather than kept
                        // underneath the new fragment.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_frame, new TamilMorningFragment())
                                .commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else if(item.equalsIgnoreCase("2. Good Morning Love Pictures")) {
                    try{

                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_frame, new TamilNightFragment())
                                .commit();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if (item.equalsIgnoreCase("3. Pro")){
                    final String appName = "pgr.pebs.loveimages2019";



                    Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appName));
                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {

                        e.printStackTrace();
                    }
                }
                else if (item.equalsIgnoreCase("3. Rate This App")) {
                    rateApp();
                }
            }

        });

        return rootView;

    }
    /**
     * Opens the Play Store web URL for this app's package; if no activity can handle it, the error
     * is only printed.
     */
    public void rateApp() {
        final String appName = "pgr.pebs.goodmorning2";
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + appName));
        try {
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    public void goodmorning(){
        final String appName = "example.apps.goodmorningwishes";
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + appName));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();
        }
    }

    /**
     * Loads a banner into the view with id ad inside rootView; every listener callback is empty.
     */
    public void adMob_BannerAds(View rootView){
        adView=rootView.findViewById(R.id.ad);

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
     * The banner's pause, resume and destroy follow the matching fragment callbacks.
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




    public void nightsms(){
        final String appName = "example.apps.tamilgoodnight";
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + appName));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();
        }
    }
    /**
     * Order here is the grid order and must agree with the click dispatch; for example position 2
     * is "3. Rate This App" with the ratethisapp image.
     */
    public void prepareList(){
        titles = new ArrayList<>();
        titles.add("1. Love Good Morning");
        titles.add("2. Good Morning Love Pictures");
        titles.add("3. Rate This App");


        images = new ArrayList<>();
        images.add(R.mipmap.b54);
        images.add(R.mipmap.n57);
        images.add(R.mipmap.ratethisapp);

    }
}
