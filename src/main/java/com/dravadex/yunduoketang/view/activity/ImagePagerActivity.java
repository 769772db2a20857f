/*
 * Shows a swipeable, full-screen set of pictures loaded from URLs with Glide, with a current/total
 * counter. startImagePagerActivity packs the URL list, start index, thumbnail size and transition
 * name into the intent. It then starts this screen with a shared-element animation from the tapped
 * view. onCreate reads those extras back and builds a pager whose adapter makes one ImageView per
 * page on demand. The page at the start index carries the same transition name as the tapped view,
 * so that page is the one that grows out of it.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen pager over a list of pictures, opened on the tapped one; a tap on a picture closes
 * it.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Intent extra keys written by startImagePagerActivity and read back in onCreate; both sides
     * must use these same constants.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";
    public static final String INTENT_TRANSITION_NAME = "transitionName";

    /**
     * Size of the thumbnail that was tapped; each picture is laid out at this size until it loads.
     */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Opens the pager at position. The tapped view and the pager's first picture share
     * transitionName, so the picture grows out of the thumbnail.
     */
    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, String transitionName,
                                               View view, int position, ImageSize imageSize) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type, so callers may pass any List.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        intent.putExtra(INTENT_TRANSITION_NAME, transitionName);
        // The view given here is the shared element; it is paired by name with the pager page that
        // instantiateItem tags with the same transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing URL extra becomes an empty list, so getCount returns 0 instead of failing on
        // null.
        if (urls == null) urls = new ArrayList<>();
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        // May be null when no size was passed; instantiateItem checks for that before using it.
        ImageSize imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        String transitionName = getIntent().getStringExtra(INTENT_TRANSITION_NAME);
        ViewPager pager = findViewById(R.id.pager);
        TextView indicator = findViewById(R.id.tv_indicator);
        // A second, never-reassigned reference is needed because urls is reassigned above and so
        // cannot be captured by the anonymous adapter and listener.
        List<String> images = urls;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView itself, since instantiateItem returns the view
                // it added, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // With no size, or a width of 0 or less, no minimum is set and the height is
                // ignored as well.
                if (imageSize != null && imageSize.getWidth() > 0) {
                    image.setMinimumWidth(imageSize.getWidth());
                    image.setMinimumHeight(imageSize.getHeight());
                }
                // Only one page gets the transition name: with position 2, pages 0, 1 and 3 carry
                // none, so exactly one view matches the thumbnail.
                if (index == position) {
                    ViewCompat.setTransitionName(image, transitionName);
                }
                // finishAfterTransition plays the shared-element return animation where the
                // platform supports it and otherwise just finishes.
                image.setOnClickListener(v -> ActivityCompat.finishAfterTransition(ImagePagerActivity.this));
                // If a URL fails to load, Glide shows the default picture instead.
                GlideApp.with(ImagePagerActivity.this).load(images.get(index))
                        .error(R.mipmap.img_default).into(image);
                // The view must be added to the container before it is returned; destroyItem
                // removes it again when the pager drops the page.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The counter is 1-based: index 0 of a 5-picture list shows 1/5.
                indicator.setText(String.format(Locale.CHINA, "%d/%d", index + 1, images.size()));
            }
        });
        // When position is 0 the pager is already on that page and onPageSelected may not fire, so
        // the counter is also set by hand on the next line.
        pager.setCurrentItem(position);
        indicator.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
    }
}
