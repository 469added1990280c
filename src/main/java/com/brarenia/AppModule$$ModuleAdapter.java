package com.brarenia;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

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
		get.contributeProvidesBinding("com.brarenia.App", new AppModule$$ModuleAdapter$ProvideAppProvidesAdapter(appModule));
	}
}
