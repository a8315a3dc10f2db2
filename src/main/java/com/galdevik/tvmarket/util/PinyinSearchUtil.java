/*
 * Drives an on-screen keyboard of letters and digits laid out in six-wide rows, for pinyin-initial
 * search. getSearchLetters gathers the distinct characters that can follow what has been typed.
 * updateKeyboard then greys out every key, re-enables just those characters, and moves focus to
 * the first enabled key in column order, or to the delete button. hasEnabledBelow and hasEnabledX
 * answer focus-navigation questions about the grid. The button map is keyed by single upper-case
 * characters.
 */
package com.galdevik.tvmarket.util;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageButton;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PinyinSearchUtil {
	static AppLogger logger = AppLogger.getLogger(PinyinSearchUtil.class);
	/* The search screen's names for getSearchLetters, updateKeyboard and hasEnabledX. */
	public static String queryPinyin(String browPinyin, List<GameSearchPinyinInfo> searchPinyinList) {
		return getSearchLetters(browPinyin, searchPinyinList);
	}

	public static String searchPinyin(String browPinyin, List<GameSearchPinyinInfo> searchPinyinList) {
		return getSearchLetters(browPinyin, searchPinyinList);
	}

	public static void bindKeys(Map<String, Button> mapButton, String nextWord, ImageButton deleteButton) {
		updateKeyboard(mapButton, nextWord, deleteButton);
	}

	public static void updateLetterButtons(Map<String, Button> mapButton, String nextWord, ImageButton deleteButton) {
		updateKeyboard(mapButton, nextWord, deleteButton);
	}

	public static boolean needsFocusUpRedirect(Map<String, Button> mapButton, Button current) {
		return hasEnabledX(mapButton, current);
	}

	/**
	 * For each entry whose pinyin starts with the typed text, it takes the character just past the
	 * typed length and appends it once if it is one of the 36 key characters; the result keeps the
	 * order of first appearance. For example, typed "Z" with entries "ZG", "ZGX" and "ZH" gives
	 * "GH".
	 */
	public static String getSearchLetters(String browPinyin, List<GameSearchPinyinInfo> searchPinyinList) {
		// 获取有效联想文字
		String listedWord = "";
		
		// A null query counts as empty, and then every entry offers its first character.
		String searchPinyin = null == browPinyin ? "" : browPinyin;
		int length = searchPinyin.length();
		
		for (GameSearchPinyinInfo entry : searchPinyinList) {
			// 检测是否已经存入listedWord
			int isListed = 1;
			String pinyin = entry.getPinyin();
			int pinyinLength = pinyin.length();
			if (pinyin.startsWith(searchPinyin) || searchPinyin.length() == 0) {
				// An entry no longer than the typed text has no next character and contributes
				// nothing.
				if (length < pinyinLength) {
					char nextWordPinyin = pinyin.charAt(length);
					if ("AGMSY4BHNTZ5CIOU06DJPV17EKQW28FLRX39".indexOf(nextWordPinyin) != -1) {
						String checkWord = "" + nextWordPinyin;
						for (int i = 0; i < listedWord.length(); i++) {
							String wordChar = listedWord.charAt(i) + "";
							if(checkWord.equals(wordChar)){
								isListed = 2;
								break;
							}
						}
						if (isListed == 2) {
							listedWord = listedWord;
						} else {
							listedWord += checkWord;
						}
					}
				}
			}
		}
		return listedWord;
	}

	
	
	/**
	 * 根据二级联想词，重置键盘的可用状态
	 * 竖向顺序
	 * @param nextWord  当前可用的联想字符
	 * @param mapButton 键盘映射列表
	 * @param deleteButton 删除按钮
	 */
	public static void updateKeyboard(Map<String, Button> mapButton,String nextWord, ImageButton deleteButton) {
		// 按键不可用
		for (Button button : mapButton.values()) {
			// Every key starts out disabled, unfocusable and grey, so any key whose character is
			// not in nextWord stays that way.
			button.setEnabled(false);
			button.setFocusable(false);
			button.setFocusableInTouchMode(false);
			button.setTextColor(Color.GRAY);
		}
		
		String wordSort = null;
		
		// 对字符串的字符排序
		if (null == nextWord) {
			wordSort = null;
		} else {

			char[] ch = new char[nextWord.length()];
			for (int i = 0; i < nextWord.length(); i++) {
				char c = nextWord.charAt(i);
				ch[i] = c;
			}

			// Sorting by char value puts digits before letters; for example "H3A" becomes "3AH".
			// hasLetterInEarlierRow takes the keys sorted before the current one from this string.
			Arrays.sort(ch);
			wordSort = "";
			for (char c : ch) {
				wordSort += c;
			}
		}
		
		// 获取可用按键，并获取最小的index的可用键
		int mostFrontIndex = 0;
		for(int i = 0; null != wordSort && i <wordSort.length();i++) {
			String key = wordSort.charAt(i) + "";
			key = key.toUpperCase();
			
			// 重置可用键
			Button enabledButton = mapButton.get(key);
			if(null != enabledButton){
				enabledButton.setEnabled(true);
				enabledButton.setFocusable(true);
				enabledButton.setFocusableInTouchMode(true);
				enabledButton.setTextColor(Color.WHITE);
				
							// 前面没有可用键时，向上焦点停在本键
							if(!hasLetterInEarlierRow(key, wordSort)) {
								enabledButton.setNextFocusUpId(enabledButton.getId());
							}else {
								enabledButton.setNextFocusUpId(0);
							}
			}

			// 获取index最小的可用键
			int index = "AGMSY4BHNTZ5CIOU06DJPV17EKQW28FLRX39".indexOf(key);	
			// The first key seeds the minimum, and later keys with a valid smaller index replace
			// it. For example, with "B" (index 6) and "G" (index 1) enabled, G wins.
			if (i == 0) {// 第一次直接设为minIndex
				mostFrontIndex = index;
			}
			
			if (index < mostFrontIndex && index != -1) {
				mostFrontIndex = index;
			}
		}
		// 只有一个非字母数字字符时，焦点移到删除键
		if (null != nextWord && nextWord.length()==1) {
			char c = nextWord.toCharArray()[0];
			if ((( c >= 'A') && (c <= 'Z')) || (( c >= '0') && (c <= '9'))) {
				 
			}else {
				deleteButton.requestFocus();
				deleteButton.requestFocusFromTouch();
				return;
			}
		}
		
		//缺省，指向第一个可点击按钮
		if (null == wordSort||"".equals(wordSort)) {
			// With no enabled keys at all, no letter key can take focus, so focus goes to the
			// delete button.
			deleteButton.requestFocus();
			deleteButton.requestFocusFromTouch();
			return;
		} else {
			// Maps the smallest column-order index back to its character (1 gives "G") and focuses
			// that key.
			char frontChar = "AGMSY4BHNTZ5CIOU06DJPV17EKQW28FLRX39".charAt(mostFrontIndex);
			String keyChar= frontChar + "";
			keyChar = keyChar.toUpperCase();
			Button button = mapButton.get(keyChar);
			button.requestFocus();
			button.requestFocusFromTouch();
		}
		
	}
	
	/**
	 * 查找当前键所在行之前（含本行首键）是否有可用字母
	 * @param key 当前字母
	 * @param keysEnabled 当前已经可用的字母们
	 */
	 private static boolean hasLetterInEarlierRow(String key,String keysEnabled) {
		// Checks the enabled keys that sort before the given key and reports whether any sits at
		// or before the first cell of that key's six-wide row in the row-major alphabet. For
		// example, key "H" with "A" enabled returns true, but with only "3" enabled it returns
		// false.
		String keysOfEarlierRow = keysEnabled.substring(0, 
				keysEnabled.indexOf(key));
		// Start of the key's row: "H" is index 7, and 7/6*6 gives 6.
		int limitIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(key)/6*6;
		
		for(int i=0; i < keysOfEarlierRow.length(); i++) {
			if("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(keysOfEarlierRow.charAt(i)+"") <= limitIndex) {
				return true;
			}
		}
		
		return false;
	}
	
	/***
	 * 判断当前键下方的行中是否有可用键
	 * @return
	 */
	public static boolean hasEnabledBelow(Map<String, Button> mapButton,Button current) {
		// Finds the current key by matching its text against the first mapButton.size() characters
		// of the row-major alphabet; the index stays -1 if nothing matches.
		int index = -1;
		
		for(int i=0; i<mapButton.size(); i++) {
			char chiCurrend = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(i);
			if (("" + chiCurrend).equals(current.getText().toString())) {
				index = i;
				break;
			}
		}
		
		// 从下一行开始查找
		int start = index != -1 ? (index/6 + 1) * 6 : mapButton.size();
		
		// start is the first cell of the next row; current "H" (index 7) gives 12, so the scan
		// begins at "M". An unmatched key sets start to the map size, so nothing is scanned and
		// the result is false.
		for(int i = start; i < mapButton.size(); i++) {
			char chixm = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(i);
			Button button = mapButton.get("" + chixm);
		
			if(button.isEnabled()) {
				logger.debug("true");
				return true;
			}
		}
		
		return false;
	}
	
	/***
	 * 判断当前键为“3”时X键是否可用
	 * @return
	 */
	public static boolean hasEnabledX(Map<String, Button> mapButton,Button current) {
		// "3" (index 29) sits directly below "X" (index 23) in the six-wide grid. This returns
		// true only for that key when X is enabled, and needsFocusUpRedirect forwards here.
		if("3".equals(current.getText()) 
				&&mapButton.get("X").isEnabled()) {
				logger.debug("true");
				return true;
		}
		return false;
	}
}
