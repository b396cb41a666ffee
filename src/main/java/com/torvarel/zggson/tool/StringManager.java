/*
 * One static helper that deletes ASCII blanks with a regex; other Unicode spaces are left in
 * place.
 */
package com.torvarel.zggson.tool;

/**
 * 字符串工具
 */
public class StringManager {
	/**
	 * 去掉空格、制表符和换行
	 */
	public static String replaceBlank(String str) {
		return str.replaceAll("[ \t\r\n]", "");
	}
}
