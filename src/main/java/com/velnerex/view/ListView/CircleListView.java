/*
 * Pull-to-refresh list of circle events. Pulling down requests a batch and replaces the adapter
 * contents; pulling up requests the batch after the time of the last loaded event and appends it.
 * The mode picks which of three RestManager fetches is made, and responses come back through
 * CircleListLoader into handleEvents. Item menu actions (delete, broadcast, collect) go to the
 * RestManager with the callback fields declared near the end. When the list is empty, the adapter
 * can be filled from a cache keyed by user, mode and page.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.CircleMainView;
import com.velnerex.view.common.CircleMainView_;
import com.velnerex.view.itemView.CircleItemView;
import com.velnerex.view.popup.CircleMainMenuPop;

import java.util.ArrayList;

public class CircleListView extends BasePullToRefreshListView implements
		PullToRefreshBase.OnRefreshListener2<ListView>,
		CircleItemView.CircleItemListener,
		CircleMainMenuPop.Listener {
	CircleEventAdapter adapter2;

	/**
	 * page is sent unchanged with every request and changes only through setPage; pull-up paging
	 * moves forward by the last event time instead.
	 */
	private int page = 0, userId;
	private int circleId;
	private CircleMainFragment listener;

	public static enum InterfaceMode {
		InterfaceNormal, InterfacePublished, InterfaceCollected
	};

	InterfaceMode mode = InterfaceMode.InterfaceNormal;

	boolean checked;//表示标记操作还是取消标记操作的意图，网络请求时会用到
	int refreshDirection = 0;// 0:刷新。1：添加
	
	public CircleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs after inflation. It installs the adapter as both adapter and item-click listener, then
	 * starts a load through onLoadMoreStart.
	 */
	void initViews() {
		setOnRefreshListener((PullToRefreshBase.OnRefreshListener2)this);
		adapter2 = new CircleEventAdapter((BaseActivity)getContext());
		setAdapterWithListener(adapter2, adapter2);
		onLoadMoreStart();


		setDividerPadding(StringUtils.dpToPx(getContext(), 9.0F));
		setDividerDrawable(getResources().getDrawable(R.color.font_color_3));
	}

	public void setListener(CircleMainFragment listener) {
		this.listener = listener;
	}

	public void setIds(int userId, int circleId) {
		this.userId = userId;
		this.circleId = circleId;
	}
	
	public void setMode(InterfaceMode mode) {
		this.mode = mode;
	}

	public void setPage(int page) {
		this.page = page;
	}


	@Override
	public void onEmptyRefresh() {
		// The cache name includes mode and page, so each mode reads its own cached batch.
		CircleEvents circleEvents = (CircleEvents) getData(getCacheName());		
		if(circleEvents != null){
			adapter2.setEvents(circleEvents.getCircleEvents());
		}
	}

	private void requestEvents(PullToRefreshBase<ListView> refreshView,
			boolean isRefreshDown, String requestTime) {
		CircleListLoader callback = new CircleListLoader(this, isRefreshDown,
				refreshView);

		 // Every mode asks for 10 items at the given page; an empty requestTime marks a fresh load
		 // from pull-down.
		 switch(mode){
		 case InterfaceNormal:
		 restManager.fetchCircleEvent(callback, requestTime, 10, page);
		 break;

		 case InterfacePublished:
		 restManager.fetchMyPublish(callback, userId,
		 requestTime, 10, page, circleId);
		 break;

		 case InterfaceCollected:
		 restManager.fetchCollectedEvents(callback, requestTime, 10, page);
		 break;
		 }

	}

	void handleEvents(CircleEvents circleEvents,
			PullToRefreshBase<ListView> refreshView, boolean isRefreshDown) {
		// Completes the refresh indicator first, so it stops even when the response is null or has
		// no events.
		refreshView.onRefreshComplete();
		if (circleEvents != null) {
			ArrayList<CircleEvent> events = circleEvents.getCircleEvents();

			if (events != null && events.size() > 0) {

				if (isRefreshDown) {
					adapter2.setEvents(events);
				} else {
					adapter2.appendEvents(events);
				}

				// 保留新的时间
				CircleEvent eva = events.get(events.size() - 1);
				// The last event's time becomes the cursor for the next pull-up; an empty batch
				// leaves the previous cursor in place.
				android.util.Log.v("EventsReceivedFragment", String.valueOf(eva.getTime()));
				adapter2.setTime(eva.getTime());
			}
		}

	}

	String getCacheName(){
		// E.g. user 42 in mode InterfaceCollected on page 0 gives
		// "Circles_42_InterfaceCollected_0", because concatenation uses the enum constant's name.
		String cacheName = "Circles_" + userManager.getUserId() +
		"_" + mode + "_" + page;
		logDebug("getCacheName:" + cacheName);
		return cacheName;
	}

	public class CircleEventAdapter extends BaseArrayAdapter implements
			AdapterView.OnItemClickListener {
		private ArrayList<CircleEvent> events = new ArrayList<CircleEvent>();
		private String currentTime = "";

		public CircleEventAdapter(BaseActivity act) {
			super(act);
		}

		@Override
		public int getCount() {
			return events != null ? events.size() : 0;
		}
		
		

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			logDebug("getView");
			ViewHolder holder = null;
			if (contentView == null) {
				holder = new ViewHolder();
				CircleMainView mainView = CircleMainView_.build(getContext(),
						null);
				contentView = mainView;

				holder.mainView = mainView;
				contentView.setTag(holder);

			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			holder.mainView.setEvent(events.get(position));
			holder.mainView.setListView(CircleListView.this);
			holder.mainView.setMenuListener(CircleListView.this);
			
			
			return contentView;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			((CircleMainView)v).onDetail();
		}

		class ViewHolder {
			CircleMainView mainView;
		}

		public void setEvents(ArrayList<CircleEvent> ces) {
			if (ces != null) {
				// Keeps the caller's list object itself, so a later appendEvents adds to that same
				// list.
				this.events = ces;
				notifyDataSetChanged();
			}
		}

		public void appendEvents(ArrayList<CircleEvent> ces) {
			if (ces != null) {
				this.events.addAll(ces);
				notifyDataSetChanged();
			}

		}

		public void clearEvents() {
			this.events.clear();
			notifyDataSetChanged();
		}

		public String getTime() {
			return currentTime;
		}

		public void setTime(String currentTime) {
			// A null time is stored as "", which onPullUpToRefresh treats as having no cursor.
			if (currentTime != null) {
				this.currentTime = currentTime;
			} else {
				this.currentTime = "";
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshDirection = 0;
		logDebug("onPullDownToRefresh");

		requestEvents(refreshView, true, "");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshDirection = 1;
		logDebug("onPullUpToRefresh");

		String requestTime = adapter2.getTime();
		logDebug("time:" + requestTime);
		// With no cursor yet, nothing is requested and the indicator is just stopped.
		if (requestTime != null && requestTime.length() > 0) {
			requestEvents(refreshView, false, requestTime);
		} else {
			refreshView.onRefreshComplete();
		}
	}



	@Override
	public void onDelete(int eventId) {
		restManager.deleteCircleItem(collectCallback, eventId);
	}

	@Override
	public void onCast(int eventId) {
		restManager.sendBroadcastCircleMsg(dataCallback, eventId);
	}

	@Override
	public void onCollect(int eventId, boolean checked) {
		this.checked = checked;
		restManager.collectCircle(publishCallback, eventId, checked);
	}

	@Override
	public void onReport(int eventId) {
	}

	/**
	 * The field names differ from their callback classes: dataCallback serves broadcast,
	 * publishCallback serves collect and collectCallback serves delete, as the calls above show.
	 */
	RestManager.ProtocolCallback dataCallback = new PublishCallback(
			this);
	RestManager.ProtocolCallback publishCallback = new FavoriteCallback(
			this);
	RestManager.ProtocolCallback collectCallback = new DeleteCallback(
			this);

	
	
	/**
	 * Rounded corners of 80 dp, memory caching only, and RGB_565 at 2 bytes per pixel instead of
	 * ARGB_8888's 4; failed loads show the default head image.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.head_default)
        .cacheOnDisc(false)
        .cacheOnDisk(false)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .cacheInMemory(true)
        .displayer(new RoundedBitmapDisplayer(StringUtils.dpToPx(getContext(), 80.0F)))
        .resetViewBeforeLoading(true)
        .build();
}
