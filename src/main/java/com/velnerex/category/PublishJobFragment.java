/*
 * Collects a job post in a form and publishes it, followed by a chain of photo uploads.
 * setupUploader must run after the widget fields are bound; it wires the title bar and image view,
 * prefills from a job given earlier through setCircleJob, and creates the upload queue. The back
 * button validates the fields, builds a PostJob and sends it once through protocolService.
 * onSuccess stores the returned job, uploads queued images one at a time through UploadCallback,
 * and when none remain pops the form, reloads and reports the new circle item.
 */
package com.velnerex.category;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.ImagePickerPresenter;
import com.velnerex.api.RestManager.PicsCallback;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.event.CircleType;
import com.velnerex.fragment.FormFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.e.Predicate;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishJob;
import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.Photo;
import com.velnerex.protocol.postObject.PostJob;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.EditView;
import com.velnerex.view.itemView.MultiLineEditItemView;
import com.velnerex.view.itemView.SelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表职位
 * 
 */
public class PublishJobFragment extends FormFragment implements
		ProtocolCallback, Predicate, ImageUploadGroupView.TagListener,
		TitleBar.OnBackClickListener, TitleBar.OnRightClickListener
{
	TitleBar titleBar;
	EditView positionView, companyView, workCityView;
	MultiLineEditItemView describeView;
	SelectView workYearView, payView, skillDirView, skillLevelView,
			educationView, interpersonalView, professionalView, manageView;

	LinearLayout tagContainer;
	TagView tagView;
	TextView tagTipText;
	/**
	 * Selected tag names; this list object is handed to the tag picker and read by onParentChanged
	 * and joinTags.
	 */
	private ArrayList<String> tagNames = new ArrayList<String>();

	ImagePickerPresenter imageUploader;
	/**
	 * Local paths still to upload, drained from the front by each upload; null until setupUploader
	 * runs.
	 */
	private List<String> pendingImagePaths;
	ImageUploadGroupView imageUploadView;

	/**
	 * Result of the publish call, set in onSuccess; its job ID tags each later upload and its
	 * circle ID goes into the final event.
	 */
	PublishJob publishedJob;
	/**
	 * Photos shown in imageUploadView, kept next to pendingImagePaths; a tag click removes one
	 * matching entry from each.
	 */
	private ArrayList<Photo> photos = new ArrayList<Photo>();
	boolean submitted;

	/**
	 * Job to prefill from, set through setCircleJob; when non-null its jobid is copied into the
	 * request.
	 */
	private CircleItemJob circleJob;
	private UploadCallback uploadCallback = new UploadCallback();

	@Override
	public void onBackClick(TitleBar titleBar2)
	{
		if (validateEditItems(new BaseEditItemView[] { positionView,
				companyView, workCityView, workYearView, payView,
				skillDirView, skillLevelView, interpersonalView,
				professionalView, manageView, describeView, educationView }))
		{
			PostJob request = new PostJob();
			request.setUid(userSession.getUserId());

			PostJob.Job job = request.getJob();
			if (circleJob != null)
			{
				job.setJobid(circleJob.getJobid());
			}
			job.setPosition(positionView.getText());
			job.setCompany(companyView.getText());
			job.setWorkcity(workCityView.getText());
			// Descriptions over 300 characters are rejected with a toast and nothing is sent; the
			// fields already copied into job are dropped with the request.
			if (describeView.getText().length() > 300)
			{
				showToast("描述过长，要求三百字内");
			}
			else
			{
				job.setDescribe(describeView.getText());
				// Select fields are sent as their index, except the skill direction, which is sent
				// as its value; fillFromJob mirrors this with selectByIndex and selectByKey.
				job.setWorkyear(workYearView.getIndex());
				job.setPay(payView.getIndex());
				job.setSkilldir(skillDirView.getValue());
				job.setEducation(educationView.getIndex());
				job.setSkilllevel(skillLevelView.getIndex());
				job.setInterpersonal(interpersonalView.getIndex());
				job.setProfessional(professionalView.getIndex());
				job.setManage(manageView.getIndex());
				job.setTag(joinTags());
				// Guards against sending twice on repeated clicks. onFailure and a false result
				// reset it so the user can retry.
				if (!submitted)
				{
					protocolService.publishJob(this, request.toString(),
							imageUploader.getSelectedImages());
					submitted = true;
				}
			}

		}
	}

	private String joinTags()
	{
		// Joins non-empty tags with commas and drops the trailing one: [java, go] builds java,go,
		// and returns java,go; with no tags the result stays empty and substring is skipped.
		String result = "";
		for (String tag : tagNames)
		{
			if (!StringUtils.isEmpty(tag))
			{
				result += tag + ",";
			}
		}
		return StringUtils.isEmpty(result) ? result : result.substring(0,
				result.length() - 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			// Request code 0 carries a list of Photo under extra data inside a Bundle under data;
			// the photos are appended to the shown list, their getData paths are queued, and the
			// shown count is the queue length.
			if (requestCode == 0)
			{
				Bundle bundle = data.getBundleExtra("data");
				@SuppressWarnings("unchecked")
				ArrayList<Photo> photos = (ArrayList<Photo>) bundle
						.getSerializable("data");
				this.photos.addAll(photos);
				for (Photo photo : photos)
				{
					pendingImagePaths.add(photo.getData());
				}
				try
				{
					imageUploadView.setPhotos(this.photos);
					imageUploadView.setPhotoCount(pendingImagePaths.size());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	class UploadCallback implements PicsCallback
	{
		@Override
		public void onPicsSuccess(PublishPics result)
		{
			// Each successful upload starts the next, so images go up strictly one after another:
			// with three queued paths, onSuccess sends the first, this callback sends the second
			// and third, and finishes on its third call.
			if (result.getResult())
			{
				showDebugToast("上传图片成功，url:" + result.getImage());
				if (pendingImagePaths.size() > 0)
				{
					protocolService.uploadPicture(uploadCallback,
							pendingImagePaths.remove(0), publishedJob
									.getJobid() + "", "J", titleBar
									.findViewById(R.id.btnPublish));
				}
				else
				{
					dismissProgressDialog();
					notifyParentChanged();
					// The event group label is company text, a comma, then position text, e.g.
					// Shop,Cook.
					String group = companyView.getText() + ","
							+ positionView.getText();
					popFragment();
					loadData();
					actionSender.sendCircleType(CircleType.CIRCLE_JOB,
							group, publishedJob.getCircleid());
				}
			}
		}

		@Override
		public void onCancel()
		{
		}

		@Override
		public boolean isPicsReady()
		{
			return false;
		}
	}

	@Override
	protected void dismissProgressDialog()
	{
		logMessage("dismissDialog");
		// The reference is cleared after dismissing, so repeated calls do nothing.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	protected void loadData()
	{
		addToActivity();
	}

	@Override
	public void onFailure()
	{
		submitted = false;
	}

	@Override
	public void onSuccess(Protocol result)
	{
		if (result.getResult())
		{
			publishedJob = (PublishJob) result;
			showDebugToast("发布成功，id:" + publishedJob.getJobid());
			// With no images queued the flow finishes here at once; otherwise completion is left
			// to UploadCallback.
			if (pendingImagePaths.size() > 0)
			{
				protocolService.uploadPicture(uploadCallback,
						pendingImagePaths.remove(0), publishedJob.getJobid()
								+ "", "J", titleBar
								.findViewById(R.id.btnPublish));
			}
			else
			{
				notifyParentChanged();
				String group = companyView.getText() + ","
						+ positionView.getText();
				loadData();
				popFragment();
				actionSender.sendCircleType(CircleType.CIRCLE_JOB,
						group, publishedJob.getCircleid());
			}
		}
		else
		{
			submitted = false;
		}
	}

	@Override
	public boolean isActive()
	{
		return false;
	}

	void setupUploader()
	{
		// Every line here dereferences bound widget fields, so this must run after binding;
		// fillFromJob only prefills if setCircleJob was called before this point.
		postEvent(this);
		titleBar.setRightListener(this);
		titleBar.setBackListener(this);
		imageUploadView.setPhotoType(ImageViewerFragment.ImageViewerMode.SELF_JOB);
		imageUploadView.setPhotoCount(0);
		imageUploadView.enableEdit();
		imageUploadView.setTagListener(this);
		imageUploadView.setUserContext(this);
		imageUploader.setImageGroupView(imageUploadView);
		fillFromJob(circleJob);
		// The upload queue exists only once setup has run; onTagClick returns early while it is
		// null.
		pendingImagePaths = new ArrayList<String>();
	}

	void onRootClick()
	{
		showDebugToast("rootView");
	}

	void openTagPicker()
	{
		TagChoiceFragment choice = new TagChoiceFragmentImpl();
		choice.setParentFragment(this);
		choice.setSelectedTags(tagNames);
		pushFragment(choice);
	}

	@Override
	protected void onParentChanged()
	{
		if (tagNames != null && tagNames.size() > 0)
		{
			hideView(tagTipText);
			showView(tagView);
			tagView.layoutTags(tagNames);
		}
		else
		{
			hideView(tagView);
			showView(tagTipText);
		}
		showDebugToast(tagNames.toString());
	}

	public void setCircleJob(CircleItemJob c)
	{
		circleJob = c;
	}

	public void fillFromJob(CircleItemJob job)
	{
		if (job != null)
		{
			positionView.setContent(job.getPosition());
			companyView.setContent(job.getCompany());
			workCityView.setContent(job.getWorkcity());
			describeView.setContent(job.getDescribe());
			workYearView.selectByIndex(job.getWorkyear());
			payView.selectByIndex(job.getPay());
			skillLevelView.selectByIndex(job.getSkilllevel());
			educationView.selectByIndex(job.getEducation());
			interpersonalView.selectByIndex(job.getInterpersonal());
			professionalView.selectByIndex(job.getProfessional());
			manageView.selectByIndex(job.getManage());
			skillDirView.selectByKey(job.getSkilldir());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Page start here and page end in onPause are paired under the same page name.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onTagClick(String url)
	{
		if (pendingImagePaths == null || url.isEmpty())
		{
			return;
		}

		for (String p : pendingImagePaths)
		{
			if (p.contains(url))
			{
				// Breaks right after removing, since continuing a for-each over an ArrayList after
				// a removal throws ConcurrentModificationException; only the first match is
				// removed.
				pendingImagePaths.remove(p);
				break;
			}
		}
		for (Photo p : photos)
		{
			if (p.getPhoto().contains(url))
			{
				photos.remove(p);
				break;
			}
		}
		imageUploadView.setPhotos(photos);
	}

	@Override
	public boolean test()
	{
		// Shows a discard confirmation and returns true at once, before the user answers; only
		// confirming pops and closes the fragment.
		StringUtils.showConfirmDialog(getBaseActivity(), "退出后编辑的内容将丢失！",
				new StringUtils.ConfirmListener()
				{
					public void onConfirm()
					{
						popFragment();
						closeFragment();
					}

					public void onCancel()
					{
					}
				});
		return true;
	}

	@Override
	public void onRightClick(TitleBar titleBar)
	{
		// The right title button never publishes; it only leads to the discard dialog.
		test();
	}
}
