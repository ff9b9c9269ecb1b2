/*
 * Builds the rows of an article detail list from a List of ValueBag14 entries: row 0 is the
 * article header and every later row is a reply with its nested comments. getView inflates and
 * binds a row only when no view built for the same position can be reused, and it stores an
 * ArticleListViewHolder in the view's tag for that check. The click listeners in this package read
 * items, activity and app back through package-private fields, and ReplyExpandClickListener writes
 * expanded.
 */
package com.solraren.babyplan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.bbs.ArticleReplyActivity;
import com.solraren.babyplan.ui.entity.ValueBag14;
import com.solraren.babyplan.utils.common.DateUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Article detail list: the first row is the article itself, the other rows are replies.
 */
public class ArticleListAdapter extends BaseAdapter{

	/**
	 * Raw list, cast to ValueBag14 at every read. Entry 0 must be the article and the rest
	 * replies, because getView picks the layout by index alone.
	 */
	List items = new ArrayList();

	/**
	 * When useLocalLike is true, localLiked decides the header's like icon instead of the
	 * article's eighth field.
	 */
	private boolean localLiked = false;
	private boolean useLocalLike = false;

	/**
	 * Set by ReplyExpandClickListener to whatever the latest expand or collapse click left.
	 */
	boolean expanded = false;

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the list view keeps
	 * showing the old rows until that is called.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	ArticleReplyActivity activity;
	
	MyApplication app;

	private LayoutInflater inflater;
	
	private ImageLoader bitmapLoader;
	
	/**
	 * The activity's application context must be a MyApplication, or the cast below fails.
	 */
	public ArticleListAdapter(ArticleReplyActivity activity) {
		this.activity=activity;
		app=(MyApplication) activity.getApplicationContext();
		this.inflater = LayoutInflater.from(activity);
		bitmapLoader=ImageLoader.getInstance(activity);
		// One loader, set up with the pic_image_break drawable, is shared by every row this
		// adapter builds.
		bitmapUtils=bitmapLoader.getBitmapUtils(R.drawable.pic_image_break);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Always null; the click listeners read items by position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	BitmapUtils bitmapUtils;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleListViewHolder holder;
		// A recycled view is reused only if it was built for this exact position; otherwise a
		// fresh row is inflated. Binding happens only in this branch, so a reused view keeps the
		// data it was first bound with. Every view built here is tagged with an
		// ArticleListViewHolder, which the cast relies on.
		if (convertView == null
				|| ((ArticleListViewHolder) convertView.getTag()).position != position) {
			holder = new ArticleListViewHolder(this);
			if (position == 0) {
				holder.position = position;
				convertView = inflater.inflate(R.layout.list_item_articleitem_top, null);
				holder.photoView = (ImageView) convertView
						.findViewById(R.id.iv_articlephoto);
				holder.authorFaceView = (ImageView) convertView
						.findViewById(R.id.iv_authorface);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_articlecontent);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_articletime);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_articletitle);
				holder.authorNameView = (TextView) convertView
						.findViewById(R.id.tv_authorname);
				holder.replyNumView = (TextView) convertView
						.findViewById(R.id.tv_replynum);
				holder.areaView = (TextView) convertView
						.findViewById(R.id.tv_area);
				holder.likeView = (ImageView) convertView.findViewById(R.id.iv_articlezan);

				if (useLocalLike) {
					if (localLiked) {

						holder.likeView
								.setImageResource(R.drawable.article_like_check);

					} else {

						holder.likeView
								.setImageResource(R.drawable.article_like_uncheck);

					}

				} else {
					// Example: with useLocalLike false, an eighth field of "0" gives the unchecked
					// icon, and any other value, such as "1", gives the checked one.
					if (((ValueBag14) items.get(position)).getEighth().equals(
							"0")) {

						holder.likeView
								.setImageResource(R.drawable.article_like_uncheck);

					} else {
						holder.likeView
								.setImageResource(R.drawable.article_like_check);
					}
				}

				holder.areaView.setText(((ValueBag14) items.get(position))
						.getThirteenth());
				holder.replyNumView.setText(((ValueBag14) items.get(position))
						.getTwelfth());
				holder.authorNameView.setText(((ValueBag14) items.get(position))
						.getFourth());

				
				// An empty time shows blank; any other string goes through DateUtils.formatDate
				// with the pattern below.
				String time = ((ValueBag14) items.get(position)).getSeventh();
				if (time.equals("")) {
					holder.timeView.setText("");
				} else {
					
					String date =DateUtils.formatDate(time,"yyyy/MM/dd HH:mm:ss");
					holder.timeView.setText(date);
				}
				
				String title = ((ValueBag14) items.get(position)).getNinth().trim();
				holder.titleView
						.setText(title);
				holder.contentView.setText(((ValueBag14) items.get(position))
						.getTenth().trim());
				
				// An empty avatar key skips the load, so the view keeps the image its layout gives
				// it. A non-empty key becomes the server base URL plus the key plus ".jpg".
				String authorFace = ((ValueBag14) items.get(position)).getFifth().trim();
				if(!authorFace.equals("")){
					bitmapUtils.display(holder.authorFaceView, "http://app-server.example/"+authorFace+".jpg");
				}
				
