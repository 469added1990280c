/*
 * Lets Dagger use AppModule. It declares App as the one type the module injects members into.
 * getBindings registers a provides binding under "com.brarenia.App", and that binding's get
 * forwards to the module's provideApp.
 */
package com.brarenia;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;
import javax.inject.Provider;

public final class AppModule$$ModuleAdapter extends ModuleAdapter {
	private static final String[] injectableTypes = {
			"members/com.brarenia.App",
	};
	private static final Class<?>[] staticInjections = {};
	private static final Class<?>[] includes = {};

	public AppModule$$ModuleAdapter() {
		super(AppModule.class, injectableTypes, staticInjections, false, includes, true, false);
	}

	@Override public void getBindings(BindingsGroup get, Object module) {
		AppModule appModule = (AppModule) module;
		get.contributeProvidesBinding("com.brarenia.App", new ProvideAppProvidesAdapter(appModule));
	}

	public static final class ProvideAppProvidesAdapter extends ProvidesBinding
			implements Provider {
		private final AppModule module;

		public ProvideAppProvidesAdapter(AppModule module) {
			super("com.brarenia.App", true, "com.brarenia.AppModule", "provideApp");
			this.module = module;
			setLibrary(false);
		}

		@Override public Object get() {
			// Each call asks the module again, and provideApp returns the one App the module
			// holds.
			return module.provideApp();
		}
	}
}
