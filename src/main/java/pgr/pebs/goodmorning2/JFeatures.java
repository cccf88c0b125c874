/*
 * Builds and shows an information dialog over the given activity: it inflates the features layout,
 * writes a yellow version line and a white features list into its TextView with id hd, makes any
 * links in that text clickable, and sets the layout as the dialog's view under an HTML-styled
 * title. If inflating or finding the views throws, a bare TextView takes the layout's place so the
 * dialog still opens.
 */
package pgr.pebs.goodmorning2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class JFeatures {
    public void show(Activity activity){
        View vv;
        TextView tv;
        try{
        LayoutInflater li=activity.getLayoutInflater();
        vv=li.inflate(R.layout.features, activity.findViewById(R.id.scf));
        tv=vv.findViewById(R.id.hd);

        }catch (Exception e){
            tv=new TextView(activity);
            vv=tv;
        }

        SpannableString s = new SpannableString("\t\t\t\t\t"+"\t\t"+" VERSION 9.0");

        s.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setTextSize(14.3f);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setGravity(Gravity.CENTER);
        tv.append(s + "\n");

        SpannableString as = new SpannableString("Features:"
                + "\n\t1. Cute collection of Good Morning Love Images are added."
                + "\n\t2. No internet is required for access. Everything is available offline trouble free."
                + "\n\t3. Very easy to share across multiple platforms (Whats App, Hike, Facebook, Twitter) with single click..");
        as.setSpan(new ForegroundColorSpan(Color.WHITE), 0, as.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // These calls replace the size, bold typeface and centre gravity set above for the whole
        // TextView, so both appended parts end up normal weight and left aligned; only their
        // colour spans tell them apart.
        tv.setTextSize(14.3f);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setGravity(Gravity.LEFT);
        tv.append(as);

        Linkify.addLinks(tv, Linkify.ALL);

        AlertDialog.Builder aba=new AlertDialog.Builder(activity);
        TextView tt = new TextView(activity);
        tt.setText(Html.fromHtml("<b><font color=#0063dc>Good Morning</font></b>"));
        aba.setTitle(tt.getText());
        aba.setCancelable(true);
        aba.setIcon(R.mipmap.lovegoodmorningimages);


        aba.setPositiveButton("OK", null);
        aba.setView(vv);
        aba.show();
    }
}
