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
	 * Pages are selected by pageNo and pageSize, and the circle is named by the string code cCode.
	 */
	CircleEvents executeGetLocalCircleRequest(int userId, String cCode, int pageNo, int pageSize);

	CircleEvents executeGetExistentCircleRequest(int userId, String cCode, int flag, int pageNo, int pageSize);

	/**
	 * This returns the generic Protocol envelope, so callers get only the shared response fields.
	 */
	Protocol executeProgressRequest(int setterId, int type, int id);

	Protocol executeReservationRequest(int itsId, int jobDemandResvId, int flag, int state);

	Protocol executeReservationSettingsRequest(int userId, int flag1, int flag2, int flag3, int flag4);

	Protocol executeSubmitCommentRequest(int userId, int itsId, int pId, int rateVal, String content, int type);

	Protocol executeInviteToJobRequest(int userId, int id, int type, String poolId);

	Protocol executeAnnextagsRequest(int userId, int typeVal, String tagsVal);

	Protocol executeUpEmailRequest(int id, String newEmailVal);

	/**
	 * The arguments are positional and many share a type, so swapping two of them still compiles.
	 */
	Protocol executeModifyPersonInfoRequest(int userId, String name, String birthday, int sex, String home,
			String company, int visible, int degree, String tags, int type);

	/**
	 * The caller builds the whole parameter map, and this interface adds no checks of its own.
	 */
	Protocol executePublishRequest(MultiValueMap<String, Object> params);

	ShortUrl executeShortUrlRequest(String urlVal, int id, int isExternal);

	UserInfo executeGetUserBasicInfoRequest(int id, int distanceEqualZero);

	UserList executeGetRealtimeIndexRequest(int userId);

	ValuablePerson executeGetValPersonsRequest(int userId, int degree, boolean isSuggestionVal);

	/**
	 * Headers set here are read back by name, and getHeader pairs with setHeader.
	 */
	String getHeader(String name);

	/**
	 * The RestTemplate is exposed so that callers can add interceptors or change converters in
	 * place.
	 */
	RestTemplate getRestTemplate();

	void setHeader(String name, String value);

	ArticleTemplates executeTemplateListRequest(int type);

	/**
	 * The paging arguments come in the order pageSize then pageNow, which is the reverse of
	 * executeGetLocalCircleRequest.
	 */
	CircleEvents executeAllCircleRequest(int userId, String cCode, int pageSize, int pageNow);

	Protocol executeSearchDpRequest(int userId, int companyId, int departementId);

	Protocol executeValidateRequest(int userId, int cid, int cidType, int flag);

	Protocol executeReservationStateRequest(int userId, int flag1, int flag2, int flag3, int flag4);

	Protocol executeRecommendToPoolRequest(int userId, int type, int id, String recUsers);

	Protocol executeInitUpNameRequest(int userId, int type, String codeVal);

	/**
	 * The boolean set stands where the paired executeProgressRequest takes an int id.
	 */
	Protocol executeProgressSetRequest(int setterId, int type, boolean set);

	Protocol executeExitCircleRequest(int userId, String circles);

	PublishArticle executeArticlePublishRequest(MultiValueMap<String, Object> params);

	Reports executeReportsRequest();

	UserInfoDetails executeGetUserDetailInfoRequest(int userId, int flag);

	/**
	 * Cookies are kept apart from headers and are read and written by name.
	 */
	String getCookie(String name);

	void setCookie(String name, String value);

	DegreeFromFirends executeGetDegreeRequest(int aId, int bId);

	IboleEvents executeGetIboleEventsRequest(int userId, String code, int pageNo, int pageSize);

	JobReqEvents executeGetJobDemandRequest(int userId);

	/**
	 * Login and register both return LoginResult, so callers can handle the two the same way.
	 */
	LoginResult executeLoginRequest(String name, String password);

	NewUserSmsCode executeNewUserSmsRequest(String newMobile);

	Protocol executeSubmitTextRequest(int userId, int type, String text);

	Protocol executeSetOptionRequest(int userId, int type, boolean enabled);

	PublishJob executePublishJobRequest(MultiValueMap<String, Object> publishJobParams);

	SearchMobile executeSearchMobileRequest(int userId, String mobile);

	CommentedCircle executeGetCommentedCircleRequest(int userId, int circleId, String code);

	IboleTomeEvents executeGetIboleTomeEventsRequest(int userId, String code, int pageNo, int pageSize);

	LoginResult executeRegisterRequest(String name, String password);

	/**
	 * The current version string is sent so that the result can describe a newer one.
	 */
	NewVersion executeNewVersionRequet(String currentVersionVal);

	Protocol executeCallPhoneRequest(int itsId);

	Protocol executeLogoutRequest(int userId, int personId);

	Protocol executeSetStateRequest(int userId, int type, boolean enabled);

	Protocol executeModifyMobileRequest(int userId, String mobile);

	NewMessageCount executeNewMessageCountRequest(int id);

	Protocol executeUpdateTextRequest(int userId, int type, String text);

	Protocol executeSetSwitchRequest(int userId, int type, boolean enabled);

	UserList executeSearchUserRequest(int userId, String userName);

	UserSimpInfo executeGetUserSimpInfoRequest(int id, int typeVal);

	JobDetail executeGetJobDetailRequest(int id, int isEventVal);

	Protocol executeToggleRequest(int userId, int type, boolean enabled);

	PublishPerson executePublishPersonRequest(int publisherPersonId, int set, String targetId);

	UserList executeGetExcellentsRequest(int userId);

	UserList executeGetUserPoolRequest(int userId, String context);

	Messages executeGetMessagesRequest(int userId, String type);

	UserList executeGetCompanyUserRequest(int userId, int companyId);

	UserListWithTags executeGetUserListWithTagsRequest(int userId);

	Comments executeGetCommentsRequest(int userId, int pId);

	Protocol executeAppCmtRequest(int itsId, String rcd);

	TagsLib executeCmtLevelRequest(int kind);

	Protocol executeSayNiceRequest(int userId, int jobId);

	Protocol executeUnSayNiceRequest(int userId, int jobId);

	CircleEvents executeGetCircleEventsRequest(int userId, int circleId);

	/**
	 * Takes the same pair of an id and an int as the other single-id requests.
	 */
	Protocol executePrintRequest(int id, int length);

	Protocol executesetDphTrailRequest(int idVal, int level);

	Protocol executeSetDegreeRequest(int userId, int degree);

	/**
	 * Paging here uses only pageNow, with no page size argument.
	 */
	UserList executeGetCrewRequest(int userId, int pageNow);

	IboleTomeEvents executeGetIboleTomeEventRequest(int userId, int eventId);
}
