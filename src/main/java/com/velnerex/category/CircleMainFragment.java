package com.velnerex.category;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.adapter.CircleTypeAdapter;
import com.velnerex.api.MessageCountLoader;
import com.velnerex.base.BasePopupView;
import com.velnerex.protocol.NewMessageCount;
import com.velnerex.util.ImageSaver;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.UnreadIcon;
import com.velnerex.view.popup.CategoryPop;
import com.velnerex.view.popup.CategoryPop_;
import com.umeng.analytics.MobclickAgent;

/**
 * Top screen of the circle feed. It holds four paged lists, a category chooser (popup or inline
 * list) and an unread-message badge that follows the shared message loader.
 */
public class CircleMainFragment extends com.velnerex.circle.main.CircleMainFragment
    implements MessageCountLoader.MessageCountListener, CategoryPop.Listener {
  UnreadIcon unreadIcon;
  TextView titleView;
  ImageView arrowIcon;
  View categoryToggleView, anchorView;
  ListView categoryList;

  MessageCountLoader messageManager;
  CircleListView circleList1, circleList2, circleList3, circleList4;
  View categoryView;

  CategoryPop categoryPop;

  void reload() {
    initData();
  }

  void toggleCategoryPop() {
    // The popup is shown before the check, so isShown() reflects the state just after showing. The
    // dismiss branch runs only if the popup did not come up.
    showPopAt(categoryPop, anchorView, 35, 0);
    if (categoryPop != null) {
      if (categoryPop.isShown()) {
        // The arrow is flipped by rotating its current bitmap 180 degrees, so every open or close
        // must rotate exactly once or the arrow points the wrong way. The cast fails if the
        // drawable is not a BitmapDrawable.
        arrowIcon.setImageBitmap(ImageSaver.rotateBitmap(((BitmapDrawable) arrowIcon.getDrawable()).getBitmap(), 180.0F));
      } else {
        categoryPop.dismiss();
        arrowIcon.setImageBitmap(ImageSaver.rotateBitmap(((BitmapDrawable) arrowIcon.getDrawable()).getBitmap(), 180.0F));
      }
    }
  }

  private void showPopAt(CategoryPop categoryPop, View view, int xOffset, int yOffset) {
    showPopupAnchored((BasePopupView) categoryPop, view, xOffset, yOffset);
  }

  void openPublish() {
    pushFragment(new NewMessageFragment());
  }

  void onPublishClicked() {
    // Without a display name the profile dialog appears; with one, publishing proceeds.
    if (!userSession.hasDisplayName()) {
      new AlertDialog.Builder(getBaseActivity()).setTitle("完善资料提示框").setMessage("抱歉，请先完善你的资料，再发布信息...")
          .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              showMainEditPage();
            }
          })
          .setNegativeButton("忽略", null).show();
    } else {
      showPublishPopup();
    }
  }

  @Override
  protected void initData() {
    initCategoryPop();
    logMessage("onInit");
    // Each list gets its page index, 0 to 3, before setListViews, so the index matches the array
    // position that selectTab uses.
    circleList1.setPage(0);
    circleList2.setPage(1);
    circleList3.setPage(2);
    circleList4.setPage(3);
    setListViews(new CircleListView[]{circleList1, circleList2, circleList3, circleList4});

    initCategoryList();
    // Tab 0 is the default until showCategory picks another.
    selectTab(0);

    // The badge is seeded from the current count before registering, so it is correct without
    // waiting for the first update. Calling initData twice registers this listener twice.
    unreadIcon.setCount(messageManager.getMessageCount().getMsg());
    messageManager.addMessageCountListener(this);
  }

  @Override
  public void onCountChanged(NewMessageCount newMessageCount) {
    unreadIcon.setCount(newMessageCount.getMsg());
  }

  private void initCategoryPop() {
    // A fresh popup is built on every initData, so reload replaces the previous instance.
    categoryPop = CategoryPop_.create(getBaseContext(), null);
    categoryPop.setCategories(this);
    categoryPop.setListener((CategoryPop.Listener) this);
  }

  private void initCategoryList() {
    categoryList.setDividerHeight(0);
    CircleTypeAdapter adapter = new CircleTypeAdapter(this);
    categoryList.setAdapter(adapter);
    categoryList.setOnItemClickListener(adapter);
    updateAdapter(adapter);
  }

  protected void updateAdapter(CircleTypeAdapter adapter) {
    adapter.updateSelection();
  }

  void toggleCategoryList() {
    if (categoryView.isShown()) {
      hideView(categoryView);
      arrowIcon.setImageBitmap(ImageSaver.rotateBitmap(((BitmapDrawable) arrowIcon.getDrawable()).getBitmap(), 180.0F));
    } else {
      // Opening only resets alpha and does not change visibility, while closing hides the view.
      categoryList.setAlpha(1);
      arrowIcon.setImageBitmap(ImageSaver.rotateBitmap(((BitmapDrawable) arrowIcon.getDrawable()).getBitmap(), 180.0F));
    }
  }

  /**
   * Called when a category is picked. itemId is used directly as the tab index and must be between
   * 0 and 3.
   */
  public void showCategory(int itemId, String name) {
    if (categoryPop != null && categoryPop.isShown()) {
      categoryPop.dismiss();
    }
    arrowIcon.setImageBitmap(ImageSaver.rotateBitmap(((BitmapDrawable) arrowIcon.getDrawable()).getBitmap(), 180.0F));
    // INVISIBLE keeps the layout space, unlike GONE.
    categoryView.setVisibility(View.INVISIBLE);
    selectTab(itemId);
    titleView.setText(name);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MainScreen");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MainScreen");
  }
}
