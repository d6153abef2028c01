/*
 * Declares storage for TipMessage entities: an insert returning a long, loads by id, by city id or
 * all, and deletes by id, by entity or by the entity's city.
 */
package com.nd.calendar.dbrepoist;

import com.nd.calendar.greendao.TipMessage;

import java.util.List;

public interface IUser_TipMessage {

	void Init(IDatabaseRef imp);
	IDatabaseRef GetDatabaseRef();
	long insertTipMessage(TipMessage tip_message);
	TipMessage loadTipMessage(long id);
	TipMessage loadTipMessageByCityId(String cityId);
	void deleteTipMessage(long id);
	boolean deleteTipMessageByCityId(TipMessage tip_message);
	void deleteTipMessage(TipMessage tip_message);
	List<TipMessage> loadAllTipMessage();
}
