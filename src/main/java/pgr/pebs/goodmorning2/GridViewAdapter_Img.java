/*
 * Supplies animated grid cells, each showing one drawable resource, with the cell count taken from
 * a parallel list of titles. Like the home adapter, it inflates a cell only when no recycled view
 * is offered and caches its child views in a ViewHolder kept as the view's tag. Each getView call
 * then binds the image for that position and plays the hyperspace animation on the cell. Image and
 * title lists share positions, so the image list must be at least as long.
 */
package pgr.pebs.goodmorning2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter_Img extends BaseAdapter {

    private ArrayList<String> titles;
    private ArrayList<Integer> wfImg;
    private Activity activity;
    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;

    }

    public GridViewAdapter_Img(Activity context, ArrayList<String> titles, ArrayList<Integer> wfImg) {
        this.titles = titles;
        this.wfImg = wfImg;
        this.activity = context;
    }

    public int getCount() {
        return titles.size();
    }

    public String getItem(int position) {
        return titles.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        View rowView = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            final ViewHolder viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.crowimage, null);

            viewHolder.txtViewTitle = rowView.findViewById(R.id.tb2);
            viewHolder.imgViewFlag = rowView.findViewById(R.id.iv2);

            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.imgViewFlag.setImageResource(wfImg.get(position));
        // The animation starts on every bind, including for recycled cells, so scrolling a cell
        // back into view replays it.
        rowView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.hyperspace));

        return rowView;
    }

}
