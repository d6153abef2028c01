/*
 * Passes the name and version to SQLiteOpenHelper with the default cursor factory; subclasses
 * still supply onCreate and onUpgrade.
 */
package com.nd.hilauncherdev.model;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the theme SDK's databases: an open helper for the named database.
 */
public abstract class AbstractDataBaseSuper extends SQLiteOpenHelper {

	public AbstractDataBaseSuper(Context context, String name, int version) {
		super(context, name, null, version);
	}
}
