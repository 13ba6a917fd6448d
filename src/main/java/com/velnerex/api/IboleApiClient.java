/*
 * Implements ProtocolApi as an HTTP client. Each API method builds a URL from baseUrl plus an
 * ".action" path, sends it through one shared RestTemplate and returns the response body converted
 * to a protocol type. Almost every method copies the stored "sessionid" value from the cookies map
 * into a Cookie header and from the headers map into a "sessionid" header, so callers must store
 * that key through setCookie and setHeader before these requests carry a session. Query values are
 * filled in as named URI template variables from a per-call map. login, register and the three
 * form-posting methods send a MultiValueMap body instead. The constructor fixes the converter and
 * interceptor chain once, and every call then shares that template and the two maps.
 */
package com.velnerex.api;

import android.content.Context;

import com.velnerex.protocol.ArticleTemplates;
import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.CommentedCircle;
import com.velnerex.protocol.Comments;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.IboleEvents;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.JobDetail;
import com.velnerex.protocol.JobReqEvents;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.Messages;
import com.velnerex.protocol.NewMessageCount;
import com.velnerex.protocol.NewUserSmsCode;
import com.velnerex.protocol.NewVersion;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishArticle;
import com.velnerex.protocol.PublishJob;
import com.velnerex.protocol.PublishPerson;
import com.velnerex.protocol.Reports;
import com.velnerex.protocol.SearchMobile;
import com.velnerex.protocol.ShortUrl;
import com.velnerex.protocol.TagsLib;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.UserInfoDetails;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.UserListWithTags;
import com.velnerex.protocol.ValuablePerson;
import com.velnerex.protocol.object.UserSimpInfo;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.HashMap;

public final class IboleApiClient implements ProtocolApi {
    /**
     * The single template built in the constructor. getRestTemplate hands out this same object, so
     * any converter, interceptor or error-handler change made through it affects every request
     * method in this class.
     */
    private RestTemplate client;
    /**
     * Session values keyed by name. The request methods read only the "sessionid" entry of each
     * map: cookies feeds the Cookie header and headers feeds a header literally named "sessionid".
     * A key that was never set reads as null.
     */
    private HashMap<String, String> cookies, headers;
    /**
     * Set once in the constructor from serverAddress. It ends in "/", so each method concatenates
     * a bare relative path such as "getTags.action?tagid={tagid}" straight onto it with no
     * separator of its own.
     */
    private String baseUrl;

    /**
     * The server address to call: the given one, or with the system property velnerex.server
     * (e.g. http://127.0.0.1:8888) in place of its scheme, host and port.
     */
    public static String serverAddress(String given) {
        // The property is read on every call. The constructor calls this only once, so a property
        // set after a client is built does not change that client's baseUrl.
        String server = System.getProperty("velnerex.server");
        return server == null ? given : given.replaceFirst("^http://[^/]+", server);
    }

    /**
     * Builds the shared template and two empty session maps. No session value exists until a
     * caller stores one, so any request made before setCookie and setHeader sends the text "null"
     * in the Cookie header.
     */
    public IboleApiClient(Context context) {
        client = new RestTemplate();
        cookies = new HashMap<String, String>();
        headers = new HashMap<String, String>();
        baseUrl = serverAddress("http://app.example:8888/ibole/");

        // message converters, then a fresh interceptor list with the response interceptor
        client.getMessageConverters().add(new json.mapper.core.JsonMapperHttpMessageConverter());
        client.getMessageConverters().add(new org.springframework.http.converter.FormHttpMessageConverter());
        // Replaces whatever interceptor list the template held, which leaves BodyDecoder as the
        // only interceptor. The add on the next line must come after this call, because it adds to
        // the list the template holds at that moment. Every request and response made by the
        // methods below passes through it.
        client.setInterceptors(new ArrayList<>());
        client.getInterceptors().add(new BodyDecoder());
    }

    /**
     * Returns the live template, not a copy. Changes a caller makes to it apply to every request
     * this client sends afterwards.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return client;
    }

    /**
     * Returns null for a key that was never set. The request methods consult only the "sessionid"
     * key.
     */
    @Override
    public String getCookie(String key) {
        return cookies.get(key);
    }

    /**
     * Reads the headers map, which is separate from the cookies map. The same key may hold
     * different values in each.
     */
    @Override
    public String getHeader(String key) {
        return headers.get(key);
    }

