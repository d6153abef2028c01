/*
 * Provides static lookups for the family screen. Each avatar method maps a preset relationship
 * label to one of four drawable sets and falls back to a per-set default icon; each call builds a
 * fresh map keyed by the entries of labels. buildFamilyLabel turns a list of family members into
 * one short display label. labels and SHARE_MODES are parallel arrays, eight entries each.
 */
package com.ralrazo.UI.weather.family;

import com.nd.calendar.greendao.Family;

import java.util.HashMap;
import java.util.List;
import com.torlenor.weather.R;

public class FamilyHelper {
	
	/**
	 * The avatar lookups key on these entries by position counted from the end, so reordering this
	 * array changes which drawable each label gets.
	 */
	public static String[] labels = new String[] { "奶奶", "爷爷", "女儿", "儿子", "老婆", "老公", "老妈", "老爸" };
	
	/**
	 * Share mode for the preset label at the same index; "0" is what the adapter writes for shared
	 * and "1" for private.
	 */
	public static String[] SHARE_MODES = new String[] { "0", "1", "0", "1","0", "1", "0", "1" };
	
	/**
	 * Fallback returned by getAvatarResId when the label is not a preset.
	 */
	public static int DEFAULT_AVATAR = R.drawable.family_small_default;
	public static int AVATAR_ICON_1 = R.drawable.family_large_normal_default;
	public static int AVATAR_ICON_2 = R.drawable.family_large_select_defalut;
	public static int AVATAR_ICON_3 = R.drawable.family_large_white_default;
	public static int AVATAR_ICON_4 = R.drawable.drawable_family_large_icon_defalut;
	public static int AVATAR_ICON_5 = R.drawable.family_small_nopeople;
	public static int AVATAR_ICON_6 = R.drawable.family_large_select_nopeople;
	
	/**
	 * Returns the small avatar for a preset label, for example the last label (index 7) gets the
	 * father drawable and index 0 the grandmother one; an unknown or null label gets
	 * DEFAULT_AVATAR.
	 */
	public static int getAvatarResId(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], R.drawable.family_small_father);
		hash.put(labels[labels.length - 2], R.drawable.family_small_mother);
		hash.put(labels[labels.length - 3], R.drawable.family_small_husband);

		hash.put(labels[labels.length - 4], R.drawable.family_small_wife);
		hash.put(labels[labels.length - 5], R.drawable.family_small_son);
		hash.put(labels[labels.length - 6], R.drawable.family_small_daughter);
		hash.put(labels[labels.length - 7], R.drawable.family_small_grandfather);
		hash.put(labels[labels.length - 8], R.drawable.family_small_grandmother);

		if (hash.containsKey(label))
		{
			return hash.get(label);
		}
		else
		{
			return DEFAULT_AVATAR;
		}
	}
	
	/**
	 * Full-length form of buildFamilyLabel, with the same non-empty list requirement.
	 */
	public static String getFamilyLabel(List families)
	{
		return buildFamilyLabel(families, false);
	}

	/**
	 * With isShort, a label longer than four characters is cut to four plus "...". With one entry,
	 * the result is that entry's label or tel.
	 */
	public static String buildFamilyLabel(List families, Boolean isShort) {
		// The list must be non-empty, and the last element supplies the fallback label.
		int count = families.size()-1;
		String label = ((Family)families.get(count)).getLabel();
		// 如果为空，那么使用电话号码
		if (label.equals(""))
		{
			label = ((Family)families.get(count)).getTel();
		}

		if (label.length() > 4 && isShort)
		{
			label = label.substring(0, 4) + "...";
		}

		if (families.size() > 1)
		{
			StringBuffer sb = new StringBuffer();
			// Concatenating every label lets contains() test for a pair in any order, so [老妈, 老爸]
			// gives 爸妈 and [老爸, 老妈, 儿子] gives 爸妈等; the parent pair is checked before the children
			// pair.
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
				// No known pair: the last entry's label, tel or shortened form gets the 等 suffix.
				return label + "等";
			}
		}
		return label;	
	}
	
	
	/**
	 * Same index mapping as getAvatarResId, using the large select drawables; an unknown label
	 * returns AVATAR_ICON_2.
	 */
	public static int getAvatarResIdOutline(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], R.drawable.family_large_select_father);
		hash.put(labels[labels.length - 2], R.drawable.family_large_select_mother);
		hash.put(labels[labels.length - 3], R.drawable.family_large_select_husband);
		hash.put(labels[labels.length - 4], R.drawable.family_large_select_wife);
		hash.put(labels[labels.length - 5], R.drawable.family_large_select_son);
		hash.put(labels[labels.length - 6], R.drawable.family_large_select_daughter);
		hash.put(labels[labels.length - 7], R.drawable.family_large_select_grandfather);
		hash.put(labels[labels.length - 8], R.drawable.family_large_select_grandmother);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_2;
	}
	/**
	 * Same index mapping, using the large white drawables; an unknown label returns AVATAR_ICON_3.
	 */
	public static int getAvatarResIdSelected(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], R.drawable.family_large_white_father);
		hash.put(labels[labels.length - 2], R.drawable.family_large_white_mother);
		hash.put(labels[labels.length - 3], R.drawable.family_large_white_husband);
		hash.put(labels[labels.length - 4], R.drawable.family_large_white_wife);
		hash.put(labels[labels.length - 5], R.drawable.family_large_white_son);
		hash.put(labels[labels.length - 6], R.drawable.family_large_white_daughter);
		hash.put(labels[labels.length - 7], R.drawable.family_large_white_grandfather);
		hash.put(labels[labels.length - 8], R.drawable.family_large_white_grandmother);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_3;
	}
	/**
	 * Same index mapping, using the large normal drawables that the list rows show; an unknown
	 * label returns AVATAR_ICON_1.
	 */
	public static int getAvatarResIdPlain(String label)
	{
		HashMap<String, Integer> hash = new HashMap<String, Integer>();
		hash.put(labels[labels.length - 1], R.drawable.family_large_normal_father);
		hash.put(labels[labels.length - 2], R.drawable.family_large_normal_mother);
		hash.put(labels[labels.length - 3], R.drawable.family_large_normal_husband);
		hash.put(labels[labels.length - 4], R.drawable.family_large_normal_wife);
		hash.put(labels[labels.length - 5], R.drawable.family_large_normal_son);
		hash.put(labels[labels.length - 6], R.drawable.family_large_normal_daughter);
		hash.put(labels[labels.length - 7], R.drawable.family_large_normal_grandfather);
		hash.put(labels[labels.length - 8], R.drawable.family_large_normal_grandmother);

		if (hash.containsKey(label))
			return hash.get(label);
		else
			return AVATAR_ICON_1;
	}
	
}
