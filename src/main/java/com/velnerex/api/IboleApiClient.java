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

import org.b.c.e;
import org.b.c.f;
import org.b.c.i;
import org.b.d.g;
import org.b.e.a.k;

import java.util.ArrayList;
import java.util.HashMap;

public final class IboleApiClient implements ProtocolApi {
    private k client;
    private HashMap<String, String> cookies, headers;
    private String baseUrl;

    public IboleApiClient(Context context) {
        client = new k();
        cookies = new HashMap<String, String>();
        headers = new HashMap<String, String>();
        baseUrl = "http://app.example:8888/ibole/";

        // message converters, then a fresh interceptor list with the response interceptor
        client.c().add(new c.a.a.a.b_2());
        client.c().add(new org.b.c.b.c_2());
        client.a(new ArrayList<>());
        client.b().add(new BodyDecoder());
    }

    @Override
    public k getSession() {
        return client;
    }

    @Override
    public String encodeValue(String key) {
        return cookies.get(key);
    }

    @Override
    public String computeDigest(String key) {
        return headers.get(key);
    }

    @Override
    public void clearCredentials(String key, String value) {
        cookies.put(key, value);
    }

    @Override
    public void saveCredentials(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public TagsLib fetchTagsLib(final int tagid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (TagsLib) client
                .a(baseUrl.concat("getTags.action?tagid={tagid}"), i.GET,
                        new e<>(requestHeaders),
                        TagsLib.class, new HashMap<String, Object>() {
                            {
                                put("tagid", tagid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequest4(final int uid, final int uid1,
                                      final int uid2, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("makefriends.action?uid={uid}&uid1={uid1}&uid2={uid2}&circleid={circleid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("uid2", uid2);
                                put("uid1", uid1);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public ShortUrl createShortUrl(final String url,
                                   final int uid, final int type) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (ShortUrl) client
                .a(baseUrl.concat("getShortUrl.action?uid={uid}&type={type}&url={url}"), i.GET,
                        new e<>(requestHeaders),
                        ShortUrl.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("type", type);
                                put("url", url);
                            }
                        }).b();
    }

    @Override
    public UserList fetchUserListO(final int uid, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("getPraiseCircle.action?uid={uid}&circleid={circleid}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitFlaggedRequest(final int uid, final int touid,
                                         final boolean iscollected) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("iscollected.action?uid={userid}&touid={touid}&iscollected={iscollected}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("iscollected", iscollected);
                                put("touid", touid);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestWithText(final int uid, final int circleid, final int reportkind, final String commented) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("reportCircle.action?uid={uid}&circleid={circleid}&reportkind={reportkind}&commented={commented}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("reportkind", reportkind);
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).b();
    }

    @Override
    public Protocol submitFlaggedRequestC(final int uid,
                                          final int jobid, final boolean iscollected) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("collectJob.action?uid={uid}&jobid={jobid}&iscollected={iscollected}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("iscollected", iscollected);
                            }
                        }).b();
    }

    @Override
    public ValuablePerson fetchValuablePerson(final int uid, final int checkuid, final boolean isvaluableperson) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (ValuablePerson) client
                .a(baseUrl.concat("isvaluableperson.action?uid={userid}&checkuid={checkuid}&isvaluableperson={isvaluableperson}"), i.GET,
                        new e<>(requestHeaders),
                        ValuablePerson.class,
                        new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("isvaluableperson", isvaluableperson);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public DegreeFromFirends fetchDegreeFromFriends(final int uid, final int u2id) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (DegreeFromFirends) client
                .a(baseUrl.concat("getDegreeFromFirends.action?uid={uid}&u2id={u2id}"), i.GET,
                        new e<>(requestHeaders),
                        DegreeFromFirends.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                            }
                        }).b();
    }

    @Override
    public CircleEvents fetchCircleEvents(final int uid, final String time, final int page, final int type) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (CircleEvents) client
                .a(baseUrl.concat("getibolecollected.action?uid={uid}&time={time}&page={page}&type={type}"), i.GET,
                        new e<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestM(final int uid, final int eventid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("putiboleconsider.action?uid={uid}&eventid={eventid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitNamedRequestB(final int uid, final String tag) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("deleteUserTag.action?uid={userid}&tag={tag}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("tag", tag);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequestB4(final int uid, final int u2id,
                                       final int circleid, final int jobid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("Applyforjob.action?uid={uid}&u2id={u2id}&circleid={circleid}&jobid={jobid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("circleid", circleid);
                                put("u2id", u2id);
                            }
                        }).b();
    }

    @Override
    public UserSimpInfo fetchUserSimpInfo(final int uid, final int checkuid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserSimpInfo) client
                .a(baseUrl.concat("getUserSimpInfo.action?uid={uid}&checkuid={checkuid}"), i.GET,
                        new e<>(requestHeaders),
                        UserSimpInfo.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                            }
                        }).b();
    }

    @Override
    public LoginResult loginAlternate(final String mobile, final String password) {
        return (LoginResult) client
                .a(baseUrl.concat("login.action?mobile={mobile}&password={password}"), i.GET,
                        null, LoginResult.class, new HashMap<String, Object>() {
                            {
                                put("password", password);
                                put("mobile", mobile);
                            }
                        }).b();
    }

    @Override
    public Protocol submitFlaggedRequestE(final int uid, final int circleid, final boolean praise) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("praiseCircle.action?uid={uid}&circleid={circleid}&praise={praise}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("praise", praise);
                            }
                        }).b();
    }

    @Override
    public UserListWithTags fetchUserListWithTags(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserListWithTags) client
                .a(baseUrl.concat("getUserTags.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        UserListWithTags.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public UserList fetchUserListByNameF(final int uid, final String checkuidString) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("getUserListSimpInfo.action?uid={uid}&checkuidString={checkuidString}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuidString", checkuidString);
                            }
                        }).b();
    }


    @Override
    public Protocol submitPublishRequest(final int uid, final String name,
                                         final String company, final int sex, final String position,
                                         final String workcity, final int workyear,
                                         final int education, final String skilldir,
                                         final int skilllevel) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("updateUserInfo.action?uid={uid}&name={name}&company={company}&sex={sex}&position={position}&workcity={workcity}&workyear={workyear}&education={education}&skilldir={skilldir}&skilllevel={skilllevel}"), i.GET,
                        new e<>(requestHeaders),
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
                        }).b();
    }

    @Override
    public Protocol submitRequestWithTextPairB(final int uid, final int checkuid,
                                               final String name2) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("Updatename2.action?uid={userid}&checkuid={checkuid}&name2={name2}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("name2", name2);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitFlaggedRequestF(final int uid, final int circleid,
                                          final boolean iscollected) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("collectCircle.action?uid={uid}&circleid={circleid}&iscollected={iscollected}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("iscollected", iscollected);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public CircleEvents fetchCircleEventsByName(final int uid, final String time, final int page, final int type) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (CircleEvents) client
                .a(baseUrl.concat("getCircleEvent.action?uid={uid}&time={time}&page={page}&type={type}"), i.GET,
                        new e<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public JobDetail fetchJobDetail(final int uid, final int jobid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (JobDetail) client
                .a(baseUrl.concat("getJob.action?uid={uid}&jobid={jobid}"), i.GET,
                        new e<>(requestHeaders),
                        JobDetail.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                            }
                        }).b();
    }

    @Override
    public CircleEvents fetchCircleEventsK(final int uid, final int cid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (CircleEvents) client
                .a(baseUrl.concat("getShareCircleMessage.action?uid={uid}&cid={cid}"), i.GET,
                        new e<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("cid", cid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntTextRequestE(final int uid, final int eventid,
                                          final String recommendation) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("acceptrecommendfriends.action?uid={uid}&eventid={eventid}&recommendation={recommendation}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                                put("recommendation", recommendation);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestN(final int uid, final int msgid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("addfriends.action?uid={uid}&msgid={msgid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("msgid", msgid);
                            }
                        }).b();
    }

    @Override
    public JobReqEvents fetchJobReqEvents(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (JobReqEvents) client
                .a(baseUrl.concat("getWorkingJob.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        JobReqEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public CommentedCircle fetchCommentedCircle(final int uid, final int circleid, final String commented) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (CommentedCircle) client
                .a(baseUrl.concat("commentedCircle.action?uid={uid}&circleid={circleid}&commented={commented}"), i.GET,
                        new e<>(requestHeaders),
                        CommentedCircle.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).b();
    }


    @Override
    public Protocol submitRequestL(final int uid, final int eventid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("putiboleagree.action?uid={uid}&eventid={eventid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("eventid", eventid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIdRequest(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("delallMessage.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public UserInfoDetails fetchUserInfoDetails(final int uid, final int checkuid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserInfoDetails) client
                .a(baseUrl.concat("getUserInfoDetails.action?userid={userid}&checkuid={checkuid}"), i.GET,
                        new e<>(requestHeaders),
                        UserInfoDetails.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitNamedRequestH(final int uid, final String ids) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("delMessage.action?uid={uid}&msgid={msgIds}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("msgIds", ids);
                            }
                        }).b();
    }

    @Override
    public NewUserSmsCode fetchNewUserSmsCode(final String mobile) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (NewUserSmsCode) client
                .a(baseUrl.concat("getnewusersmscode.action?mobile={mobile}"), i.GET,
                        new e<>(requestHeaders),
                        NewUserSmsCode.class, new HashMap<String, Object>() {
                            {
                                put("mobile", mobile);
                            }
                        }).b();
    }

    @Override
    public Protocol submitFlaggedPairRequest(final int uid, final int jobid, final boolean isValuableJob) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("isValuableJob.action?uid={uid}&jobid={jobid}&isValuableJob={isValuableJob}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                                put("isValuableJob", isValuableJob);
                            }
                        }).b();
    }

    @Override
    public UserInfo fetchUserInfo(final int uid, final int checkuid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserInfo) client
                .a(baseUrl.concat("getUserInfo.action?userid={userid}&checkuid={checkuid}"), i.GET,
                        new e<>(requestHeaders),
                        UserInfo.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public PublishPerson publishPerson(final int uid, final int u2id, final String commented) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (PublishPerson) client
                .a(baseUrl.concat("publishPerson.action?uid={uid}&u2id={u2id}&commented={commented}"), i.GET,
                        new e<>(requestHeaders),
                        PublishPerson.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                                put("commented", commented);
                            }
                        }).b();
    }

    @Override
    public IboleTomeEvents fetchIboleTomeEventsP(final int jobid, final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (IboleTomeEvents) client
                .a(baseUrl.concat("getiboletomeofJob.action?uid={uid}&jobid={jobid}"), i.GET,
                        new e<>(requestHeaders),
                        IboleTomeEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("jobid", jobid);
                            }
                        }).b();
    }

    @Override
    public NewVersion fetchNewVersion(final String version) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (NewVersion) client
                .a(baseUrl.concat("checkNewVersion.action?version={veresion}&type=1"), i.GET,
                        new e<>(requestHeaders),
                        NewVersion.class, new HashMap<String, Object>() {
                            {
                                put("veresion", version);
                            }
                        }).b();
    }

    @Override
    public CircleEvents fetchCircleEventsWithPage(final int uid, final String time, final int page, final int type, final int checkuid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (CircleEvents) client
                .a(baseUrl.concat("getMyPublish.action?uid={uid}&time={time}&page={page}&type={type}&checkuid={checkuid}"), i.GET,
                        new e<>(requestHeaders),
                        CircleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public IboleEvents fetchIboleEvents(final int uid, final String time, final int page, final int type) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (IboleEvents) client
                .a(baseUrl.concat("getibole.action?uid={uid}&time={time}&page={page}&type={type}"), i.GET,
                        new e<>(requestHeaders),
                        IboleEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntPairRequest(final int uid, final int state) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("updateUserState.action?uid={uid}&state={state}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("state", state);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequestB5(final int uid, final int u1id, final int u2id,
                                       final int jobid, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("requestJob.action?uid={uid}&u1id={u1id}&u2id={u2id}&type=13&circleid={circleid}&jobid={jobid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u1id", u1id);
                                put("circleid", circleid);
                                put("u2id", u2id);
                                put("jobid", jobid);
                            }
                        }).b();
    }

    @Override
    public UserList fetchUserList(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("getUserList.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol recommendFriends(final int uid, final int u1id, final int u2id, final String recommendation) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("recommendfriends.action?uid={uid}&uid1={uid1}&uid2={uid2}&type=12&recommendation={recommendation}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("uid2", u2id);
                                put("uid1", u1id);
                                put("recommendation", recommendation);
                            }
                        }).b();
    }

    @Override
    public Reports fetchReports() {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Reports) client
                .a(baseUrl.concat("getPcardreport.action"), i.GET,
                        new e<>(requestHeaders),
                        Reports.class).b();
    }

    @Override
    public Comments fetchComments(final int uid, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Comments) client
                .a(baseUrl.concat("getCommentedCircle.action?uid={uid}&circleid={circleid}"), i.GET,
                        new e<>(requestHeaders),
                        Comments.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public UserList fetchUserListG(final int uid, final int u2id) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("getMiddleman.action?uid={uid}&u2id={u2id}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u2id", u2id);
                            }
                        }).b();
    }

    @Override
    public NewMessageCount fetchNewMessageCount(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (NewMessageCount) client
                .a(baseUrl.concat("getNewMessageCount.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        NewMessageCount.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestI(final int uid, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("delCircle.action?uid={uid}&circleid={circleid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public SearchMobile searchMobile(final int uid, final String mobile) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (SearchMobile) client
                .a(baseUrl.concat("serchmobile.action?uid={uid}&mobile={mobile}"), i.GET,
                        new e<>(requestHeaders),
                        SearchMobile.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("mobile", mobile);
                            }
                        }).b();
    }

    @Override
    public Protocol submitNamedRequest(final int uid, final String selfEvaluate) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("updateUserSelfEvaluate.action?uid={userid}&selfevaluate={selfevaluate}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("selfevaluate", selfEvaluate);
                                put("userid", uid);
                            }
                        }).b();
    }

    @Override
    public Messages fetchMessages(final int uid, final String time) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Messages) client
                .a(baseUrl.concat("getMessage.action?uid={uid}&time={time}&page=10"), i.GET,
                        new e<>(requestHeaders),
                        Messages.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                            }
                        }).b();
    }

    @Override
    public IboleTomeEvents fetchIboleTomeEvents(final int uid, final String time, final int page, final int type) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (IboleTomeEvents) client
                .a(baseUrl.concat("getiboletome.action?uid={uid}&time={time}&page={page}&type={type}"), i.GET,
                        new e<>(requestHeaders),
                        IboleTomeEvents.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("time", time);
                                put("page", page);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequestB(final int uid, final int type, final int xid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("deleteUserInfoDetails.action?uid={uid}&type={type}&xid={xid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("xid", xid);
                                put("type", type);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequest5(final int uid, final int checkuid, final int v1,
                                      final int v2, final int v3) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("addupdateUserProfessional.action?userid={userid}&checkuid={checkuid}&v1={v1}&v2={v2}&v3={v3}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("checkuid", checkuid);
                                put("v1", v1);
                                put("v2", v2);
                                put("userid", uid);
                                put("v3", v3);
                            }
                        }).b();
    }

    @Override
    public UserList fetchUserListByName(final int uid, final String name) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("searchForName.action?uid={uid}&name={name}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("name", name);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntTextRequest(final int uid, final int circleid,
                                         final String commented) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("relayCircle.action?uid={uid}&circleid={circleid}&commented={commented}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                                put("commented", commented);
                            }
                        }).b();
    }

    @Override
    public ArticleTemplates fetchArticleTemplates(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (ArticleTemplates) client
                .a(baseUrl.concat("getArticleTemplate.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        ArticleTemplates.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestJ(final int uid, final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("sendBroadcastCircleMsg.action?uid={uid}&circleid={circleid}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("circleid", circleid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitIntRequest(final int uid, final int u2id, final int way) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("makefriendsforsearch.action?userid={userid}&u2id={u2id}&way={way}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("userid", uid);
                                put("u2id", u2id);
                                put("way", way);
                            }
                        }).b();
    }

    @Override
    public LoginResult login(final String mobile, final String password) {
        return (LoginResult) client
                .a(baseUrl.concat("adduser.action?mobile={mobile}&password={password}"), i.GET,
                        null, LoginResult.class, new HashMap<String, Object>() {
                            {
                                put("password", password);
                                put("mobile", mobile);
                            }
                        }).b();
    }

    @Override
    public Protocol submitRequestWithTextPair(final int uid, final int checkuid, final String tag) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("updateUserTag.action?uid={uid}&checkuid={checkuid}&tag={tag}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("checkuid", checkuid);
                                put("tag", tag);
                            }
                        }).b();
    }


    @Override
    public UserList fetchUserListF(final int uid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (UserList) client
                .a(baseUrl.concat("getNewFirendsUserList.action?uid={uid}"), i.GET,
                        new e<>(requestHeaders),
                        UserList.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                            }
                        }).b();
    }

    @Override
    public Protocol submitMixedRequest6(final int uid, final int u1id, final int u2id,
                                        final int jobid, final String recommend,
                                        final int circleid) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("recommendJob.action?uid={uid}&u1id={u1id}&u2id={u2id}&type=13&circleid={circleid}&jobid={jobid}&recommend={recommend}"), i.GET,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("u1id", u1id);
                                put("recommend", recommend);
                                put("circleid", circleid);
                                put("u2id", u2id);
                                put("jobid", jobid);
                            }
                        }).b();
    }


    @Override
    public Protocol submitNamedRequestD(final int uid, final String filename) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("deleteUserPhotos.action?uid={uid}&photofilename={photofilename}"), i.POST,
                        new e<>(requestHeaders),
                        Protocol.class, new HashMap<String, Object>() {
                            {
                                put("uid", uid);
                                put("photofilename", filename);
                            }
                        }).b();
    }


    @Override
    public PublishArticle publishArticle(final g<String, Object> form) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (PublishArticle) client
                .a(baseUrl.concat("publishArticle.action"), i.POST,
                        new e<>(form, requestHeaders),
                        PublishArticle.class).b();
    }

    @Override
    public Protocol submitParamsRequest(final g<String, Object> form) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (Protocol) client
                .a(baseUrl.concat("updateUserInfoDetails.action"), i.POST,
                        new e<>(form, requestHeaders),
                        Protocol.class).b();
    }

    @Override
    public PublishJob publishJob(final g<String, Object> form) {
        f requestHeaders = new f();
        requestHeaders.c("Cookie", "" + String.format("sessionid=%s;", this.cookies.get("sessionid")));
        requestHeaders.c("sessionid", this.headers.get("sessionid"));
        return (PublishJob) client
                .a(baseUrl.concat("publishJob.action"), i.POST,
                        new e<>(form, requestHeaders),
                        PublishJob.class).b();
    }

}
