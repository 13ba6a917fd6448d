/*
 * Defers a SetValuablePerson request to a BackgroundExecutor thread, holding the callback, id and
 * flag until execute passes them to superSetValuablePerson.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class SetValuablePersonTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final boolean flag;

	SetValuablePersonTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, boolean flag) {
		// taskId, delay and serial only configure BackgroundExecutor scheduling; none is forwarded
		// to the request.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.flag = flag;
	}

	@Override
	public void execute() {
		try {
			 owner.superSetValuablePerson(callback, id, flag);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
