// Stand-in for com.denzcoskun.imageslider.ImageSlider (not served by a registry): a view that shows the slides it is given one after another.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.List;

import slider.SlideItem;

/**
 * No page dots or swiping here, unlike the library's slider.
 */
public class ImageSlider extends ViewFlipper {
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Sets the slides (the library's setImageList) and starts turning them. */
    public void a(List<SlideItem> slides) {
        removeAllViews();
        for (SlideItem slide : slides) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(slide.imageRes);
            addView(image);
        }
        startFlipping();
    }
}
