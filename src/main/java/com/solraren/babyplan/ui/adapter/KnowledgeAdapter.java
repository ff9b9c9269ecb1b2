/*
 * Lists parenting knowledge entries, each with a title, its content and a rounded head image
 * fetched over HTTP. getView reuses KnowledgeViewHolder instances through the row tag, then binds
 * the ParentKnowledgeEntity at the position. Images go through a BitmapUtils instance from the
 * app's ImageLoader, configured with the pic_image_break drawable.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.ParentKnowledgeEntity;
import com.solraren.babyplan.utils.widget.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends BaseAdapter {
    private MyApplication app;
    private BitmapUtils bitmapUtils;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with its own list, so getCount and getItem need that list to
     * be non-null.
     */
    private List items = new ArrayList();

    public KnowledgeAdapter(Activity activity, List list) {
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
        this.app = ((MyApplication) activity.getApplication());
        this.bitmapUtils = ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgeViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_parentknowledge, null);
            holder = new KnowledgeViewHolder(this);
            holder.titleText = ((TextView) convertView.findViewById(R.id.tv_knowledgetitle));
            holder.contentText = ((TextView) convertView.findViewById(R.id.tv_knowledgecontent));
            holder.headImage = ((RoundAngleImageView) convertView.findViewById(R.id.iv_myinfo_head));
            convertView.setTag(holder);
        } else {
            holder = (KnowledgeViewHolder) convertView.getTag();
        }
        // The title is turned into text with String.valueOf and the character 篇 is appended.
        holder.titleText.setText(String.valueOf(((ParentKnowledgeEntity) this.items.get(position)).getTitle()) + "篇");
        holder.contentText.setText(((ParentKnowledgeEntity) this.items.get(position)).getContent());
        // The file name is the image path with .jpg appended, URL-encoded as a single segment and
        // added after the server's upload folder. Example: an image path of "img 1" becomes
        // "img+1.jpg", and any slash in the path becomes %2F.
        String imageUrl = "http://app-server.example:8080/UploadFile/YUER/" + URLEncoder.encode(new StringBuilder(String.valueOf(((ParentKnowledgeEntity) this.items.get(position)).getImgpath())).append(".jpg").toString());
        this.bitmapUtils.display(holder.headImage, imageUrl);
        return convertView;
    }
}
