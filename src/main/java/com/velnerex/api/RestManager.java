/*
 * Wraps each server request the app makes in one uniform routine and reports the outcome to a
 * callback supplied by the caller. Nearly every public method does the same steps in order. It
 * checks connectivity, shows a progress dialog if the callback asks for one, and calls the
 * matching method on api, usually with the current user's id placed first. It then sends a
 * non-null result to onSuccess and anything else to a message plus onFailure. Two uploads skip api
 * and post URL-encoded forms through Apache HttpClient, and ResponseParser turns the replies into
 * protocol objects.
 */
package com.velnerex.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velnerex.VelnerexApp;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseController;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.protocol.postObject.PostUserMobileInfos;
import com.velnerex.util.ImageSaver;
import com.velnerex.util2.ResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Holds what every request needs: api performs the calls, user supplies the current user id, and
 * context reaches the system connectivity service. Progress dialogs and messages come from
 * BaseController helpers, and attachActivity stores the activity in the inherited field.
 */
public class RestManager extends BaseController {

	/**
	 * Performs the actual calls; every endpoint method here delegates to it, and
	 * installInterceptor and setJsonAccept configure its RestTemplate and headers.
	 */
	ProtocolApi api;

	/**
	 * Source of the current user's id, read fresh on each request rather than cached in this
	 * class.
	 */
	UserManager user;

	/**
	 * The only interceptor that installInterceptor puts on the RestTemplate.
	 */
	RequestInterceptor authInterceptor;

	/**
	 * The callback handed out by getCallback; it is built with this manager as its argument and is
	 * separate from the callbacks passed to requests.
	 */
	ProtocolCallback protocolCallback = new OwnerInfoCallback(this);

	ProtocolCallback fallbackCallback = new NoopCallback(this);

	/**
	 * Taken from the application instance when the manager is created; isNetworkAvailable looks up
	 * the connectivity service through it on every call.
	 */
	Context context = VelnerexApp.getInstance();

	/**
	 * Target object for the reflective getMobileDataEnabled call; if it is null the invoke throws
	 * and isMobileDataEnabled reports false.
	 */
	ConnectivityManager connectivityManager;

	/**
	 * Queried by isWifiEnabled for the current Wi-Fi state.
	 */
	WifiManager wifiManager;

	/**
	 * Sets the Accept header on api to JSON; login later reads this header back only to log it.
	 */
	void setJsonAccept() {
		api.setHeader("Accept", "application/json");
	}

	/**
	 * Replaces the RestTemplate's whole interceptor list with a new one holding just
	 * authInterceptor, so interceptors set earlier are dropped, and calling this twice still
	 * leaves a single entry.
	 */
	void installInterceptor() {
		RestTemplate requestQueue = api.getRestTemplate();
		List<ClientHttpRequestInterceptor> requests = new ArrayList<ClientHttpRequestInterceptor>();
		requests.add(authInterceptor);
		requestQueue.setInterceptors(requests);
	}

	/**
	 * Shows the progress dialog only for callbacks that report themselves active; subclasses of
	 * DefaultProtocolCallback return false unless they override isActive, so they run without a
	 * dialog.
	 */
	void onRequestStart(ProtocolCallback callback) {
		if (callback.isActive()) {
			showProgressDialog();
		}
	}

	/**
	 * Picture counterpart of onRequestStart, gated by isPicsReady instead of isActive.
	 */
	void onPrepareStart(PicsCallback picsCallback) {
		if (picsCallback.isPicsReady()) {
			showProgressDialog();
		}
	}

	/**
	 * Dismisses the dialog first, so the callback runs with it closed. A null result counts as a
	 * failed fetch and only shows a message: onSuccess never receives null, and onFailure is not
	 * called from here. The result is logged as JSON only after the callback has it.
	 */
	void handleProtocolResult(ProtocolCallback callback,
			Protocol protocolResult) {
		dismissProgressDialog();
		if (protocolResult != null) {
			callback.onSuccess(protocolResult);
			dumpObject(protocolResult);
		} else {
			showMessage("数据获取失败！");
		}
	}

