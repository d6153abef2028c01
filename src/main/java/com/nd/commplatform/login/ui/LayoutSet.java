package com.nd.commplatform.login.ui;

/** The LayoutRes ids under the name some panels read them by. */
public class LayoutSet extends LayoutRes {
}