    /**
     * Overwrites any earlier value for the key. Each request method reads the map while it builds
     * its headers, so the new value applies from the next call onward.
     */
    @Override
    public void setCookie(String key, String value) {
        cookies.put(key, value);
    }

    /**
     * Independent of setCookie. Storing "sessionid" here fills only the "sessionid" request
     * header, not the Cookie header, so both setters are needed for a request to carry the session
     * in both places.
     */
    @Override
    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * GET getTags.action with the tag id as the only query value. This is the pattern every GET
     * method below repeats: build the two session headers, expand the URL's {name} placeholders
     * from a map, exchange, then return the converted body.
     */
    @Override
    public TagsLib fetchTagsLib(final int tagid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        // Produces "sessionid=<value>;" from the cookies map. When no sessionid was stored, %s
        // formats null as the text "null", giving "sessionid=null;". The leading "" + leaves the
        // string unchanged.
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        // Sends the headers-map value under a header named "sessionid". This is a separate lookup
        // from the cookie on the line above.
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        // The template's error handler is left at its default, so a 4xx or 5xx status throws a
        // RestClientException subclass inside exchange and getBody is never reached. A successful
        // response with no body makes getBody return null.
        return client
                .exchange(baseUrl.concat("getTags.action?tagid={tagid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        TagsLib.class, new HashMap<String, Object>() {
                            {
                                // The map is an anonymous HashMap subclass filled in an instance
                                // initializer, which is why the captured parameters are final. The
                                // template looks up each {name} in the URL by key, so insertion
                                // order does not matter and extra keys are ignored. A placeholder
                                // with no matching key makes the template throw
                                // IllegalArgumentException before anything is sent.
                                put("tagid", tagid);
                            }
                        }).getBody();
    }

