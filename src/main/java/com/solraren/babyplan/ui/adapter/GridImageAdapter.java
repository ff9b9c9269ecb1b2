/*
 * Shows the picked bitmaps in AppConfig.pendingItems as grid cells, plus a trailing add-picture
 * cell. loadImages starts an ImageLoadRunnable thread that fills pendingItems and messages the
 * adapter's handler. The handler then refreshes the grid on the thread that built the adapter.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.common.AppConfig;

public class GridImageAdapter extends BaseAdapter {
    private final String tag = GridImageAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private Context context;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so the adapter
     * must be created on a thread that has one, such as the UI thread.
     */
    Handler handler = new GridImageHandler(this);
    private int selectedIndex = -1;

    public GridImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }

    public void loadImages() {
        new Thread(new ImageLoadRunnable(this)).start();
    }

    @Override
    public int getCount() {

        // There is one cell per bitmap plus the add cell, so 3 bitmaps give 4 cells, with the add
        // cell at index 3.
        return AppConfig.pendingItems.size() + 1;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PickedImageViewHolder gridImageViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_childstep_write_grida, viewGroup, false);
            gridImageViewHolder = new PickedImageViewHolder(this);
            gridImageViewHolder.image = (ImageView) view.findViewById(R.id.item_grida_image);
            view.setTag(gridImageViewHolder);
        } else {
            gridImageViewHolder = (PickedImageViewHolder) view.getTag();
        }
        if (i == AppConfig.pendingItems.size()) {
            // 最后一格显示“添加图片”按钮
            gridImageViewHolder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_addpic_growthrecord));
            // The add cell is hidden when its index equals AppConfig.defaultSelection. Every other
            // cell is set visible again, because a recycled view may still carry the GONE state.
            if (i == AppConfig.defaultSelection) {
                gridImageViewHolder.image.setVisibility(View.GONE);
            } else {
                gridImageViewHolder.image.setVisibility(View.VISIBLE);
            }
        } else {
            gridImageViewHolder.image.setImageBitmap((Bitmap) AppConfig.pendingItems.get(i));
            gridImageViewHolder.image.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
