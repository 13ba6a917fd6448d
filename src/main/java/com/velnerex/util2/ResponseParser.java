/*
 * Turns an HTTP response into protocol objects in three steps. It reads the body as text, parses
 * the top-level JSON object into a key-value map, then copies named fields from that map into a
 * PublishPics or UploadProtocol.
 */
package com.velnerex.util2;

import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.UploadProtocol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	
	/**
	 * 读响应体
	 */
	public static String readResponseBody(HttpResponse response) throws IOException{
		InputStream is = response.getEntity().getContent();
		BufferedReader reader = new BufferedReader((new InputStreamReader(is)));
		String info = "";
		String line = null;
		// readLine drops line endings, so each line gets a newline appended; a non-empty body
		// therefore always ends with one.
		while((line = reader.readLine()) != null){
			info += line + "\n";
		}
		reader.close();
		return info;
	}
	/**
	 * 解析Json
	 */
	public static Map<String,Object> parseJsonToMap(String body) throws JSONException{
		Map<String,Object> map= new HashMap<String,Object>();
		JSONObject obj = new JSONObject(body);
		Iterator<String> it = obj.keys();
		while(it.hasNext()){
			String key = it.next();
			// Values are kept as org.json returns them, nested objects and arrays included, so the
			// casts below depend on those runtime types.
			Object value = obj.get(key);
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * 转发布图片
	 */
	public static PublishPics toPublishPics(Map<String,Object> map){
		System.out.println("123--->"+map.toString());
		PublishPics pp = new PublishPics();
		// Each cast throws ClassCastException if the JSON held a different type, for example a
		// code sent as a string.
		pp.setCode( (Integer)map.get("code") );
		pp.setId( (Integer)map.get("id") );
		pp.setImage( (String)map.get("image") );
		pp.setInfo( (String)map.get("info") );
		pp.setResult( (Boolean)map.get("result") );
		return pp;
	}
	
	/**
	 * 转上传协议
	 */
	public static UploadProtocol toUploadProtocol(Map<String,Object> map){
		UploadProtocol up = new UploadProtocol();
		up.setCode( (Integer)map.get("code") );
		up.setInfo( (String)map.get("info") );
		up.setResult( (Boolean)map.get("result") );
		return up;
	}
}
