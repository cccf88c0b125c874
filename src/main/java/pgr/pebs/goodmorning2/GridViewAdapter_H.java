/*
 * Supplies grid cells that each show one drawable resource, with the cell count taken from a
 * parallel list of titles. getView inflates the cell layout only when the grid offers no recycled
 * view. It caches the cell's text and image views in a ViewHolder stored as the view's tag, and
 * later calls reuse that holder. Both lists are read at the same position, so the image list needs
 * at least as many entries as the title list.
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

public class GridViewAdapter_H extends BaseAdapter {

    private ArrayList<String> titles;
    private ArrayList<Integer> wfImg;
    private Activity activity;
    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;
    }

    public GridViewAdapter_H(Activity context, ArrayList<String> titles, ArrayList<Integer> wfImg) {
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

        // A recycled view already carries the holder set in this branch, so inflation and view
        // lookups happen once per cell rather than on every scroll.
        if (convertView == null) {
            final ViewHolder viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.crowimag_home, null);

            viewHolder.txtViewTitle = rowView.findViewById(R.id.tb3);
            viewHolder.imgViewFlag = rowView.findViewById(R.id.iv3);

            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.imgViewFlag.setImageResource(wfImg.get(position));

        return rowView;
    }
}
