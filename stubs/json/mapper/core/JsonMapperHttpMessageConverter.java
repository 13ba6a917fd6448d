/*
 * Stand-in for the JSON mapping library's Spring message converter: it reads a JSON reply into
 * the requested class by reflection (field names or @JsonField names, lists, nested objects,
 * numbers, booleans and strings) and then calls the class's static @PostConversion hooks.
 * fastjson does the parsing. Replies are only read; request bodies are left to the other
 * converters.
 */
package json.mapper.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import json.mapper.core.conversion.annotation.JsonField;
import json.mapper.core.conversion.annotation.PostConversion;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.util.FileCopyUtils;

public class JsonMapperHttpMessageConverter extends AbstractHttpMessageConverter<Object> {

	private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

	public JsonMapperHttpMessageConverter() {
		super(MediaType.ALL);
	}

	@Override
	protected boolean supports(Class<?> clazz) {
		return true;
	}

	@Override
	public boolean canWrite(Class<?> clazz, MediaType mediaType) {
		return false;
	}

	@Override
	protected Object readInternal(Class<? extends Object> clazz, HttpInputMessage inputMessage) throws IOException {
		MediaType contentType = inputMessage.getHeaders().getContentType();
		Charset charset = contentType != null && contentType.getCharSet() != null ? contentType.getCharSet() : DEFAULT_CHARSET;
		String text = FileCopyUtils.copyToString(new InputStreamReader(inputMessage.getBody(), charset));
		try {
			return toObject(JSON.parseObject(text), clazz);
		} catch (RuntimeException e) {
			throw new HttpMessageNotReadableException("Could not read " + clazz.getName() + " from JSON: " + e.getMessage(), e);
		}
	}

	@Override
	protected void writeInternal(Object object, HttpOutputMessage outputMessage) {
		throw new HttpMessageNotWritableException("Only replies are read as JSON");
	}

	/**
	 * A new cls whose fields, its superclasses' included, take the values of the keys of json
	 * named like them; keys that are missing leave the field as it is.
	 */
	public static <T> T toObject(JSONObject json, Class<T> cls) {
		T object = newInstance(cls);
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
					continue;
				}
				JsonField jsonField = field.getAnnotation(JsonField.class);
				String key = jsonField != null ? jsonField.name() : field.getName();
				Object value = json.get(key);
				Object converted = value == null ? null : convert(value, field.getGenericType());
				// an explicit JSON null clears an object field, as the server means it
				if (converted != null || (json.containsKey(key) && !field.getType().isPrimitive())) {
					try {
						field.setAccessible(true);
						field.set(object, converted);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return postConversion(object, json);
	}

	/**
	 * The value as the type asks; null where the JSON holds a list for a single object or the
	 * other way round.
	 */
	private static Object convert(Object value, Type type) {
		Class<?> cls = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
				: type instanceof Class ? (Class<?>) type : Object.class;
		if (List.class.isAssignableFrom(cls)) {
			if (!(value instanceof JSONArray)) {
				return null;
			}
			Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object element : (JSONArray) value) {
				list.add(element == null ? null : convert(element, elementType));
			}
			return list;
		}
		if (value instanceof JSONObject || value instanceof JSONArray) {
			if (cls == String.class) {
				return value.toString();
			}
			if (cls == Object.class) {
				return value;
			}
			return value instanceof JSONObject ? toObject((JSONObject) value, cls) : null;
		}
		return TypeUtils.cast(value, cls, ParserConfig.getGlobalInstance());
	}

	/**
	 * Calls the static @PostConversion methods of the class and its superclasses, the superclass
	 * first, each with the object and its JSON; a non-null result takes the object's place.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T postConversion(T object, JSONObject json) {
		ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		org.json.JSONObject jsonItem = null;
		for (Class<?> c : classes) {
			for (Method method : c.getDeclaredMethods()) {
				if (!method.isAnnotationPresent(PostConversion.class) || !Modifier.isStatic(method.getModifiers())) {
					continue;
				}
				try {
					if (jsonItem == null) {
						jsonItem = new org.json.JSONObject(json.toJSONString());
					}
					method.setAccessible(true);
					Object result = method.invoke(null, object, jsonItem);
					if (result != null) {
						object = (T) result;
					}
				} catch (Exception e) {
					throw new IllegalStateException("Conversion hook " + method + " failed", e);
				}
			}
		}
		return object;
	}

	private static <T> T newInstance(Class<T> cls) {
		try {
			Constructor<T> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + cls.getName(), e);
		}
	}
}
