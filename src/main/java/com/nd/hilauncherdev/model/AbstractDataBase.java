/*
 * Base class for databases here: passes the given name, with a fixed prefix added in front, and
 * the version to the superclass.
 */
package com.nd.hilauncherdev.model;

import android.content.Context;

public abstract class AbstractDataBase extends AbstractDataBaseSuper {
	private static final String DATABASE_PRE = "";
	
	public AbstractDataBase(Context context, String name, int version) {
		super(context, DATABASE_PRE + name, version);
	}
}
