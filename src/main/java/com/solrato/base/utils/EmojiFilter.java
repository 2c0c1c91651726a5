/*
 * An Android input filter that rejects inserted text containing a blocked sequence of one or two
 * code points. The constructor fills filterSet once through initUnicode, whose helpers turn single
 * code points, ranges, explicit sequences and pairs of ranges into strings. filter then walks the
 * inserted text code point by code point and looks up each code point, alone and paired with its
 * successor, in that set. A hit returns "", so nothing is inserted; otherwise source is returned.
 */
package com.solrato.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 限制非法表情输入
 *
 */
public class EmojiFilter implements InputFilter {
	/**
	 * This holds exact strings of one or two code points. Input matches when it holds an entry.
	 */
	private Set<String> filterSet = null;

	public EmojiFilter() {
		this.initUnicode();
	}

    private void addUnicodeRangeToSet(Set<String> set, int start, int end) {
        if (set == null) {
            return;
        }

        if (start > end) {
            return;
        }

        // The set argument is only checked for null; strings go straight into filterSet, so
        // initUnicode must create it first. new String(int[], offset, count) encodes code points
        // above 0xFFFF as two chars, and a start..end range adds end - start + 1 strings.
        for (int n = start; n <= end; n++) {
        	filterSet.add(new String(new int[]{n}, 0,1));
        }
    }

    private void addUnicodeRangeToSet(Set<String> set, int n) {
        if (set == null) {
            return;
        }

        filterSet.add(new String(new int[]{n}, 0,1));
    }
    
    private void addUnicodeMultipleToSet(Set<String> set, int... args) {
        if (set == null) {
            return;
        }

        if (args == null || args.length == 0) {
        	return;
        }
        
        filterSet.add(new String(args, 0,args.length));
    }

    private void addUnicodeDoubleToSet(Set<String> set, int n, int m) {
    	if (set == null) {
    		return;
    	}
    	
    	filterSet.add(new String(new int[]{n, m}, 0,2));
    }

    private void addUnicodeDoubleRangeToSet(Set<String> set, int nStart, int mStart, int nEnd, int mEnd) {
    	if (set == null) {
    		return;
    	}
    	
    	if (nStart > nEnd) {
    		return;
    	}
    	
    	if (mStart > mEnd) {
    		return;
    	}
    	
    	for (int i = nStart; i <= nEnd; i++) {
    		for (int j = mStart; j <= mEnd; j ++) {
        		this.addUnicodeDoubleToSet(set, i, j);
        	}
    	}
    	
    }
	
