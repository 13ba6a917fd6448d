package com.velnerex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.NewUserSmsCode;
import com.velnerex.protocol.PublishArticle;
import com.velnerex.AppTestBase;
import com.velnerex.protocol.object.CircleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/**
 * The app's own IboleApiClient against the server stand-in, pointed at it by the velnerex.server
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
public class IboleApiClientServerTest extends AppTestBase {
    private IboleApiClient api;

    @Before
    public void createClient() {
        api = new IboleApiClient(RuntimeEnvironment.getApplication());
    }

    /** Registers as the app does: an SMS code first, then adduser, then the session kept. */
    private LoginResult register(String mobile, String password) {
        NewUserSmsCode sms = api.fetchNewUserSmsCode(mobile);
        assertTrue(sms.getResult());
        assertEquals(server.smsCodeFor(mobile), sms.getSmscode());
        LoginResult registered = api.register(mobile, password);
        assertTrue(registered.getInfo(), registered.getResult());
        assertTrue(registered.isNewUser());
        api.setHeader("sessionid", registered.getSessionid());
        api.setCookie("sessionid", registered.getSessionid());
        return registered;
    }

    @Test
    public void loginRefusesAWrongPasswordAndAcceptsTheRightOne() {
        final List<String> addresses = new ArrayList<>();
        api.getRestTemplate().getInterceptors().add(new ClientHttpRequestInterceptor() {
            @Override
            public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
                addresses.add(request.getURI().toString());
                return execution.execute(request, body);
            }
        });
        LoginResult registered = register("13000000001", "c2VjcmV0");

        LoginResult wrong = api.login("13000000001", "d3Jvbmc=");
        assertFalse(wrong.getResult());
        assertEquals("账号或密码错误", wrong.getInfo());

        LoginResult right = api.login("13000000001", "c2VjcmV0");
        assertTrue(right.getResult());
        assertNotNull(right.getSessionid());
        assertFalse(right.isNewUser());
        assertEquals(registered.getUser().getUid(), right.getUser().getUid());
        // the password goes in the request body, never in an address that logs keep
        assertEquals(4, addresses.size());
        for (String address : addresses) assertFalse(address, address.contains("c2VjcmV0") || address.contains("password"));
    }

    @Test
    public void aPublishedArticleLeadsTheCircleList() {
        int uid = register("13000000002", "cGFzcw==").getUser().getUid();
        CircleEvents before = api.fetchCircleEvent(uid, "", 10, 0);
        assertTrue(before.getResult());
        assertEquals(0, before.getCircleEvents().size());

        MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
        form.add("json", "{\"uid\":" + uid + ",\"article\":{\"content\":\"今天入职新公司 & 100% 开心\"}}");
        PublishArticle published = api.publishArticle(form);
        assertTrue(published.getResult());

        CircleEvents events = api.fetchCircleEvent(uid, "", 10, 0);
        assertEquals(1, events.getCircleEvents().size());
        CircleEvent event = events.getCircleEvents().get(0);
        assertEquals(published.getCircleid(), event.getCircleid());
        assertEquals(published.getArticleid(), event.getArticle().getArticleid());
        assertEquals("今天入职新公司 & 100% 开心", event.getArticle().getContent());
        assertEquals(uid, event.getUser().getUid());
    }
}
