package com.velnerex.api;

import java.io.IOException;

public class RequestInterceptor implements org.b.c.a.h {
    ConstantProvider sessionProvider;
    
    @Override
    public org.b.c.a.i a(org.b.c.k request, byte[] body, org.b.c.a.f execution) throws IOException {
        // Attach the session credentials to every request
        request.b().a(new org.b.c.d(sessionProvider.getLabel(), sessionProvider.getCode()));

        return execution.a(request, body);
    }
}
