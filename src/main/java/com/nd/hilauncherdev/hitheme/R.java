package com.nd.hilauncherdev.hitheme;

public final class R {
}