	/**
	 * Creates the set before any helper runs, because every helper writes to filterSet directly.
	 */
	private void initUnicode() {
		filterSet = new HashSet<String>();
		
		this.addUnicodeRangeToSet(filterSet, 0x1f600, 0x1f917);
        this.addUnicodeDoubleToSet(filterSet, 0x1f1e8, 0x1f1f3);
        // Adds every ordered pair of code points from 0x1f1e6 through 0x1f1ff, 26 × 26 = 676
        // two-code-point strings, which already includes the single pair added on the line above.
        this.addUnicodeDoubleRangeToSet(filterSet, 0x1f1e6, 0x1f1e6, 0x1f1ff, 0x1f1ff);
        // Each ASCII digit and '#' followed by 0x20E3 becomes a two-code-point entry; 0x20e3 on
        // its own is also added later, so it is rejected even without a preceding digit.
        this.addUnicodeMultipleToSet(filterSet, 0x0038, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0039, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0037, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0036, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0031, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0030, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0032, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0033, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0035, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0034, 0x20E3);
        this.addUnicodeMultipleToSet(filterSet, 0x0023, 0x20E3);
        this.addUnicodeRangeToSet(filterSet, 0x2702, 0x27b0);
        this.addUnicodeRangeToSet(filterSet, 0x1f680, 0x1f6c0);
        this.addUnicodeRangeToSet(filterSet, 0x24c2);
        this.addUnicodeRangeToSet(filterSet, 0x1f170, 0x1f251);
        // Overlaps with earlier ranges add nothing new, because the HashSet keeps one copy of each
        // string.
        this.addUnicodeRangeToSet(filterSet, 0x1f600, 0x1f636);
        this.addUnicodeRangeToSet(filterSet, 0x1F681, 0x1F6C5);
        this.addUnicodeRangeToSet(filterSet, 0x1f30d, 0x1f567);
        this.addUnicodeRangeToSet(filterSet, 0x1f004);
        this.addUnicodeRangeToSet(filterSet, 0x1f0cf);
        this.addUnicodeRangeToSet(filterSet, 0x1f300, 0x1f30d);
        this.addUnicodeRangeToSet(filterSet, 0x1f5fb, 0x1f5ff);
        this.addUnicodeRangeToSet(filterSet, 0x00a9);
        this.addUnicodeRangeToSet(filterSet, 0x00ae);
        // With 0x0023 as a single entry, even a lone '#' insertion is rejected.
        this.addUnicodeRangeToSet(filterSet, 0x0023);
        this.addUnicodeRangeToSet(filterSet, 0x203c);
        this.addUnicodeRangeToSet(filterSet, 0x2049);
        this.addUnicodeRangeToSet(filterSet, 0x20e3);
        this.addUnicodeRangeToSet(filterSet, 0x2122);
        this.addUnicodeRangeToSet(filterSet, 0x2139);
        this.addUnicodeRangeToSet(filterSet, 0x2194, 0x2199);
        this.addUnicodeRangeToSet(filterSet, 0x21a9, 0x21aa);
        this.addUnicodeRangeToSet(filterSet, 0x231a, 0x231b);
        this.addUnicodeRangeToSet(filterSet, 0x23e9, 0x23ec);
        this.addUnicodeRangeToSet(filterSet, 0x23f0);
        this.addUnicodeRangeToSet(filterSet, 0x23f3);
        this.addUnicodeRangeToSet(filterSet, 0x25aa, 0x25ab);
        this.addUnicodeRangeToSet(filterSet, 0x25fb, 0x25fe);
        this.addUnicodeRangeToSet(filterSet, 0x2600, 0x26fe);
        this.addUnicodeRangeToSet(filterSet, 0x2934, 0x2935);
        this.addUnicodeRangeToSet(filterSet, 0x2b05, 0x2b07);
        this.addUnicodeRangeToSet(filterSet, 0x2b1b, 0x2b1c);
        this.addUnicodeRangeToSet(filterSet, 0x2b50);
        this.addUnicodeRangeToSet(filterSet, 0x2b55);
        this.addUnicodeRangeToSet(filterSet, 0x1f5a5);
        this.addUnicodeRangeToSet(filterSet, 0x1f51f);
        this.addUnicodeRangeToSet(filterSet, 0x3030);
        this.addUnicodeRangeToSet(filterSet, 0x27bf);
        this.addUnicodeRangeToSet(filterSet, 0x303d);
        this.addUnicodeRangeToSet(filterSet, 0x3297);
        this.addUnicodeRangeToSet(filterSet, 0x3299);
        
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		 // Each code point of the inserted text, alone or with the next one, is compared, so pasted
		 // text that mixes an entry with other characters is caught. Returning "" drops the
		 // insertion.
		 String text = source.subSequence(start, end).toString();
		 for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			 int next = text.offsetByCodePoints(i, 1);
			 // && binds tighter than ||, so the pair lookup runs only when another code point
			 // follows. For example, 0x0031 followed by 0x20E3 misses as a single code point but
			 // matches as a pair.
			 if (filterSet.contains(text.substring(i, next)) || next < text.length()
					 && filterSet.contains(text.substring(i, text.offsetByCodePoints(next, 1)))) {
				 return "";
			 }
		 }
		 return source;
	}
	

}
