/*
 * Splits typed characters into blocks of four separated by single spaces as text is entered, and
 * shows a slash while the field is empty and unfocused. The watcher rebuilds the text through
 * formatWithSpaces and writes it back only when it differs. That check ends the loop, since
 * setText calls the watcher again.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class DivisionEditText extends EditText {

	public DivisionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addListeners();
	}

	public DivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addListeners();
	}

	/**
	 * Removes all spaces, then puts a space after every group of four characters.
	 */
	private static StringBuffer formatWithSpaces(StringBuffer buffer) {
		int i = 0;
		while (i < buffer.length()) {
			// Stripping every space first lets an edit in the middle regroup from scratch.
			// continue skips i++ because the deletion shifts the next character into position i.
			if (buffer.charAt(i) == ' ') {
				buffer.deleteCharAt(i);
				continue;
			}
			i++;
		}
		// Each earlier insert shifts later positions by one, so 4, 9, 14, 19 and 24 each fall
		// after four more characters. For example, "12345" becomes "1234 5", while "1234" gets no
		// trailing space. Anything after the twentieth non-space character stays in one run.
		for (int index = 0; index < buffer.length(); index++) {
			if (index == 4 || index == 9 || index == 14 || index == 19 || index == 24) {
				buffer.insert(index, ' ');
			}
		}
		char[] chars = new char[buffer.length()];
		buffer.getChars(0, buffer.length(), chars, 0);
		return buffer;
	}

	private void addListeners() {
		addTextChangedListener(new DivisionTextWatcher());
		setOnFocusChangeListener(new DivisionFocusListener());
	}

	private class DivisionTextWatcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			String division = s.toString();
			String formatted = formatWithSpaces(new StringBuffer(division)).toString();
			if (!formatted.equals(division)) {
				setText(formatted);
				// After a rewrite the cursor goes to the end, even when the edit was in the
				// middle.
				setSelection(length());
			}
		}
	}

	private class DivisionFocusListener implements OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			final EditText editText = (EditText) v;
			if (hasFocus) {
				// The slash placeholder is cleared on entry, so typing starts on an empty field.
				if ("/".equals(editText.getText().toString()))
					editText.setText("");
			} else {
				if (editText.getText().length() == 0)
					editText.setText("/");
			}
		}
	}

}
