/*
 * Fragment that builds 70 titled entries from the mipmap resources b1 to b70, shows them in the gd
 * grid, and on a tap starts ISlider with the tapped grid position. prepareList must run before the
 * adapter is created, because it fills the two lists the adapter receives.
 */
package pgr.pebs.goodmorning2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Section 1: a grid of the 70 pictures; a tap opens them in the pager ISlider at that picture.
 */
public class TamilMorningFragment extends Fragment {
    private ArrayList<Integer> images;
    private ArrayList<String> titles;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        prepareList();

        GridView gridView = rootView.findViewById(R.id.gd);
        gridView.setAdapter(new GridViewAdapter_Img(getActivity(), titles, images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gridView, View view, int i, long l) {
                // ISlider's images array follows the grid's order, so the position is its page.
                Intent intent = new Intent(getActivity(), ISlider.class);
                intent.putExtra("gvpos", i);
                startActivity(intent);
            }
        });
        return rootView;
    }

    public void prepareList() {
        titles = new ArrayList<>();
        images = new ArrayList<>();
        // Runs from 1 to 70, so list index i holds resource b(i+1); for example index 3 holds b4.
        // getIdentifier returns 0 for a name with no mipmap, and that 0 would then reach the
        // adapter as an image id.
        for (int i = 1; i <= 70; i++) {
            titles.add("Good Morning " + i);
            images.add(getResources().getIdentifier("b" + i, "mipmap", getActivity().getPackageName()));
        }
    }
}
