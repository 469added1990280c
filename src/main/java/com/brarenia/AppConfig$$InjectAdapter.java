/*
 * Builds AppConfig for Dagger. attach looks up the App binding through the linker, getDependencies
 * reports that binding, and get creates a new AppConfig from the App it supplies.
 */
package com.brarenia;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppConfig$$InjectAdapter extends Binding implements Provider {
	private Binding<App> app;

	public AppConfig$$InjectAdapter() {
		super("com.brarenia.AppConfig", "members/com.brarenia.AppConfig", true, AppConfig.class);
	}

	@Override public void attach(Linker linker) {
		app = (Binding<App>) linker.requestBinding("com.brarenia.App", AppConfig.class, getClass().getClassLoader());
	}

	@Override public void getDependencies(Set get, Set set2) {
		get.add(app);
	}

	@Override public Object get() {
		// attach must run before this, because app stays null until then.
		return new AppConfig(app.get());
	}
}
