package com.brarenia;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AppModule$$ModuleAdapter$ProvideAppProvidesAdapter extends ProvidesBinding
		implements Provider {
	private final AppModule module;

	public AppModule$$ModuleAdapter$ProvideAppProvidesAdapter(AppModule module) {
		super("com.brarenia.App", true, "com.brarenia.AppModule", "provideApp");
		this.module = module;
		setLibrary(false);
	}

	@Override public Object get() {
		return module.provideApp();
	}
}
