/*
 * Holds twelve palace integers read from JSON keys of the form iFlow…GValue and written back under
 * the same keys. A successful parse also copies five of them into score fields.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowInfo implements JsonConvertible {
	
	public FlowInfo()
	{
		// -1 marks a palace not yet parsed. The five score fields are not set here, so they stay 0
		// until SetJsonString succeeds.
		mingValue = -1;
		fuMuValue = -1;
		fuDeValue = -1; 
		tianZaiValue = -1;
		guanLuValue = -1;
		puYiValue = -1;
		qianYiValue = -1;
		jiErValue = -1;
		caiBoValue = -1;
		ziNvValue = -1;
		fuQiValue = -1;
		xiongDiValue = -1;
	}
	public int mingValue;
	public int fuMuValue;
	public int fuDeValue;
	public int tianZaiValue;
	public int guanLuValue;
	public int puYiValue; 
	public int qianYiValue;
	public int jiErValue;
	public int caiBoValue;
	public int ziNvValue; 
	public int fuQiValue; 
	public int xiongDiValue; 
	/** The palaces the fortune ratings read: 命宫, 官禄, 夫妻, 财帛, 疾厄. */
	public int synthScore;
	public int careerScore;
	public int loveScore;
	public int moneyScore;
	public int healthScore;
	
	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			// getInt throws on a missing key or on a value that is not a number. Palaces read
			// before that point are updated, while later palaces and all scores keep their old
			// values.
			mingValue = jsonObj.getInt("iFlowMingGValue");
			fuMuValue = jsonObj.getInt("iFlowFuMuGValue");
			fuDeValue = jsonObj.getInt("iFlowFuDeGValue");
			tianZaiValue = jsonObj.getInt("iFlowTianZaiGValue");
			guanLuValue = jsonObj.getInt("iFlowGuanLuGValue");
			puYiValue = jsonObj.getInt("iFlowPuYiGValue");
			qianYiValue = jsonObj.getInt("iFlowQianYiGValue");
			jiErValue = jsonObj.getInt("iFlowJiErGValue");
			caiBoValue = jsonObj.getInt("iFlowCaiBoGValue");
			ziNvValue = jsonObj.getInt("iFlowZiNvGValue");
			fuQiValue = jsonObj.getInt("iFlowFuQiGValue");
			xiongDiValue = jsonObj.getInt("iFlowXiongDiGValue");
			// The scores are copies taken at parse time; for example, iFlowMingGValue 80 gives
			// synthScore 80. Changing a palace afterwards leaves its score as it was, and
			// ToJsonObject writes only palaces, so scores come back only through parsing again.
			synthScore = mingValue;
			careerScore = guanLuValue;
			loveScore = fuQiValue;
			moneyScore = caiBoValue;
			healthScore = jiErValue;
			ret = true;
		}
		catch (Exception e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public JSONObject ToJsonObject() {
		JSONObject jsonObj = null;
		try {
			
			jsonObj = new JSONObject();
			jsonObj.put("iFlowMingGValue", mingValue);
			jsonObj.put("iFlowFuMuGValue", fuMuValue);
			jsonObj.put("iFlowFuDeGValue", fuDeValue);
			jsonObj.put("iFlowTianZaiGValue", tianZaiValue);
			jsonObj.put("iFlowGuanLuGValue", guanLuValue);
			jsonObj.put("iFlowPuYiGValue", puYiValue);
			jsonObj.put("iFlowQianYiGValue", qianYiValue);
			jsonObj.put("iFlowJiErGValue", jiErValue);
			jsonObj.put("iFlowCaiBoGValue", caiBoValue);
			jsonObj.put("iFlowZiNvGValue", ziNvValue);
			jsonObj.put("iFlowFuQiGValue", fuQiValue);
			jsonObj.put("iFlowXiongDiGValue", xiongDiValue);
		}catch (JSONException e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}

}
