package com.nd.commplatform.login.ui;

/** The StringRes ids under the name some panels read them by. */
public class StringSet extends StringRes {
}
