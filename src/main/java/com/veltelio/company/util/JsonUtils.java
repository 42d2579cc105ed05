/*
 * Keeps one shared Jackson ObjectMapper for converting between JSON text and objects, plus
 * org.json helpers. The helpers unwrap the server's reply envelope ("code", "message", "data") and
 * parse schedule lists. None of them throws on bad input. Instead they return null, "", the input
 * unchanged, a partial list or a default code and message pair.
 */
package com.veltelio.company.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.veltelio.company.function.main.entity.SchedulesModels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ser.StdSerializerProvider;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 Json数据解析 */
@SuppressLint("SimpleDateFormat")
public class JsonUtils {

	/**
	 * Configured once in the static block: dates use "yyyy-MM-dd HH:mm:ss", empty strings read as
	 * null objects, and unknown properties are ignored so extra server fields do not fail parsing.
	 */
	final static ObjectMapper objectMapper;
	/**
	 * While true, toJson writes indented output.
	 */
	static boolean isPretty = true;
	static {
	    StdSerializerProvider sp = new StdSerializerProvider();
	    objectMapper = new ObjectMapper(null, sp, null);
	    objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	    objectMapper.configure(DeserializationConfig.Feature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
	    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    objectMapper.getDeserializationConfig().without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
	}

	public static ObjectMapper getObjectMapper()
	{
		return objectMapper;
	}

	/**
	 * json2GenericObject
	 * 
	 * @param jsonString
	 * @param tr
	 * @return
	 */
	public static <T> T json2GenericObject(String jsonString, TypeReference<T> tr)
	{
		T t = null;
		// Null, empty and the "error" marker, the same one verificateCODE treats as no connection,
		// all give null without parsing.
		if (null == jsonString || "".equals(jsonString) || "error".equals(jsonString))
		{
			return t;
		}

		try
		{
			t = (T) objectMapper.readValue(jsonString, tr);
		}
		catch (Exception e)
		{
			// Parse failures are logged and the method returns null.
			e.printStackTrace();
			Log.w("json error:", e.getMessage().toString());
		}
		return t;
	}

	public static String toJson(Object object)
	{
		// Returns "" if serialization fails.
		String json = "";
		try
		{
			if (isPretty)
			{
				json = JsonUtils.getObjectMapper().defaultPrettyPrintingWriter().writeValueAsString(object);
			}
			else
			{
				json = JsonUtils.getObjectMapper().writeValueAsString(object);
			}
		}
		catch (Exception e)
		{
		}
		return json;
	}

	/**
	 * json2Object
	 * 
	 * @param jsonString
	 * @param c
	 * @return
	 */
	public static Object json2Object(String jsonString, Class<?> c)
	{
		// Returns the String "" for null or empty input or a parse failure, so callers must check
		// the type before casting.
		Object object = "";
		if (null == jsonString || "".equals(jsonString))
		{
			return object;
		}

		try
		{
			object = objectMapper.readValue(jsonString, c);
		}
		catch (Exception e)
		{
		}
		return object;

	}

	/**
	 * 去掉json里面的前缀
	 * 
	 * @param in
	 */
	public static String JSONTokener(String in)
	{
		// consume an optional byte order mark (BOM) if it exists
		if (in != null && in.startsWith("\ufeff"))
		{
			in = in.substring(1);
		}
		// Only a leading byte order mark is removed; null passes through unchanged.
		return in;
	}
	
	/**接口返回错误信息的拦截器
	 * @param data
	 * @return
	 * [0]  错误码
	 * [1]  错误信息
	 */
	public static String[] getErrorData(String data){
		// Returns [code, message]. "error" gives "0" with a network text, and any parse failure or
		// missing key gives "0" with a data text.
		String[] arr = new String[2];
		try {
			if("error".equals(data)){
				arr[0] = "0";
				arr[1] = "网络异常";
			} else {
				JSONObject json = new JSONObject(data);
				arr[0] = json.getString("code");
				arr[1] = json.getString("message");
			}
		} catch (Exception e) {
			arr[0] = "0";
			arr[1] = "数据异常";
		}
		return arr;
	}
	
	/**数据拦截器,将data中的数据进行拦截
	 * @param data
	 * @return
	 */
	public static String getInterceptData(String data){
		// Returns the "data" member as text, whether object, array or plain value. For example,
		// {"code":"0","data":{"a":1}} gives {"a":1}. Input that has no "data" or is not JSON comes
		// back unchanged.
		String outString = data;
		try {
			JSONObject json = new JSONObject(data);
			if(json.has("data")){
				outString = json.get("data").toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return outString;
	}
	
	/**数据拦截器,将u对应的数据进行拦截
	 * @param data
	 * @param u
	 * @return
	 */
	public static String getInterceptData(String data, String u){
		// Same as the one-argument form, but unwraps the member named u.
		String outString = data;
		try {
			JSONObject json = new JSONObject(data);
			if(json.has(u)){
				outString = json.get(u).toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return outString;
	}
	
	/**解析日程数据列表
	 * @param data
	 * @return
	 */
	public static List<SchedulesModels> getEvaluationList(String data){
		// Expects a top-level JSON array. A bad item stops the loop at that point, and the models
		// parsed so far are returned.
		List<SchedulesModels> list = new ArrayList<SchedulesModels>();
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				JSONObject son = array.getJSONObject(i);
				SchedulesModels model = new SchedulesModels();
				model.setScheduleDate(DateHelper.getDate(son.getString("scheduleDate")));
				model.setType(son.getString("type"));
				list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
