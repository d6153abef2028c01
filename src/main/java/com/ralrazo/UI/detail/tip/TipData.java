/*
 * Holds the parsed data for one tip and builds its display text. buildTip takes the template from
 * the detail config, fills or removes the family placeholder, then colours each configured
 * keyword. The remaining members are plain accessors; TipLoadTask stores a parsed instance on the
 * activity and showData reads from it.
 */
package com.ralrazo.UI.detail.tip;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ralrazo.UI.detail.DetailListConfig;
import com.ralrazo.UI.detail.DetailTextConfig;
import com.ralrazo.UI.detail.util.FamilyUtil;

import java.util.List;

public class TipData {
	private String name;
	private String lunarDate;
	private String solarDate;
	/**
	 * Raw list; DetailTipAty casts each entry to SliderItem and uses its position as a pager
	 * index.
	 */
	private List members;
	private DetailListConfig detailInfo;
	private String familyId;
	private String imageUrl;
	private String bottomTitle;
	private String bottomSubtitle;
	private String extraInfo;
	private String remark;
	/**
	 * Raw list of ScheduleBlock entries for ads; showData accepts null here.
	 */
	private List items;
	
	/**
	 * 生成高亮的文字
	 */
	private SpannableString buildSpans(String total, List highlights) {
		SpannableString spannableString = new SpannableString(total);		
		// indexOf finds only the first occurrence, so a repeated key is coloured once. For key
		// "ab" in "xabab", the span covers indices 1 to 3, with the end exclusive.
		for(int j=0; j<highlights.size(); j++){
			// Each highlight has its own try, so a bad cast, null key or unparseable color skips
			// only that one and the rest still apply.
			try {
				DetailTextConfig config = (DetailTextConfig)highlights.get(j);
				int startIndex = total.indexOf(config.key);
				if(-1!=startIndex){
					int endIndex = startIndex + config.key.length();
					spannableString.setSpan(new ForegroundColorSpan(Color.parseColor((String)(config.map.get("color")))), 
							startIndex, endIndex, 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return spannableString;
	}
	
	/**
	 * String.replace is literal, not regex, and replaces every occurrence. With hasFamily false,
	 * the placeholder is deleted.
	 */
	private String replaceFamilyName(String total, String place, String familyName, boolean hasFamily) {
		if(hasFamily) {
			return total.replace(place, familyName);
		}else {
			return total.replace(place, "");
		}
	}
	
	/**
	 * Precondition: setDetailInfo was called, since detailInfo.key is read directly. For the
	 * template "今天{提醒familyName}", true gives "今天提醒" followed by the family names, and false gives
	 * "今天". The names are looked up even when false.
	 */
	public SpannableString buildTip(Context context, boolean hasFamily) {
		String total = detailInfo.key;
		String place = "{提醒familyName}";
		String familyName = "提醒" + FamilyUtil.getFamilyNames(context, familyId);
		total = replaceFamilyName(total, place, familyName, hasFamily);
		SpannableString ret = buildSpans(total, detailInfo.items);
		return ret;
	}

	public String getFamilyId() {
		return familyId;
	}

	public void setDetailInfo(DetailListConfig ci) {
		detailInfo = ci;
	}
	
	public void setFamilyId(String id) {
		familyId = id;
	}
	
	public void setMembers(List l) {
		members = l;
	}

	public String getName() {
		return name;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getLunarDate() {
		return lunarDate;
	}

	public void setLunarDate(String lunarDate) {
		this.lunarDate = lunarDate;
	}

	public String getSolarDate() {
		return solarDate;
	}

	public void setSolarDate(String solarDate) {
		this.solarDate = solarDate;
	}

	public List getMembers() {
		return members;
	}
	
	public void setImageUrl(String url) {
		imageUrl = url;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setBottomTitle(String bottomTitle) {
		this.bottomTitle = bottomTitle;
	}

	public String getBottomTitle() {
		return bottomTitle;
	}

	public void setBottomSubtitle(String bottomSubtitle) {
		this.bottomSubtitle = bottomSubtitle;
	}

	public String getBottomSubtitle() {
		return bottomSubtitle;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List getItems() {
		return items;
	}

	public String getRemark() {
		return remark;
	}

	
}
