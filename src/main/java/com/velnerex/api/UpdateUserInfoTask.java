package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and ten mixed values for one owner operation.
 */
class UpdateUserInfoTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String name;

	private final String company;

	private final int sex;

	private final String position;

	private final String workcity;

	private final int workyear;

	private final int education;

	private final String skilldir;

	private final int skilllevel;

	UpdateUserInfoTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String name,
			String company, int sex, String position, String workcity, int workyear,
			int education, String skilldir, int skilllevel) {
		// Tasks that share a serial key run in order.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.name = name;
		this.company = company;
		this.sex = sex;
		this.position = position;
		this.workcity = workcity;
		this.workyear = workyear;
		this.education = education;
		this.skilldir = skilldir;
		this.skilllevel = skilllevel;
	}

	@Override
	public void execute() {
		try {
			 // The ten values must stay in constructor order, because several are Strings or ints
			 // and a swap still compiles.
			 owner.superUpdateUserInfo(callback, name, company, sex, position, workcity, workyear, education, skilldir, skilllevel);
		} catch (final Throwable e) {
			// Failures are reported through the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
