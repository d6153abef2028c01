/*
 * Helpers the scene tests share. sceneTab brings the app to its main tabs through AppStart, stores
 * one city through ModuleController, opens the Scene tab and waits for its city grid. It then
 * optionally signs a user in by saving a UserInfo through LoginManager and switching tabs away and
 * back. Grid lookups go through the CityGridFragment's pull-to-refresh list, and gridRow builds
 * each row from the adapter to find views by id. list and rows let tests read a ListView the same
 * way whether or not it sits in a pull-to-refresh view.
 */
package com.ralrazo.scenelib;

import static com.torlenor.weather.AppStart.waitFor;
import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.view.View;
import android.widget.ListView;

import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.fragment.CityGridFragment;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase;
import com.ralrazo.share.LoginManager;
import com.torlenor.weather.AppStart;



/** What the scene tests share: the app from its start with a city (and a signed-in user), waiting for tasks. */
final class SceneTestSupport {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private SceneTestSupport() {
    }

    /**
     * Starts the app as the launcher does, adds Beijing and shows the Scene tab; when uid is not 0, the user
     * then signs in (as the account platform's sign-in leaves it) and comes back to the tab.
     */
    static SceneActivity sceneTab(long uid, String nick) throws Exception {
        TabActivity main = AppStart.toMain();
        Application app = main.getApplication();
        // as the city screen adds a city
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        // The city is saved and the weather list refreshed before the Scene tab opens, so the grid
        // has a city to list scenes for.
        ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false);
        ModuleController.getInstance(app).getCityWeatherList2(app, true);
        SceneActivity scene = (SceneActivity) AppStart.tab(main, "Scene");
        ListView grid = cityGrid(scene);
        // Signing in comes only after this wait, so the grid has already loaded for the signed-out
        // state.
        waitFor("the city's scenes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // A uid of 0 or below leaves the user signed out, as the hot-topic and web tests use.
        if (uid > 0) {
            signIn(main, uid, nick);
        }
        return scene;
    }

    /** The user signs in (as the account platform's sign-in leaves it) and comes back to the Scene tab. */
    static void signIn(TabActivity main, long uid, String nick) throws Exception {
        UserInfo user = new UserInfo();
        user.setUapUid(uid);
        // The session id is built from the uid, e.g. 30003 gives sid-30003.
        user.setSessionId("sid-" + uid);
        user.setUserName(nick);
        user.setUserNickName(nick);
        LoginManager.getInstance(main.getApplication()).saveUserInfo(main.getApplication(), user);
        // Going to More and back to Scene shows the Scene tab again after the user is saved.
        AppStart.tab(main, "More");
        AppStart.tab(main, "Scene");
    }

    static ListView cityGrid(SceneActivity scene) {
        CityGridFragment city = (CityGridFragment) scene.getSupportFragmentManager().findFragmentById(R.id.scene_city_fragment);
        // The fragment holds a pull-to-refresh view; the ListView inside it is what has the
        // adapter.
        return (ListView) city.getListView().getRefreshableView();
    }

    /** The view with the id (R.id.one: a scene; an ad's pager) in the first row of the city grid that has one, or null. */
    static View gridRow(SceneActivity scene, int id) {
        ListView grid = cityGrid(scene);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Rows are built anew by the adapter with no recycled view rather than read from the
            // screen, so a row that is off screen is still found.
            View row = grid.getAdapter().getView(i, null, grid);
            if (row != null && row.findViewById(id) != null) {
                return row.findViewById(id);
            }
        }
        return null;
    }

    /** Taps the first scene of the city grid. */
    static void tapFirstScene(SceneActivity scene) {
        gridRow(scene, R.id.one).performClick();
    }

    /** The list of a screen: a ListView, or the one a pull-to-refresh view holds. */
    static ListView list(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Any view that is not a ListView is cast to PullToRefreshBase, so other view types end in
        // a ClassCastException.
        return (ListView) (view instanceof ListView ? view : ((PullToRefreshBase) view).getRefreshableView());
    }

    /** Rows of a list besides its headers. */
    static int rows(ListView list) {
        // A missing adapter counts as 0 rows; e.g. 5 items with 1 header give 4.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

}
