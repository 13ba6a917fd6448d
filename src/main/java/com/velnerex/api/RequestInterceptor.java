package com.velnerex.api;

import java.io.IOException;

public class RequestInterceptor implements org.springframework.http.client.ClientHttpRequestInterceptor {
    ConstantProvider sessionProvider;
    
    @Override
    public org.springframework.http.client.ClientHttpResponse intercept(org.springframework.http.HttpRequest request, byte[] body, org.springframework.http.client.ClientHttpRequestExecution execution) throws IOException {
        // Attach the session credentials to every request
        request.getHeaders().setAuthorization(new org.springframework.http.HttpBasicAuthentication(sessionProvider.getLabel(), sessionProvider.getCode()));

        return execution.execute(request, body);
    }
}
