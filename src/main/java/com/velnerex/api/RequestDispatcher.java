/*
 * Splits the inherited RestManager operations across two threads: the twelve result and status
 * hooks are wrapped in runnables posted to a main-looper Handler, and every other operation is
 * wrapped in a task handed to the AndroidAnnotations BackgroundExecutor. Both kinds of wrapper are
 * built with this instance, and the package-private super* methods are how code outside the class
 * reaches the RestManager implementations these overrides replace. One lazily built instance holds
 * the application context, the handler and the inherited clients that init fills, so getInstance
 * must run before any request. No override waits for its work to run.
 */
package com.velnerex.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velnerex.VelnerexApp_;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.protocol.postObject.PostUserMobileInfos;

import java.util.ArrayList;

/**
 * Singleton that posts result callbacks to the main thread and hands
 * every request to the background executor.
 */
public final class RequestDispatcher
        extends RestManager
{
    /**
     * Set once by getInstance and never reset in this class, so after the first call every caller
     * shares the same dispatcher, handler and clients for the life of the process.
     */
    private static RequestDispatcher instance = null;
    /**
     * Bound to the main looper explicitly rather than to the constructing thread's looper, so the
     * first getInstance call may come from a worker thread without a looper and posted runnables
     * still run on the UI thread, one at a time in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only ever holds an application context, since getInstance converts whatever it is given;
     * init reads it to look up system services and to build the client and the two shared
     * singletons.
     */
    private Context appContext;

    /**
     * Returns the shared dispatcher and builds it on the first call only. The argument is used
     * just once: a first call from an Activity stores that Activity's application context, and a
     * later call from a Service returns the same instance with its argument ignored. A null
     * context fails at getApplicationContext on the first call but is never touched afterwards.
     */
    public static RequestDispatcher getInstance(final Context context)
    {
        // Only a null instance leads to construction, so the notifier swap and init below happen
        // once per process rather than on every lookup.
        if (instance == null) {
            // The current notifier is put back once the instance is set up.
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            // Storing the application context instead of the caller's keeps this long-lived
            // singleton from keeping a finished Activity or Service reachable.
            instance = new RequestDispatcher(context.getApplicationContext());
            // init is called after the constructor, while the null notifier is still in place, so
            // anything it builds that registers for AndroidAnnotations view-change notices finds
            // no current notifier and is not tied to a view being laid out on this thread.
            instance.init();
            // Puts back exactly the notifier that was current before, which may itself be null, so
            // a view being injected on the calling thread goes on receiving its own notifications
            // after the singleton is created.
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        // After the first call this return is the only statement that runs, so later lookups are
        // cheap and never repeat init.
        return instance;
    }

    /**
     * Private, so getInstance is the only path to an instance; it stores the context and nothing
     * else, leaving every inherited field empty until init runs.
     */
    private RequestDispatcher(final Context applicationContext)
    {
        this.appContext = applicationContext;
    }

    /**
     * Fills the inherited fields from
     * system services and the other singletons, then runs the two inherited setup steps.
     */
    private void init()
    {
        // wifiManager and connectivityManager are inherited fields; these two lookups are their
        // only assignment in this class, and both go through the application context rather than
        // an Activity.
        this.wifiManager = (WifiManager) this.appContext.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Taken from the static accessor of VelnerexApp_ instead of being cast from appContext, so
        // it does not depend on what kind of context was stored.
        this.app = VelnerexApp_.getAppInstance();
        // Built once per dispatcher, and since getInstance builds one dispatcher, this is the only
        // IboleApiClient this class creates.
        this.api = new IboleApiClient(this.appContext);
        // The user session and auth interceptor are singletons keyed on the same
        // application context, so every holder shares one copy of each.
        this.user = UserSessionManager.getInstance(this.appContext);
        this.authInterceptor = ContextSingleton.getInstance(this.appContext);
        // The two inherited setup steps run only after every field above is assigned, so anything
        // they read from those fields is already set; called earlier, they could see one of those
        // fields still null.
        installInterceptor();
        // Runs last and once: init is private and only getInstance calls it, so there is no way
        // from outside to repeat the setup on an existing instance.
        setJsonAccept();
    }

    /**
     * Returns at once; the message is shown later by the posted runnable on the main thread. Even
     * a call made on the main thread is deferred to a later turn of the message loop rather than
     * shown inline.
     */
    @Override
    public void showMessage(String msg)
    {
        mainHandler.post(new ShowMessageRunnable(this, msg));
    }


    /**
     * Same deferral as showMessage, so a background task may request a toast without switching
     * threads itself; the text is captured now and shown when the main looper reaches the
     * runnable.
     */
    @Override
    public void showToast(final String msg)
    {
        this.mainHandler.post(new ShowToastRunnable(this, msg));
    }

    /**
     * Runs on whatever thread delivers the response and only queues the work, so the callback
     * receives the protocol after any runnables already waiting on the main looper, such as an
     * onRequestStart posted earlier.
     */
    @Override
    public void handleProtocolResult(final ProtocolCallback callback,
                                     final Protocol protocol)
    {
        // The callback and protocol are captured as they are at post time; a caller that mutates
        // the protocol after this call changes what the main thread sees.
        mainHandler.post(new HandleProtocolResultRunnable(this, callback, protocol));
    }

    /**
     * Takes a PicsCallback rather than a ProtocolCallback, so it belongs with uploadPicture and
     * the handlePics* hooks rather than with onRequestStart.
     */
    @Override
    public void onPrepareStart(final PicsCallback picsCallback)
    {
        // Posted rather than run directly, so UI updates for the picsCallback start happen on the main
        // thread even when the caller is a worker thread.
        this.mainHandler.post(new OnPrepareStartRunnable(this, picsCallback));
    }

    /**
     * The exception object is handed to the main thread as it is; nothing is logged, wrapped or
     * rethrown here, and the calling thread continues straight after the post.
     */
    @Override
    public void handleError(final Exception exception,
                            final ProtocolCallback callback)
    {
        mainHandler.post(new HandleErrorRunnable(this, exception, callback));
    }

    /**
     * Even this diagnostic hook goes through the main-thread queue, so its output appears in post
     * order among the other hooks rather than at the moment of the call.
     */
    @Override
    public void dumpObject(final Object object)
    {
        this.mainHandler.post(new DumpObjectRunnable(this, object));
    }

    @Override
    public void handlePicsResult(final PicsCallback picsCallback,
                                 final PublishPics result)
    {
        // Success path for a picture upload tied to a picsCallback; the matching failure path is
        // handlePicsFailure.
        mainHandler.post(new HandlePicsResultRunnable(this, picsCallback, result));
    }

    @Override
    public void handlePicsFailure(final PicsCallback picsCallback)
    {
        // Failure path for a picture upload; only the picsCallback is passed on, with no result object.
        mainHandler.post(new HandlePicsFailureRunnable(this, picsCallback));
    }

    /**
     * Start, result and finish notices all share one Handler queue, so a start notice posted
     * before a request's result or finish notice runs before them on the main thread, whichever
     * threads did the posting.
     */
    @Override
    public void onRequestStart(final ProtocolCallback callback)
    {
        mainHandler.post(new OnRequestStartRunnable(this, callback));
    }

    /**
     * Adds a View to the handlePicsResult arguments; the view travels with the result to the main
     * thread, the only thread on which Android lets views be touched.
     */
    @Override
    public void handlePicsResultView(final PicsCallback picsCallback,
                                     final PublishPics result,
                                     final View view)
    {
        mainHandler.post(new HandlePicsResultViewRunnable(this, picsCallback, result, view));
    }

    /**
     * Queued behind any result, error or failure already posted, so on the main thread the finish
     * notice follows them.
     */
    @Override
    public void onRequestFinished(final ProtocolCallback callback)
    {
        this.mainHandler.post(new OnRequestFinishedRunnable(this, callback));
    }

    /**
     * Unlike handleError, no exception is carried; the callback alone is posted, so this call's
     * arguments give the main-thread side nothing about what went wrong.
     */
    @Override
    public void handleFailure(final ProtocolCallback callback)
    {
        mainHandler.post(new HandleFailureRunnable(this, callback));
    }

    /**
     * Builds the task on the calling thread and returns at once. The empty string, zero and empty
     * string after this are the same in every task this class builds; only the arguments after the
     * callback differ between requests, and they are passed in the caller's order.
     */
    @Override
    public void fetchTagsLib(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchTagsLibTask(this,
                              "",
                              0,
                              "",
                              callback,
                              id));
    }


    /**
     * Six arguments in all, with text between nextId and len, so recommendJob(cb, 7, 3, 0, "msg",
     * 20) reaches the task as id 7, soId 3, nextId 0, text "msg" and len 20.
     */
    @Override
    public void recommendJob(final ProtocolCallback callback,
                              final int id,
                              final int soId,
                              final int nextId,
                              final String text,
                              final int len)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new RecommendJobTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id,
                                 soId,
                                 nextId,
                                 text,
                                 len));
    }

    /**
     * Like the other single-id requests, the id goes to the task unchanged; zero or negative
     * values are not rejected here.
     */
    @Override
    public void fetchUserInfoDetails(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserInfoDetailsTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   id));
    }

    /**
     * Accepts by id only; nothing here checks that a matching request exists, so an unknown id is
     * left for the inherited method to handle.
     */
    @Override
    public void acceptFriendRequest(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new AcceptFriendRequestTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id));
    }

    /**
     * Paired by name with putIboleConsider; both take one id and differ only in the task type
     * built.
     */
    @Override
    public void putIboleAgree(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new PutIboleAgreeTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id));
    }


    @Override
    public void recommendFriends(final ProtocolCallback callback,
                             final int id,
                             final int soId,
                             final String text)
    {
        // Same ordering rule as above: id, soId, then text.
        org.androidannotations.api.BackgroundExecutor.execute(new RecommendFriendsTask(this,
                                "",
                                0,
                                "",
                                callback,
                                id,
                                soId,
                                text));
    }

    /**
     * Takes one JSON string plus a list of Uris; an empty or null list is passed through like any
     * other, with no check here.
     */
    @Override
    public void publishArticle(final ProtocolCallback callback,
                            final String json,
                            final ArrayList<Uri> list)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new PublishArticleTask(this,
                                "",
                                0,
                                "",
                                callback,
                                json,
                                list));
    }

    /**
     * Uses circleId rather than id as its parameter name, but it is forwarded the same way:
     * unchanged and unchecked.
     */
    @Override
    public void deleteCircleItem(final ProtocolCallback callback, final int circleId)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteCircleItemTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   circleId));
    }

    /**
     * Nine values after the callback, forwarded in declaration order: name, company, sex,
     * position, workcity, workyear, education, skilldir, skilllevel. Several neighbours share a
     * type, so a caller that swaps workyear and education, or position and workcity, still
     * compiles and sends the wrong field.
     */
    @Override
    public void updateUserInfo(final ProtocolCallback callback,
                            final String name,
                            final String company,
                            final int sex,
                            final String position,
                            final String workcity,
                            final int workyear,
                            final int education,
                            final String skilldir,
                            final int skilllevel)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateUserInfoTask(this,
                              "",
                              0,
                              "",
                              callback,
                              name,
                              company,
                              sex,
                              position,
                              workcity,
                              workyear,
                              education,
                              skilldir,
                              skilllevel));
    }

    /**
     * The boolean flag goes to the task as given; this method does not turn a true or false into
     * separate collect and uncollect calls.
     */
    @Override
    public void collectCircle(final ProtocolCallback callback,
                                   final int id,
                                   final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new CollectCircleTask(this,
                                "",
                                0,
                                "",
                                callback,
                                id,
                                flag));
    }

    /**
     * Identifies the photo by a String name, not by id; a null or empty name is forwarded
     * unchanged.
     */
    @Override
    public void deleteUserPhoto(final ProtocolCallback callback, final String name)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteUserPhotoTask(this,
                                "",
                                0,
                                "",
                                callback,
                                name));
    }

    /**
     * id and text reach the task unchanged and in that order.
     */
    @Override
    public void updateRemarkName(final ProtocolCallback callback,
                               final int id,
                               final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateRemarkNameTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id,
                                 text));
    }

    /**
     * The search string is passed through without trimming or length checks, so an empty name
     * still produces a background task.
     */
    @Override
    public void searchForName(final ProtocolCallback callback, final String name)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SearchForNameTask(this,
                              "",
                              0,
                              "",
                              callback,
                              name));
    }

    /**
     * Each call queues a fresh task; repeated calls are not merged, so two quick checks run two
     * tasks.
     */
    @Override
    public void checkNewVersion(final ProtocolCallback callback, final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new CheckNewVersionTask(this,
                              "",
                              0,
                              "",
                              callback,
                              text));
    }

    /**
     * key reaches the task unchanged; searchForName has the same single-String shape but builds a
     * different task.
     */
    @Override
    public void searchMobile(final ProtocolCallback callback, final String key)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SearchMobileTask(this,
                              "",
                              0,
                              "",
                              callback,
                              key));
    }


    /**
     * Only id and text follow the callback; no length check is applied to text here.
     */
    @Override
    public void commentCircle(final ProtocolCallback callback, final int id, final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new CommentCircleTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id,
                                 text));
    }

    /**
     * Differs from fetchIboleEvents and fetchCircleEvent only in the task type built; all three
     * share the func, id, soId signature.
     */
    @Override
    public void fetchIboleTomeEvents(final ProtocolCallback callback,
                             final String func,
                             final int id,
                             final int soId)
    {
        // func first, then id and soId, in parameter order.
        org.androidannotations.api.BackgroundExecutor.execute(new FetchIboleTomeEventsTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   func,
                                   id,
                                   soId));
    }

    /**
     * For example requestJob(cb, 10, 20, 30, 40) reaches the task as id 10, id2 20, id3 30 and id4
     * 40.
     */
    @Override
    public void requestJob(final ProtocolCallback callback,
                           final int id,
                           final int id2,
                           final int id3,
                           final int id4)
    {
        // Four int arguments in a row: id, id2, id3, id4. Their order is not checked by type.
        org.androidannotations.api.BackgroundExecutor.execute(new RequestJobTask(this,
                              "",
                              0,
                              "",
                              callback,
                              id,
                              id2,
                              id3,
                              id4));
    }

    /**
     * Only an id follows the callback; no other value is sent from this method.
     */
    @Override
    public void updateUserState(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateUserStateTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id));
    }

    /**
     * Same id-plus-flag shape as setValuableJob and setUserCollected; passing false is forwarded
     * just like true.
     */
    @Override
    public void setValuablePerson(final ProtocolCallback callback,
                             final int id,
                             final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SetValuablePersonTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id,
                               flag));
    }

    /**
     * id and text are forwarded in that order; deleteUserTag, by contrast, takes only a String
     * key.
     */
    @Override
    public void updateUserTag(final ProtocolCallback callback,
                              final int id,
                              final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateUserTagTask(this,
                        "",
                        0,
                        "",
                        callback,
                        id,
                        text));
    }

    /**
     * Two ints, id then otherId, with no check that they differ; equal values are forwarded as
     * they are.
     */
    @Override
    public void makeFriendsForSearch(final ProtocolCallback callback,
                          final int id,
                          final int otherId)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new MakeFriendsForSearchTask(this,
                         "",
                         0,
                         "",
                         callback,
                         id,
                         otherId));
    }

    /**
     * fetchUserInfo, fetchUserSimpInfo and fetchUserInfoDetails all take one id and differ only in
     * the task type created.
     */
    @Override
    public void fetchUserInfo(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserInfoTask(this,
                          "",
                          0,
                          "",
                          callback,
                          id));
    }

    @Override
    public void makeFriends(final ProtocolCallback callback,
                               final int id,
                               final int soId,
                               final int nextId)
    {
        // id, soId, nextId, in that order.
        org.androidannotations.api.BackgroundExecutor.execute(new MakeFriendsTask(this,
                            "",
                            0,
                            "",
                            callback,
                            id,
                            soId,
                            nextId));
    }

    /**
     * id and soId go to the task in that order; swapping them compiles, since both are int.
     */
    @Override
    public void fetchDegreeFromFriends(final ProtocolCallback callback,
                           final int id,
                           final int soId)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchDegreeFromFriendsTask(this,
                          "",
                          0,
                          "",
                          callback,
                          id,
                          soId));
    }

    /**
     * Takes a String after the id, unlike acceptFriendRequest, which takes the id alone.
     */
    @Override
    public void acceptRecommendFriends(final ProtocolCallback callback,
                             final int id,
                             final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new AcceptRecommendFriendsTask(this,
                        "",
                        0,
                        "",
                        callback,
                        id,
                        text));
    }

    /**
     * One id after the callback; like every request here, the task is built before the method
     * returns, so the id value is fixed at call time.
     */
    @Override
    public void fetchShareCircleMessage(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchShareCircleMessageTask(this,
                           "",
                           0,
                           "",
                           callback,
                           id));
    }

    /**
     * Same one-id shape as fetchIboleTomeOfJob and fetchMiddlemen; only the task type tells them
     * apart.
     */
    @Override
    public void fetchJobReqEvents(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchJobReqEventsTask(this,
                          "",
                          0,
                          "",
                          callback,
                          id));
    }

    /**
     * One of the requests with no argument beyond the callback, so every call builds the same task
     * apart from the callback.
     */
    @Override
    public void fetchArticleTemplates(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchArticleTemplatesTask(this,
                           "",
                           0,
                           "",
                           callback));
    }

    /**
     * Id-plus-flag shape like collectCircle, but a different task type, so the two must not be
     * swapped even though their arguments match.
     */
    @Override
    public void collectJob(final ProtocolCallback callback,
                              final int id,
                              final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new CollectJobTask(this,
                          "",
                          0,
                          "",
                          callback,
                          id,
                          flag));
    }

    /**
     * The String here is named c; it is passed through unchanged after the id.
     */
    @Override
    public void relayCircle(final ProtocolCallback callback,
                              final int id,
                              final String c)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new RelayCircleTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id,
                               c));
    }

    /**
     * Passing the same id and flag twice queues two identical tasks, since nothing in this class
     * remembers earlier calls.
     */
    @Override
    public void setUserCollected(final ProtocolCallback callback,
                                 final int id,
                                 final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SetUserCollectedTask(this,
                               "",
                               0,
                               "",
                               callback,
                               id,
                               flag));
    }

    @Override
    public void fetchMiddlemen(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchMiddlemenTask(this,
                           "",
                           0,
                           "",
                           callback,
                           id));
    }

    @Override
    public void fetchUserTags(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserTagsTask(this,
                           "",
                           0,
                           "",
                           callback,
                           id));
    }

    @Override
    public void fetchIboleTomeOfJob(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchIboleTomeOfJobTask(this,
                           "",
                           0,
                           "",
                           callback,
                           id));
    }

    /**
     * Takes one String; deleteAllMessages below takes none, so the two are separate tasks rather
     * than one with an empty argument.
     */
    @Override
    public void deleteMessages(final ProtocolCallback callback, final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteMessagesTask(this,
                             "",
                             0,
                             "",
                             callback,
                             text));
    }

    @Override
    public void reportCircle(final ProtocolCallback callback,
                          final int id,
                          final int soId,
                          final String text)
    {
        // id and soId are passed as given.
        org.androidannotations.api.BackgroundExecutor.execute(new ReportCircleTask(this,
                              "",
                              0,
                              "",
                              callback,
                              id,
                              soId,
                              text));
    }

    /**
     * code is the only value after the callback and reaches the task unchanged.
     */
    @Override
    public void fetchNewUserSmsCode(final ProtocolCallback callback, final String code)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchNewUserSmsCodeTask(this,
                              "",
                              0,
                              "",
                              callback,
                              code));
    }

    @Override
    public void fetchIboleEvents(final ProtocolCallback callback,
                               final String func,
                               final int id,
                               final int soId)
    {
        // id and soId are passed unchanged, with no range check in this method.
        org.androidannotations.api.BackgroundExecutor.execute(new FetchIboleEventsTask(this,
                                "",
                                0,
                                "",
                                callback,
                                func,
                                id,
                                soId));
    }

    /**
     * For example applyForJob(cb, 4, 9, 0) gives the task id 4, soId 9 and nextId 0; makeFriends
     * has the same shape but builds a different task.
     */
    @Override
    public void applyForJob(final ProtocolCallback callback,
                               final int id,
                               final int soId,
                               final int nextId)
    {
        // id, soId, nextId, in that order.
        org.androidannotations.api.BackgroundExecutor.execute(new ApplyForJobTask(this,
                           "",
                           0,
                           "",
                           callback,
                           id,
                           soId,
                           nextId));
    }

    /**
     * No argument besides the callback, like fetchUserList and fetchReports.
     */
    @Override
    public void fetchNewFriendsUserList(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchNewFriendsUserListTask(this,
                    "",
                    0,
                    "",
                    callback));
    }

    @Override
    public void login(final ProtocolCallback callback,
                      final String username,
                      final String password)
    {
        // The callback comes first; username and password are handed to the
        // task as plain strings.
        org.androidannotations.api.BackgroundExecutor.execute(new LoginTask(this,
                             "",
                             0,
                             "",
                             callback,
                             username,
                             password));
    }

    @Override
    public void fetchReports(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchReportsTask(this,
                           "",
                           0,
                           "",
                           callback));
    }

    /**
     * The four trailing values follow the picsCallback in order: extension, picDate, picType, then
     * the view; the three Strings are adjacent, so a swap between them compiles.
     */
    @Override
    public void uploadPicture(final PicsCallback picsCallback,
                              final String extension,
                              final String picDate,
                              final String picType,
                              final View view)
    {
        // This request reports back through a picsCallback and a view rather than a ProtocolCallback, so its
        // results arrive by the picture callbacks above.
        org.androidannotations.api.BackgroundExecutor.execute(new UploadPictureTask(this,
                                    "",
                                    0,
                                    "",
                                    picsCallback,
                                    extension,
                                    picDate,
                                    picType,
                                    view));
    }

    /**
     * phone and psw are forwarded in that order; login names its pair username and password but
     * has the same shape.
     */
    @Override
    public void register(final ProtocolCallback callback,
                               final String phone,
                               final String psw)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new RegisterTask(this,
                                "",
                                0,
                                "",
                                callback,
                                phone,
                                psw));
    }

    @Override
    public void fetchUserListSimpInfo(final ProtocolCallback callback, final String tag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserListSimpInfoTask(this,
                           "",
                           0,
                           "",
                           callback,
                           tag));
    }

    /**
     * id then text, same shape as updateRemarkName and updateUserTag, each building its own task
     * type.
     */
    @Override
    public void publishPerson(final ProtocolCallback callback,
                               final int id,
                               final String text)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new PublishPersonTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id,
                                 text));
    }

    @Override
    public void fetchUserList(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserListTask(this,
                           "",
                           0,
                           "",
                           callback));
    }

    @Override
    public void fetchCollectedEvents(final ProtocolCallback callback,
                                final String text,
                                final int id,
                                final int nextId)
    {
        // text, id, nextId, in parameter order.
        org.androidannotations.api.BackgroundExecutor.execute(new FetchCollectedEventsTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 text,
                                 id,
                                 nextId));
    }

    @Override
    public void updateSelfEvaluate(final ProtocolCallback callback, final String key)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateSelfEvaluateTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   key));
    }

    @Override
    public void updateUserProfessional(final ProtocolCallback callback,
                             final int id,
                             final int id2,
                             final int id3,
                             final int id4)
    {
        // Four int values in a row: id, id2, id3, id4; the compiler will not catch a
        // swap.
        org.androidannotations.api.BackgroundExecutor.execute(new UpdateUserProfessionalTask(this,
                          "",
                          0,
                          "",
                          callback,
                          id,
                          id2,
                          id3,
                          id4));
    }

    @Override
    public void fetchCircleEvent(final ProtocolCallback callback,
                            final String func,
                            final int id,
                            final int soId)
    {
        // id and soId are forwarded as given with no range check here.
        org.androidannotations.api.BackgroundExecutor.execute(new FetchCircleEventTask(this,
                                  "",
                                  0,
                                  "",
                                  callback,
                                  func,
                                  id,
                                  soId));
    }

    /**
     * No argument besides the callback; whatever it removes is decided by the inherited method,
     * not by anything passed here.
     */
    @Override
    public void deleteAllMessages(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteAllMessagesTask(this,
                                  "",
                                  0,
                                  "",
                                  callback));
    }

    @Override
    public void putIboleConsider(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new PutIboleConsiderTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id));
    }

    /**
     * The PostResume object is passed whole, with no field checked here; a null resume is
     * forwarded too.
     */
    @Override
    public void submitResume(final ProtocolCallback callback,
                             final PostResume resume)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SubmitResumeTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   resume));
    }

    @Override
    public void publishJob(final ProtocolCallback callback,
                               final String json,
                               final ArrayList<Uri> list)
    {
        // Same arguments as publishArticle but a different task type, so the two are not
        // interchangeable.
        org.androidannotations.api.BackgroundExecutor.execute(new PublishJobTask(this,
                               "",
                               0,
                               "",
                               callback,
                               json,
                               list));
    }

    /**
     * For example fetchMyPublish(cb, 2, "all", 0, 15, 10) gives the task id 2, text "all", soId 0,
     * nextId 15 and msgCount 10; the String in second place separates the first int from the other
     * three.
     */
    @Override
    public void fetchMyPublish(final ProtocolCallback callback,
                             final int id,
                             final String text,
                             final int soId,
                             final int nextId,
                             final int msgCount)
    {
        // id, text, soId, nextId, msgCount, in parameter order.
        org.androidannotations.api.BackgroundExecutor.execute(new FetchMyPublishTask(this,
                              "",
                              0,
                              "",
                              callback,
                              id,
                              text,
                              soId,
                              nextId,
                              msgCount));
    }

    /**
     * Returns before the request runs; nothing here returns a count to the caller.
     */
    @Override
    public void fetchNewMessageCount(final ProtocolCallback callback)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchNewMessageCountTask(this,
                          "",
                          0,
                          "",
                          callback));
    }

    @Override
    public void fetchJobDetail(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchJobDetailTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   id));
    }

    /**
     * fname comes before id, the reverse of most id-plus-String requests here, so argument order
     * follows this method's signature rather than habit.
     */
    @Override
    public void fetchShortUrl(final ProtocolCallback callback,
                              final String fname,
                              final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchShortUrlTask(this,
                                "",
                                0,
                                "",
                                callback,
                                fname,
                                id));
    }

    @Override
    public void setValuableJob(final ProtocolCallback callback,
                              final int id,
                              final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SetValuableJobTask(this,
                                 "",
                                 0,
                                 "",
                                 callback,
                                 id,
                                 flag));
    }

    @Override
    public void sendBroadcastCircleMsg(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new SendBroadcastCircleMsgTask(this,
                        "",
                        0,
                        "",
                        callback,
                        id));
    }

    @Override
    public void deleteUserTag(final ProtocolCallback callback, final String key)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteUserTagTask(this,
                             "",
                             0,
                             "",
                             callback,
                             key));
    }

    /**
     * firstId and secondId are both int and forwarded in that order.
     */
    @Override
    public void deleteUserInfoDetail(final ProtocolCallback callback,
                           final int firstId,
                           final int secondId)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new DeleteUserInfoDetailTask(this,
                               "",
                               0,
                               "",
                               callback,
                               firstId,
                               secondId));
    }

    @Override
    public void fetchUserSimpInfo(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchUserSimpInfoTask(this,
                       "",
                       0,
                       "",
                       callback,
                       id));
    }

    /**
     * The flag travels with the id; a true or false is forwarded as given, with no check of any
     * current state.
     */
    @Override
    public void praiseCircle(final ProtocolCallback callback,
                           final int id,
                           final boolean flag)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new PraiseCircleTask(this,
                             "",
                             0,
                             "",
                             callback,
                             id,
                             flag));
    }

    @Override
    public void fetchComments(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchCommentsTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   id));
    }

    @Override
    public void uploadUserMobileInfo(final ProtocolCallback callback,
                                     final PostUserMobileInfos info)
    {
        // The callback comes first; the info object is passed by reference.
        org.androidannotations.api.BackgroundExecutor.execute(new UploadUserMobileInfoTask(this,
                                      "",
                                      0,
                                      "",
                                      callback,
                                      info));
    }

    /**
     * The only value after the callback is a String named nickname, passed unchanged.
     */
    @Override
    public void fetchMessages(final ProtocolCallback callback, final String nickname)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchMessagesTask(this,
                              "",
                              0,
                              "",
                              callback,
                              nickname));
    }

    @Override
    public void fetchPraiseUsers(final ProtocolCallback callback, final int id)
    {
        org.androidannotations.api.BackgroundExecutor.execute(new FetchPraiseUsersTask(this,
                                   "",
                                   0,
                                   "",
                                   callback,
                                   id));
    }

    /**
     * The tasks and runnables above call these on their own thread: each runs the inherited
     * RestManager method that the matching override hands off.
     */
    void superPutIboleConsider(ProtocolCallback callback, int id) { super.putIboleConsider(callback, id); }
    /**
     * Each wrapper below runs the inherited method on the thread that calls it, with no Handler or
     * executor involved; calling one directly skips the thread hop its matching override adds.
     */
    void superFetchJobDetail(ProtocolCallback callback, int id) { super.fetchJobDetail(callback, id); }
    /**
     * Wrappers with only a callback, such as this one, carry nothing else to the inherited method.
     */
    void superFetchNewMessageCount(ProtocolCallback callback) { super.fetchNewMessageCount(callback); }
    void superSetValuableJob(ProtocolCallback callback, int id, boolean flag) { super.setValuableJob(callback, id, flag); }
    void superSendBroadcastCircleMsg(ProtocolCallback callback, int id) { super.sendBroadcastCircleMsg(callback, id); }
    /**
     * Same six-argument order as the fetchMyPublish override: id, text, soId, nextId, msgCount
     * after the callback.
     */
    void superFetchMyPublish(ProtocolCallback callback, int id, String text, int soId, int nextId, int msgCount) { super.fetchMyPublish(callback, id, text, soId, nextId, msgCount); }
    /**
     * superFetchCircleEvent, superFetchIboleEvents and superFetchIboleTomeEvents keep the func,
     * id, soId order of their overrides.
     */
    void superFetchCircleEvent(ProtocolCallback callback, String func, int id, int soId) { super.fetchCircleEvent(callback, func, id, soId); }
    /**
     * Keeps the json-then-list order of the publishJob override.
     */
    void superPublishJob(ProtocolCallback callback, String json, ArrayList<Uri> list) { super.publishJob(callback, json, list); }
    void superFetchShortUrl(ProtocolCallback callback, String fname, int id) { super.fetchShortUrl(callback, fname, id); }
    void superSubmitResume(ProtocolCallback callback, PostResume resume) { super.submitResume(callback, resume); }
    void superDeleteUserInfoDetail(ProtocolCallback callback, int firstId, int secondId) { super.deleteUserInfoDetail(callback, firstId, secondId); }
    void superDeleteUserTag(ProtocolCallback callback, String key) { super.deleteUserTag(callback, key); }
    void superDeleteCircleItem(ProtocolCallback callback, int circleId) { super.deleteCircleItem(callback, circleId); }
    /**
     * One of the few wrappers with no callback; it forwards only the object to dump.
     */
    void superDumpObject(Object object) { super.dumpObject(object); }
    void superFetchUserList(ProtocolCallback callback) { super.fetchUserList(callback); }
    void superFetchReports(ProtocolCallback callback) { super.fetchReports(callback); }
    void superFetchNewUserSmsCode(ProtocolCallback callback, String code) { super.fetchNewUserSmsCode(callback, code); }
    void superFetchMessages(ProtocolCallback callback, String nickname) { super.fetchMessages(callback, nickname); }
    void superUpdateUserTag(ProtocolCallback callback, int id, String text) { super.updateUserTag(callback, id, text); }
    void superRelayCircle(ProtocolCallback callback, int id, String c) { super.relayCircle(callback, id, c); }
    void superFetchUserSimpInfo(ProtocolCallback callback, int id) { super.fetchUserSimpInfo(callback, id); }
    void superUpdateSelfEvaluate(ProtocolCallback callback, String key) { super.updateSelfEvaluate(callback, key); }
    /**
     * Each single-String wrapper here passes its value through untouched, so an empty or null
     * string reaches the inherited method as given.
     */
    void superSearchForName(ProtocolCallback callback, String name) { super.searchForName(callback, name); }
    void superCheckNewVersion(ProtocolCallback callback, String text) { super.checkNewVersion(callback, text); }
    void superFetchIboleEvents(ProtocolCallback callback, String func, int id, int soId) { super.fetchIboleEvents(callback, func, id, soId); }
    void superFetchUserListSimpInfo(ProtocolCallback callback, String tag) { super.fetchUserListSimpInfo(callback, tag); }
    void superRegister(ProtocolCallback callback, String phone, String psw) { super.register(callback, phone, psw); }
    /**
     * The single-id wrappers in this run forward the int as is; no wrapper here validates or
     * remaps ids.
     */
    void superAcceptFriendRequest(ProtocolCallback callback, int id) { super.acceptFriendRequest(callback, id); }
    void superFetchArticleTemplates(ProtocolCallback callback) { super.fetchArticleTemplates(callback); }
    void superDeleteAllMessages(ProtocolCallback callback) { super.deleteAllMessages(callback); }
    /**
     * superSetValuablePerson, superSetUserCollected and superCollectCircle share the id-plus-flag
     * shape and differ only in the inherited method they reach.
     */
    void superSetValuablePerson(ProtocolCallback callback, int id, boolean flag) { super.setValuablePerson(callback, id, flag); }
    void superSetUserCollected(ProtocolCallback callback, int id, boolean flag) { super.setUserCollected(callback, id, flag); }
    void superCollectCircle(ProtocolCallback callback, int id, boolean flag) { super.collectCircle(callback, id, flag); }
    void superDeleteMessages(ProtocolCallback callback, String text) { super.deleteMessages(callback, text); }
    void superFetchShareCircleMessage(ProtocolCallback callback, int id) { super.fetchShareCircleMessage(callback, id); }
    void superFetchUserTags(ProtocolCallback callback, int id) { super.fetchUserTags(callback, id); }
    void superFetchUserInfoDetails(ProtocolCallback callback, int id) { super.fetchUserInfoDetails(callback, id); }
    void superFetchUserInfo(ProtocolCallback callback, int id) { super.fetchUserInfo(callback, id); }
    void superPutIboleAgree(ProtocolCallback callback, int id) { super.putIboleAgree(callback, id); }
    void superFetchPraiseUsers(ProtocolCallback callback, int id) { super.fetchPraiseUsers(callback, id); }
    void superMakeFriendsForSearch(ProtocolCallback callback, int id, int otherId) { super.makeFriendsForSearch(callback, id, otherId); }
    void superFetchDegreeFromFriends(ProtocolCallback callback, int id, int soId) { super.fetchDegreeFromFriends(callback, id, soId); }
    void superUpdateUserState(ProtocolCallback callback, int id) { super.updateUserState(callback, id); }
    void superFetchNewFriendsUserList(ProtocolCallback callback) { super.fetchNewFriendsUserList(callback); }
    void superFetchTagsLib(ProtocolCallback callback, int id) { super.fetchTagsLib(callback, id); }
    void superFetchIboleTomeOfJob(ProtocolCallback callback, int id) { super.fetchIboleTomeOfJob(callback, id); }
    void superFetchJobReqEvents(ProtocolCallback callback, int id) { super.fetchJobReqEvents(callback, id); }
    void superFetchMiddlemen(ProtocolCallback callback, int id) { super.fetchMiddlemen(callback, id); }
    void superFetchComments(ProtocolCallback callback, int id) { super.fetchComments(callback, id); }
    /**
     * superHandleError and the other hook wrappers near it run the inherited hook on the caller's
     * thread, so a call from a worker thread gives up the main-thread delivery the overrides
     * provide.
     */
    void superHandleError(Exception exception, ProtocolCallback callback) { super.handleError(exception, callback); }
    void superHandleFailure(ProtocolCallback callback) { super.handleFailure(callback); }
    void superHandlePicsFailure(PicsCallback picsCallback) { super.handlePicsFailure(picsCallback); }
    void superHandlePicsResult(PicsCallback picsCallback, PublishPics result) { super.handlePicsResult(picsCallback, result); }
    /**
     * Keeps the three-argument order of handlePicsResultView: picsCallback, result, view.
     */
    void superHandlePicsResultView(PicsCallback picsCallback, PublishPics result, View view) { super.handlePicsResultView(picsCallback, result, view); }
    /**
     * Runs the inherited result hook directly; the handleProtocolResult override instead posts a
     * runnable built with the same two arguments.
     */
    void superHandleProtocolResult(ProtocolCallback callback, Protocol protocol) { super.handleProtocolResult(callback, protocol); }
    /**
     * Wraps the inherited login, not a hook; it sits among the hook wrappers but runs the request
     * on whatever thread calls it.
     */
    void superLogin(ProtocolCallback callback, String username, String password) { super.login(callback, username, password); }
    void superOnPrepareStart(PicsCallback picsCallback) { super.onPrepareStart(picsCallback); }
    void superOnRequestFinished(ProtocolCallback callback) { super.onRequestFinished(callback); }
    void superOnRequestStart(ProtocolCallback callback) { super.onRequestStart(callback); }
    /**
     * Forwards the nine user-info values in exactly the order of the updateUserInfo override, so
     * the task side and the inherited method see the same positions.
     */
    void superUpdateUserInfo(ProtocolCallback callback, String name, String company, int sex, String position, String workcity, int workyear, int education, String skilldir, int skilllevel) { super.updateUserInfo(callback, name, company, sex, position, workcity, workyear, education, skilldir, skilllevel); }
    void superCommentCircle(ProtocolCallback callback, int id, String text) { super.commentCircle(callback, id, text); }
    void superSearchMobile(ProtocolCallback callback, String key) { super.searchMobile(callback, key); }
    void superDeleteUserPhoto(ProtocolCallback callback, String name) { super.deleteUserPhoto(callback, name); }
    void superFetchIboleTomeEvents(ProtocolCallback callback, String func, int id, int soId) { super.fetchIboleTomeEvents(callback, func, id, soId); }
    /**
     * superRequestJob and superUpdateUserProfessional pass four ints straight through; their
     * positions must match the override that built the task.
     */
    void superRequestJob(ProtocolCallback callback, int id, int id2, int id3, int id4) { super.requestJob(callback, id, id2, id3, id4); }
    void superPublishPerson(ProtocolCallback callback, int id, String text) { super.publishPerson(callback, id, text); }
    void superUpdateRemarkName(ProtocolCallback callback, int id, String text) { super.updateRemarkName(callback, id, text); }
    void superMakeFriends(ProtocolCallback callback, int id, int soId, int nextId) { super.makeFriends(callback, id, soId, nextId); }
    void superUpdateUserProfessional(ProtocolCallback callback, int id, int id2, int id3, int id4) { super.updateUserProfessional(callback, id, id2, id3, id4); }
    /**
     * Five values after the callback with text fourth and len last, matching the recommendJob
     * override.
     */
    void superRecommendJob(ProtocolCallback callback, int id, int soId, int nextId, String text, int len) { super.recommendJob(callback, id, soId, nextId, text, len); }
    void superAcceptRecommendFriends(ProtocolCallback callback, int id, String text) { super.acceptRecommendFriends(callback, id, text); }
    void superRecommendFriends(ProtocolCallback callback, int id, int soId, String text) { super.recommendFriends(callback, id, soId, text); }
    void superApplyForJob(ProtocolCallback callback, int id, int soId, int nextId) { super.applyForJob(callback, id, soId, nextId); }
    void superFetchCollectedEvents(ProtocolCallback callback, String text, int id, int nextId) { super.fetchCollectedEvents(callback, text, id, nextId); }
    void superReportCircle(ProtocolCallback callback, int id, int soId, String text) { super.reportCircle(callback, id, soId, text); }
    /**
     * superShowMessage and superShowToast run the inherited display code on the caller's thread;
     * from a worker thread that bypasses the posting done by showMessage and showToast.
     */
    void superShowMessage(String msg) { super.showMessage(msg); }
    void superShowToast(String msg) { super.showToast(msg); }
    void superPraiseCircle(ProtocolCallback callback, int id, boolean flag) { super.praiseCircle(callback, id, flag); }
    void superCollectJob(ProtocolCallback callback, int id, boolean flag) { super.collectJob(callback, id, flag); }
    /**
     * Shares the json and Uri list signature with superPublishJob but calls the inherited
     * publishArticle instead.
     */
    void superPublishArticle(ProtocolCallback callback, String json, ArrayList<Uri> list) { super.publishArticle(callback, json, list); }
    /**
     * The only request wrapper that takes a PicsCallback and a View instead of a ProtocolCallback.
     */
    void superUploadPicture(PicsCallback picsCallback, String extension, String picDate, String picType, View view) { super.uploadPicture(picsCallback, extension, picDate, picType, view); }
    /**
     * Forwards the PostUserMobileInfos object as received, after the callback.
     */
    void superUploadUserMobileInfo(ProtocolCallback callback, PostUserMobileInfos info) { super.uploadUserMobileInfo(callback, info); }
}
