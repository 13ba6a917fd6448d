package com.velnerex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnerex.api.IboleApiClient;
import com.velnerex.event.CircleType;
import com.velnerex.protocol.object.CircleEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;

/**
 * Server replies read into protocol objects by the converters that IboleApiClient registers; its
 * RestTemplate asks android.os.Build for the SDK level, hence Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolConversionTest {

	@SuppressWarnings("unchecked")
	private static <T> T read(Class<T> cls, String json) throws IOException {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		final byte[] body = json.getBytes(StandardCharsets.UTF_8);
		HttpInputMessage reply = new HttpInputMessage() {
			@Override
			public InputStream getBody() {
				return new ByteArrayInputStream(body);
			}

			@Override
			public HttpHeaders getHeaders() {
				return headers;
			}
		};
		for (HttpMessageConverter<?> converter : new IboleApiClient(null).getRestTemplate().getMessageConverters()) {
			if (converter.canRead(cls, MediaType.APPLICATION_JSON)) {
				return ((HttpMessageConverter<T>) converter).read(cls, reply);
			}
		}
		throw new AssertionError("no converter reads " + cls);
	}

	@Test
	public void circleEventsTakeTheirCircleTypeFromTheType() throws IOException {
		CircleEvents events = read(CircleEvents.class, "{\"result\":true,\"circleEvents\":["
				+ "{\"circleid\":7,\"type\":2,\"praise\":\"3\",\"job\":{\"jobid\":11},\"user\":{\"uid\":5,\"name\":\"张三\",\"workyear\":2}},"
				+ "{\"circleid\":8,\"type\":1}]}");

		assertTrue(events.getResult());
		CircleEvent job = events.getCircleEvents().get(0);
		assertEquals(CircleType.CIRCLE_JOB, job.getCircleType());
		assertEquals(3, job.getPraise());
		assertEquals(11, job.getJob().getJobid());
		assertEquals("张三", job.getUser().getName());
		assertEquals("3到5年", job.getUser().getWorkyearInString());
		assertEquals(CircleType.CIRCLE_NEWS, events.getCircleEvents().get(1).getCircleType());
	}

	@Test
	public void userInfoCodesBecomeTheirTexts() throws IOException {
		UserInfo info = read(UserInfo.class, "{\"result\":true,\"checkuser\":{\"checkuid\":5,\"name\":\"李四\",\"sex\":2,\"education\":3},"
				+ "\"usertocheckuser\":{\"uid\":9,\"v1\":4},\"photolist\":[{\"pid\":1,\"photo\":\"http://localhost/p1.png\"}]}");

		assertEquals("女", info.getCheckuser().getSexInString());
		assertEquals("本科及双学士", info.getCheckuser().getEducationInString());
		assertEquals(4, info.getUsertocheckuser().getV1());
		assertEquals("http://localhost/p1.png", info.getPhotolist().get(0).getPhoto());
	}

	@Test
	public void loginResultReadsTheKeyItsFieldNames() throws IOException {
		LoginResult login = read(LoginResult.class, "{\"result\":true,\"sessionid\":\"s1\",\"new\":1,\"user\":{\"uid\":3}}");

		assertTrue(login.isNewUser());
		assertEquals("s1", login.getSessionid());
		assertEquals(3, login.getUser().getUid());
	}
}
