/*
 * Performs logout by clearing local state through Recovery and emitting true, run through the
 * scheduler helper inherited from RetrofitService.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.retrofit2.RetrofitService;

import io.reactivex.Single;

import javax.inject.Inject;

public class LogoutServiceImpl extends RetrofitService<LogoutApi> implements LogoutService {

	@Inject
	Recovery recovery;

	@Inject
	public LogoutServiceImpl() {

	}

	@Override
	protected Class<LogoutApi> apiClass() {
		return LogoutApi.class;
	}

	@Override
	public Single<Boolean> logout() {
		// The clearing sits inside map, so it runs only when the returned Single is subscribed,
		// not when logout() is called.
		return scheduler(Single.just(true).map((b) -> {
			recovery.recovery();
			return b;
		}));
	}

}
