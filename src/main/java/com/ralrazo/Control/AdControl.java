/*
 * Declares, with no behaviour of its own, how screens reach the app's modules and the background
 * helpers. ModuleController implements it: ControlFactory.getInstance returns
 * ModuleController.getInstance as this type, and AlarmListActivity reaches the user module through
 * it.
 */
package com.ralrazo.Control;

import android.view.Display;
import android.view.View;

import com.ralrazo.Ctrl.BlurImageSwitcher;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.module.ICoustoModule;
import com.nd.calendar.module.IHttpModle;
import com.nd.calendar.module.IUserModule;
import com.nd.calendar.module.WeatherModule;

/**
 * The app's modules and the main screen's background, as the screens and widgets reach them
 * (ModuleController).
 */
public interface AdControl {
    ICoustoModule getCoustoModule();

    /** The almanac's data: yi/ji, gan-zhi, explanations (the bundled database's module). */
    ICoustoModule getAlmanacModule();

    IUserModule getUserModule();

    WeatherModule getWeatherModule();

    FortuneModule getFortuneModule();

    IHttpModle getHttpModule();

    /** The app server's functions (the http module). */
    IHttpModle getWebModule();

    /** The ad settings: which ads were closed and until when (kept by the user module). */
    IUserModule getAdSettings();

    /** The feedback questions' answers (the app server). */
    IHttpModle getQaModule();

    /** Fetches the shopping offers from the app server and keeps them in User.db. */
    boolean requestEComm();

    /**
     * Takes the view that holds the background and the display it is shown on.
     */
    boolean updateBackground(View backgroundContainer, Display display);

    void applyBlurBackground(BlurImageSwitcher backSwitcher, View blurBk, boolean blur);

    void applyBlur(BlurImageSwitcher backSwitcher, View blurBk, boolean blur);
}
