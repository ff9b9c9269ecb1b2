/*
 * Shows a topic list built from ValueBag13 items. Positions 0 to 2 use a pinned layout holding
 * only the content text, and later positions use the full article layout with picture, tag,
 * content, comment count, publish time, the fourth value and an avatar. All fields are bound only
 * when a row is inflated. A convertView built for a different position is therefore discarded
 * rather than rebound.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.widget.EllipsizingTextView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class TalkMainAdapter extends BaseAdapter {
	private final String logTag = "TalkMainAdapter";
	private LayoutInflater inflater;

	private BitmapUtils imageLoader;
	private MyApplication app;

	private ArrayList items = new ArrayList();


	public TalkMainAdapter(Context context, ArrayList items) {
		this.items = items;
        inflater = LayoutInflater.from(context);
		app = ((MyApplication) context.getApplicationContext());

		imageLoader = ImageLoader.getInstance(context).getBitmapUtils(R.drawable.pic_image_break);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ArticleViewHolder holder;
		// a row is only reused for the same position it was built for
		if (convertView != null
				&& ((ArticleViewHolder) convertView.getTag()).position == position) {
			// The cast in the condition relies on every row's tag being an ArticleViewHolder,
			// which holds because the inflating path always calls setTag. A matching row needs no
			// binding, since its fields were set when it was built for this position.
			view = convertView;
			holder = (ArticleViewHolder) view.getTag();
		} else {
			holder = new ArticleViewHolder(this);
			// With ten items, rows 0, 1 and 2 inflate list_item_article_zhiding and rows 3 to 9
			// inflate list_item_article. In the pinned holders, every field except titleText stays
			// null.
			if ((position<3)) {
				holder.position = position;
				 view = inflater.inflate(R.layout.list_item_article_zhiding, null);
				 holder.titleText =  (TextView) view.findViewById(R.id.tv_talk_zhiding_content);
				holder.titleText.setText(((ValueBag13) this.items.get(position)).getSeventh());
			} else{
				holder.position = position;
				 view = inflater.inflate(R.layout.list_item_article, null);
				holder.coverImage = (ImageView) view.findViewById(R.id.iv_user_head);
				holder.summaryText = (EllipsizingTextView) view.findViewById(R.id.tv_talk_title);
				holder.sourceText = (TextView) view.findViewById(R.id.tv_talk_time);
				holder.readCountText = (TextView) view.findViewById(R.id.tv_talk_author);
				holder.commentCountText = (TextView) view.findViewById(R.id.tv_talk_num);
				holder.badgeImage = (ImageView) view.findViewById(R.id.iv_talkpic);
				holder.tagText = (TextView) view.findViewById(R.id.tv_area);


				// A blank eighth value hides the picture. Otherwise the value is wrapped in the
				// fixed server prefix and ".jpg" before loading, so "abc" becomes prefix +
				// "abc.jpg".
				String url_img = ((ValueBag13) this.items.get(position)).getEighth();
				holder.tagText.setText(((ValueBag13) this.items.get(position)).getThirteenth());
				holder.summaryText.setMaxLines(5); // 设置最大5行
				holder.summaryText.setEllipsize(TextUtils.TruncateAt.END); // 超过部分用...表示

				//对于话题图片
				if(url_img.trim().equals(""))
				{
					holder.badgeImage.setVisibility(View.GONE);
				}
				else
				{
					holder.badgeImage.setVisibility(View.VISIBLE);
					String s_coverPicProgress_url="http://app-server.example/" + url_img + ".jpg";

					imageLoader.display(holder.badgeImage, s_coverPicProgress_url);
				}

				//显示话题内容
				if(((ValueBag13) this.items.get(position)).getSeventh().equals(""))
				{
					holder.summaryText.setText(((ValueBag13) this.items.get(position)).getSeventh());
				}
				else {
					holder.summaryText.setText(((ValueBag13) this.items.get(position)).getSeventh());
				}



				//显示话题评论数
				String s_num = ((ValueBag13) this.items.get(position)).getNinth();
				// Only the exact string "0" shows the no-comments label; any other value,
				// including an empty one, is shown followed by the comments suffix.
				if(s_num.equals("0"))
				{
					holder.commentCountText.setText("暂无评论");
				}
				else
				{
					holder.commentCountText.setText(s_num + "条评论");
				}

				//显示发帖时间
				String publishTime = AppUtils.formatTimestamp(((ValueBag13) this.items.get(position)).getSixth(), "yyyy-MM-dd HH:mm:ss");
				// The sixth value is formatted as a full timestamp and then passed to
				// DateUtils.formatDate with the same pattern. An empty result from the first step
				// leaves the time text blank.
				if(publishTime.equals(""))
				{
					holder.sourceText.setText("");
				}
				else
				{
					String time = DateUtils.formatDate(publishTime,"yyyy-MM-dd HH:mm:ss");
					holder.sourceText.setText("发布于"+time);
				}


				holder.readCountText.setText(((ValueBag13) this.items.get(position)).getFourth());
				
				
				//显示用户头像
				if (!((ValueBag13) this.items.get(position)).getFifth().trim().equals("")) {
					// The avatar loads only when the fifth value is non-blank, using the same
					// prefix and ".jpg" rule as the topic picture.
					String coveTjpg = "http://app-server.example/" + ((ValueBag13) this.items.get(position)).getFifth() + ".jpg";
					imageLoader.display(holder.coverImage, coveTjpg);
				}

			}
			view.setTag(holder);
		}
		return view;

	}

	
}
