/*
 * Builds a horizontally scrolling strip of ad screenshots, with one ImageView per entry in
 * screenshots inside a single horizontal LinearLayout. Each image starts with a fixed 180dp height
 * and wrap-content width. Glide then loads the image as a bitmap, the view is resized to keep that
 * bitmap's aspect ratio, and the same URL is loaded again with rounded corners into the view.
 * Tapping an image opens ImageActivity with the bid and that image's index. The public fields
 * context, screenshots and bid must be assigned before setupScreenshots is called, because the
 * constructor sets none of them.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.DisplayUtils;
import adAPP.RoundedCornersTransform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrevan.up7723.sdk.admod.ImageActivity;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.Screenshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner广告HorizontalScrollView
 */
public class BannerView extends HorizontalScrollView {
    public Context context;
    public List<Screenshot> screenshots;
    public Bid bid;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置截图
    public final void setupScreenshots() {
        setHorizontalScrollBarEnabled(false);
        // Pixels per dp; every size below is a dp count times this, e.g. 90 * 2 * scale is the
        // 180dp strip height.
        final int scale = DisplayUtils.dpToPx(1.0F);
        LinearLayout screenshotLayout = new LinearLayout(context);
        screenshotLayout.setId(screenshotLayout.hashCode());
        screenshotLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(screenshotLayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        Map<Integer, View> views = new HashMap<>();
        for (int i = 0; i < screenshots.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setId(imageView.hashCode());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = screenshots.get(i).getUrl();
            final int index = i;
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 90 * 2 * scale);
            // Margins: the first image gets 15dp on the left, the last gets 10dp left and 15dp
            // right, and the rest get 10dp left. With a single screenshot only the first branch
            // runs, so that image has no right margin.
            if (i == 0) {
                layoutParam.setMargins(15 * scale, 0, 0, 0);
            } else if (i == screenshots.size() - 1) {
                layoutParam.setMargins(10 * scale, 0, 15 * scale, 0);
            } else {
                layoutParam.setMargins(10 * scale, 0, 0, 0);
            }
            screenshotLayout.addView(imageView, layoutParam);
            // Indexed by position so the asynchronous bitmap callback below can find the view it
            // must resize.
            views.put(i, imageView);
            Glide.with(context).asBitmap().load(url).into(new CustomTarget() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Width that keeps the bitmap's aspect ratio at a 180dp height; multiplying
                    // before dividing keeps integer truncation small. Example: a 1080x1920 bitmap
                    // at scale 3 gives 1080*3*180/1920 = 303 px wide by 540 px high.
                    int layoutWidth = width * scale * 180 / height;
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                            layoutWidth, 90 * 2 * scale);
                    if (index == 0) {
                        layoutParam.setMargins(15 * scale, 0, 0, 0);
                    } else if (index == screenshots.size() - 1) {
                        layoutParam.setMargins(10 * scale, 0, 15 * scale, 0);
                    } else {
                        layoutParam.setMargins(10 * scale, 0, 0, 0);
                    }
                    View view = views.get(index);
                    view.setLayoutParams(layoutParam);
                    // Second load of the same URL, this time with 10dp rounded corners, which
                    // fills the view that was just resized.
                    Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(
                                    new RoundedCornersTransform(1.0f * DisplayUtils.dpToPx(10.0F))))
                            .into(imageView);
                }
            });
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("bid", bid);
                    // The index tells ImageActivity which screenshot was tapped.
                    intent.putExtra("finalI", index);
                    context.startActivity(intent);
                }
            });
        }
    }
}
