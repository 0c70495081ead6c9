package app.ads;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ads.control.activity.GuideLineActivity;
import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Always three pages from one layout. Inflation uses activity, while strings and images come from
 * context.
 */
public final class GuidePagerAdapter extends PagerAdapter {
    public final GuideLineActivity context;
    public final GuideLineActivity activity;

    public GuidePagerAdapter(GuideLineActivity guideLineActivity, GuideLineActivity guideLineActivity2) {
        this.context = guideLineActivity;
        this.activity = guideLineActivity2;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The page view itself is the key object, which isViewFromObject also relies on.
        viewGroup.removeView((View) obj);
    }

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
        View inflate = LayoutInflater.from(activity).inflate(R.layout.activity_step2, viewGroup, false);
        // instantiateItem must add the page to the container itself.
        viewGroup.addView(inflate);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView_animationContent);
        TextView textView = (TextView) inflate.findViewById(R.id.tvScreenTitle);
        int marker = GuideLineActivity.initMarker;
        GuideLineActivity guideLineActivity = context;

        textView.setTypeface(null);
        // getCount limits positions to 0, 1 and 2, so exactly one branch runs. Each branch sets
        // its own drawable and description.
        if (position == 0) {
            l_2 requests = b_2.b(guideLineActivity).c(guideLineActivity);
            j_2 request = new j_2(requests.a, requests, Drawable.class, requests.b);
            request.v(request.A(Integer.valueOf(R.drawable.ic_fast_charging))).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_activate_description));
        } else if (position == 1) {
            l_2 requests2 = b_2.b(guideLineActivity).c(guideLineActivity);
            j_2 request2 = new j_2(requests2.a, requests2, Drawable.class, requests2.b);
            request2.v(request2.A(Integer.valueOf(R.drawable.ic_activate))).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_charging_description));
        } else if (position == 2) {
            l_2 requests3 = b_2.b(guideLineActivity).c(guideLineActivity);
            j_2 request3 = new j_2(requests3.a, requests3, Drawable.class, requests3.b);
            request3.v(request3.A(Integer.valueOf(R.drawable.ic_all_type_of_charging_3))).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.guideline_battery_description));
        }
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
