/*
 * Grid adapter that binds each title and image resource id from two parallel lists into a row
 * inflated from the crow layout, using its TextView tb and ImageView iv. getView reuses recycled
 * views through a ViewHolder kept in the view's tag, so findViewById runs only when a new row is
 * inflated. getItem returns the title string, which click handlers can compare against.
 */
package pgr.pebs.goodmorning2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class UserGridViewAdapter extends BaseAdapter {
    private ArrayList<String> titles;
    private Activity activity;
    private ArrayList<Integer> images;
    private String gc[];

    public UserGridViewAdapter(Activity activity, ArrayList<String> titles, ArrayList<Integer> images) {
        this.titles = titles;
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so images must have at least as many entries or
        // getView fails with an index error.
        return titles.size();
    }

    @Override
    public String getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder viewHolder = null;

        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means layout_ attributes on the root of crow are not
            // applied.
            view = inflater.inflate(R.layout.crow, null);
            viewHolder.txtViewTitle = view.findViewById(R.id.tb);
            viewHolder.imgViewFlag = view.findViewById(R.id.iv);

            view.setTag(viewHolder);

        } else {
            // A recycled view already carries its ViewHolder, so only the data is rebound below.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txtViewTitle.setText(titles.get(i));
        viewHolder.imgViewFlag.setImageResource(images.get(i));

        return view;
    }
    public static class ViewHolder {


        public TextView txtViewTitle;

        public ImageView imgViewFlag;

    }
}
