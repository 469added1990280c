/*
 * Dagger module that provides, as a singleton, the App instance it was built with.
 */
package com.brarenia;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(injects = App.class)
public final class AppModule {

	private final App app;

	public AppModule(App app) {
		this.app = app;
	}

	@Provides
	@Singleton final App provideApp() {
		return app;
	}
}
