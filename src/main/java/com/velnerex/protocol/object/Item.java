/*
 * Base class for protocol objects that convert to and from org.json objects. decodeFromJson and
 * encodeToJson wrap the parseFromJson and writeToJson hooks, which are empty here so that
 * subclasses can override them, and both wrappers catch and print every exception. The array
 * helpers reflectively create one new instance for each array element and call that instance's
 * parseFromJson. stringFromAssetFile reads a whole app asset into a single string.
 */
package com.velnerex.protocol.object;

import com.velnerex.VelnerexApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Item {

	/**
	 * Malformed JSON or a parse error is only printed, so the object keeps whatever field values
	 * it already had.
	 */
	public void decodeFromJson(String jsonString) {
		
		try {
			
			JSONObject json = new JSONObject(jsonString);
			parseFromJson(json);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null instead of throwing when writeToJson fails, so callers must check the result.
	 */
	public JSONObject encodeToJson() {
		
		try {
			
			JSONObject json = new JSONObject();
			writeToJson(json);
			
			return json;
		} 
		catch (Exception e) {
			
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * 解码
	 * @param jsonObject
	 * 
	 * @throws JSONException
	 */
	public void parseFromJson(JSONObject jsonObject) throws JSONException
	{	

	}
	
	/**
	 * 编码
	 * @param jsonObject
	 * @throws JSONException
	 */
	public void writeToJson(JSONObject jsonObject) throws JSONException
	{	

	}
	
	/**
	 *  从 JSONObject 中解码对应的List
	 *  
	 * @param cls
	 * @param jsonObject
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public static ArrayList<?> parseArrayFromJson(Class<?> cls, JSONObject jsonObject, String name) throws Exception {

		// getJSONArray throws JSONException when name is absent or is not an array, and that
		// exception reaches the caller.
		JSONArray jsonArray = jsonObject.getJSONArray(name);
		return Item.parseArrayFromJson(cls, jsonArray);
	}
	
	/***
	 *  通过反射为每个元素创建 cls 的实例并解码
	 *  
	 * @param cls
	 * @param jsonArray
	 * @return
	 * @throws Exception
	 */
	public static ArrayList<?> parseArrayFromJson(Class<?> cls, JSONArray jsonArray) throws Exception {

		// This is a raw list whose elements are instances of cls, so callers cast them; an empty
		// array yields an empty list.
		ArrayList list = new ArrayList<>();

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);

			// cls needs an accessible no-argument constructor, otherwise the reflective exception
			// propagates out of this method.
			Object object = cls.newInstance();

			// getMethod finds public methods, including inherited ones, so a cls that does not
			// override parseFromJson gets Item's empty body.
			Method method = cls.getMethod("parseFromJson",
					JSONObject.class);

			method.invoke(object, jsonObject);

			list.add(object);

		}

		return list;
	}
	
	
	/**
	 *  从 JSONObject 中解码对应的List
	 *  
	 * @param jsonObject
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public ArrayList<?> parseArrayFromJson(JSONObject jsonObject, String name) throws Exception {

		JSONArray jsonArray = jsonObject.getJSONArray(name);
		return parseArrayFromJson(jsonArray);
	}
	
	/***
	 *  通过反射为每个元素创建当前类型的实例并解码
	 *  
	 * @param jsonArray
	 * @return
	 * @throws Exception
	 */
	public ArrayList<?> parseArrayFromJson(JSONArray jsonArray) throws Exception {

		ArrayList list = new ArrayList<>();

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);

			// Uses the runtime class of this instance rather than Item, so calling this on a
			// subclass instance builds a list of that subclass.
			Object object = getClass().newInstance();
			Method method = getClass().getMethod("parseFromJson", JSONObject.class);
			method.invoke(object, jsonObject);
			list.add(object);
		}

		return list;
	}
	
	
	public void testCls(Class <?> cls) {
	}
	
	/***
	 * 
	 * @param nameString
	 * @return
	 * @throws IOException
	 */
	protected String stringFromAssetFile(String nameString) throws IOException
	{
		// Opens the asset through the application singleton, so the asset must exist under that
		// exact name or open throws IOException.
		InputStreamReader inputStreamReader = new InputStreamReader(VelnerexApp.getInstance().getResources().getAssets().open(nameString));
		BufferedReader bufReader = new BufferedReader(inputStreamReader);
		String line = "";
		String result = "";
		
		// readLine strips line terminators, so lines are joined with no separator; for example,
		// "a\nb" becomes "ab".
		while ((line = bufReader.readLine()) != null)
			result += line;
		
		return result;
	}
	
	
}
