package com.nd.commplatform.login.ui;

/** The IdRes ids under the name some panels read them by. */
public class IdSet extends IdRes {
}