	/**
	 * Same flow as handleProtocolResult for picture uploads, delivering the parsed PublishPics to
	 * onPicsSuccess.
	 */
	void handlePicsResult(PicsCallback picsCallback,
			PublishPics picsPublishResult) {
		dismissProgressDialog();
		if (picsPublishResult != null) {
			picsCallback.onPicsSuccess(picsPublishResult);
			dumpObject(picsPublishResult);
		} else {
			showMessage("数据获取失败！");
		}
	}

	/**
	 * Chosen by uploadPicture when a View is supplied; the result reaches the callback the same
	 * way as in handlePicsResult.
	 */
	void handlePicsResultView(PicsCallback picsCallback,
			PublishPics picsPublishResult, View box) {
		dismissProgressDialog();
		if (picsPublishResult != null) {
			picsCallback.onPicsSuccess(picsPublishResult);
			dumpObject(picsPublishResult);
		} else {
			showMessage("数据获取失败！");
		}
	}

	/**
	 * Notifies the callback before dismissing the dialog. Called both when connectivity checks
	 * fail, before any dialog was shown, and after handleError in every catch block.
	 */
	void handleFailure(ProtocolCallback callback) {
		callback.onFailure();
		dismissProgressDialog();
	}

	/**
	 * Failure path for picture uploads, where onCancel plays the role that onFailure has for
	 * ProtocolCallback.
	 */
	void handlePicsFailure(PicsCallback picsCallback) {
		picsCallback.onCancel();
		dismissProgressDialog();
	}

	/**
	 * Runs from every finally block, including after a return inside try, such as the
	 * checkConnectivity exit in login.
	 */
	void onRequestFinished(ProtocolCallback callback) {

	}

	/**
	 * Picks the message by exact exception class, so only a ResourceAccessException itself gets
	 * the cannot-connect text; a subclass and every other exception fall to the else branch.
	 * There, isNetworkAvailable shows its own network-unavailable message when offline, so the
	 * poor-network text appears only while a network is present. The callback is not told here;
	 * every caller follows up with handleFailure.
	 */
	void handleError(Exception e, ProtocolCallback callback) {
		dismissProgressDialog();
		e.printStackTrace();
		if (e.getClass().equals(ResourceAccessException.class)) {
			showMessage("无法连接");
		} else {
			if (isNetworkAvailable()) {
				showMessage("网络差，请重试 -1");
			}
		}
	}

	/**
	 * Converts the object with fastjson's toJSON and logs it at verbose level; the cast relies on
	 * the object converting to a JSONObject, as a plain bean does.
	 */
	void dumpObject(Object o) {
		JSONObject jsonObj = (JSONObject) JSONObject.toJSON(o);
		Log.v("RestManager", "dumpObject:");
		Log.v("RestManager", jsonObj.toString());
	}

