package com.zensalix.supermaxbro.support;

public final class StringUtil {

	/**
	 * False for null or text that Integer.parseInt rejects.
	 */
	public static boolean isInteger(String s) {
		if (s == null) {
			return false;
		}
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * False for null or text that Float.parseFloat rejects.
	 */
	public static boolean isFloat(String s) {
		if (s == null) {
			return false;
		}
		try {
			Float.parseFloat(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
