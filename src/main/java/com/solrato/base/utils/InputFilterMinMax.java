package com.solrato.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 检验合法范围的数字
 *
 */
public class InputFilterMinMax implements InputFilter {

	private int min, max;

	public InputFilterMinMax(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		try {
			// Build the resulting text with the replaced range swapped for the source
			String newVal = dest.subSequence(0, dstart).toString() 
					+ source
					+ dest.subSequence(dend, dest.length());

			// Empty or non-numeric text, or a value beyond int range, fails here and is rejected.
			int input = Integer.parseInt(newVal);
			if (isInRange(min, max, input))
				return null;
			// A value still being typed passes when more digits can bring it into range, e.g. the
			// first digit 1 with a lower bound of 10.
			for (long low = input, high = input; input > 0 && low <= Math.max(min, max); low *= 10, high = high * 10 + 9)
				if (high >= Math.min(min, max))
					return null;
		} catch (NumberFormatException nfe) { }

		// Returning "" blocks an insertion. A deletion still goes through because its source is
		// already empty.
		return "";
	}

	private boolean isInRange(int a, int b, int c) {
		// Both bounds are inclusive, and their order does not matter: (10, 1) accepts the same
		// values as (1, 10).
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
