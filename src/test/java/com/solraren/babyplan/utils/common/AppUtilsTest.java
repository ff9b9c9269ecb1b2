package com.solraren.babyplan.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply rules every screen rests on: unwrapping the .asmx reply and finding its list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private static final String REPLY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<string xmlns=\"http://tempuri.org/\">{message:{messagelist:[{\"FF\":\"a &lt; b &amp; c\"}]}}</string>";

	@Test
	public void repliesAreUnwrappedUnescapedAndParsed() throws Exception {
		String text = AppUtils.extractStringValue(REPLY);
		assertEquals("{message:{messagelist:[{\"FF\":\"a < b & c\"}]}}", text);
		assertEquals("a < b & c", AppUtils.parseJsonArrayFromText(text, "message", "messagelist", null).getJSONObject(0).getString("FF"));
		assertEquals("200", AppUtils.stripHtml("<?xml version=\"1.0\"?>\n<string xmlns=\"http://tempuri.org/\"> 200 </string>"));
	}

	@Test
	public void aMissingListOrUnreadableTextGivesNull() {
		// LoginActivity reads a missing messagelist as "no baby yet".
		assertNull(AppUtils.parseJsonArray("{message:{orderState:[]}}", "message", "messagelist"));
		assertNull(AppUtils.parseJsonArray("服务器错误", "message", "messagelist"));
	}
}
