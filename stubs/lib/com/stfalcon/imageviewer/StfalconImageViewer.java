// Stand-in for StfalconImageViewer (not served): a full-screen dialog with a ViewPager over the images,
// each page's ImageView filled through the given ImageLoader.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.stfalcon.imageviewer.loader.ImageLoader;
import java.util.List;

public class StfalconImageViewer {
    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            loader = imageLoader;
        }

        /**
         * Returns nothing here, while the library's show() returns the viewer it opened.
         */
        public void show() {
            ViewPager pager = new ViewPager(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView imageView = new ImageView(container.getContext());
                    // A plain ImageView fits each image here, without the library's pinch zoom or
                    // swipe to dismiss.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    loader.loadImage(imageView, images.get(position));
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(pager);
            dialog.show();
        }
    }
}
