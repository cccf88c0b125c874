/*
 * Gives a ViewPager one newly created ImageView per page, filled from the resource id at that
 * position, and removes that view when the pager drops the page.
 */
package pgr.pebs.goodmorning2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per image, page i showing images[i]; ISlider itself moves the pager to gridpos.
 */
public class MyCustomPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] images;

    public MyCustomPagerAdapter(Context context, int[] images, int gridpos) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
