/*
 * Starts one server for each of five service areas in a fixed order; AppStart calls startAll
 * before any launch, and an exception from one server stops the ones after it.
 */
package com.torlenor.weather;

/** Starts the stand-in servers of stubs/server that the app's parts call (stubs/hosts names them). */
public final class StubServers {
    private StubServers() {
    }

    static void startAll() throws Exception {
        com.torlenor.stubs.weather.WeatherServer.start();
        com.torlenor.stubs.scene.SceneServer.start();
        com.torlenor.stubs.market.MarketServer.start();
        com.torlenor.stubs.theme.ThemeServer.start();
        com.torlenor.stubs.account.AccountServer.start();
    }
}
