/*
 * Parses a JSON string and returns one key's value as a string. Any failure yields an empty string
 * instead of an exception.
 */
package com.ixlelio.sdk.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据处理类
 * 
 */
@NBSInstrumented
public class JsonUtil {

	/***
	 * Json串提取相应字段值
	 * 
	 * @param jsonString
	 *            要提取的Json串
	 */
	public static String getParam(String jsonString, String paramString) {
		JSONObject obj = null;
		try {
			obj = NBSJSONObjectInstrumentation.init(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays "" when parsing failed; if parsing succeeded, optString also gives "" for a
		// missing key.
		String paramValue = "";
		if (obj != null) {
			paramValue = obj.optString(paramString);
		}
		return paramValue;
	}
}
