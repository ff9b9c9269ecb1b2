/*
 * Stands in for the community board's and the daily news' web methods of the app's own server:
 * categories, banners, topics with their replies, comments and likes, and news with each user's
 * collection. Replies are worked out from data.json ("circleClasses", "banners", "members",
 * "topics", "news") and the request; posts, replies, comments, likes, collections and uploaded
 * topic photos are kept in memory.
 */
package stubs.server;

import static stubs.server.StubService.contains;
import static stubs.server.StubService.now;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StubCommunity {

	private static final String[] TOPIC_KEYS = { "Id", "话题名称", "发布人手机号", "发布时间", "话题图片地址", "话题内容", "置顶", "地区" };
	private static final String[] NEWS_KEYS = { "Id", "标题", "发布时间", "文章图片", "浏览量", "简介", "Url", "文章内容", "文章出处" };

	private final JSONObject data;
	/** uploaded file name -> bytes (upload.aspx) */
	private final Map<String, byte[]> uploads;
	private long nextReplyId = 5001;

	StubCommunity(JSONObject data, Map<String, byte[]> uploads) throws JSONException {
		this.data = data;
		this.uploads = uploads;
		// Seeded replies are listed oldest first; each gets the next id.
		JSONArray topics = data.getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			JSONArray replies = topics.getJSONObject(i).optJSONArray("replies");
			for (int j = 0; replies != null && j < replies.length(); j++) {
				replies.getJSONObject(j).put("Id", String.valueOf(nextReplyId++));
			}
		}
	}

	/** The reply text of a community or news method, or null when it is not one of them. */
	String call(String method, Map<String, String> p) throws JSONException {
		switch (method) {
		case "SearchChildCircleClassList":
			return categories();
		case "SearchCircleTopBanner":
			return list(filter("banners", "PositionId", p.get("PositionId")));
		case "SearchCircleTopList":
			return topicList(p.get("mobile"), p.get("CircleClassId"), true, null, "0", "0", "100");
		case "SearchCircleList":
			return topicList(p.get("mobile"), p.get("CircleClassId"), false, null, p.get("CircleId"), p.get("Direction"), p.get("Count"));
		case "SearchMyCircleList":
			return topicList(p.get("mobile"), null, false, p.get("mobile"), p.get("CircleId"), p.get("Direction"), p.get("Count"));
		case "SearchCircleReply":
			return replies(p.get("CircleId"), p.get("CircleReplyId"), p.get("Direction"), p.get("Count"));
		case "SearchCircleReview":
			return comments(p.get("CircleReplyId"));
		case "SearchCircleLiked":
			JSONObject liked = topic(p.get("CircleId"));
			boolean likes = liked != null && contains(liked.optJSONArray("likes"), p.get("mobile"));
			return list(likes ? new JSONArray().put(topicItem(liked, p.get("mobile"))) : new JSONArray());
		case "IncreaseCircleLikeCount":
			return like(p.get("mobile"), p.get("CircleId"), true);
		case "DecreaseCircleLikeCount":
			return like(p.get("mobile"), p.get("CircleId"), false);
		case "ADDCircle1":
			return "\"" + addTopic(p) + "\"";
		case "ADDCircleReply":
			return addReply(p.get("Mobile"), p.get("Content"), p.get("Circle_Id"));
		case "ADDCircleReview":
			return "OK" + addComment(p.get("ReviewMobile"), p.get("ReviewToMobile"), p.get("Content"), p.get("CircleReply_Id"));
		case "SearchNewsListWithUrl":
			return newsList(p.get("NewsId"), p.get("Direction"), p.get("Count"), p.get("Mobile"), false);
		case "SearchNewsFavorite":
			return newsList(p.get("NewsId"), p.get("Direction"), p.get("Count"), p.get("Mobile"), true);
		case "SearchNews":
		case "SearchNewsByMobile":
			JSONObject news = find("news", "Id", p.get("NewsId"));
			return list(news == null ? new JSONArray() : new JSONArray().put(newsItem(news, p.get("Mobile"))));
		case "NewsFavoriteAdd":
			return collect(p.get("Mobile"), p.get("NewsId"), true);
		case "NewsFavoriteRemove":
			return collect(p.get("Mobile"), p.get("NewsId"), false);
		default:
			return null;
		}
	}

	/** Whether a picture path (without ".jpg") is one the categories, banners, members or news name. */
	boolean namesImage(String path) throws JSONException {
		String file = "/" + path + ".jpg";
		return find("circleClasses", "图片", file) != null || find("news", "文章图片", file) != null
				|| find("members", "avatar", path) != null || !filter("banners", "广告图片", "http://app-server.example" + file).isEmpty();
	}

	/** The uploaded photo of the posted topic with this picture path, or null. */
	byte[] image(String path) throws JSONException {
		JSONObject topic = find("topics", "话题图片地址", path);
		return topic == null || !topic.has("图片文件") ? null : uploads.get(topic.getString("图片文件"));
	}

	private String categories() throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray classes = data.getJSONArray("circleClasses");
		for (int i = 0; i < classes.length(); i++) {
			JSONObject item = new JSONObject(classes.getJSONObject(i).toString());
			List<JSONObject> topics = topics(item.getString("Id"), false, null);
			int replies = 0;
			for (JSONObject topic : topics) replies += topic.getJSONArray("replies").length();
			item.put("话题总数", String.valueOf(topics.size())).put("回复总数", String.valueOf(replies)).put("置顶", "0");
			item.put("发表时间", topics.isEmpty() ? "" : topics.get(0).getString("发布时间"));
			items.put(item);
		}
		return list(items);
	}

	/** The topics of a category (or all), pinned or not, of an author (or any), newest first. */
	private List<JSONObject> topics(String classId, boolean pinned, String author) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("topics");
		for (int i = 0; i < all.length(); i++) {
			JSONObject topic = all.getJSONObject(i);
			if (classId != null && !topic.optString("分类").equals(classId) && !(pinned && topic.optString("分类").isEmpty())) continue;
			if (author != null && !topic.optString("发布人手机号").equals(author)) continue;
			if (topic.optString("置顶").equals("1") == pinned) found.add(topic);
		}
		found.sort((a, b) -> Long.compare(id(b), id(a)));
		return found;
	}

	private String topicList(String mobile, String classId, boolean pinned, String author, String anchor, String direction, String count)
			throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject topic : page(topics(classId, pinned, author), anchor, direction, count)) items.put(topicItem(topic, mobile));
		return list(items);
	}

	private JSONObject topicItem(JSONObject topic, String mobile) throws JSONException {
		JSONObject item = new JSONObject();
		for (String key : TOPIC_KEYS) item.put(key, topic.optString(key));
		String author = topic.optString("发布人手机号");
		item.put("发布人姓名", name(author)).put("发布人头像", avatar(author));
		JSONArray likes = topic.getJSONArray("likes");
		item.put("回复总数", String.valueOf(topic.getJSONArray("replies").length()));
		item.put("赞总数", String.valueOf(likes.length())).put("赞状态", contains(likes, mobile) ? "1" : "0");
		return item;
	}

	/**
	 * A page of a newest-first list: Direction "1" (or no anchor) gives the Count items after the
	 * anchor, newest first; Direction "0" the Count items just newer than it, oldest first (the
	 * screens insert each at one place, so they end up newest first).
	 */
	private static List<JSONObject> page(List<JSONObject> items, String anchor, String direction, String count) {
		int size = count == null || !count.matches("\\d+") ? 10 : Integer.parseInt(count);
		int at = -1;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).optString("Id").equals(anchor)) at = i;
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		if ("0".equals(direction) && at >= 0) {
			for (int i = at - 1; i >= 0 && out.size() < size; i--) out.add(items.get(i));
		} else {
			for (int i = at + 1; i < items.size() && out.size() < size; i++) out.add(items.get(i));
		}
		return out;
	}

	private String replies(String topicId, String anchor, String direction, String count) throws JSONException {
		JSONObject topic = topic(topicId);
		List<JSONObject> replies = new ArrayList<JSONObject>();
		for (int i = 0; topic != null && i < topic.getJSONArray("replies").length(); i++) replies.add(0, topic.getJSONArray("replies").getJSONObject(i));
		JSONArray items = new JSONArray();
		for (JSONObject reply : page(replies, anchor, direction, count)) {
			String mobile = reply.getString("回复人手机号");
			items.put(new JSONObject().put("Id", reply.getString("Id")).put("话题ID", topicId).put("回复内容", reply.getString("回复内容"))
					.put("回复人手机号", mobile).put("回复人头像", avatar(mobile)).put("回复人姓名", name(mobile))
					.put("回复时间", reply.getString("回复时间")).put("地区", area(mobile)).put("评论", commentItems(topicId, reply).toString()));
		}
		return list(items);
	}

	private String comments(String replyId) throws JSONException {
		Object[] found = reply(replyId);
		return list(found == null ? new JSONArray() : commentItems(((JSONObject) found[0]).getString("Id"), (JSONObject) found[1]));
	}

	private JSONArray commentItems(String topicId, JSONObject reply) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray comments = reply.optJSONArray("comments");
		for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject comment = comments.getJSONObject(i);
			String from = comment.getString("评论人手机号");
			String to = comment.getString("被评论人手机号");
			items.put(new JSONObject().put("话题ID", topicId).put("评论人手机号", from).put("评论人姓名", name(from))
					.put("评论人头像", avatar(from)).put("被评论人手机号", to).put("被评论人姓名", name(to))
					.put("评论内容", comment.getString("评论内容")).put("评论时间", comment.getString("评论时间")).put("地区", area(from)));
		}
		return items;
	}

	private String like(String mobile, String topicId, boolean add) throws JSONException {
		JSONObject topic = topic(topicId);
		if (topic == null || account(mobile) == null || contains(topic.getJSONArray("likes"), mobile) == add) return "400";
		JSONArray likes = topic.getJSONArray("likes");
		if (add) likes.put(mobile);
		for (int i = likes.length() - 1; !add && i >= 0; i--) {
			if (likes.getString(i).equals(mobile)) likes.remove(i);
		}
		return "200";
	}

	private String addTopic(Map<String, String> p) throws JSONException {
		JSONObject account = account(p.get("Mobile"));
		String content = p.get("Content");
		if (account == null || content == null || content.trim().isEmpty() || find("circleClasses", "Id", p.get("CircleClass_Id")) == null) return "400";
		long id = 0;
		JSONArray all = data.getJSONArray("topics");
		for (int i = 0; i < all.length(); i++) id = Math.max(id, id(all.getJSONObject(i)));
		String mobile = account.getString("mobile");
		JSONObject topic = new JSONObject().put("Id", String.valueOf(id + 1)).put("话题名称", p.get("Title")).put("分类", p.get("CircleClass_Id"))
				.put("图文分类", "").put("发布时间", now()).put("话题内容", content).put("发布人手机号", mobile).put("发布人头像", avatar(mobile))
				.put("地区", area(mobile)).put("地区编号", account.optString("area")).put("置顶", "0").put("推荐", "0")
				.put("likes", new JSONArray()).put("replies", new JSONArray()).put("话题图片地址", "");
		if ("1".equals(p.get("HasPicture"))) topic.put("话题图片地址", "UploadFile/Circle/" + p.get("LocalImageName")).put("图片文件", p.get("LocalImageName") + ".lp");
		all.put(topic);
		return "200";
	}

	private String addReply(String mobile, String content, String topicId) throws JSONException {
		JSONObject topic = topic(topicId);
		if (topic == null || account(mobile) == null || content == null || content.trim().isEmpty()) return "400";
		topic.getJSONArray("replies").put(new JSONObject().put("Id", String.valueOf(nextReplyId++)).put("回复人手机号", mobile)
				.put("回复内容", content).put("回复时间", now()).put("comments", new JSONArray()));
		return "200";
	}

	private String addComment(String from, String to, String content, String replyId) throws JSONException {
		Object[] found = reply(replyId);
		if (found == null || account(from) == null || content == null || content.trim().isEmpty()) return "400";
		JSONObject reply = (JSONObject) found[1];
		if (!reply.has("comments")) reply.put("comments", new JSONArray());
		reply.getJSONArray("comments").put(new JSONObject().put("评论人手机号", from).put("被评论人手机号", to == null ? "" : to)
				.put("评论内容", content).put("评论时间", now()));
		return "200";
	}

	/** A page of the news, or of those the mobile's user collected, newest first. */
	private String newsList(String anchor, String direction, String count, String mobile, boolean collected) throws JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = 0; i < data.getJSONArray("news").length(); i++) {
			JSONObject news = data.getJSONArray("news").getJSONObject(i);
			if (!collected || contains(news.getJSONArray("favourites"), mobile)) all.add(news);
		}
		all.sort((a, b) -> Long.compare(id(b), id(a)));
		JSONArray items = new JSONArray();
		for (JSONObject news : page(all, anchor, direction, count)) items.put(newsItem(news, mobile));
		return list(items);
	}

	private JSONObject newsItem(JSONObject news, String mobile) throws JSONException {
		JSONObject item = new JSONObject();
		for (String key : NEWS_KEYS) item.put(key, news.optString(key));
		return item.put("收藏", contains(news.getJSONArray("favourites"), mobile) ? "1" : "0");
	}

	/** "200" done; "405" already so; "400" no such user or news. */
	private String collect(String mobile, String newsId, boolean add) throws JSONException {
		JSONObject news = find("news", "Id", newsId);
		if (news == null || account(mobile) == null) return "400";
		JSONArray favourites = news.getJSONArray("favourites");
		if (contains(favourites, mobile) == add) return "405";
		if (add) favourites.put(mobile);
		for (int i = favourites.length() - 1; !add && i >= 0; i--) {
			if (favourites.getString(i).equals(mobile)) favourites.remove(i);
		}
		return "200";
	}

	private JSONObject topic(String id) throws JSONException {
		return find("topics", "Id", id);
	}

	/** {topic, reply} for a reply id, or null. */
	/** Whether the id is that of a reply to a topic. */
	boolean hasReply(String replyId) throws JSONException {
		return reply(replyId) != null;
	}

	private Object[] reply(String replyId) throws JSONException {
		JSONArray all = data.getJSONArray("topics");
		for (int i = 0; i < all.length(); i++) {
			JSONObject found = StubService.find(all.getJSONObject(i).getJSONArray("replies"), "Id", replyId);
			if (found != null) return new Object[] { all.getJSONObject(i), found };
		}
		return null;
	}

	private JSONObject account(String mobile) throws JSONException {
		return find("accounts", "mobile", mobile);
	}

	/** An account's or member's nickname, else the mobile with its middle hidden. */
	String name(String mobile) throws JSONException {
		JSONObject person = account(mobile) != null ? account(mobile) : find("members", "mobile", mobile);
		if (person != null && !person.optString("昵称").isEmpty()) return person.optString("昵称");
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	private String avatar(String mobile) throws JSONException {
		JSONObject person = account(mobile) != null ? account(mobile) : find("members", "mobile", mobile);
		return person == null ? "" : person.optString("avatar");
	}

	private String area(String mobile) throws JSONException {
		JSONObject person = account(mobile) != null ? account(mobile) : find("members", "mobile", mobile);
		JSONObject area = person == null ? null : find("areas", "code", person.optString("area"));
		return area == null ? "" : area.optString("name");
	}

	private List<JSONObject> filter(String listKey, String key, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray(listKey);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString(key).equals(value)) found.add(all.getJSONObject(i));
		}
		return found;
	}

	private JSONObject find(String listKey, String key, String value) throws JSONException {
		return StubService.find(data.getJSONArray(listKey), key, value);
	}

	private static long id(JSONObject item) {
		return Long.parseLong(item.optString("Id", "0"));
	}

	private static String list(List<JSONObject> items) {
		return list(new JSONArray(items));
	}

	private static String list(JSONArray items) {
		return StubService.list(items);
	}
}