				// With no photo the view is hidden entirely, so it takes no space in the header;
				// otherwise it is made visible before loading.
				String photo = ((ValueBag14) items.get(position)).getEleventh().trim();
				if (photo.equals("")) {
					
					holder.photoView.setVisibility(View.GONE);
				} else {
					holder.photoView.setVisibility(View.VISIBLE);
					
					bitmapUtils.display(holder.photoView, "http://app-server.example/"+photo+".jpg");
				}
				// The listeners capture position now. Since this row is only reused for the same
				// position, the captured index stays correct.
				holder.photoView.setOnClickListener(new PhotoClickListener(this,position));
				holder.authorFaceView.setOnClickListener(new AuthorFaceClickListener(this,position));
				holder.authorNameView.setOnClickListener(new AuthorNameClickListener(this, position));
				holder.likeView.setOnClickListener(new LikeClickListener(this));
				
			} else {

				holder.position = position;
				convertView = inflater.inflate(R.layout.list_item_articleitem_txt, null);
				holder.replyFaceView = (ImageView) convertView
						.findViewById(R.id.iv_reply_myface);
				holder.replyContentView = (TextView) convertView
						.findViewById(R.id.tv_reply_replycontent);
				holder.replyTimeView = (TextView) convertView
						.findViewById(R.id.tv_reply_replytime);
				holder.replyAuthorNameView = (TextView) convertView
						.findViewById(R.id.tv_reply_authorname);
				holder.replyAreaView = (TextView) convertView
						.findViewById(R.id.tv_reply_area);
				// Container for nested comments (llyt_reply_reply). It is separate from
				// holder.replyLayout (llyt_replyreply), which opens the reply dialog, and it is
				// final so the expand listener can hold it.
				final LinearLayout replyreplyLayout = (LinearLayout) convertView
						.findViewById(R.id.llyt_reply_reply);
				holder.replyLayout = (LinearLayout) convertView
						.findViewById(R.id.llyt_replyreply);
				holder.replyCountLayout=(RelativeLayout) convertView.findViewById(R.id.rlytreplycount);
				holder.replyCountView=(TextView) convertView.findViewById(R.id.tv_replycount);
				// Passed to ReplyExpandClickListener, which writes the expand or collapse label
				// into it.
				final TextView open=(TextView) convertView.findViewById(R.id.tv_openclose);
				
				holder.replyAreaView.setText(((ValueBag14) items.get(position))
						.getThirteenth());
				holder.replyContentView.setText(((ValueBag14) items
						.get(position)).getSixth());
				
				holder.replyAuthorNameView.setText(((ValueBag14) items
						.get(position)).getFourth());
				
				String time = ((ValueBag14) items.get(position)).getSeventh();
				if (time.equals("")) {
					holder.replyTimeView.setText("");
				} else {
					
					String date =DateUtils.formatDate(time,"yyyy/MM/dd HH:mm:ss");
					holder.replyTimeView.setText(date);
				}
				
				String replyFace = ((ValueBag14) items.get(position)).getFifth().trim();
				if(!replyFace.equals("")){
					bitmapUtils.display(holder.replyFaceView, "http://app-server.example/"+replyFace+".jpg");
				}
				
				try {
					// The fourteenth field holds a JSON array string of nested comments. If it
					// does not parse, the catch below leaves the count bar as the layout defines
					// it and adds no nested rows.
					String reply=((ValueBag14) items.get(position)).getFourteenth();
					JSONArray jsonArray = new JSONArray(reply);
					int replyCount=jsonArray.length();
					if (replyCount==0) {
						holder.replyCountLayout.setVisibility(View.GONE);
					}else{
						holder.replyCountLayout.setVisibility(View.VISIBLE);
						// Example: three nested comments give "共有3条评论...". The expand listener is
						// attached only when the count is above zero.
						holder.replyCountView.setText("共有"+replyCount+"条评论...");
						holder.replyCountLayout.setOnClickListener(new ReplyExpandClickListener(this, replyreplyLayout, open));
					}
					// Each array element becomes one inflated row, appended to the nested
					// container in array order.
					for (int i = 0; i < jsonArray.length(); i++) {
						View view = inflater.inflate(R.layout.item_articleitem_reply_txt, null);
						ImageView head = (ImageView) view.findViewById(R.id.iv_reply_reply_myface);
						TextView name = (TextView) view.findViewById(R.id.tv_reply_reply_firstname);
						TextView content = (TextView) view.findViewById(R.id.tv_reply_reply_replycontent);
						TextView date = (TextView) view.findViewById(R.id.tv_reply_reply_replytime);
						JSONObject obj = (JSONObject) jsonArray.get(i);
						// These results are discarded, but getString throws JSONException when a
						// key is missing, so every listed key must be present. A missing key ends
						// the loop, and the rows already appended stay shown.
						obj.getString("话题ID");
						obj.getString("被评论人手机号");
						String reply_face=obj.getString("评论人头像");
						obj.getString("被评论人姓名");
						String reply_content=obj.getString("评论内容");
						String reply_time=obj.getString("评论时间");
						obj.getString("地区");
						String reply_name=obj.getString("评论人姓名");
						obj.getString("评论人手机号");

						// The path is trimmed before the check, so a value made only of spaces
						// also counts as no avatar.
						String imagepath = reply_face.trim();
						if(!imagepath.equals("")){//服务器没有头像，就不显示了
							bitmapUtils.display(head, "http://app-server.example/"+imagepath+".jpg");
						}
						
						name.setText(reply_name);
						content.setText(reply_content);
						// The time is shown as received, without the DateUtils formatting used for
						// the top-level rows.
						date.setText(reply_time);
						
						replyreplyLayout.addView(view);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Tapping the reply body opens the reply dialog for this row, or the login screen
				// if no user is logged in.
				holder.replyLayout.setOnClickListener(new ReplyClickListener(this,position));
				holder.replyFaceView.setOnClickListener(new ReplyFaceClickListener(this,position));
				holder.replyAuthorNameView.setOnClickListener(new ReplyNameClickListener(this, position));
					
			
			}
			// The tag lets the reuse check above read this row's position on later calls.
			convertView.setTag(holder);
		} else {
			holder = (ArticleListViewHolder) convertView.getTag();
		}
		return convertView;
	}
	

	
}
