/*
 * Declares the requests a client can send, one method per call, each returning a typed result from
 * com.velnerex.protocol, with plain Protocol where no richer result type is declared. Besides
 * requests it exposes its Spring RestTemplate and getters and setters for headers and cookies, so
 * callers can adjust transport and request metadata. Most methods take uid first; calls such as
 * login, register, fetchReports and fetchTagsLib take none, and publishArticle, publishJob and
 * updateUserInfoDetails take a whole MultiValueMap form instead.
 */
package com.velnerex.api;

import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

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

/**
 * 请求方法列表
 * 
 */
public interface ProtocolApi {

	/**
	 * Pages are selected by time and page, and the kind of circle event by type.
	 */
	CircleEvents fetchCircleEvent(int uid, String time, int page, int type);

	/**
	 * Same paging arguments as fetchCircleEvent, plus checkuid as an extra last int.
	 */
	CircleEvents fetchMyPublish(int uid, String time, int page, int type, int checkuid);

	Protocol deleteUserInfoDetail(int uid, int type, int xid);

	/**
	 * Four ints in a row: callers must keep uid, uid1, uid2, circleid order, since a swap still
	 * compiles.
	 */
	Protocol makeFriends(int uid, int uid1, int uid2, int circleid);

	Protocol updateUserProfessional(int uid, int checkuid, int v1, int v2, int v3);

	/**
	 * recommend is the only String, placed between jobid and circleid.
	 */
	Protocol recommendJob(int uid, int u1id, int u2id, int jobid, String recommend, int circleid);

	Protocol reportCircle(int uid, int circleid, int reportkind, String commented);

	Protocol updateUserTag(int uid, int checkuid, String tag);

	Protocol updateSelfEvaluate(int uid, String selfEvaluate);

	/**
	 * Ten positional arguments mixing ints and Strings; two ints or two Strings swapped still
	 * compile.
	 */
	Protocol updateUserInfo(int uid, String name, String company, int sex, String position,
			String workcity, int workyear, int education, String skilldir, int skilllevel);

	/**
	 * Sends a whole form map rather than positional arguments, like publishArticle and publishJob.
	 */
	Protocol updateUserInfoDetails(MultiValueMap<String, Object> form);

	/**
	 * Unlike most calls, uid is second here, after url.
	 */
	ShortUrl createShortUrl(String url, int uid, int type);

	UserInfo fetchUserInfo(int uid, int checkuid);

	UserList fetchUserList(int uid);

	ValuablePerson fetchValuablePerson(int uid, int checkuid, boolean isvaluableperson);

	String getHeader(String key);

	/**
	 * Exposes the RestTemplate itself, so interceptors or message converters can be changed on it.
	 */
	RestTemplate getRestTemplate();

	void setHeader(String key, String value);

	ArticleTemplates fetchArticleTemplates(int uid);

	CircleEvents fetchCollectedEvents(int uid, String time, int page, int type);

	Protocol makeFriendsForSearch(int uid, int u2id, int way);

	Protocol applyForJob(int uid, int u2id, int circleid, int jobid);

	Protocol requestJob(int uid, int u1id, int u2id, int jobid, int circleid);

	Protocol recommendFriends(int uid, int u1id, int u2id, String recommendation);

	Protocol updateRemarkName(int uid, int checkuid, String name2);

	Protocol setUserCollected(int uid, int touid, boolean iscollected);

	/**
	 * Takes the ids as one String rather than a collection.
	 */
	Protocol deleteMessages(int uid, String ids);

	PublishArticle publishArticle(MultiValueMap<String, Object> form);

	/**
	 * Takes no arguments, unlike every other request method.
	 */
	Reports fetchReports();

	UserInfoDetails fetchUserInfoDetails(int uid, int checkuid);

	String getCookie(String key);

	void setCookie(String key, String value);

	DegreeFromFirends fetchDegreeFromFriends(int uid, int u2id);

	IboleEvents fetchIboleEvents(int uid, String time, int page, int type);

	JobReqEvents fetchJobReqEvents(int uid);

	/**
	 * login and register share a signature and a LoginResult return, so a call to the wrong one
	 * still compiles.
	 */
	LoginResult login(String mobile, String password);

	NewUserSmsCode fetchNewUserSmsCode(String mobile);

	Protocol relayCircle(int uid, int circleid, String commented);

	Protocol collectJob(int uid, int jobid, boolean iscollected);

	PublishJob publishJob(MultiValueMap<String, Object> form);

	SearchMobile searchMobile(int uid, String mobile);

	CommentedCircle commentCircle(int uid, int circleid, String commented);

	IboleTomeEvents fetchIboleTomeEvents(int uid, String time, int page, int type);

	LoginResult register(String mobile, String password);

	/**
	 * Takes only a version String, with no uid.
	 */
	NewVersion fetchNewVersion(String version);

	Protocol deleteAllMessages(int uid);

	Protocol deleteCircle(int uid, int circleid);

	Protocol praiseCircle(int uid, int circleid, boolean praise);

	Protocol deleteUserTag(int uid, String tag);

	NewMessageCount fetchNewMessageCount(int uid);

	Protocol acceptRecommendFriends(int uid, int eventid, String recommendation);

	Protocol collectCircle(int uid, int circleid, boolean iscollected);

	UserList searchForName(int uid, String name);

	/**
	 * Returns a type from com.velnerex.protocol.object, not com.velnerex.protocol like the other
	 * results.
	 */
	UserSimpInfo fetchUserSimpInfo(int uid, int checkuid);

	JobDetail fetchJobDetail(int uid, int jobid);

	Protocol setValuableJob(int uid, int jobid, boolean isValuableJob);

	PublishPerson publishPerson(int uid, int u2id, String commented);

	UserList fetchNewFriendsUserList(int uid);

	/**
	 * Unlike fetchUserSimpInfo, which takes one int checkuid, this takes the checked users as a
	 * single String.
	 */
	UserList fetchUserListSimpInfo(int uid, String checkuidString);

	Messages fetchMessages(int uid, String time);

	UserList fetchPraiseUsers(int uid, int circleid);

	UserListWithTags fetchUserListWithTags(int uid);

	Comments fetchComments(int uid, int circleid);

	Protocol deleteUserPhoto(int uid, String filename);

	/**
	 * Takes only tagid, with no uid.
	 */
	TagsLib fetchTagsLib(int tagid);

	Protocol putIboleAgree(int uid, int eventid);

	Protocol putIboleConsider(int uid, int eventid);

	CircleEvents fetchShareCircleMessage(int uid, int cid);

	Protocol sendBroadcastCircleMsg(int uid, int circleid);

	Protocol acceptFriendRequest(int uid, int msgid);

	Protocol updateUserState(int uid, int state);

	UserList fetchMiddlemen(int uid, int u2id);

	/**
	 * Here jobid comes before uid, reversing the order used elsewhere; both are ints, so a swap
	 * compiles silently.
	 */
	IboleTomeEvents fetchIboleTomeOfJob(int jobid, int uid);
}
