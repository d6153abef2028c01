/*
 * Shows a full-screen picker for a domestic city, a scenic spot or a foreign city, reached by
 * drilling through up to three grids or by typing a search. The three tabs set tabIndex, and mode
 * records the depth from one to three. updateViewForMode rebuilds the grids and switches panels
 * from tabIndex, mode, selectedProvince and selectedCity. Typed text goes to scheduleSearch, which
 * posts a delayed message that SearchMessageHandler passes to performSearch, filling the shared
 * results list. Picks from the grids end in notifyCitySelected, and onCreate must run initViews
 * and initData before the first redraw.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrazo.CommData.DataItem;
import com.ralrazo.CommData.NameCodeAlias;
import com.ralrazo.Control.HistoryListAdapter;
import com.ralrazo.Control.TextListAdapter;
import com.ralrazo.UIBase.BaseDialog;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ComDataDef;
import com.nd.calendar.communication.http.DefaultAsynTask;
import com.nd.calendar.module.ICoustoModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerDialog extends BaseDialog implements View.OnClickListener , Animation.AnimationListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener
{
	String dialogTag = "CitySelectDialog";
	/**
	 * Static, so every instance shares it; performSearch sends a remote request when true and
	 * queries cityDataModule's local tables when false.
	 */
	public static boolean useRemoteSearch = true;
	private LinearLayout tabPanel = null;
	private GridView primaryGrid = null;
	private GridView secondaryGrid = null;
	private GridView tertiaryGrid = null;
	private View resultPanel = null;
	private TextView regionLabel = null;
	private TextView provinceLabel = null;
	private TextView cityLabel = null;
	private TextView scenicLabel = null;
	EditText searchInput = null;
	/**
	 * Current tab: 0 for regions, 1 for scenic spots, 2 for overseas, matching the three radio
	 * buttons; onCheckedChanged sets it and updateViewForMode and onItemClick read it.
	 */
	int tabIndex = 0;
	
	/**
	 * Top-level adapters: each is created on first use and reused after that.
	 */
	private TextListAdapter popularCityAdapter;
	private TextListAdapter popularScenicAdapter;
	private TextListAdapter provinceAdapter;
	private Vector popularCityList;
	private Vector popularScenicList;
	private Vector provinceList;
	
	/**
	 * Drill-down adapters for tertiaryGrid; their lists are cleared and fetched again on every
	 * visit because they depend on the current selection.
	 */
	private TextListAdapter areaAdapter;
	private TextListAdapter cityInAreaAdapter;
	private TextListAdapter provinceScenicAdapter;
	private Vector areaList;
	private Vector provinceScenicList;
	private Vector cityInAreaList;
	
	/**
	 * Overseas data; one module call in showForeignCountries fills continentList and countryList
	 * together.
	 */
	private TextListAdapter popularForeignCityAdapter;
	private TextListAdapter continentAdapter;
	private TextListAdapter countryAdapter;
	private TextListAdapter foreignCityAdapter;
	private Vector popularForeignCityList;
	private List continentList;
	private List countryList;
	private Vector foreignCityList;
	/**
	 * Scratch vectors for searchLocal, each cleared before its lookup.
	 */
	private Vector citySearchResults;
	private Vector scenicSearchResults;
	private Vector foreignSearchResults;
	
	private RadioGroup tabGroup;
	private View historyView;
	private View footerView;
	private ICoustoModule cityDataModule;
	/**
	 * Current drill-down choices: selectedProvince holds the province, continent or country picked
	 * at level one, and selectedCity holds the area picked at level two; initData starts both with
	 * alias -1.
	 */
	NameCodeAlias selectedProvince;
	NameCodeAlias selectedCity;

	/* selection depth: 1 = top level, 2 = inside a province/region, 3 = inside an area */
	private int mode = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	/**
	 * Set by a tab change; a level-two redraw seeing it drops to level one, and every redraw that
	 * completes clears it.
	 */
	private boolean pendingTabChange = false;

	ListView searchResultList = null;
	HistoryListAdapter searchAdapter = null;
	/**
	 * Rows shared by searchAdapter, performSearch, searchLocal and parseCityItems; initViews
	 * creates it.
	 */
	List results ;
	private int highlightColor = 0;
	private int normalColor = 0;
	
	
	View panelView;
	/**
	 * The three tab radio buttons; updateTabView passes them to the slide animation and
	 * resizePanelWidth measures the first one.
	 */
	View[] tabViews = new View[3];
	
	/**
	 * A single message code, so cancelPendingSearch can drop every queued search with one
	 * removeMessages call.
	 */
	int searchMessageWhat = 1;
	/**
	 * Bound to the looper of the thread that builds the dialog; its callback runs performSearch
	 * with each delayed keyword.
	 */
	Handler searchHandler = new Handler(new SearchMessageHandler(this));
	
	
	private View foreignContainer;
	private GridView continentGrid;
	private GridView countryGrid;
	
	/**
	 * Keeps the search analytics event to one send per dialog instance.
	 */
	boolean statsSent = false;
	Context context2;
	private Display display;

	/**
	 * Only stores the context and display; views and data are created later in onCreate.
	 */
	public CityPickerDialog( Context context, int theme, Display display)
	{
		super(context, theme);
		this.context2 = context;
		this.display = display;

	}
	
	/**
	 * Passes the pick to the callback field when one is set, then closes the dialog; the entry can
	 * be null when onItemClick matched no tab.
	 */
	void notifyCitySelected(NameCodeAlias city){
		if (callback != null)
		{
			callback.onItemSelected(city);
		}
		dismiss();
	}
	
	/**
	 * Turns the items array of a JSON response into DataItem rows appended to results: each
	 * NameCodeAlias takes the item name as its code and the id as its alias, and the tip becomes
	 * the row title. A missing key makes getString throw; the catch logs it and keeps the rows
	 * already added.
	 */
	void parseCityItems(JSONObject jObj){
		try {
			JSONArray items = jObj.getJSONArray("items");
		if (items != null) {
			for( int i = 0; i < items.length(); i++ ){
				JSONObject item = items.getJSONObject(i);
				if ( item == null){
					continue;
				}
				String name = item.getString("name");
				String id = item.getString("id");
				String tip = item.getString("tip");
				// Stops at the first entry without a name or id; rows added before it stay.
				if (name == null || id == null)  return;
				NameCodeAlias nca = new NameCodeAlias();
				nca.setCode(name);
				nca.setAlias(id);
				DataItem dataItem = new DataItem();
				dataItem.setChecked(false);
				dataItem.setTitle(tip);
				dataItem.setName(name);
				dataItem.setData(nca);
				results.add(dataItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Stretches the dialog window to fill the screen in width and height.
	 */
	private void setFullScreen(){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}
	
	/**
	 * Loads the two grid text colours, creates every list empty and gets the data module; the show
	 * methods fill the lists when needed.
	 */
	private void initData(){
		highlightColor = getContext().getResources().getColor(R.color.SkyBlue);
		normalColor = getContext().getResources().getColor(R.color.CityGridText);
		provinceList = new Vector();
		popularCityList = new Vector();
		popularScenicList = new Vector();
		areaList = new Vector();
		provinceScenicList = new Vector();
		cityInAreaList = new Vector();
		popularForeignCityList = new Vector();
		continentList = new ArrayList();
		countryList = new ArrayList();
		foreignCityList = new Vector();
		citySearchResults = new Vector();
		scenicSearchResults = new Vector();
		foreignSearchResults = new Vector();
		
		selectedProvince = new NameCodeAlias();
		selectedCity = new NameCodeAlias();
		selectedProvince.setAlias("-1");
		selectedCity.setAlias("-1");
		cityDataModule = UiHelper.getCoustoModule();
	}
	
	/**
	 * Redraws for the current mode and tab. At level one, tab 2 shows the continent and country
	 * grids in foreignContainer in place of secondaryGrid, and the other tabs show the province
	 * grid.
	 */
	private void updateViewForMode(){
		switch (mode) {
		case modeOne:
			switch (getTabIndex()) {
			case 0:
				showPopularCities();
				showAllProvinces();
				break;
			case 1:
				showPopularScenics();
				showAllProvinces();
				break;
			case 2:
				showPopularForeignCities();
				showForeignCountries();
				break;
			default:
				showPopularCities();
				showAllProvinces();
				break;
			}
			if (tabIndex == 2) {
				foreignContainer.setVisibility(View.VISIBLE);
				secondaryGrid.setVisibility(View.GONE);
			} else {
				foreignContainer.setVisibility(View.GONE);
				secondaryGrid.setVisibility(View.VISIBLE);
			}
			primaryGrid.setVisibility(View.VISIBLE);
			tabPanel.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.GONE);
			searchResultList.setVisibility(View.GONE);
			break;

		case modeTwo:
			// The tab changed while drilled in, so this returns to level one of the new tab
			// instead of showing the old province's content; the recursive call clears the flag.
			if (pendingTabChange) {
				mode = modeOne;
				updateViewForMode();
				return;
			}
			switch (getTabIndex()) {
			case 0:
				showAreaCities();
				regionLabel.setText("全国"); 
				break;
			case 1:
				showProvinceScenics();
				regionLabel.setText("全国"); 
				break;
			case 2:
				showForeignCitiesByArea();
				regionLabel.setText("国外");	
				break;
			default:
				showAreaCities();
				regionLabel.setText("全国"); 
				break;
			}

			// Level two hides the tabs and shows the breadcrumb labels, with provinceLabel showing
			// the code of the current selection.
			tertiaryGrid.setVisibility(View.VISIBLE);
			regionLabel.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.VISIBLE);
			tabPanel.setVisibility(View.GONE);
			searchResultList.setVisibility(View.GONE);
			provinceLabel.setText(selectedProvince.getCode());
			provinceLabel.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.GONE);
			scenicLabel.setVisibility(View.GONE);
			break;

		case modeThree:
			// Only the regions tab has a third level, cities within an area; on the other tabs the
			// view drops back to level two.
			if (getTabIndex() == 0) {
				showAllCitiesInArea();
				tertiaryGrid.setVisibility(View.VISIBLE);
				resultPanel.setVisibility(View.VISIBLE);
				tabPanel.setVisibility(View.GONE);
				searchResultList.setVisibility(View.GONE);
				provinceLabel.setText(selectedProvince.getCode());
				provinceLabel.setVisibility(View.VISIBLE);
				cityLabel.setText(selectedCity.getCode());
				cityLabel.setVisibility(View.VISIBLE);
				scenicLabel.setVisibility(View.VISIBLE);
			} else {
				mode = modeTwo;
				updateViewForMode();
			}
			break;
		default:
			break;
		}
		// Reached by every branch that does not return early, so one redraw uses up a tab change.
		pendingTabChange = false;
	}
	   
	/**
	 * Passes this dialog as the animation listener; onAnimationEnd then redraws and runs the
	 * current search text again.
	 */
	private void updateTabView(){
		AppUiHelper.slideToTab(panelView, tabViews, tabIndex, this);
	}
	
	/**
	 * Connects text changes, the key listener and result-row clicks to helper listener classes
	 * that hold this dialog.
	 */
	private void bindListeners(){
		searchInput.addTextChangedListener(new BkClickListener(this));
		searchInput.setOnKeyListener(new EnterKeyListener(this));
		searchResultList.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private int getTabIndex(){
		return tabIndex;
	}
	
	/**
	 * Goes back one step: closes the search list, or moves from level three to two or from two to
	 * one. Returns false at the top level so the caller can dismiss or let the key through.
	 */
	private boolean handleBackPressed(){
		if (searchResultList.isShown()) 
		{
			showHomePanel();
		}else {
			
			switch (mode) {
			case modeTwo:
				mode = modeOne;
				updateViewForMode();
				break;
			case modeThree:
				mode = modeTwo;
				updateViewForMode();
				break;
			default:
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Sets the tab panel to two thirds of the first tab's measured width, so a 300-pixel tab gives
	 * 200 pixels, then posts a refresh 200 ms later; any exception is swallowed.
	 */
	private void resizePanelWidth(){
		try
        {
            ViewGroup.LayoutParams params = panelView.getLayoutParams();
            params.width = tabViews[0].getMeasuredWidth() * 2 / 3;
            panelView.setLayoutParams(params);
            panelView.postDelayed(new RefreshRunnable(this), 200L);
        }
        catch(Exception e)
        {
        }
	}
	
	/**
	 * Inflates the layout, finds every view, sends grid, label and close clicks to this dialog,
	 * then creates results and searchAdapter before calling bindListeners.
	 */
	void initViews(){
		setContentView(R.layout.city_select_bk_layout);
		
		searchResultList = (ListView)findViewById(R.id.search_result_list);
		tabPanel = (LinearLayout)findViewById(R.id.picker_panel);
		primaryGrid = (GridView)findViewById(R.id.first_region_grid);
		secondaryGrid = (GridView)findViewById(R.id.second_region_grid);
		tertiaryGrid = (GridView)findViewById(R.id.third_region_grid);
		resultPanel = findViewById(R.id.region_panel);
		regionLabel = (TextView)findViewById(R.id.select_region_text_view);
		provinceLabel = (TextView)findViewById(R.id.select_province_text_view);
		cityLabel = (TextView)findViewById(R.id.select_city_text_view);
		scenicLabel = (TextView)findViewById(R.id.select_scenic_text_view);

		searchInput = (EditText) findViewById(R.id.city_input_edit_text);
		tabGroup = (RadioGroup)findViewById(R.id.city_tab_gruop);
		panelView = findViewById(R.id.region_tab_panel);
		historyView = findViewById(R.id.city_history_view);
		tabViews[0] = findViewById(R.id.region_rb);
		tabViews[1] = findViewById(R.id.scenic_rb);
		tabViews[2] = findViewById(R.id.oversea_rb);
		foreignContainer = findViewById(R.id.footer_view);
		continentGrid = (GridView)findViewById(R.id.continent_grid_view);
		countryGrid = (GridView)findViewById(R.id.country_grid_view);
		footerView = findViewById(R.id.footer_container);
		
		tabGroup.setOnCheckedChangeListener(this);
		primaryGrid.setOnItemClickListener(this);
		secondaryGrid.setOnItemClickListener(this);
		tertiaryGrid.setOnItemClickListener(this);
		continentGrid.setOnItemClickListener(this);
		countryGrid.setOnItemClickListener(this);
		regionLabel.setOnClickListener(this);
		provinceLabel.setOnClickListener(this);
		Button closeBt = (Button)findViewById(R.id.close_dialog_btn);
		closeBt.setOnClickListener(this);
		
		results = new ArrayList();
		searchAdapter = new HistoryListAdapter(searchResultList.getContext(), results);
		searchAdapter.setDisplayFlags(2);
		searchAdapter.setTitleColor(getContext().getResources().getColor(R.color.CityGridText));
		bindListeners();
	}
	
	/**
	 * Sizes a grid so every row shows without scrolling: row count is items divided by columns,
	 * rounded up, times the first item's measured height, plus the padding above and below. For 10
	 * items in 4 columns there are 3 rows; at 40 px per item and 8 px padding the height is 136.
	 */
	void adjustGridHeight(GridView gridView, int columnCount)
    {
		int itemHeight = 0;
		int rowCount = 0;
		ListAdapter adapter = gridView.getAdapter();
		int count = adapter.getCount();
		ViewGroup.LayoutParams params;
		if(count % columnCount > 0)
			rowCount = count / columnCount + 1;
		else
			rowCount = count / columnCount;
		
		// An empty adapter has no item to measure, so the height is just the two paddings.
		if(rowCount > 0)
		{
			View itemView = adapter.getView(0, null, gridView);
			itemView.measure(0, 0);
			itemHeight = itemView.getMeasuredHeight();
		}
		params = gridView.getLayoutParams();
		params.height = (itemHeight * rowCount) + context2.getResources().getDimensionPixelSize(R.dimen.city_grid_view_padding) * 2;
		gridView.setLayoutParams(params);
    }
	
	/**
	 * Debounces typing: a queued search is dropped and the new text runs 300 ms later unless more
	 * text arrives first; empty text only cancels.
	 */
	void scheduleSearch(String text)
    {
        cancelPendingSearch();
        if(TextUtils.isEmpty(text))
            return;
        Message message = new Message();
        message.what = searchMessageWhat;
        message.obj = text;
        searchHandler.sendMessageDelayed(message, 300L);
    }
	
	/**
	 * Returns to the top-level browse screen and clears the search text; it resets mode but does
	 * not redraw the grids.
	 */
	public void showHomePanel(){
		searchInput.setText("");
		searchResultList.setVisibility(View.GONE);
		resultPanel.setVisibility(View.GONE);
		tabPanel.setVisibility(View.VISIBLE);
		historyView.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		mode = modeOne;
	}
	
	/**
	 * Searches for non-empty text, otherwise restores the browse view through a redraw. results is
	 * cleared first; a remote search shows one placeholder row until the response arrives. The
	 * adapter is set again so the list refreshes.
	 */
	void performSearch(String city){
		cancelPendingSearch();
		if(city != null && city.length() > 0) {
			searchResultList.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.GONE);
			tabPanel.setVisibility(View.GONE);
			historyView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			// Analytics event sent only for the first search in this dialog's lifetime.
			if (!statsSent){
				CalendarAnalytics.onEvent(getContext(), 150201);
				statsSent = true;
			}
			results.clear();
			if (useRemoteSearch){
				DataItem item = new DataItem();
				item.setName("正在搜索地点");
				results.add(item);
				searchRemote(city);
			}else{
				searchLocal(city);
			}
			searchResultList.setAdapter(searchAdapter);
		} else {
			searchResultList.setVisibility(View.GONE);
			historyView.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			updateViewForMode();
		}
	}
	
	/**
	 * Fills primaryGrid in four columns from the built-in popular-city pairs, building the list
	 * only when it is empty.
	 */
	public void showPopularCities() {

		primaryGrid.setNumColumns(4);
		if (popularCityAdapter == null)
			popularCityAdapter = new TextListAdapter(primaryGrid.getContext());

		if (popularCityAdapter != null) {
			popularCityAdapter.setTextColor(highlightColor);
			if (popularCityList.isEmpty()) {
				for (String[] strings : ComDataDef.CoustomData.POPULAR_CITIES) {
					popularCityList.add(new NameCodeAlias(strings[0],
							strings[1]));
				}
				popularCityAdapter.setItems(popularCityList);
			}
			primaryGrid.setAdapter(popularCityAdapter);
			popularCityAdapter.notifyDataSetChanged();
			adjustGridHeight(primaryGrid, 4);
		}
	}

	
	/**
	 * Local search that runs in place: cities, then scenic spots, then foreign cities are appended
	 * to results in that order, each shown with its code as the name and its name in parentheses
	 * as the title.
	 */
	void searchLocal(String city){
		citySearchResults.clear();
		cityDataModule.GetCityListByMsg(city, citySearchResults);
		if(!citySearchResults.isEmpty())
        {
            int size = citySearchResults.size();
            for(int i = 0; i < size; i++)
            {
            	NameCodeAlias item = (NameCodeAlias)citySearchResults.get(i);
                DataItem dataItem = new DataItem();
                dataItem.setChecked(false);
                dataItem.setName(item.getCode());
                dataItem.setTitle("(" + item.getName() + ")");
                dataItem.setData(item);
                results.add(dataItem);
            }
        }
		scenicSearchResults.clear();
		cityDataModule.GetScenicsBySearch(city, scenicSearchResults);
		if(!scenicSearchResults.isEmpty())
        {
            int size = scenicSearchResults.size();
            for(int i = 0; i < size; i++)
            {
            	NameCodeAlias item = (NameCodeAlias)scenicSearchResults.get(i);
                DataItem dataItem = new DataItem();
                dataItem.setChecked(false);
                dataItem.setName(item.getCode());
                dataItem.setTitle("(" + item.getName() + ")");
                dataItem.setData(item);
                results.add(dataItem);
            }
        }
		foreignSearchResults.clear();
		cityDataModule.GetForeignCityBySearch(city, foreignSearchResults);
		if(!foreignSearchResults.isEmpty())
        {
            int size = foreignSearchResults.size();
            for(int i = 0; i < size; i++)
            {
            	NameCodeAlias item = (NameCodeAlias)foreignSearchResults.get(i);
                DataItem dataItem = new DataItem();
                dataItem.setChecked(false);
                dataItem.setName(item.getCode());
                dataItem.setTitle("(" + item.getName() + ")");
                dataItem.setData(item);
                results.add(dataItem);
            }
        }
	}
	
	/**
	 * Same as showPopularCities but with scenic pairs in three columns.
	 */
	public void showPopularScenics() {

		primaryGrid.setNumColumns(3);
		if (popularScenicAdapter == null)
			popularScenicAdapter = new TextListAdapter(primaryGrid.getContext());

		if (popularScenicAdapter != null) {
			popularScenicAdapter.setTextColor(highlightColor);
			if (popularScenicList.isEmpty()) {
				for (String[] strings : ComDataDef.CoustomData.POPULAR_SCENIC) {
					popularScenicList.add(new NameCodeAlias(strings[0],
							strings[1]));
				}
				popularScenicAdapter.setItems(popularScenicList);
			}
			primaryGrid.setAdapter(popularScenicAdapter);
			popularScenicAdapter.notifyDataSetChanged();
			adjustGridHeight(primaryGrid, 3);
		}
	}
	
	/**
	 * Sends the keyword as the word parameter of an asynchronous GET request;
	 * JsonResponseCallback, built with this dialog, receives the reply.
	 */
	void searchRemote(String city){
		HashMap map = new HashMap();
        map.put("word", city);
        DefaultAsynTask task = DefaultAsynTask.requestGetTask(context2,
                "http://weather.example/api/?act=107", map);
        task.executeWithCallback(new JsonResponseCallback(this));
	}
		
	/**
	 * The province list is fetched only while the adapter is empty, so it loads once and is
	 * reused.
	 */
	public void showAllProvinces() {

		if (provinceAdapter == null)
			provinceAdapter = new TextListAdapter(secondaryGrid.getContext());

		if (provinceAdapter != null) {
			if (provinceAdapter.isEmpty()) {
				provinceList.clear();
				cityDataModule.GetAllProvWithSort(provinceList, null);
				provinceAdapter.setTextColor(normalColor);
				provinceAdapter.setItems(provinceList);
			}
			secondaryGrid.setAdapter(provinceAdapter);
			provinceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Four-column grid of popular foreign cities, filled while its adapter is empty.
	 */
	public void showPopularForeignCities() {

		primaryGrid.setNumColumns(4);
		if (popularForeignCityAdapter == null)
			popularForeignCityAdapter = new TextListAdapter(primaryGrid.getContext());

		if (popularForeignCityAdapter != null) {
			if (popularForeignCityAdapter.isEmpty()) {
				for (String[] strings : ComDataDef.CoustomData.POPULAR_FOREIGN_CITY) {
					popularForeignCityList.add(new NameCodeAlias(strings[0],
							strings[1]));
				}
				popularForeignCityAdapter.setTextColor(highlightColor);
				popularForeignCityAdapter.setItems(popularForeignCityList);
			}
			primaryGrid.setAdapter(popularForeignCityAdapter);
			popularForeignCityAdapter.notifyDataSetChanged();
			adjustGridHeight(primaryGrid, 4);
		}
	}
	
	/**
	 * Continents and countries come from one module call that fills both lists; each adapter is
	 * built once, with continents in two columns and countries in one.
	 */
	public void showForeignCountries() {
		if (continentList.size() <= 0) {
			cityDataModule.GetForeignCountryWithSort(continentList, countryList, null);
		}
		if (continentAdapter == null) {
			continentAdapter = new TextListAdapter(secondaryGrid.getContext());
			continentAdapter.setTextColor(normalColor);
			continentAdapter.setItems(continentList);
			continentGrid.setAdapter(continentAdapter);
			continentAdapter.notifyDataSetChanged();
			adjustGridHeight(continentGrid, 2);
		}
		if (countryAdapter == null){
			countryAdapter = new TextListAdapter(secondaryGrid.getContext());
			countryAdapter.setTextColor(normalColor);
			countryAdapter.setItems(countryList);
			countryGrid.setAdapter(countryAdapter);
			countryAdapter.notifyDataSetChanged();
			adjustGridHeight(countryGrid, 1);
		}
	}
	
	/**
	 * Lists the foreign cities under the continent or country picked at level one, looked up by
	 * its alias.
	 */
	public void showForeignCitiesByArea() {

		if (foreignCityAdapter == null)
			foreignCityAdapter = new TextListAdapter(tertiaryGrid.getContext());

		if (foreignCityAdapter != null) {
			foreignCityList.clear();
			cityDataModule.GetForeignCityByAreaCode(selectedProvince.getAlias(), foreignCityList);
			foreignCityAdapter.setTextColor(highlightColor);
			foreignCityAdapter.setItems(foreignCityList);
			tertiaryGrid.setAdapter(foreignCityAdapter);
			foreignCityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Regions level two: areas of the selected province, looked up by its alias.
	 */
	public void showAreaCities() {
		if (areaAdapter == null)
			areaAdapter = new TextListAdapter(tertiaryGrid.getContext());

		if (areaAdapter != null) {
			areaList.clear();
			cityDataModule.GetAllAreaByprovcode(selectedProvince.getAlias(), areaList);
			areaAdapter.setTextColor(normalColor);
			areaAdapter.setItems(areaList);
			tertiaryGrid.setAdapter(areaAdapter);
			areaAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Scenic level two looks the province up by code, the value shown in provinceLabel, not by
	 * alias.
	 */
	public void showProvinceScenics() {
		if (provinceScenicAdapter == null)
			provinceScenicAdapter = new TextListAdapter(tertiaryGrid.getContext());

		if (provinceScenicAdapter != null) {
			provinceScenicList.clear();
			cityDataModule.GetScenicByProvName(selectedProvince.getCode(), provinceScenicList);
			provinceScenicAdapter.setTextColor(highlightColor);
			provinceScenicAdapter.setItems(provinceScenicList);
			tertiaryGrid.setAdapter(provinceScenicAdapter);
			provinceScenicAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Regions level three: cities of the area in selectedCity, looked up by its alias.
	 */
	public void showAllCitiesInArea() {
		if (cityInAreaAdapter == null)
			cityInAreaAdapter = new TextListAdapter(tertiaryGrid.getContext());

		if (cityInAreaAdapter != null) {
			cityInAreaList.clear();
			cityDataModule.GetAllCityByareacode(selectedCity.getAlias(), cityInAreaList);
			cityInAreaAdapter.setTextColor(highlightColor);
			cityInAreaAdapter.setItems(cityInAreaList);
			tertiaryGrid.setAdapter(cityInAreaAdapter);
			cityInAreaAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Drops any queued search message that has not yet run.
	 */
	void cancelPendingSearch()
	{
   	    searchHandler.removeMessages(searchMessageWhat);
	}
	/**
	 * After the tab slide ends, redraws for the new tab and runs the current search text again;
	 * performSearch restores the browse view when that text is empty.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		updateViewForMode();
		if (searchInput.getText().toString() != null ){
			performSearch(searchInput.getText().toString());
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Records the new tab and marks a pending change, so a view that is drilled in returns to
	 * level one when the slide ends and redraws.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.region_rb:
			if(mode != 0){
				tabIndex = 0;
				pendingTabChange = true;
			}
			updateTabView();
			break;
		case R.id.scenic_rb:
			if(tabIndex != 1){
				tabIndex = 1;
				pendingTabChange = true;
			}
			updateTabView();
			break;
		case R.id.oversea_rb:
			if(tabIndex != 2){
				tabIndex = 2;
				pendingTabChange = true;
			}
			updateTabView();
			break;
		default:
			break;
		}
	}

	/**
	 * The close button acts as back and dismisses only at the top level; the region and province
	 * labels jump to levels one and two.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_dialog_btn:
			if(!handleBackPressed()){
				dismiss();
			}
			break;
		case R.id.select_region_text_view:
			mode = 1;
			updateViewForMode();
			break;
		case R.id.select_province_text_view:
			mode = 2;
			updateViewForMode();
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: views, then data, then the first redraw at level one, which needs both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		initViews();
		initData();
		mode = modeOne;
		updateViewForMode();
		setCanceledOnTouchOutside(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
	}

	/**
	 * Dispatches by grid id: popular items are picked at once; provinces, continents and countries
	 * go to level two; the third grid either picks or, on the regions tab at level two, goes to
	 * level three. Cast and index errors are caught and logged.
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long row) {
		NameCodeAlias entry = null;
		try {
			switch (adapterView.getId()){
			case R.id.first_region_grid:
				if (tabIndex == 0){
					entry =  (NameCodeAlias)popularCityAdapter.getItems().get(position);
				}else if (1 == tabIndex){
					entry =  (NameCodeAlias)popularScenicAdapter.getItems().get(position);
				}else if (2 == tabIndex){
					entry =  (NameCodeAlias)popularForeignCityAdapter.getItems().get(position);
				}
				notifyCitySelected(entry);
				break;
			// Only tabs 0 and 1 set a province here, and both read provinceAdapter; on tab 2 this
			// grid is hidden at level one.
			case R.id.second_region_grid:
				if (getTabIndex() == 0){
					selectedProvince = (NameCodeAlias)provinceAdapter.getItems().get(position);
				}else if (1 == getTabIndex()){
					selectedProvince = (NameCodeAlias)provinceAdapter.getItems().get(position);
				}
				mode = 2;
				updateViewForMode();
				break;
			case R.id.continent_grid_view:
				selectedProvince = (NameCodeAlias)continentAdapter.getItems().get(position);
				mode = 2;
				updateViewForMode();
				break;
			case R.id.country_grid_view:
				selectedProvince = (NameCodeAlias)countryAdapter.getItems().get(position);
				mode = 2;
				updateViewForMode();
				break;
			// The tabs exclude each other, so at most one of the checks below acts, even though
			// the tab-0 check runs after a pick has dismissed the dialog.
			case R.id.third_region_grid:
				if(getTabIndex() == 1){
					notifyCitySelected((NameCodeAlias)provinceScenicAdapter.getItems().get(position));
				}else if(getTabIndex() == 2){
					notifyCitySelected((NameCodeAlias)foreignCityAdapter.getItems().get(position));
				}
				if(getTabIndex() == 0){
					if(mode == 2){
						selectedCity = (NameCodeAlias)areaAdapter.getItems().get(position);
						mode = 3;
						updateViewForMode();
					}else if(mode == 3){
						notifyCitySelected((NameCodeAlias)cityInAreaAdapter.getItems().get(position));
					}
				}
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Handles only the first back event, not repeats; at the top level it falls through to the
		// default key handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			if (handleBackPressed())
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Window focus changes come after layout, so the tab width is measured then.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		resizePanelWidth();
	}
	
	/**
	 * After super.show, passes the decor view and the display given at construction to
	 * UiHelper.fitToDisplay.
	 */
	@Override
	public void show()
	{
		super.show();
		UiHelper.fitToDisplay(this.getWindow().getDecorView(), display);
	}
	
}
