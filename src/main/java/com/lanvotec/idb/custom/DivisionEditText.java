/*
 * On every edit the watcher rebuilds the whole text from its non-space characters, grouped in
 * fours. It writes the result back only when it differs from the current text.
 */
package com.lanvotec.idb.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that groups the digits it holds in fours with a space between groups
 * ("6222 0000 1111 2"). getText() keeps the spaces; callers strip them.
 */
public class DivisionEditText extends EditText {

	/**
	 * This is true while the watcher writes its own replacement. The afterTextChanged call that
	 * replace triggers then returns at once instead of recursing.
	 */
	private boolean formatting;

	public DivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (formatting) {
					return;
				}
				String grouped = group(s.toString());
				if (!grouped.equals(s.toString())) {
					formatting = true;
					s.replace(0, s.length(), grouped);
					formatting = false;
				}
			}
		});
	}

	private static String group(String text) {
		String plain = text.replace(" ", "");
		StringBuilder sb = new StringBuilder(plain.length() + plain.length() / 4);
		for (int i = 0; i < plain.length(); i++) {
			// A space goes before characters 4, 8, 12 and so on, so "622200001" becomes "6222 0000
			// 1".
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(plain.charAt(i));
		}
		return sb.toString();
	}
}
