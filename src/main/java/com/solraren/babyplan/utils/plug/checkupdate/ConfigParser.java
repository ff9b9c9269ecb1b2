package com.solraren.babyplan.utils.plug.checkupdate;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 解析服务器上的 version.xml，例如
 * &lt;update&gt;&lt;version&gt;2&lt;/version&gt;&lt;name&gt;babyplan&lt;/name&gt;...&lt;/update&gt;
 * 每个子元素的名称和文本放入 HashMap（version, jieshao, url, name, vaccinedbpath,
 * vaccinedbversion, hosdbpath, hosdbversion, citysdbpath, citysdbversion）。
 */
public class ConfigParser {

	public HashMap parse(InputStream in) throws Exception {
		HashMap<String, String> config = new HashMap<String, String>();
		try {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, "UTF-8");
		int depth = 0;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				depth++;
				// 根元素下的一层元素才是配置项
				if (depth == 2) {
					config.put(parser.getName(), parser.nextText().trim());
					depth--;
				}
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
		} finally {
			in.close();
		}
		return config;
	}
}
