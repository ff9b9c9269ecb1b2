/*
 * Pages a list of views and gives each instantiated page a ListView of recipes, backed by a new
 * RecipeAdapter and a RecipeItemClickListener. notifyDataSetChanged makes the next getItemPosition
 * calls report POSITION_NONE. The pager then rebuilds its pages, and their list adapters pick up
 * the current recipes list. Pager state is neither saved nor restored.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.controller.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱ViewPage适配器
 */
public class RecipeViewPagerAdapter extends PagerAdapter {
    private final String tag = "RecipeViewPaperAdapter";
    private List<View> pageViews;
    public List recipes = new ArrayList();
    public Handler messageHandler;
    MyApplication app;
    Activity activity;
    /**
     * handler and messageHandler hold the same Handler; the package-level fields are read by
     * RecipeItemClickListener.
     */
    Handler handler;
    ActionCallback callback;
    /**
     * Counts how many upcoming getItemPosition calls must still answer POSITION_NONE.
     */
    private int pendingSkipCount = 0;

    /**
     * 构造方法设置列表信息
     *
     * @param pageViews
     * @param recipes
     */
    public RecipeViewPagerAdapter(Activity activity, List<View> pageViews, List recipes, Handler messageHandler,
                                  ActionCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.pageViews = pageViews;
        this.handler = messageHandler;
        this.messageHandler = messageHandler;
        this.recipes = recipes;
        app = (MyApplication) activity.getApplication();
    }

    @Override
    public int getItemPosition(Object object) {
        // After a change, each attached page gets POSITION_NONE once. With 4 pages, the next 4
        // calls force a rebuild, and later calls fall back to the default.
        if (pendingSkipCount > 0) {
            pendingSkipCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(pageViews.get(position));
    }

    /*PagerAdapter 要实例化试图的，
    和传统的圆形适配器有点不同，它是一个页面必须会有外层的容器，
    在这里就是pageViews[position]，也就是所有的控件都是在该容器里面添加的，
    在将容器加入viewPager*。
    当然也可以采用在外层加一层布局的办法。*/
    @Override
    public Object instantiateItem(View view, int position) {
        if (position < 4) {
            ((ViewPager) view).addView(pageViews.get(position % 4), 0);
        }
        // The ListView is looked up through the whole pager container. Each call builds a fresh
        // RecipeAdapter over the recipes list as it stands at that moment.
        ListView lv = (ListView) view.findViewById(R.id.listiview_cookbook);
        RecipeAdapter adapter = new RecipeAdapter(activity, recipes, handler, callback);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new RecipeItemClickListener(this));

        return pageViews.get(position % 4);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms the POSITION_NONE countdown before the pager asks for item positions.
        pendingSkipCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View view) {
    }

    /**
     * 设置 RecipeViewPagerAdapter 的 recipes
     *
     * @param recipes
     */
    public void setRecipes(List recipes) {
        // Only swaps the list; pages already built keep their old adapter until
        // notifyDataSetChanged forces them to be rebuilt.
        this.recipes = recipes;
    }

}
