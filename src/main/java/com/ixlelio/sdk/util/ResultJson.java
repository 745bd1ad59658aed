/*
 * Holds one JSONObject that putString fills and getJson returns. A put that throws is printed and
 * skipped.
 */
package com.ixlelio.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json串的构造函数，方便处理
 * 
 * 
 */
public class ResultJson {

	public JSONObject mJsonObj = new JSONObject();

	/**
	 * 取JSON
	 */
	public JSONObject getJson() {
		return mJsonObj;
	}

	/**
	 * 向json置值
	 */
	public void putString(String Key, String Value) {
		try {
			mJsonObj.put(Key, Value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
