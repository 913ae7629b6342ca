/*
 * Returns the part of a city string before its first 市, or else before its first 县, or the whole
 * string if it has neither.
 */
package com.peldevo.tool.banklist;

public class Snippet {

	/**
	 * 根据获取得到的城市字符串，截取“市”或“县”之前的城市名称
	 * @param cityStr 城市字符串
	 * @return 城市名称
	 */
	public static String parseName(String cityStr) {
		String citystr = cityStr;
		if(cityStr.contains("市")){
			// For "Shenzhen市Nanshan区", split on 市 gives ["Shenzhen", "Nanshan区"], and index 0
			// keeps the city part.
			String[] subStr = cityStr.split("市");
			citystr = subStr[0];
		}else if(cityStr.contains("县")){
			String[] subStr = cityStr.split("县");
			citystr = subStr[0];
		}
		return citystr;
	}
}
