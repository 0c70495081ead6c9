/*
 * Supplies the guide's three pages to the view pager. Each page inflates the same step layout,
 * adds it to the container and fills its image and title by position. destroyItem removes that
 * same view. Because instantiateItem returns the inflated view itself, isViewFromObject only needs
 * to compare by identity.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ads.control.activity.GuideLineActivity;
import com.bumptech.glide.Glide;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class GuidePagerAdapter extends PagerAdapter {
    public final GuideLineActivity context;
    public final GuideLineActivity activity;

    public GuidePagerAdapter(GuideLineActivity guideLineActivity, GuideLineActivity guideLineActivity2) {
        this.context = guideLineActivity;
        this.activity = guideLineActivity2;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    /**
     * Fixed at three, which matches positions 0 to 2 in instantiateItem and the last-page check in
     * the page change listener.
     */
    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated with attachToRoot false and then added explicitly, so the view stays in the
        // container until destroyItem removes it.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.activity_step2, viewGroup, false);
        viewGroup.addView(inflate);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView_animationContent);
        TextView textView = (TextView) inflate.findViewById(R.id.tvScreenTitle);
        int marker = GuideLineActivity.initMarker;
        GuideLineActivity guideLineActivity = context;

        // Clearing the typeface gives every page's title the default font before its text is set.
        textView.setTypeface(null);
        if (position == 0) {
            Glide.with(guideLineActivity).load(R.drawable.ic_fast_charging).into(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_activate_description));
        } else if (position == 1) {
            Glide.with(guideLineActivity).load(R.drawable.ic_activate).into(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_charging_description));
        } else if (position == 2) {
            Glide.with(guideLineActivity).load(R.drawable.ic_all_type_of_charging_3).into(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_battery_description));
        }
        // Any position outside 0 to 2 would get the layout with no image or text set.
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