	/**
	 * Every endpoint method follows this shape. If isNetworkAvailable is false (it has already
	 * shown a message), it returns through handleFailure before the try, so onRequestFinished does
	 * not run on that path. Otherwise it shows the dialog, calls api and passes the result to
	 * handleProtocolResult. Any exception, including one thrown from the callback's onSuccess,
	 * goes to handleError and then handleFailure.
	 */
	public void fetchUserTags(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Sends only the given id, with no current-user id.
			Protocol result = api.fetchUserListWithTags(id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchUserInfo(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// user.getUserId() is read at request time, so the id sent is whichever one
			// UserManager holds when the call is made; the same holds in every method that passes
			// it.
			Protocol result = api.fetchUserInfo(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchUserInfoDetails(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchUserInfoDetails(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * All nine values go to api.updateUserInfo in the same order after the current user's id, and
	 * none of them is checked here.
	 */
	public void updateUserInfo(ProtocolCallback callback, String t, String c,
			int pType, String lbs, String either, int jobid, int fm,
			String oneof, int jobtype) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateUserInfo(user.getUserId(), t, c,
					pType, lbs, either, jobid, fm, oneof, jobtype);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void updateSelfEvaluate(ProtocolCallback callback, String key) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateSelfEvaluate(user.getUserId(), key);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void updateUserTag(ProtocolCallback callback, int id, String second) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateUserTag(user.getUserId(),
					id, second);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteUserTag(ProtocolCallback callback, String key) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.deleteUserTag(user.getUserId(), key);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * The resume is serialised with toString and sent as the single json field that buildJsonForm
	 * builds; no separate user id is passed to api.updateUserInfoDetails.
	 */
	public void submitResume(ProtocolCallback callback, PostResume resume) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateUserInfoDetails(buildJsonForm(resume
					.toString()));
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * The id and the flag go unchanged to api.fetchValuablePerson after the current user's id.
	 */
	public void setValuablePerson(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchValuablePerson(user.getUserId(), id,
					flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void setUserCollected(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.setUserCollected(user.getUserId(), id,
					flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void recommendFriends(ProtocolCallback callback, int id, int soId,
			String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.recommendFriends(user.getUserId(), id,
					soId, c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void makeFriends(ProtocolCallback callback, int id, int soId,
			int nextId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.makeFriends(user.getUserId(), id, soId,
					nextId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void updateRemarkName(ProtocolCallback callback, int id, String t) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateRemarkName(user.getUserId(),
					id, t);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void updateUserProfessional(ProtocolCallback callback, int id, int id2, int id3,
			int id4) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateUserProfessional(user.getUserId(), id,
					id2, id3, id4);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void searchMobile(ProtocolCallback callback, String key) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.searchMobile(user.getUserId(), key);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void makeFriendsForSearch(ProtocolCallback callback, int id, int otherId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.makeFriendsForSearch(user.getUserId(), id, otherId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteUserPhoto(ProtocolCallback callback, String name) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api
					.deleteUserPhoto(user.getUserId(), name);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteUserInfoDetail(ProtocolCallback callback, int firstId, int secondId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.deleteUserInfoDetail(user.getUserId(), firstId,
					secondId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Connectivity is not checked before this request. Any exception from the call still goes
	 * through handleError and handleFailure, and onRequestFinished always runs.
	 */
	public void searchForName(ProtocolCallback callback, String name) {
		try {
			onRequestStart(callback);
			Protocol result = api.searchForName(user.getUserId(),
					name);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Like searchForName, this skips the connectivity pre-check and relies on the catch block for
	 * failures.
	 */
	public void fetchUserSimpInfo(ProtocolCallback callback, int id) {
		try {
			onRequestStart(callback);
			Protocol result = api
					.fetchUserSimpInfo(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Also has no connectivity pre-check; the tag is sent after the current user's id.
	 */
	public void fetchUserListSimpInfo(ProtocolCallback callback, String tag) {
		try {
			onRequestStart(callback);
			Protocol result = api.fetchUserListSimpInfo(
					user.getUserId(), tag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Sends only the code, with no current-user id.
	 */
	public void fetchNewUserSmsCode(ProtocolCallback callback, String code) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchNewUserSmsCode(code);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Passes the phone and password straight to api.register; no user id is involved.
	 */
	public void register(ProtocolCallback callback, String phone,
			String psw) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.register(phone, psw);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	/**
	 * Posts the device info outside RestTemplate. The infos object becomes a single json form
	 * field, which is URL-encoded in UTF-8 and sent through a new DefaultHttpClient on each call.
	 * The reply body is read as text, parsed into a map and turned into a Protocol before the
	 * usual handleProtocolResult.
	 */
	public void uploadUserMobileInfo(ProtocolCallback callback, PostUserMobileInfos infos) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
		} else {
			List<BasicNameValuePair> params = buildUserInfoParams(infos);
			try {
				onRequestStart(callback);
				// UrlEncodedFormEntity declares UnsupportedEncodingException for the charset name,
				// which the outer catch handles.
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				HttpPost httpPost = new HttpPost(IboleApiClient.serverAddress("http://server.example:8881/app/updateUsermobileInfo.action"));
				httpPost.setEntity(entity);
				HttpClient httpClient = new DefaultHttpClient();
				try {
					// execute blocks until the response arrives, so the whole upload runs
					// synchronously on the calling thread.
					HttpResponse response = httpClient.execute(httpPost);
					String responseStr = ResponseParser.readResponseBody(response);
					// The body becomes a map first and then a Protocol, so a parse failure at
					// either step lands in the inner catch.
					Protocol result = ResponseParser.toUploadProtocol(ResponseParser.parseJsonToMap(responseStr));
					handleProtocolResult(callback, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Checks connectivity twice: isNetworkAvailable looks at the active network, then
     * checkConnectivity requires mobile data or Wi-Fi to be switched on. A false checkConnectivity
     * has already called handleFailure and shown a message, so the method just returns. Because
     * that return is inside try, onRequestFinished still runs.
     */
    public void login(final ProtocolCallback callback, String name, String psw) {
		// 当网络不通的时候直接返回
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			// 预检查网络设置
			if (!checkConnectivity(callback)) {
				return;
			}
			onRequestStart(callback);
			// LoginResult goes through the generic handler, so callbacks receive it typed as
			// Protocol and must cast to reach fields specific to login.
			LoginResult result = api.login(name, psw);
			// The Accept header is read back and logged for diagnostics only; it does not affect
			// the result.
			String accept = api.getHeader("Accept");
			logDebug("login");
			logDebug(accept);
			api.getRestTemplate();
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void publishArticle(ProtocolCallback callback, String json,
			ArrayList<Uri> mSelectedUris) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// buildJsonParts wraps the article JSON in a multi-value map under the key json before
			// api.publishArticle sends it.
			Protocol result = api.publishArticle(buildJsonParts(json,
					mSelectedUris));
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}

	}

	/**
	 * Works like uploadUserMobileInfo but for a picture, and its replies are parsed into
	 * PublishPics. isPicsReady decides whether the dialog is shown. When a View is supplied the
	 * result goes through handlePicsResultView, otherwise through handlePicsResult. Any exception
	 * during the request or parsing ends in handlePicsFailure.
	 */
	public void uploadPicture(PicsCallback picsCallback,
			String extension, String picDate, String picType, View box) {

         if (!isNetworkAvailable()) {
             handlePicsFailure(picsCallback);
         } else {
             // buildPicParams loads and encodes the image before the try, so an error while
             // loading, compressing or encoding propagates to the caller instead of reaching
             // handlePicsFailure.
             List<BasicNameValuePair> params = buildPicParams(extension, picDate, picType);
             try {
                 onPrepareStart(picsCallback);
                 UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
                 HttpPost httpPost = new HttpPost(IboleApiClient.serverAddress("http://server.example:8881/app/uploadPicByIOMethod.action"));
                 httpPost.setEntity(entity);
                 HttpClient httpClient = new DefaultHttpClient();
                 try {
                     HttpResponse response = httpClient.execute(httpPost);
                     String responseStr = ResponseParser.readResponseBody(response);
                     PublishPics picsPublishResult = ResponseParser.toPublishPics(ResponseParser.parseJsonToMap(responseStr));
                     if (box != null) {
                         handlePicsResultView(picsCallback, picsPublishResult, box);
                     } else {
                         handlePicsResult(picsCallback, picsPublishResult);
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                     handlePicsFailure(picsCallback);
                 }
             } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
             }

         }

	}

	public void fetchArticleTemplates(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchArticleTemplates(user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void collectCircle(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.collectCircle(user.getUserId(),
					id, flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void publishJob(ProtocolCallback callback, String json,
			ArrayList<Uri> mSelectedUris) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Packs the job JSON the same way as publishArticle and sends it to api.publishJob.
			Protocol result = api.publishJob(buildJsonParts(json,
					mSelectedUris));
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void collectJob(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.collectJob(user.getUserId(),
					id, flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchJobDetail(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchJobDetail(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void applyForJob(ProtocolCallback callback, int id, int soId,
			int nextId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.applyForJob(user.getUserId(), id,
					soId, nextId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchMiddlemen(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchMiddlemen(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void recommendJob(ProtocolCallback callback, int id, int soId,
			int nextId, String c, int len) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api
					.recommendJob(user.getUserId(), id, soId,
							nextId, c, len);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void requestJob(ProtocolCallback callback, int id, int id2, int id3,
			int id4) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.requestJob(user.getUserId(), id,
					id2, id3, id4);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void setValuableJob(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.setValuableJob(
					user.getUserId(), id, flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void praiseCircle(ProtocolCallback callback, int id, boolean flag) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.praiseCircle(user.getUserId(),
					id, flag);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void relayCircle(ProtocolCallback callback, int id, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.relayCircle(user.getUserId(), id,
					c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void commentCircle(ProtocolCallback callback, int id, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.commentCircle(user.getUserId(),
					id, c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchComments(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchComments(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteCircleItem(ProtocolCallback callback, int circleId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Prints the user id and circle id to standard output before calling api.deleteCircle.
			System.out.println("调用删除接口的参数是：uid=" + user.getUserId()
					+ "****circleid=" + circleId);
			Protocol result = api.deleteCircle(user.getUserId(), circleId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchShareCircleMessage(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchShareCircleMessage(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchPraiseUsers(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchPraiseUsers(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void sendBroadcastCircleMsg(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.sendBroadcastCircleMsg(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void acceptRecommendFriends(ProtocolCallback callback, int id, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.acceptRecommendFriends(user.getUserId(),
					id, c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void putIboleAgree(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.putIboleAgree(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void putIboleConsider(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.putIboleConsider(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchMessages(ProtocolCallback callback, String nickname) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchMessages(user.getUserId(), nickname);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchMyPublish(ProtocolCallback callback, int id, String c,
			int soId, int nextId, int msgCount) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Passes the id argument in the first position, where other methods pass the current
			// user's id; user is not consulted here.
			Protocol result = api.fetchMyPublish(id, c, soId,
					nextId, msgCount);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchCollectedEvents(ProtocolCallback callback, String c, int id,
			int nextId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchCollectedEvents(user.getUserId(), c,
					id, nextId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void acceptFriendRequest(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.acceptFriendRequest(user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void publishPerson(ProtocolCallback callback, int id, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.publishPerson(user.getUserId(), id, c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchCircleEvent(ProtocolCallback callback, String func, int id,
			int soId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchCircleEvent(user.getUserId(),
					func, id, soId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchIboleEvents(ProtocolCallback callback, String func, int id,
			int soId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchIboleEvents(user.getUserId(), func,
					id, soId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchIboleTomeOfJob(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// The argument order is reversed from the other calls: id comes first, then the
			// current user's id.
			Protocol result = api.fetchIboleTomeOfJob(id, user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchReports(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Takes no parameters at all, not even the user id.
			Protocol result = api.fetchReports();
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchJobReqEvents(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Sends only the given id; the current user's id is not included.
			Protocol result = api.fetchJobReqEvents(id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchIboleTomeEvents(ProtocolCallback callback, String func, int id,
			int soId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchIboleTomeEvents(user.getUserId(),
					func, id, soId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteMessages(ProtocolCallback callback, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.deleteMessages(user.getUserId(), c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void deleteAllMessages(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Sends only the current user's id, with no selector, unlike deleteMessages, which
			// also passes c.
			Protocol result = api.deleteAllMessages(user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchUserList(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchUserList(user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchDegreeFromFriends(ProtocolCallback callback, int id, int soId) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Sends only the two supplied ids; the current user's id is not included.
			Protocol result = api.fetchDegreeFromFriends(id, soId);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void updateUserState(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.updateUserState(user.getUserId(),
					id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchTagsLib(ProtocolCallback callback, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Like fetchJobReqEvents, only the given id goes to the server.
			Protocol result = api.fetchTagsLib(id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchNewMessageCount(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchNewMessageCount(user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void checkNewVersion(ProtocolCallback callback, String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// Sends c alone to api.fetchNewVersion; no user id is needed.
			Protocol result = api.fetchNewVersion(c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchNewFriendsUserList(ProtocolCallback callback) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.fetchNewFriendsUserList(user.getUserId());
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void fetchShortUrl(ProtocolCallback callback, String fname, int id) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			// createShortUrl takes fname first, then the current user's id, then id.
			Protocol result = api.createShortUrl(fname,
					user.getUserId(), id);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	public void reportCircle(ProtocolCallback callback, int id, int soId,
			String c) {
		if (!isNetworkAvailable()) {
			handleFailure(callback);
			return;
		}
		try {
			onRequestStart(callback);
			Protocol result = api.reportCircle(user.getUserId(),
					id, soId, c);
			handleProtocolResult(callback, result);
		} catch (Exception e) {
			handleError(e, callback);
			handleFailure(callback);
		} finally {
			onRequestFinished(callback);
		}
	}

	@Override
	public void attachActivity(BaseActivity activity) {
		// Stores the activity in the field inherited from BaseController, with no further setup.
		this.activity = activity;
	}

	/**
	 * Returns the same api instance that every request here uses, so changes made through it
	 * affect all later calls.
	 */
	public ProtocolApi getApi() {
		return api;
	}

	/**
	 * Returns the OwnerInfoCallback created with this manager, not any callback passed to a
	 * request.
	 */
	public ProtocolCallback getCallback() {
		return protocolCallback;
	}

    // getMobileDataEnabled is not public API, so it is called reflectively
    private boolean isMobileDataEnabled() {
        // Returns false whenever the reflective lookup or call fails, so an unavailable method
        // counts as mobile data being off.
        String methodName = "getMobileDataEnabled";
        Class innerClass = ConnectivityManager.class;
        Class[] parameter = null;
        Object[] arguments = null;
        Object result = null;
        boolean isMobileDataEnabled = false;
        try {
            // A null parameter array selects the overload with no arguments. getDeclaredMethod
            // searches only ConnectivityManager itself, not its superclasses.
            Method method = innerClass.getDeclaredMethod(methodName, parameter);
            // A null argument array invokes with no arguments. Any failure, such as a missing
            // method, denied access, a null target or a null result during unboxing, is caught and
            // leaves the answer false.
            result = method.invoke(connectivityManager, arguments);
            isMobileDataEnabled = (Boolean)result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMobileDataEnabled;
    }

	/**
	 * Fetches a fresh ConnectivityManager from context on every call instead of using the
	 * connectivityManager field. When getActiveNetworkInfo returns null, isAvailable is never
	 * consulted and the result stays false. A false result also shows the network-unavailable
	 * message as a side effect, so callers do not show their own.
	 */
	private boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            isNetworkAvailable = manager.getActiveNetworkInfo().isAvailable();
        }
        if (!isNetworkAvailable) {
            showMessage("网络不可用,请打开wifi或数据网络");
        }
		return isNetworkAvailable;
	}

    /**
     * Only WIFI_STATE_ENABLED counts, so a radio that is still enabling, disabling or in an
     * unknown state reports false. The label and the numeric state are written to the debug log.
     */
    private boolean isWifiEnabled() {
        String stateFunName = "getWifiState";
        boolean isWifiEnabled = false;
        logDebug(stateFunName);
        int state = wifiManager.getWifiState();
        logDebug("" + state);
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            isWifiEnabled = true;
        }
        return isWifiEnabled;

    }

	/**
	 * Fails only when both isMobileDataEnabled and isWifiEnabled are false; for example, Wi-Fi on
	 * with mobile data off passes. When mobile data is reported on, short-circuit evaluation skips
	 * the Wi-Fi query. On failure it calls handleFailure and shows the network message itself.
	 */
	public boolean checkConnectivity(ProtocolCallback callback) {
		boolean isValid = true;
		logDebug("checkConnectivity");
        if (!isMobileDataEnabled() && !isWifiEnabled()) {
            handleFailure(callback);
            isValid = false;
            showMessage("网络不可用,请打开wifi或数据网络");
        }
		return isValid;
	}

	/**
	 * Logs the JSON string, then wraps it as the single value under the key json in a Spring
	 * multi-value map.
	 */
	private LinkedMultiValueMap<String, Object> buildJsonForm(String json) {
		logDebug("formatData json:");
		logDebug(json);
		LinkedMultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		params.add("json", json);
		return params;
	}

    private List<BasicNameValuePair> buildUserInfoParams(PostUserMobileInfos infos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The json field holds whatever infos.toString() produces, so that method defines the wire
        // format.
        params.add(new BasicNameValuePair("json", infos.toString()));
        return params;
    }

    private List<BasicNameValuePair> buildPicParams(String extension, String picDate, String picType) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        byte[] buff;
        // A picType of H loads through loadHeadBitmap and any other value through loadBitmap, both
        // keyed by extension. equals is called on picType, so it must not be null.
        if (picType.equals("H")) {
            Bitmap bm = ImageSaver.loadHeadBitmap(extension);
            buff = ImageSaver.compressToBytes(bm);
        } else {
            Bitmap bm = ImageSaver.loadBitmap(extension);
            buff = ImageSaver.compressToBytes(bm);
        }
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output; the encoded length
        // is printed to standard output.
        String base64 = Base64.encodeToString(buff, 0);
        System.out.println("base64的大小--->" + base64.length());
        params.add(new BasicNameValuePair("type", picType));
        // ext is always sent as jpg, and picDate goes out under the key id.
        params.add(new BasicNameValuePair("ext", "jpg"));
        params.add(new BasicNameValuePair("id", picDate));
        params.add(new BasicNameValuePair("pic", base64));
        return params;
    }

	private LinkedMultiValueMap<String, Object> buildJsonParts(String json,
			ArrayList<Uri> mSelectedUris) throws IOException {
		return buildFormParts("json", json, mSelectedUris);
	}

	private LinkedMultiValueMap<String, Object> buildFormParts(String key, String json,
			ArrayList<Uri> mSelectedUris) throws IOException {
		logDebug("formatFormData");
		LinkedMultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		// Concatenating with an empty string turns a null json into the four-character text null
		// instead of storing a null value.
		String value = "" + json;
		params.add(key, value);
		return params;
	}

	/**
	 * Base for callbacks that need only onSuccess. isActive returns false, so no progress dialog
	 * is shown, and onFailure does nothing.
	 */
	public abstract static class DefaultProtocolCallback implements
			ProtocolCallback {

		@Override
		public boolean isActive() {
			return false;
		}

		@Override
		public void onFailure() {

		}

	}

	/**
	 * Contract for request results: onSuccess receives only non-null results, onFailure follows
	 * failed connectivity checks and exceptions, and isActive decides whether a progress dialog is
	 * shown.
	 */
	public interface ProtocolCallback {
		void onSuccess(Protocol result);

		void onFailure();

		boolean isActive();
	}

	/**
	 * Picture-upload counterpart: isPicsReady gates the dialog, onPicsSuccess receives the parsed
	 * PublishPics, and onCancel is the failure notice.
	 */
	public interface PicsCallback {

		void onPicsSuccess(PublishPics result);

		void onCancel();

		boolean isPicsReady();

	}
}
