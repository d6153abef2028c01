/*
 * Contract for keyed single-table record operations on _BaseClass entities, implemented by
 * OperBaseClass over a database helper.
 */
package com.nd.todo.task.atomoperation;

import com.nd.todo.task.entity._BaseClass;

public interface IAtomInterface {
	String getKeyName();
	String getTableName();
	int Get(_BaseClass c);
	int Delete(_BaseClass c);
	int Insert(_BaseClass c);
	int Update(_BaseClass c);
	boolean isExists(_BaseClass c);
	long GetVerByID(String id);
	int SetSyncOk(_BaseClass c);
}
