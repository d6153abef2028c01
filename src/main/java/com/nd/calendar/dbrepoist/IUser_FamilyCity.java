/*
 * Declares storage for FamilyCity entities: an insert returning a long, several deletes that each
 * take a FamilyCity, and a lookup of all entries for a city id.
 */
package com.nd.calendar.dbrepoist;

import com.nd.calendar.greendao.FamilyCity;

import java.util.List;

public interface IUser_FamilyCity {

	void Init(IDatabaseRef imp);
	IDatabaseRef GetDatabaseRef();

	long insertFamilyCity(FamilyCity fc);

	boolean deleteFamilyCityByField(FamilyCity fc);
	void deleteFamilyCity(FamilyCity fc);
	boolean deleteFamilyCityByFamilyId(FamilyCity fc);
	boolean deleteFamilyCityByCityId(FamilyCity fc);
	List<FamilyCity> getFamilyCityByCity(String cityId);
	
	
}
