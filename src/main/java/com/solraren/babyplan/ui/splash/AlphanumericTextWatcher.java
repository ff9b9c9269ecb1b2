/*
 * Keeps an EditText limited to letters and digits by removing any insertion that contains another
 * character. beforeTextChanged records the cursor, onTextChanged cuts the inserted span out from
 * that cursor and tests it, and afterTextChanged writes the filtered text back and moves the
 * cursor. The three callbacks share state through fields, so they depend on the platform calling
 * them in that order for each edit.
 */
package com.solraren.babyplan.ui.splash;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速将输入框中的非字母数字删除,
 * 使输入框只能输入字母和数字。
 *
 */
public abstract class AlphanumericTextWatcher implements TextWatcher {

	private static final String logTag = AlphanumericTextWatcher.class.getSimpleName();

	private CharSequence filteredText;
	private EditText editText;

	private int lastStart;
	private int selectionStart;
	private boolean isValidInput;

	public AlphanumericTextWatcher() {}

	public AlphanumericTextWatcher(EditText pwdEditText) {
		editText = pwdEditText;
	}

	/**
	 * An empty or null span counts as valid, so deletions, which insert zero characters, pass
	 * untouched.
	 */
	private boolean isAlphanumeric(CharSequence validateString) {
		if (TextUtils.isEmpty(validateString))
			return true;
		Pattern p = Pattern.compile("^([A-Za-z]|[0-9])+$");
		Matcher m = p.matcher(validateString);
		return m.matches();
	}

	@Override
	public void afterTextChanged(Editable editableText) {
		if (!isValidInput) {
			// 用过滤后的文本替换输入框内容
			editText.setText(filteredText);
			editText.setSelection(lastStart);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// 记录输入前的光标位置
		selectionStart = editText.getSelectionStart();
	}

	@Override
	public void onTextChanged(CharSequence changedText, int start, int before, int newCharCount) {

		CharSequence changedChar = "";
		// The inserted span is taken from the cursor saved before the edit, and the bound check
		// leaves the span empty if it would run past the text. Example: with "ab", the cursor at 2
		// and "#" typed, the span is "#".
		if (selectionStart + newCharCount <= changedText.length())
			changedChar = changedText.subSequence(selectionStart, selectionStart + newCharCount);

		isValidInput = isAlphanumeric(changedChar);
		// 从changedText中删除changedChar字符串
		if (!isValidInput) {
			// replace removes every occurrence of the span in the text, not only the one just
			// typed.
			filteredText = changedText.toString().replace(changedChar, "");
			lastStart = start;
		}
	}

}
