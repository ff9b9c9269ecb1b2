/*
 * Builds the menu rows from a list of LabelItemBuilder entries. Each items or shadow setter stores
 * its value and then rebuilds every row, so the rows always match the latest settings. A row holds
 * a padded white label and an IconView circle, and a tap on either is passed to the listener with
 * the row's position and entry. The icon view is enlarged by the shadow's reach and the circle is
 * shrunk by the same amount, so the shadow fits inside the view.
 */
package com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮按钮展开的菜单：one row per item, a label followed by a round icon with a shadow, stacked
 * above the floating button.
 */
public class RapidFloatingActionContentLabelList extends LinearLayout {

	private List<LabelItemBuilder> items = new ArrayList<LabelItemBuilder>();
	private LabelListListener listener;
	private int shadowRadius = 0;
	private int shadowColor = Color.GRAY;
	private int shadowDy = 0;

	public RapidFloatingActionContentLabelList(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.RIGHT);
	}

	/**
	 * The listener is read when a row is tapped, not when rows are built, so it can be set before
	 * or after setItems.
	 */
	public void setOnRapidFloatingActionContentListener(LabelListListener listener) {
		this.listener = listener;
	}

	public RapidFloatingActionContentLabelList setItems(List<LabelItemBuilder> items) {
		this.items = items;
		buildRows();
		return this;
	}

	public RapidFloatingActionContentLabelList setIconShadowRadius(int radius) {
		this.shadowRadius = radius;
		buildRows();
		return this;
	}

	public RapidFloatingActionContentLabelList setIconShadowColor(int color) {
		this.shadowColor = color;
		buildRows();
		return this;
	}

	public RapidFloatingActionContentLabelList setIconShadowDy(int dy) {
		this.shadowDy = dy;
		buildRows();
		return this;
	}

	private void buildRows() {
		// The old rows are dropped first, so repeated setter calls do not stack duplicate rows.
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < items.size(); i++) {
			// Final copies give each row's click handlers their own position and entry.
			final int position = i;
			final LabelItemBuilder item = items.get(i);
			LinearLayout row = new LinearLayout(getContext());
			row.setGravity(Gravity.CENTER_VERTICAL);

			TextView label = new TextView(getContext());
			label.setText(item.label);
			label.setBackgroundColor(Color.WHITE);
			label.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
			// A null colour or size keeps the TextView default.
			if (item.labelColor != null) {
				label.setTextColor(item.labelColor);
			}
			if (item.labelSizeSp != null) {
				label.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.labelSizeSp);
			}
			label.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemLabelClick(position, item);
					}
				}
			});
			row.addView(label);

			IconView icon = new IconView(getContext(), item);
			// The icon gets 40dp plus the shadow's reach on both sides. For example, density 2
			// with radius 4 and dy 3 gives 80 + 2 * 7 = 94 px.
			int size = (int) (40 * density) + 2 * (shadowRadius + Math.abs(shadowDy));
			LayoutParams iconParams = new LayoutParams(size, size);
			iconParams.leftMargin = (int) (8 * density);
			icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemIconClick(position, item);
					}
				}
			});
			row.addView(icon, iconParams);
			addView(row);
		}
	}

	/** The round icon of a row, in the item's normal or pressed colour. */
	private class IconView extends View {
		private final LabelItemBuilder item;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		IconView(Context context, LabelItemBuilder item) {
			super(context);
			this.item = item;
			// Shadows are drawn only in software.
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}

		@Override
		protected void drawableStateChanged() {
			// Redraws on press or release, so onDraw can switch between the normal and pressed
			// colour.
			super.drawableStateChanged();
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The pressed state picks iconPressedColor; a null colour in either state draws white.
			Integer color = isPressed() ? item.iconPressedColor : item.iconNormalColor;
			paint.setColor(color != null ? color : Color.WHITE);
			if (shadowRadius > 0) {
				paint.setShadowLayer(shadowRadius, 0, shadowDy, shadowColor);
			}
			// Subtracts the shadow's reach from half the size. With the 94 px view above, the
			// circle radius is 47 - 4 - 3 = 40 px, which is 20dp at density 2.
			float radius = Math.min(getWidth(), getHeight()) / 2f - shadowRadius - Math.abs(shadowDy);
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
	}
}
