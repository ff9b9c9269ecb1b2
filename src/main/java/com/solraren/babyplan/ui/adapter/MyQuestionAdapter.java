/*
 * Lists the user's questions from NoteQuad items. The first value fills the name view, the second
 * the chat text, the third the kefu reply and the fourth the send time. The kefu block is hidden
 * when the reply is blank. Every row shows the same avatar: the current user's file from the local
 * avatar directory, or icon_requesthead when that file is missing.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.NoteQuad;
import com.solraren.babyplan.utils.common.AppConfig;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
	private final String logTag = "MyQuestionAdapter";

	private Context context;
	private LayoutInflater inflater;

	private List items = new ArrayList();

	private BitmapUtils imageLoader;

	public MyQuestionAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		imageLoader = ImageLoader.getInstance(context)
				.getBitmapUtils(R.drawable.pic_image_break);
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
		MyQuestionHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item_myquestion, null);
			holder = new MyQuestionHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_username);
			holder.chatView = (TextView) view.findViewById(R.id.tv_chatcontent);
			holder.sendTimeView = (TextView) view.findViewById(R.id.tv_sendtime);
			holder.kefuNameView = (TextView) view.findViewById(R.id.tv_kefuname);
			holder.kefuContentView = (TextView) view.findViewById(R.id.tv_kefucontent);
			holder.headView = (ImageView) view.findViewById(R.id.iv_userhead);
			holder.kefuLayout = (RelativeLayout) view.findViewById(R.id.rlyt_kefu);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MyQuestionHolder) view.getTag();
		}

		holder.nameView.setText(((NoteQuad) this.items.get(position)).getFirst());
		holder.chatView.setText(((NoteQuad) this.items.get(position)).getSecond());
		holder.sendTimeView.setText(((NoteQuad) this.items.get(position)).getFourth());

		// The name above the reply is a fixed label, not a value taken from the item.
		holder.kefuNameView.setText("客服");

		String chatKefuStr = ((NoteQuad) this.items.get(position)).getThird();
		// Trimming first means a reply made only of spaces also hides the block. Visibility is set
		// in both branches so a recycled row does not keep another row's state.
		if (chatKefuStr.trim().equals("")) {
			holder.kefuLayout.setVisibility(View.GONE);
		} else {
			holder.kefuLayout.setVisibility(View.VISIBLE);
			holder.kefuContentView.setText(chatKefuStr);
		}

		// The row is the user's own feedback: the avatar file is the user id plus ".jpg" under
		// avatarDirPath, as the avatar is saved.
		String path = AppConfig.avatarDirPath
				+ com.solraren.babyplan.annotation.application.MyApplication.getInstance().getUserId_2() + ".jpg";
		// A missing file resets the view to icon_requesthead, so a recycled row never keeps the
		// image loaded for an earlier row.
		if (!(new File(path)).exists()) {
			holder.headView.setImageResource(R.drawable.icon_requesthead);
		} else {
			imageLoader.display(holder.headView, path);
		}
		return view;
	}

}
