package com.velnerex.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, by which the contact lists sort and index names.
 */
public class PinyinHelper {

	/**
	 * The pinyin of each Chinese character of the text, without tones, one after another. Other
	 * characters give nothing, so text with no Chinese character gives "".
	 */
	public static String getPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.toCharArray()) {
			try {
				String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
				// A character with several readings is taken by its first one.
				if (readings != null && readings.length > 0) {
					pinyin.append(readings[0]);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return pinyin.toString();
	}
}
