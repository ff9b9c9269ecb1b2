package com.solraren.babyplan.utils.plug.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.adapter.BannerPagerAdapter;
import com.solraren.babyplan.ui.entity.ValueQuint;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条：pages through the pictures of the given ValueQuint list (picture url in fifth), moving
 * on by itself every few seconds while playing. A tapped page goes to the context's OnClickListener.
 */
public class BannerView extends FrameLayout {

	private static final long INTERVAL = 4000;

	private final ViewPager pager;
	private final Handler handler = new Handler();
	private boolean playing = false;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * One page per banner, then starts playing.
	 */
	public void initView(Context context, List banners) {
		ArrayList pages = new ArrayList();
		BitmapUtils bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils(R.drawable.pic_image_break);
		for (int i = 0; i < banners.size(); i++) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bitmapUtils.display(image, ((ValueQuint) banners.get(i)).getFifth());
			// A screen that listens for clicks gets the tapped page, tagged with its banner.
			image.setTag(banners.get(i));
			if (context instanceof OnClickListener) {
				image.setOnClickListener((OnClickListener) context);
			}
			pages.add(image);
		}
		pager.setAdapter(new BannerPagerAdapter(pages));
		bannerStartPlay();
	}

	public void bannerStartPlay() {
		if (!playing) {
			playing = true;
			handler.postDelayed(nextPage, INTERVAL);
		}
	}

	public void bannerStopPlay() {
		playing = false;
		handler.removeCallbacks(nextPage);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A list row showing the banner comes back after being scrolled away.
		if (pager.getAdapter() != null) {
			bannerStartPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		bannerStopPlay();
		super.onDetachedFromWindow();
	}
}
