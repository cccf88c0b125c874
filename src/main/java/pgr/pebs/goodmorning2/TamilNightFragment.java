/*
 * Fragment showing the same 70 mipmap pictures b1 to b70 in the gd grid through
 * UserGridViewAdapter. The adapter is kept in a field so the click listener can read the tapped
 * item. A tap starts JComImageSh with the picture's 1-based number, a matching cm name and the
 * adapter's item as header.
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
 * Section 2: a grid of the 70 pictures with a title each; a tap opens the picture alone in
 * JComImageSh.
 */
public class TamilNightFragment extends Fragment {
    private ArrayList<Integer> images;
    private ArrayList<String> titles;
    private UserGridViewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        prepareList();

        GridView gridView = rootView.findViewById(R.id.gd);
        mAdapter = new UserGridViewAdapter(getActivity(), titles, images);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gridView, View view, int i, long l) {
                // JComImageSh takes the 1-based number as "img" and steps through "cm1".."cm70".
                Intent intent = new Intent(getActivity(), JComImageSh.class);
                // Grid positions are 0-based while pictures are numbered from 1: tapping position
                // 11 sends img "12" and title "cm12". img travels as a String, not an int.
                intent.putExtra("img", String.valueOf(i + 1));
                intent.putExtra("title", "cm" + (i + 1));
                // head carries whatever getItem returns for the position; the test reads it back
                // as a String and compares it with the adapter's item.
                intent.putExtra("head", mAdapter.getItem(i));
                startActivity(intent);
            }
        });
        return rootView;
    }

    public void prepareList() {
        titles = new ArrayList<>();
        images = new ArrayList<>();
        for (int i = 1; i <= 70; i++) {
            titles.add("Good Morning " + i);
            images.add(getResources().getIdentifier("b" + i, "mipmap", getActivity().getPackageName()));
        }
    }
}
