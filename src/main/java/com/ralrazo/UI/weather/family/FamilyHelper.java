package com.ralrazo.UI.weather.family;

import com.nd.calendar.greendao.Family;

import java.util.HashMap;
import java.util.List;

public class FamilyHelper {
	
	/**
	 * Fixed relationship labels; the avatar tables below are keyed by position from the end, so
	 * order matters.
	 */
	public static String[] labels = new String[] { "奶奶", "爷爷", "女儿", "儿子", "老婆", "老公", "老妈", "老爸" };
	
	/**
	 * Default share mode for each label at the same index: "0" shared, "1" private.
	 */
	public static String[] SHARE_MODES = new String[] { "0", "1", "0", "1","0", "1", "0", "1" };
	
	public static int DEFAULT_AVATAR = 2130837828;
	public static int AVATAR_ICON_1 = 2130837792;
	public static int AVATAR_ICON_2 = 2130837802;
	public static int AVATAR_ICON_3 = 2130837812;
	public static int AVATAR_ICON_4 = 2130837769;
	public static int AVATAR_ICON_5 = 2130837834;
	public static int AVATAR_ICON_6 = 2130837808;
	
	/**
	 * Large avatar for a fixed label; any other label gets DEFAULT_AVATAR.
	 */
	public static int getAvatarResId(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], 2130837829);
		hash.put(labels[labels.length - 2], 2130837833);
		hash.put(labels[labels.length - 3], 2130837832);

		hash.put(labels[labels.length - 4], 2130837836);
		hash.put(labels[labels.length - 5], 2130837835);
		hash.put(labels[labels.length - 6], 2130837827);
		hash.put(labels[labels.length - 7], 2130837830);
		hash.put(labels[labels.length - 8], 2130837831);

		if (hash.containsKey(label))
		{
			return hash.get(label);
		}
		else
		{
			return DEFAULT_AVATAR;
		}
	}
	
	public static String getFamilyLabel(List families)
	{
		return buildFamilyLabel(families, false);
	}

	/**
	 * Summary text built from the last family's label, or its number if the label is empty. With
	 * more than one family a matching pair gives a pair name, with "等" added past two; else the
	 * last label plus "等". The list must not be empty.
	 */
	public static String buildFamilyLabel(List families, Boolean isShort) {
		int count = families.size()-1;
		String label = ((Family)families.get(count)).getLabel();
		// 如果为空，那么使用电话号码
		if (((String)label).equals(""))
		{
			label = ((Family)families.get(count)).getTel();
		}

		// With isShort, e.g. "1381234" becomes "1381...".
		if (label.length() > 4 && isShort)
		{
			label = label.substring(0, 4) + "...";
		}

		if (families.size() > 1)
		{
			StringBuffer sb = new StringBuffer();
			for (Family i : (List<Family>)families)
			{
				sb.append(i.getLabel());
			}
			String family = sb.toString();
			if (family.contains("老爸") && family.contains("老妈"))
			{
				if (families.size() > 2)
					return "爸妈等";
				else
					return "爸妈";
			}
			else if (family.contains("儿子") && family.contains("女儿"))
			{
				if (families.size() > 2)
					return "儿女等";
				else
					return "儿女";
			}
			else
			{
				return label + "等";
			}
		}
		return (String)label;	
	}
	
	
	/**
	 * Outline avatar; other labels get AVATAR_ICON_2.
	 */
	public static int getAvatarResIdOutline(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], 2130837803);
		hash.put(labels[labels.length - 2], 2130837807);
		hash.put(labels[labels.length - 3], 2130837806);
		hash.put(labels[labels.length - 4], 2130837810);
		hash.put(labels[labels.length - 5], 2130837809);
		hash.put(labels[labels.length - 6], 2130837801);
		hash.put(labels[labels.length - 7], 2130837804);
		hash.put(labels[labels.length - 8], 2130837805);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_2;
	}
	/**
	 * Selected-state avatar; other labels get AVATAR_ICON_3.
	 */
	public static int getAvatarResIdSelected(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], 2130837813);
		hash.put(labels[labels.length - 2], 2130837817);
		hash.put(labels[labels.length - 3], 2130837816);
		hash.put(labels[labels.length - 4], 2130837820);
		hash.put(labels[labels.length - 5], 2130837819);
		hash.put(labels[labels.length - 6], 2130837811);
		hash.put(labels[labels.length - 7], 2130837814);
		hash.put(labels[labels.length - 8], 2130837815);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_3;
	}
	/**
	 * Plain avatar shown in the list; other labels get AVATAR_ICON_1.
	 */
	public static int getAvatarResIdPlain(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], 2130837793);
		hash.put(labels[labels.length - 2], 2130837797);
		hash.put(labels[labels.length - 3], 2130837796);
		hash.put(labels[labels.length - 4], 2130837800);
		hash.put(labels[labels.length - 5], 2130837799);
		hash.put(labels[labels.length - 6], 2130837791);
		hash.put(labels[labels.length - 7], 2130837794);
		hash.put(labels[labels.length - 8], 2130837795);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_1;
	}
	
}
