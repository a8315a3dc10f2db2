/*
 * Checks a slash-separated two-part number field once it reaches five characters: the first three
 * characters, minus the slash, are the year and the rest is the month. Non-numeric input resets
 * the field to AtetCardInputBox.DATE_HINT. A zero year or month is cut back so it can be typed
 * again, and an empty field shows the hint when focus leaves.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class DateEditText extends EditText {

	public DateEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addListeners();
	}

	public DateEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addListeners();
	}

	private void addListeners() {
		addTextChangedListener(new DateTextWatcher());
		setOnFocusChangeListener(new DateFocusListener());
	}

	private class DateTextWatcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			
			String date = s.toString();
			// Shorter or longer text passes through untouched, so only a complete entry is parsed.
			if (date.length() != 5) {
				return;
			}
			// For "12/05", substring(0,3) is "12/", giving year 12 and month "05", which parses to
			// 5. For "05/00", the month is 0, so the text becomes "5/".
			String year = date.substring(0, 3).replace("/","");
			String month = date.substring(3);
			int yearValue = 0;
			int monthValue = 0;
			try {
				yearValue = Integer.parseInt(year);
				monthValue = Integer.parseInt(month);
			} catch (NumberFormatException e) {
				setText(AtetCardInputBox.DATE_HINT);
				requestFocus();
			}
			if (yearValue == 0) {// if the year is 00 or 000
				setText("00/");
			}
			if (monthValue == 0) {// if the month is 00
				setText(yearValue + "/");
			}
			// Puts the cursor after the last character, so typing continues at the end after any
			// reset.
			setSelection(length());
		}
	}

	private class DateFocusListener implements OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			final EditText editText = (EditText) v;
			if (hasFocus) {
				if (editText.getText().length() == 0)
					editText.setText("");
			} else {
				// An empty field gets DATE_HINT as its text once focus leaves.
				if (editText.getText().length() == 0)
					editText.setText(AtetCardInputBox.DATE_HINT);
			}
		}
	}

}
