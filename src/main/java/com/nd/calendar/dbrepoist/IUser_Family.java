/*
 * Declares storage for Family entities: an insert returning a long, a batch save, deletes by
 * entity or id, lookups by id or label, and a label existence check.
 */
package com.nd.calendar.dbrepoist;

import com.nd.calendar.greendao.Family;

import java.util.List;

public interface IUser_Family {

	void Init(IDatabaseRef imp);
	IDatabaseRef GetDatabaseRef();
	long insertFamily(Family f);

	void saveFamilyLists(List<Family> familys);

	void deleteFamily(Family f);

	void deleteFamily(long id);

	Family loadFamily(long id);

	Family loadFamilyByLabel(String label);

	List<Family> loadAllFamily();

	boolean isExitFamilyLabel(String label);
	
}
