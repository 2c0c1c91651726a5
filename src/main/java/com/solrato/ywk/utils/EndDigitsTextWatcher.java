/*
 * Limits an EditText holding a decimal number to a set count of digits after the point and tidies
 * leading characters. It does this by rewriting the field from onTextChanged, and each setText
 * re-enters this method with the corrected text.
 */
package com.solrato.ywk.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EndDigitsTextWatcher implements TextWatcher {

	private EditText editText;

	private int after_digits = 2;

	public EndDigitsTextWatcher(EditText text, int digits) {
		editText = text;
		after_digits = digits;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (".".equals(s)) {
			editText.setText("0.");
			editText.setSelection(s.length());
		}

		if (s.toString().contains(".")) {
			// Counts the digits after the point. With after_digits 2, "3.456" has 3, so it is cut
			// at index 1 + 2 + 1 = 4, giving "3.45".
			if (s.length() - 1 - s.toString().indexOf(".") > after_digits) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + after_digits + 1);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading zero may only be followed by the point, so "05" is cut back to "0".
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {}
}
