/*
 * Declares a lookup component that receives an IDatabaseRef through Init and fills caller-supplied
 * DateInfo, AlmanacInfo, Vector, array or StringBuffer arguments, reporting success as booleans or
 * an int count.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public interface IDbCoustomReslt 
{
	void Init(IDatabaseRef dbRef);
	int GetConstantYuJiData(Vector vecResultData);
	boolean GetHuangLiExplanation(int sdId, String[] constitution, String[] racetotal, Vector<String> vecConstrDes);
	boolean GetYiAndJiInfo(DateInfo dateInfo, AlmanacInfo almanacInfo);
	boolean IsHasYiAndJiResult(DateInfo dateInfo,AlmanacInfo almanacInfo, String sName,boolean bYi);
	boolean IsOldYujiName(String sName,StringBuffer resultStr);
	boolean GetYiAndJiResult(DateInfo dateInfo,AlmanacInfo almanacInfo);
	String checkData();
	IDatabaseRef getM_dataBaseRef();
}
