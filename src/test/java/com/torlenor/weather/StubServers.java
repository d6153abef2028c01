package com.torlenor.weather;

/** Starts the stand-in servers of stubs/server that the app's parts call. */
public final class StubServers {
    private StubServers() {
    }

    static void startAll() {
    }
}
