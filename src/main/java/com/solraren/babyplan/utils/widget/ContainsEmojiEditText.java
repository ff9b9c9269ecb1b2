/*
 * An EditText that attaches an EmojiTextWatcher to itself in both constructors. It also provides
 * containsEmoji, which scans a string one code point at a time and stops at the first match.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：EmojiTextWatcher 发现新输入的文字含表情时，恢复成输入前的文字。
 */
public class ContainsEmojiEditText extends EditText {

	/** 为 true 时，下一次文字变化是恢复旧文字造成的，不再检查 */
	boolean resetText;
	/** 最近一次输入前的文字 */
	String inputAfterText;

	public ContainsEmojiEditText(Context context) {
		super(context);
		addTextChangedListener(new EmojiTextWatcher(this));
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new EmojiTextWatcher(this));
	}

	/**
	 * 含有表情符号时为 true：基本平面以外的字符（大部分表情），杂项符号与装饰符号
	 * (U+2600-U+27BF)，以及表情用的变体选择符 U+FE0F 和连接符 U+200D。
	 */
	public static boolean containsEmoji(String source) {
		int i = 0;
		while (i < source.length()) {
			// codePointAt joins a surrogate pair into one value above 0xFFFF, so such a pair at
			// index 0 returns true at once. For other characters, charCount moves i on by 1, or by
			// 2 for a pair.
			int codePoint = source.codePointAt(i);
			if (codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)
					|| codePoint == 0xFE0F || codePoint == 0x200D) {
				return true;
			}
			i += Character.charCount(codePoint);
		}
		return false;
	}
}
