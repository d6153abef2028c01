/*
 * Lists the user's cities with their current weather and lets the user add, locate, remove and
 * pick them. weatherList is the one shared list: loadCities refills it from the weather module and
 * notifies the adapter. Every add or removal first goes through the user module, then reloads the
 * list, then writes the city data on a background thread. applyLocation moves a location found on
 * another thread onto the UI thread before it is handled.
 */
package com.ralrazo.UI;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.NameCodeAlias;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ItemSelectListener;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.weather.family.FamilyCityPopup;
import com.ralrazo.UI.weather.family.FamilyStore;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.greendao.Family;

import java.util.ArrayList;

/**
 * 天气城市管理: the user's cities with their current weather. "Add" opens the city picker,
 * "locate" adds the automatically located city, tapping a city picks it, a long press removes it,
 * its family button shows the family picker for it. Each change is written to the launcher's city data too.
 */
public class UIWeatherSetAty extends UIBaseAty implements View.OnClickListener, ItemSelectListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	ModuleController moduleController;
	Handler handler;
	/**
	 * Filled in place by getCityWeatherManagerList and read by the adapter. Its items are cast to
	 * WeatherInfo2 everywhere.
	 */
	ArrayList weatherList = new ArrayList();
	BaseAdapter adapter;
	private ListView cityList;
	private FamilyCityPopup familyPopup;
	/**
	 * The code the current popup was opened for. toggleFamily compares against it to decide
	 * whether a second tap only closes.
	 */
	private String familyCity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_set);
		moduleController = ModuleController.getInstance(this);
		// Created in onCreate on the UI thread, so its messages are handled there.
		handler = new WeatherSetHandler(this);
		adapter = new CityAdapter();
		cityList = (ListView) findViewById(R.id.weather_set_list);
		cityList.setAdapter(adapter);
		cityList.setOnItemClickListener(this);
		cityList.setOnItemLongClickListener(this);
		findViewById(R.id.weather_set_back).setOnClickListener(this);
		findViewById(R.id.weather_set_add).setOnClickListener(this);
		findViewById(R.id.weather_set_locate).setOnClickListener(this);
		loadCities();
	}

	/** Reads the user's cities with their stored weather. */
	void loadCities() {
		// The adapter reads this same list object, so a notify is enough after the refill.
		moduleController.getWeatherModule().getCityWeatherManagerList(this, weatherList);
		adapter.notifyDataSetChanged();
	}

	/** A located or picked city: added to the list, then its weather is fetched. */
	protected void onLocationSelected(LocationInfo location) {
		// On a negative result from SetCityInfo the method stops here, with no reload, no weather
		// query and no write.
		if (moduleController.getUserModule().SetCityInfo(this, location, false) < 0)
			return;
		loadCities();
		// After the reload, each row whose city id equals the location's gets its own weather
		// query thread. If none matches, no query starts.
		for (Object item : weatherList) {
			WeatherInfo2 weather = (WeatherInfo2) item;
			if (weather.getCityId() == location.getId())
				new Thread(new CityWeatherQueryTask(this, weather)).start();
		}
		// The city data write runs on every successful add, even when no row matched.
		new Thread(new WriteCityDataTask(this)).start();
	}

	/** A city of the list was picked. */
	protected void onPageSelected(int position) {
		finish();
	}

	/** Shows the city's family picker under the title; the city's button again closes it. */
	void toggleFamily(String cityCode) {
		// Example: with city A's picker showing, tapping A again dismisses it and returns. Tapping
		// B dismisses A's picker and opens one for B.
		boolean shown = familyPopup != null && familyPopup.isShowing();
		if (shown)
			familyPopup.dismiss();
		if (shown && cityCode.equals(familyCity))
			return;
		familyCity = cityCode;
		// A fresh popup is built each time, bound to this city code.
		familyPopup = new FamilyCityPopup(getLayoutInflater().inflate(R.layout.city_add_family, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, this, cityCode);
		familyPopup.setListener(new WeatherSetDataListener(this));
		familyPopup.showAtLocation(cityList, Gravity.TOP, 0, 0);
	}

	/** Leaving the screen closes the family picker, which uploads what changed. */
	@Override
	protected void onPause() {
		super.onPause();
		if (familyPopup != null && familyPopup.isShowing())
			familyPopup.dismiss();
	}

	/** Runs on any thread: hands the location to the screen on its own thread. */
	static void applyLocation(final UIWeatherSetAty activity, final LocationInfo location) {
		// The runnable is posted to the UI thread, so onLocationSelected can touch the list and
		// views.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.onLocationSelected(location);
			}
		});
	}

	public void onItemSelected(NameCodeAlias item) {
		// The picker puts the city's name in code and its code in alias.
		LocationInfo location = new LocationInfo();
		location.setCityName(item.getCode());
		location.setCityCode(item.getAlias());
		onLocationSelected(location);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.weather_set_back) {
			finish();
		} else if (id == R.id.weather_set_add) {
			// The dialog reports a choice through ItemSelectListener, which this screen implements
			// as onItemSelected.
			CityPickerDialog dialog = new CityPickerDialog(this, android.R.style.Theme_Light_NoTitleBar,
					getWindowManager().getDefaultDisplay());
			dialog.setCallback(this);
			dialog.show();
		} else if (id == R.id.weather_set_locate) {
			new Thread(new AutoLocateTask(this)).start();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onPageSelected(position);
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long press removes the city at once with no confirmation, then reloads and writes the
		// city data as an add does.
		WeatherInfo2 weather = (WeatherInfo2) weatherList.get(position);
		moduleController.getUserModule().DeleteCityInfo(this, weather.toLocationInfo());
		loadCities();
		new Thread(new WriteCityDataTask(this)).start();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}

	/** One row a city: its name and, once loaded, its current temperature range. */
	class CityAdapter extends BaseAdapter {
		public int getCount() {
			return weatherList.size();
		}

		public Object getItem(int position) {
			return weatherList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)
				view = getLayoutInflater().inflate(R.layout.city_manager_item_view, parent, false);
			final WeatherInfo2 weather = (WeatherInfo2) weatherList.get(position);
			WeatherInfo now = weather.getCurrentWeather();
			// Equal min and max hide the range. For example, 12 and 20 show "  12~20°", while 15
			// and 15 show nothing.
			String range = now.getMinTemp() == now.getMaxTemp() ? ""
					: "  " + now.getMinTemp() + "~" + now.getMaxTemp() + "°";
			String family = "";
			// Families are looked up by district name. With the two labels Dad and Mom the suffix
			// reads "  (Dad、Mom)".
			for (Object member : FamilyStore.getInstance(UIWeatherSetAty.this).loadFamiliesByCity(weather.getDistrictName()))
				family += (family.length() == 0 ? "  (" : "、") + ((Family) member).getLabel();
			((TextView) view.findViewById(R.id.weather_set_city)).setText(weather.getCityName() + range
					+ (family.length() == 0 ? "" : family + ")"));
			// Rows are recycled, so the listener is set again on every bind and the button acts
			// for the row's current city.
			view.findViewById(R.id.weather_set_family).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					toggleFamily(weather.getDistrictName());
				}
			});
			return view;
		}
	}
}
