/*
 * Backs a grid of album images from which the user picks photos. getView reuses cell holders, tags
 * each image view with the item's path, asks ImageLoader to show the thumbnail through
 * GridImageCallback, paints the selected or empty state from the item and attaches a fresh
 * ImageClickListener. Those listeners update the shared selectedCount and selectedPaths fields and
 * report changes through selectionListener; the handler receives the message sent when a selection
 * is refused at the limit.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.plug.album.ImageItem;
import com.solraren.babyplan.utils.plug.album.ImageLoadCallback;
import com.solraren.babyplan.utils.plug.album.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    Activity activity;
    Handler handler;
    ImageLoadCallback loadCallback;
    ImageLoader imageLoader;
    /**
     * Raw list of ImageItem; getView casts each element, and getCount treats a null list as empty.
     */
    List images;
    final String className = getClass().getSimpleName();
    /**
     * Maps each selected image path to itself; public so callers can read the chosen paths.
     */
    public Map selectedPaths = new HashMap();
    /**
     * Images selected in this adapter, changed by ImageClickListener and added to the completed
     * items when checking the selection limit.
     */
    int selectedCount = 0;
    SelectionListener selectionListener = null;

    public ImageGridAdapter(Activity activity, List list, Handler handler) {
        this.loadCallback = new GridImageCallback(this);
        this.activity = activity;
        this.images = list;
        this.imageLoader = new ImageLoader();

        this.handler = handler;
    }

    @Override
    public int getCount() {
        if (this.images != null) {
            return this.images.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; callers reach items through the list passed to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        if (convertView == null) {
            holder = new GridImageViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.item_image_grid, null);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.image));
            holder.selectedIcon = ((ImageView) convertView.findViewById(R.id.isselected));
            holder.titleText = ((TextView) convertView.findViewById(R.id.item_image_grid_text));
            convertView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) convertView.getTag();
        }
        ImageItem imageItem = (ImageItem) this.images.get(position);
        // The tag lets the load callback ignore bitmaps that arrive for a recycled view.
        holder.imageView.setTag(imageItem.imagePath);
        this.imageLoader.displayBitmap(holder.imageView, imageItem.thumbnailPath, imageItem.imagePath, this.loadCallback);
        if (imageItem.isSelected) {
            holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            holder.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.ic_empty);
            holder.titleText.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener on each bind captures the current position, item and holder, replacing
        // the one set by an earlier bind of this recycled cell.
        holder.imageView.setOnClickListener(new ImageClickListener(this, position, imageItem, holder));
        return convertView;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
