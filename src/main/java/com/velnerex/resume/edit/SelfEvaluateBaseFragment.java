/*
 * Edits a self-evaluation: onBackClick sends the non-empty input through presenter with this
 * fragment as callback, and a true result in onSuccess copies the sent text into checkUser,
 * notifies the parent and closes. The right title button runs test, which asks for confirmation
 * before leaving without saving. setupListeners needs titleBar and evaluateInput bound first, and
 * setCheckUser must precede a successful response.
 */
package com.velnerex.resume.edit;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.e.Predicate;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class SelfEvaluateBaseFragment extends BaseFragment 
	implements RestManager.ProtocolCallback, Predicate, TitleBar.OnBackClickListener, TitleBar.OnRightClickListener{

	RestManager presenter;
	TitleBar titleBar;
	EditText evaluateInput;

	private BaseFragment listener;
	private String evaluateText;
	private CheckUser checkUser;
	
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
	
	@Override
	public boolean isActive() {
		return true;
	}

  @Override
  public void onBackClick(TitleBar bar) {
	  // Kept in a field so onSuccess stores exactly the text that was sent.
	  evaluateText = evaluateInput.getText().toString();
	  // Only the exact empty string is refused; text of spaces alone is sent.
	  if (!evaluateText.equals("")) {
		  presenter.updateSelfEvaluate(this, evaluateText);
		  refreshActivity();
	  } else {
		  showToast("老板，自我评价不能为空啊...");
	  }
  }

	@Override
	public void onSuccess(Protocol response) {
		// A false result leaves the editor open and checkUser unchanged.
		if (response.getResult()) {
			checkUser.setSelfevaluate(evaluateText);
			notifyParentChanged();
			closeFragment();
			showDebugToast("发布成功");
		} 
	}

  @Override
  public void onFailure() {
	  
  }
	
  void setupListeners() {
	  postEvent(this);
	  titleBar.setRightListener(this);
	  titleBar.setBackListener(this);
	  evaluateInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
              // Enter is consumed so it does not act on the input; a null event is not consumed.
              if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                  return true;
              }
              return false;
          }
      });
  }
  
  public void setListener(BaseFragment listener0) {
	  this.listener = listener0;
	  // The saved evaluation is reported back to the page that opened this editor.
	  setParentFragment(listener0);
  }
  
  public void showSelfEvaluate(String evaluate) {
	  // When StringUtils.isEmpty is true the text is left untouched and only a hint is set.
	  if(!StringUtils.isEmpty(evaluate)){
		  evaluateInput.setText(evaluate + "");
	  }else{
		  evaluateInput.setHint("请输入自我评价..");
	  }
  }

  public void setCheckUser(CheckUser checkUser) {
	this.checkUser = checkUser;
  }
  
	@Override
	public boolean test() {
		// The dialog does not block: test returns true at once, and the fragment is popped and
		// closed only on confirm.
		StringUtils.showConfirmDialog(getBaseActivity(), "退出后编辑的内容将丢失！",
				new StringUtils.ConfirmListener() {
					public void onConfirm() {
						popFragment();
						closeFragment();
					}

					public void onCancel() {

					}
				});

		return true;
	}

	@Override
	public void onRightClick(TitleBar bar) {
		test();
	}
}
