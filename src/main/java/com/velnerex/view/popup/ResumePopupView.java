package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BasePopupView;
import com.velnerex.resume.edit.AwardEditFragment;
import com.velnerex.resume.edit.EducationEditFragmentImpl;
import com.velnerex.resume.edit.PostResumeFragment;
import com.velnerex.resume.edit.ResumeFragment;
import com.velnerex.resume.edit.WorkEditFragment;

/**
 * Menu for adding a résumé entry: a job, an education or an award, each in its own editor.
 */
public class ResumePopupView extends BasePopupView {

	private ResumeFragment resume;

	public ResumePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The résumé list that the editor refreshes once the entry is saved; without one nothing is
	 * refreshed.
	 */
	public void setResume(ResumeFragment resume) {
		this.resume = resume;
	}

	void openWorkEditor() {
		openEditor(new WorkEditFragment());
	}

	void openEducationEditor() {
		openEditor(new EducationEditFragmentImpl());
	}

	void openAwardEditor() {
		openEditor(new AwardEditFragment());
	}

	void dismissView() {
		dismiss();
	}

	private void openEditor(PostResumeFragment editor) {
		dismiss();
		editor.setResumeFragment(resume);
		editor.setParentFragment(resume);
		setCurrentFragment(editor);
	}

}
