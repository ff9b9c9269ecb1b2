/*
 * Toggles the selection of one grid image when it is clicked, keeping the adapter's selected
 * count, selected-path map and listener in step with the cell's icon and caption background. The
 * limit is reached when the items in AppConfig.completedItems plus this adapter's selections reach
 * AppConfig.defaultSelection. Below it a click selects or deselects; at it a click on a selected
 * image deselects it, and a click on an unselected image sends message 0 to the adapter's handler
 * instead.
 */
package com.solraren.babyplan.ui.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.album.ImageItem;

class ImageClickListener implements View.OnClickListener {
    private final ImageItem item;
    private final int position;
    final ImageGridAdapter owner;
    private final GridImageViewHolder holder;

    ImageClickListener(ImageGridAdapter adapter, int position, ImageItem item, GridImageViewHolder holder) {
        this.position = position;
        this.item = item;
        this.holder = holder;
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean b = true;
        // The path is read from the adapter's list at the captured position and is used as both
        // key and value in selectedPaths.
        String str = ((ImageItem) owner.images.get(position)).imagePath;
        // Example: with 2 completed items, 3 selected and a default of 6, 2 + 3 = 5 is below 6, so
        // the click toggles; once a fourth image is selected the total is 6 and only deselection
        // works.
        if (AppConfig.completedItems.size() + owner.selectedCount < AppConfig.defaultSelection) {
            item.isSelected = (!item.isSelected);
            if (item.isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                owner.selectedCount += 1;
                if (owner.selectionListener != null) {
                    owner.selectionListener.onSelectedCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.put(str, str);
            } else if (!item.isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.ic_empty);
                holder.titleText.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedCount -= 1;
                if (owner.selectionListener != null) {
                    owner.selectionListener.onSelectedCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.remove(str);
            }
        } else if (AppConfig.completedItems.size() + owner.selectedCount >= AppConfig.defaultSelection) {
            // At the limit only deselection is allowed; otherwise the handler is notified.
            if (item.isSelected) {
                ImageItem clickedItem = item;
                if (item.isSelected) {
                    b = false;
                }
                // Since the item was selected on entry, this leaves it deselected.
                clickedItem.isSelected = b;
                holder.selectedIcon.setImageResource(R.drawable.ic_empty);
                holder.titleText.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedCount -= 1;
                if (owner.selectionListener != null) {
                    owner.selectionListener.onSelectedCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.remove(str);
            } else {
                Message.obtain(owner.handler, 0).sendToTarget();
            }
        }
    }
}
