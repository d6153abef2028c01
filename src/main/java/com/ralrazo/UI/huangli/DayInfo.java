/*
 * Holds one calendar cell's date detail, almanac path, tasks and extra item; flag starts at -1
 * until set.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.VersionedPath;
import com.nd.todo.task.entity.DayTaskInfo;

public class DayInfo {
	public DateDetailInfo info;

	public int flag;

	public VersionedPath almanac;

	public DayTaskInfo taskInfo;

	public ItemInfo extra;

	final HuangliPresenter owner;

	public DayInfo(HuangliPresenter presenter) {

		this.owner = presenter;
		flag = -1;
	}
}