    /**
     * Sends the three user ids and the circle id. The URL's {uid1} and {uid2} take the uid1 and
     * uid2 parameters by name, even though the map inserts uid2 before uid1.
     */
    @Override
    public Protocol makeFriends(final int uid, final int uid1,
                                      final int uid2, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("makefriends.action?uid={uid}&uid1={uid1}&uid2={uid2}&circleid={circleid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("uid2", uid2);
                                put("uid1", uid1);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * The url argument is placed into the query as one template variable, and the template encodes
     * it during expansion. The method does no encoding of its own, and the three values appear in
     * the URL in the order uid, type, url, not in signature order.
     */
    @Override
    public ShortUrl createShortUrl(final String url,
                                   final int uid, final int type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getShortUrl.action?uid={uid}&type={type}&url={url}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        ShortUrl.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("type", type);
                                put("url", url);
                            }
                        }).getBody();
    }

    /**
     * GET getPraiseCircle.action with uid and circleid. The body is read as a UserList, the same
     * result type used by fetchUserListSimpInfo, fetchUserList, fetchMiddlemen, searchForName and
     * fetchNewFriendsUserList.
     */
    @Override
    public UserList fetchPraiseUsers(final int uid, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getPraiseCircle.action?uid={uid}&circleid={circleid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * The URL's query name is uid but its placeholder is {userid}, so the map key "userid" is what
     * carries the uid parameter. The boolean expands through toString to "true" or "false".
     */
    @Override
    public Protocol setUserCollected(final int uid, final int touid,
                                         final boolean iscollected) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("iscollected.action?uid={userid}&touid={touid}&iscollected={iscollected}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                // Keys are matched to placeholders by name. Renaming "userid"
                                // without also changing {userid} in the URL would make expansion
                                // throw.
                                put("iscollected", iscollected);
                                put("touid", touid);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * Sends the report kind and the free text commented in a GET query string, so the text is
     * limited to what fits in a URL. A null String variable expands to an empty value in Spring's
     * URI templates.
     */
    @Override
    public Protocol reportCircle(final int uid, final int circleid, final int reportkind, final String commented) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("reportCircle.action?uid={uid}&circleid={circleid}&reportkind={reportkind}&commented={commented}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("reportkind", reportkind);
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).getBody();
    }

    /**
     * Same shape as collectCircle but keyed by jobid. The boolean is expanded as "true" or
     * "false".
     */
    @Override
    public Protocol collectJob(final int uid,
                                          final int jobid, final boolean iscollected) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("collectJob.action?uid={uid}&jobid={jobid}&iscollected={iscollected}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("iscollected", iscollected);
                            }
                        }).getBody();
    }

    /**
     * Like setUserCollected, the uid parameter reaches the query's uid name through the {userid}
     * placeholder and map key.
     */
    @Override
    public ValuablePerson fetchValuablePerson(final int uid, final int checkuid, final boolean isvaluableperson) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("isvaluableperson.action?uid={userid}&checkuid={checkuid}&isvaluableperson={isvaluableperson}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        ValuablePerson.class,
                        new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("isvaluableperson", isvaluableperson);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * GET getDegreeFromFirends.action for the pair uid and u2id. The result type is
     * DegreeFromFirends, spelled as the protocol class is.
     */
    @Override
    public DegreeFromFirends fetchDegreeFromFriends(final int uid, final int u2id) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getDegreeFromFirends.action?uid={uid}&u2id={u2id}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        DegreeFromFirends.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                            }
                        }).getBody();
    }

    /**
     * time is passed through as an opaque string, and page and type as integers. fetchCircleEvent,
     * fetchIboleEvents and fetchIboleTomeEvents use the same four-value query and differ only in
     * path and result type.
     */
    @Override
    public CircleEvents fetchCollectedEvents(final int uid, final String time, final int page, final int type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getibolecollected.action?uid={uid}&time={time}&page={page}&type={type}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * Sends uid and eventid only. putIboleAgree has the identical shape against
     * putiboleagree.action.
     */
    @Override
    public Protocol putIboleConsider(final int uid, final int eventid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("putiboleconsider.action?uid={uid}&eventid={eventid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                            }
                        }).getBody();
    }

    /**
     * Uses {userid} for the uid parameter. updateUserTag, by contrast, uses {uid} and also sends
     * checkuid.
     */
    @Override
    public Protocol deleteUserTag(final int uid, final String tag) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("deleteUserTag.action?uid={userid}&tag={tag}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("tag", tag);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * The path "Applyforjob.action" is sent exactly as written, capital A included. All four ids
     * are bound by name, so the map order does not matter.
     */
    @Override
    public Protocol applyForJob(final int uid, final int u2id,
                                       final int circleid, final int jobid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("Applyforjob.action?uid={uid}&u2id={u2id}&circleid={circleid}&jobid={jobid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("circleid", circleid);
                                put("u2id", u2id);
                            }
                        }).getBody();
    }

    /**
     * Returns UserSimpInfo from the protocol.object package, unlike the other methods, whose
     * result types come from com.velnerex.protocol directly.
     */
    @Override
    public UserSimpInfo fetchUserSimpInfo(final int uid, final int checkuid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserSimpInfo.action?uid={uid}&checkuid={checkuid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserSimpInfo.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                            }
                        }).getBody();
    }

    /**
     * Sends no session headers, only a form body. The entity sets no content type, so the form
     * converter chooses one: with the two String values here that is a URL-encoded form. Nothing
     * from the returned LoginResult is stored in the maps, so a session from it reaches later
     * calls only if the caller passes it to setCookie and setHeader.
     */
    @Override
    public LoginResult login(final String mobile, final String password) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("mobile", mobile);
        form.add("password", password);
        // The exchange overload without a variables map is used because login.action has no
        // placeholders.
        return client
                .exchange(baseUrl.concat("login.action"), HttpMethod.POST,
                        new HttpEntity<>(form), LoginResult.class).getBody();
    }

    /**
     * praise expands as "true" or "false". fetchPraiseUsers reads back the users recorded for the
     * same circle.
     */
    @Override
    public Protocol praiseCircle(final int uid, final int circleid, final boolean praise) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("praiseCircle.action?uid={uid}&circleid={circleid}&praise={praise}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("praise", praise);
                            }
                        }).getBody();
    }

    /**
     * Single-value GET on getUserTags.action. The body is read as UserListWithTags rather than
     * UserList.
     */
    @Override
    public UserListWithTags fetchUserListWithTags(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserTags.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserListWithTags.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * checkuidString is expanded as one query value. Any list format inside it is up to the
     * caller, since this method passes it through unchanged.
     */
    @Override
    public UserList fetchUserListSimpInfo(final int uid, final String checkuidString) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserListSimpInfo.action?uid={uid}&checkuidString={checkuidString}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuidString", checkuidString);
                            }
                        }).getBody();
    }


    /**
     * All ten profile fields travel in a GET query string, in the URL's order, which differs from
     * the map's insertion order. Each key must match its placeholder exactly, because a single
     * missing key stops the request with IllegalArgumentException.
     */
    @Override
    public Protocol updateUserInfo(final int uid, final String name,
                                         final String company, final int sex, final String position,
                                         final String workcity, final int workyear,
                                         final int education, final String skilldir,
                                         final int skilllevel) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("updateUserInfo.action?uid={uid}&name={name}&company={company}&sex={sex}&position={position}&workcity={workcity}&workyear={workyear}&education={education}&skilldir={skilldir}&skilllevel={skilllevel}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("skilllevel", skilllevel);
                                put("education", education);
                                put("workcity", workcity);
                                put("sex", sex);
                                put("name", name);
                                put("company", company);
                                put("workyear", workyear);
                                put("position", position);
                                put("skilldir", skilldir);
                            }
                        }).getBody();
    }

    /**
     * Path "Updatename2.action" takes name2 as the new remark name. The uid reaches the query's
     * uid name through {userid}.
     */
    @Override
    public Protocol updateRemarkName(final int uid, final int checkuid,
                                               final String name2) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("Updatename2.action?uid={userid}&checkuid={checkuid}&name2={name2}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("name2", name2);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * Same shape as collectJob but keyed by circleid. The boolean expands as "true" or "false".
     */
    @Override
    public Protocol collectCircle(final int uid, final int circleid,
                                          final boolean iscollected) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("collectCircle.action?uid={uid}&circleid={circleid}&iscollected={iscollected}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("iscollected", iscollected);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * Same four-value paged query as fetchCollectedEvents, against getCircleEvent.action.
     */
    @Override
    public CircleEvents fetchCircleEvent(final int uid, final String time, final int page, final int type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getCircleEvent.action?uid={uid}&time={time}&page={page}&type={type}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * GET getJob.action for one job. Returns JobDetail, the only method here that reads that type.
     */
    @Override
    public JobDetail fetchJobDetail(final int uid, final int jobid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getJob.action?uid={uid}&jobid={jobid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        JobDetail.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                            }
                        }).getBody();
    }

    /**
     * Takes the circle id under the query name cid, unlike most circle methods, which use
     * circleid. The body is read as CircleEvents.
     */
    @Override
    public CircleEvents fetchShareCircleMessage(final int uid, final int cid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getShareCircleMessage.action?uid={uid}&cid={cid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("cid", cid);
                            }
                        }).getBody();
    }

    /**
     * The recommendation text is sent in the query string alongside uid and eventid.
     */
    @Override
    public Protocol acceptRecommendFriends(final int uid, final int eventid,
                                          final String recommendation) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("acceptrecommendfriends.action?uid={uid}&eventid={eventid}&recommendation={recommendation}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                                put("recommendation", recommendation);
                            }
                        }).getBody();
    }

    /**
     * Targets addfriends.action and identifies the request by msgid, the message id, not by a user
     * id.
     */
    @Override
    public Protocol acceptFriendRequest(final int uid, final int msgid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("addfriends.action?uid={uid}&msgid={msgid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("msgid", msgid);
                            }
                        }).getBody();
    }

    /**
     * Single-value GET on getWorkingJob.action. The body is read as JobReqEvents.
     */
    @Override
    public JobReqEvents fetchJobReqEvents(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getWorkingJob.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        JobReqEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * GET commentedCircle.action carrying the comment text. The response is read as
     * CommentedCircle, whereas fetchComments reads Comments from getCommentedCircle.action.
     */
    @Override
    public CommentedCircle commentCircle(final int uid, final int circleid, final String commented) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("commentedCircle.action?uid={uid}&circleid={circleid}&commented={commented}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        CommentedCircle.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).getBody();
    }


    /**
     * Same shape as putIboleConsider, against putiboleagree.action.
     */
    @Override
    public Protocol putIboleAgree(final int uid, final int eventid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("putiboleagree.action?uid={uid}&eventid={eventid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                            }
                        }).getBody();
    }

    /**
     * Sends only uid to delallMessage.action. deleteMessages is the variant that takes specific
     * ids.
     */
    @Override
    public Protocol deleteAllMessages(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("delallMessage.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * The query names here are userid and checkuid, not uid. fetchUserInfo uses the same pair
     * against a different path.
     */
    @Override
    public UserInfoDetails fetchUserInfoDetails(final int uid, final int checkuid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserInfoDetails.action?userid={userid}&checkuid={checkuid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserInfoDetails.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * The ids string is bound to placeholder {msgIds} and sent under the query name msgid as one
     * encoded value. Its internal format is left to the caller.
     */
    @Override
    public Protocol deleteMessages(final int uid, final String ids) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("delMessage.action?uid={uid}&msgid={msgIds}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("msgIds", ids);
                            }
                        }).getBody();
    }

    /**
     * Still sends both session headers even though only a mobile number is passed. If none was
     * stored, the Cookie header reads "sessionid=null;".
     */
    @Override
    public NewUserSmsCode fetchNewUserSmsCode(final String mobile) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getnewusersmscode.action?mobile={mobile}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        NewUserSmsCode.class, new HashMap<String, Object>() {
                            {
                                put("mobile", mobile);
                            }
                        }).getBody();
    }

    /**
     * Sends isValuableJob as "true" or "false" under a query name that keeps its mixed case.
     */
    @Override
    public Protocol setValuableJob(final int uid, final int jobid, final boolean isValuableJob) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("isValuableJob.action?uid={uid}&jobid={jobid}&isValuableJob={isValuableJob}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("isValuableJob", isValuableJob);
                            }
                        }).getBody();
    }

    /**
     * Uses the userid/checkuid query names, like fetchUserInfoDetails, but reads the smaller
     * UserInfo type.
     */
    @Override
    public UserInfo fetchUserInfo(final int uid, final int checkuid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserInfo.action?userid={userid}&checkuid={checkuid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserInfo.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * Sends the commented text in the query along with uid and u2id. The response is read as
     * PublishPerson.
     */
    @Override
    public PublishPerson publishPerson(final int uid, final int u2id, final String commented) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("publishPerson.action?uid={uid}&u2id={u2id}&commented={commented}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        PublishPerson.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                                put("commented", commented);
                            }
                        }).getBody();
    }

    /**
     * The signature takes jobid before uid while the URL lists uid first. Binding is by name, so
     * only the call site's argument order matters.
     */
    @Override
    public IboleTomeEvents fetchIboleTomeOfJob(final int jobid, final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getiboletomeofJob.action?uid={uid}&jobid={jobid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        IboleTomeEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                            }
                        }).getBody();
    }

    /**
     * The placeholder is named {veresion}, and the map key matches it exactly, which is all
     * expansion needs. The value goes out under the query name version. type=1 is a fixed literal
     * in the URL, not a variable.
     */
    @Override
    public NewVersion fetchNewVersion(final String version) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("checkNewVersion.action?version={veresion}&type=1"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        NewVersion.class, new HashMap<String, Object>() {
                            {
                                put("veresion", version);
                            }
                        }).getBody();
    }

    /**
     * Same paged query as fetchCircleEvent plus checkuid. Five keys for five placeholders.
     */
    @Override
    public CircleEvents fetchMyPublish(final int uid, final String time, final int page, final int type, final int checkuid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getMyPublish.action?uid={uid}&time={time}&page={page}&type={type}&checkuid={checkuid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * Same four-value paged query against getibole.action. The body is read as IboleEvents.
     */
    @Override
    public IboleEvents fetchIboleEvents(final int uid, final String time, final int page, final int type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getibole.action?uid={uid}&time={time}&page={page}&type={type}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        IboleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * Sends the integer state unchanged. Which values are valid is decided on the server side.
     */
    @Override
    public Protocol updateUserState(final int uid, final int state) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("updateUserState.action?uid={uid}&state={state}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("state", state);
                            }
                        }).getBody();
    }

    /**
     * type=13 is a literal in the URL string, not a template variable. circleid and jobid appear
     * in the URL in the opposite order to the signature.
     */
    @Override
    public Protocol requestJob(final int uid, final int u1id, final int u2id,
                                       final int jobid, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("requestJob.action?uid={uid}&u1id={u1id}&u2id={u2id}&type=13&circleid={circleid}&jobid={jobid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u1id", u1id);
                                put("circleid", circleid);
                                put("u2id", u2id);
                                put("jobid", jobid);
                            }
                        }).getBody();
    }

    /**
     * Single-value GET on getUserList.action. The body is read as UserList.
     */
    @Override
    public UserList fetchUserList(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getUserList.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * The u1id and u2id parameters are bound to the URL's {uid1} and {uid2}. type=12 is fixed in
     * the URL string.
     */
    @Override
    public Protocol recommendFriends(final int uid, final int u1id, final int u2id, final String recommendation) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("recommendfriends.action?uid={uid}&uid1={uid1}&uid2={uid2}&type=12&recommendation={recommendation}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("uid2", u2id);
                                put("uid1", u1id);
                                put("recommendation", recommendation);
                            }
                        }).getBody();
    }

    /**
     * Sends no query values at all. It uses the exchange overload without a variables map because
     * the URL has no placeholders, but still sends the session headers.
     */
    @Override
    public Reports fetchReports() {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getPcardreport.action"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Reports.class).getBody();
    }

    /**
     * Reads the Comments list for one circle from getCommentedCircle.action. commentCircle adds to
     * that list.
     */
    @Override
    public Comments fetchComments(final int uid, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getCommentedCircle.action?uid={uid}&circleid={circleid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Comments.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * GET getMiddleman.action for the pair uid and u2id. The result is read as a plain UserList.
     */
    @Override
    public UserList fetchMiddlemen(final int uid, final int u2id) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getMiddleman.action?uid={uid}&u2id={u2id}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                            }
                        }).getBody();
    }

    /**
     * Single-value GET on getNewMessageCount.action. The body is read as NewMessageCount.
     */
    @Override
    public NewMessageCount fetchNewMessageCount(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getNewMessageCount.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        NewMessageCount.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * Deletes by uid and circleid through a GET. Nothing is sent in a body.
     */
    @Override
    public Protocol deleteCircle(final int uid, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("delCircle.action?uid={uid}&circleid={circleid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * The path is "serchmobile.action", sent exactly as spelled. The mobile string is expanded as
     * one query value.
     */
    @Override
    public SearchMobile searchMobile(final int uid, final String mobile) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("serchmobile.action?uid={uid}&mobile={mobile}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        SearchMobile.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("mobile", mobile);
                            }
                        }).getBody();
    }

    /**
     * The uid reaches the query's uid name through {userid}. The text travels under the lower-case
     * name selfevaluate.
     */
    @Override
    public Protocol updateSelfEvaluate(final int uid, final String selfEvaluate) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("updateUserSelfEvaluate.action?uid={userid}&selfevaluate={selfevaluate}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("selfevaluate", selfEvaluate);
                                put("userid", uid);
                            }
                        }).getBody();
    }

    /**
     * page=10 is fixed in the URL, so only uid and time vary between calls. The map has no "page"
     * key because no {page} placeholder exists.
     */
    @Override
    public Messages fetchMessages(final int uid, final String time) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getMessage.action?uid={uid}&time={time}&page=10"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Messages.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                            }
                        }).getBody();
    }

    /**
     * Same four-value paged query against getiboletome.action. The body is read as
     * IboleTomeEvents.
     */
    @Override
    public IboleTomeEvents fetchIboleTomeEvents(final int uid, final String time, final int page, final int type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getiboletome.action?uid={uid}&time={time}&page={page}&type={type}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        IboleTomeEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * Identifies the detail row to delete by the type and xid pair. Both are sent as integers.
     */
    @Override
    public Protocol deleteUserInfoDetail(final int uid, final int type, final int xid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("deleteUserInfoDetails.action?uid={uid}&type={type}&xid={xid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("xid", xid);
                                put("type", type);
                            }
                        }).getBody();
    }

    /**
     * Sends uid under the query name userid, plus checkuid and the three integer values v1 to v3,
     * all bound by name.
     */
    @Override
    public Protocol updateUserProfessional(final int uid, final int checkuid, final int v1,
                                      final int v2, final int v3) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("addupdateUserProfessional.action?userid={userid}&checkuid={checkuid}&v1={v1}&v2={v2}&v3={v3}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("v1", v1);
                                put("v2", v2);
                                put("userid", uid);
                                put("v3", v3);
                            }
                        }).getBody();
    }

    /**
     * The name string is expanded as one query value. The response is a UserList.
     */
    @Override
    public UserList searchForName(final int uid, final String name) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("searchForName.action?uid={uid}&name={name}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("name", name);
                            }
                        }).getBody();
    }

    /**
     * Same query shape as commentCircle, but against relayCircle.action and read as a plain
     * Protocol.
     */
    @Override
    public Protocol relayCircle(final int uid, final int circleid,
                                         final String commented) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("relayCircle.action?uid={uid}&circleid={circleid}&commented={commented}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).getBody();
    }

    /**
     * Single-value GET on getArticleTemplate.action. The body is read as ArticleTemplates.
     */
    @Override
    public ArticleTemplates fetchArticleTemplates(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getArticleTemplate.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        ArticleTemplates.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * Sends uid and circleid only, to sendBroadcastCircleMsg.action.
     */
    @Override
    public Protocol sendBroadcastCircleMsg(final int uid, final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("sendBroadcastCircleMsg.action?uid={uid}&circleid={circleid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).getBody();
    }

    /**
     * Uses the query name userid for uid, plus u2id and the integer way, all bound by name.
     */
    @Override
    public Protocol makeFriendsForSearch(final int uid, final int u2id, final int way) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("makefriendsforsearch.action?userid={userid}&u2id={u2id}&way={way}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("userid", uid);
                                put("u2id", u2id);
                                put("way", way);
                            }
                        }).getBody();
    }

    /**
     * Identical to login apart from the path adduser.action. It sends no session headers and does
     * not store anything from the LoginResult it returns.
     */
    @Override
    public LoginResult register(final String mobile, final String password) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("mobile", mobile);
        form.add("password", password);
        return client
                .exchange(baseUrl.concat("adduser.action"), HttpMethod.POST,
                        new HttpEntity<>(form), LoginResult.class).getBody();
    }

    /**
     * Uses {uid}, not {userid}, and also sends checkuid, unlike deleteUserTag.
     */
    @Override
    public Protocol updateUserTag(final int uid, final int checkuid, final String tag) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("updateUserTag.action?uid={uid}&checkuid={checkuid}&tag={tag}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                                put("tag", tag);
                            }
                        }).getBody();
    }


    /**
     * Single-value GET on getNewFirendsUserList.action, spelled as written. The body is read as
     * UserList.
     */
    @Override
    public UserList fetchNewFriendsUserList(final int uid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("getNewFirendsUserList.action?uid={uid}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).getBody();
    }

    /**
     * Same fixed type=13 literal as requestJob, plus the recommend text. Six keys fill six
     * placeholders.
     */
    @Override
    public Protocol recommendJob(final int uid, final int u1id, final int u2id,
                                        final int jobid, final String recommend,
                                        final int circleid) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("recommendJob.action?uid={uid}&u1id={u1id}&u2id={u2id}&type=13&circleid={circleid}&jobid={jobid}&recommend={recommend}"), HttpMethod.GET,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u1id", u1id);
                                put("recommend", recommend);
                                put("circleid", circleid);
                                put("u2id", u2id);
                                put("jobid", jobid);
                            }
                        }).getBody();
    }


    /**
     * A POST whose entity holds only the session headers and no body. uid and the file name travel
     * in the query string, bound through the {photofilename} placeholder.
     */
    @Override
    public Protocol deleteUserPhoto(final int uid, final String filename) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("deleteUserPhotos.action?uid={uid}&photofilename={photofilename}"), HttpMethod.POST,
                        new HttpEntity<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("photofilename", filename);
                            }
                        }).getBody();
    }


    /**
     * The caller builds the form. The entity carries that form plus the session headers, and since
     * no content type is set the form converter decides: URL-encoded when every value is a String,
     * multipart when any value is not, for example a file resource.
     */
    @Override
    public PublishArticle publishArticle(final MultiValueMap<String, Object> form) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        // Uses the overload without a variables map, since publishArticle.action has no
        // placeholders.
        return client
                .exchange(baseUrl.concat("publishArticle.action"), HttpMethod.POST,
                        new HttpEntity<>(form, requestHeaders),
                        PublishArticle.class).getBody();
    }

    /**
     * Same form-posting shape as publishArticle, against updateUserInfoDetails.action. The
     * response is read as a plain Protocol.
     */
    @Override
    public Protocol updateUserInfoDetails(final MultiValueMap<String, Object> form) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("updateUserInfoDetails.action"), HttpMethod.POST,
                        new HttpEntity<>(form, requestHeaders),
                        Protocol.class).getBody();
    }

    /**
     * Same form-posting shape as publishArticle, against publishJob.action. The response is read
     * as PublishJob.
     */
    @Override
    public PublishJob publishJob(final MultiValueMap<String, Object> form) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.set("sessionid", this.headers.get("sessionid"));
        return client
                .exchange(baseUrl.concat("publishJob.action"), HttpMethod.POST,
                        new HttpEntity<>(form, requestHeaders),
                        PublishJob.class).getBody();
    }

}
