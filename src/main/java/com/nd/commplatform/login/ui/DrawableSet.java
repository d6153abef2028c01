package com.nd.commplatform.login.ui;

/** The DrawableRes ids under the name some panels read them by. */
public class DrawableSet extends DrawableRes {
}
