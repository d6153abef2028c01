/*
 * Activity for picking a city to add. onCreate sets the layout, obtains the city module, and fills
 * a grid of popular cities from the static pairs in ComDataDef and a province list from the
 * module. It then attaches the click listeners. The three init steps must run in that order,
 * because initViews queries cityModule and initListeners uses the views that initViews looks up.
 */
package com.ralrazo.UI.city;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.ralrazo.CommData.NameCodeAlias;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ComDataDef;
import com.nd.calendar.module.ICoustoModule;
import com.torlenor.weather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 添加城市的主 Activity
 *
 */
public class CityAddAty extends UIBaseAty {

	/** 模块管理 */
	protected AdControl cityController = null;
	/**
	 * Set from cityController in initModules and null until then, so any use must come after that
	 * call.
	 */
	private ICoustoModule cityModule;

	private Button backButton;
	private GridView popularCityGrid;
	private ListView provinceList;

	/**
	 * 初始化模块管理
	 */
	private void initModules() {
		cityController = ModuleController.getInstance(CityAddAty.this);
		cityModule = cityController.getCoustoModule();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		backButton = (Button) this.findViewById(R.id.btn_back);
		popularCityGrid = (GridView) this.findViewById(R.id.grid_citys);
		provinceList = (ListView) this.findViewById(R.id.list_province);

		// initialize grid of popular cities
		List cities = new ArrayList();
		// Each pair supplies two strings, index 0 and index 1, which become one NameCodeAlias in
		// that order.
		for (String[] pair: ComDataDef.CoustomData.POPULAR_CITIES) {
			cities.add(new NameCodeAlias(pair[0], pair[1]));
		}
		PopularCityAdapter popularCityAdapter = new PopularCityAdapter(this, cities);
		popularCityGrid.setAdapter(popularCityAdapter);

		// initialize list of provinces
		Vector provinces = new Vector();
		// The empty vector is passed to the module to be filled, and the adapter then reads
		// whatever it holds.
		cityModule.GetAllProv(provinces);
		ProvinceAdapter provinceAdapter = new ProvinceAdapter(this, provinces);
		provinceList.setAdapter(provinceAdapter);

	}

	/**
	 * 给各控件添加监听器
	 */
	private void initListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		popularCityGrid.setOnItemClickListener(new PopularCityItemClickListener(this));
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_city_add_main);

		initModules();
		initViews();
		initListeners();
	}

}
