/*
 * Spring request interceptor that forwards each request and its body unchanged to the next step of
 * the chain and returns that step's response as is.
 */
package com.velnerex.api;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class BodyDecoder implements ClientHttpRequestInterceptor {
	
	@Override
	public ClientHttpResponse intercept(HttpRequest headers, byte[] body, ClientHttpRequestExecution decoder) throws IOException {
		return decoder.execute(headers, body);
	}

}
