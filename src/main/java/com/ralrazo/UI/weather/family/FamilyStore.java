/*
 * Process-wide singleton that wraps the user module's family and family-city database interfaces.
 * Families and their city links are stored separately, and a link holds the family id as a string.
 * Loading by city therefore parses those ids back, and deleting a family also removes its links.
 */
package com.ralrazo.UI.weather.family;

import android.content.Context;

import com.ralrazo.Control.ModuleController;
import com.nd.calendar.greendao.Family;
import com.nd.calendar.greendao.FamilyCity;
import com.nd.calendar.module.IUserModule;

import java.util.ArrayList;
import java.util.List;

public class FamilyStore {
	private static final String TAG = FamilyStore.class.getSimpleName();

	private static FamilyStore instance;

	private static Context appContext;

	private FamilyStore() 
	{
	}

	/**
	 * Created lazily on the first call from the application context, so the passed Activity is not
	 * kept; later calls ignore the argument.
	 */
	public static FamilyStore getInstance(Context context) 
	{
		if(instance == null) 
		{
			instance = new FamilyStore();
			if(appContext == null)
			{
				appContext = context.getApplicationContext();
			}
			instance.userModule = ModuleController.getInstance(appContext).getUserModule();
		}
		return instance;
	}

	public IUserModule userModule ;
	
	public long saveFamily(Family info) {
		return userModule.getM_dbUserInfo().GetUser_FamilyIf().insertFamily(info);
	}

	public long saveFamilyCity(FamilyCity info) {
		return userModule.getM_dbUserInfo().GetUser_FamilyCityIf().insertFamilyCity(info);
	}
	
	public Family loadFamily2(long id) {
		return userModule.getM_dbUserInfo().GetUser_FamilyIf().loadFamily(id);
	}
	

	public List loadAllFamilies() {
		return userModule.getM_dbUserInfo().GetUser_FamilyIf().loadAllFamily();
	}

	/**
	 * Links with an empty or non-numeric family id are skipped, a parse failure only printing its
	 * trace, and ids whose family no longer loads are dropped; for example, links "12", "" and "x"
	 * yield at most one family.
	 */
	public List loadFamiliesByCity(String city) {
		List allLlist = userModule.getM_dbUserInfo().GetUser_FamilyCityIf().getFamilyCityByCity(city);
		List infos = new ArrayList();
		Family fi = null;
		for (FamilyCity object : (List<FamilyCity>)allLlist) {
			String tmp = object.getFamily();	
			if(tmp!=null && !tmp.equals("")){
				try
				{
				   fi = loadFamily2(Long.parseLong(tmp));
				   if(fi != null){
					   infos.add(fi);
				   }
				} catch (NumberFormatException e) 
				{
					e.printStackTrace();
				}
			}
		}
		return infos;
	}
	
	/**
	 * The link to remove is matched on its family field, which is set to the id as text, for
	 * example 42 becomes "42".
	 */
	public void deleteFamily2(long id) {
		userModule.getM_dbUserInfo().GetUser_FamilyIf().deleteFamily(id);
		FamilyCity city = new FamilyCity();
		city.setFamily(id+"");
		this.removeCityByFamilyId(city);
	}
	
	public boolean removeCityByFamilyId(FamilyCity city) {

		return userModule.getM_dbUserInfo().GetUser_FamilyCityIf().deleteFamilyCityByFamilyId(city);
	}
	
	public boolean isLabelExists(String label){
		return userModule.getM_dbUserInfo().GetUser_FamilyIf().isExitFamilyLabel(label);
	}

	public List getCitiesByCity(String city) {
		return userModule.getM_dbUserInfo().GetUser_FamilyCityIf().getFamilyCityByCity(city);
	}
	public boolean removeCityByCityId(FamilyCity city) {
		return userModule.getM_dbUserInfo().GetUser_FamilyCityIf().deleteFamilyCityByCityId(city);
	}

	public boolean removeCityByField(FamilyCity city) {
		return userModule.getM_dbUserInfo().GetUser_FamilyCityIf().deleteFamilyCityByField(city);
	}

}
