/*
 * Reads the families stored for one city id through FamilyStore and derives three answers from
 * that list: a display label, whether the list is non-empty, and a numeric sex code.
 */
package com.ralrazo.UI.detail.util;

import android.content.Context;

import com.ralrazo.UI.weather.family.FamilyHelper;
import com.ralrazo.UI.weather.family.FamilyStore;
import com.nd.calendar.greendao.Family;

import java.util.List;

public class FamilyUtil {

    /**
     * Returns an empty string when the store gives null or an empty list, and FamilyHelper's label
     * otherwise.
     */
    public static String getFamilyNames(Context context, String cityId) {
        List list = FamilyStore.getInstance(context).loadFamiliesByCity(cityId);
        if (list != null && list.size() > 0) {
            return FamilyHelper.getFamilyLabel(list);
        } else {
            return "";
        }
    }

    public static boolean hasFamily(Context context, String cityId) {
        if (FamilyStore.getInstance(context).loadFamiliesByCity(cityId).size() > 0) {
            return true;
        }
        return false;
    }

    // 0 if any member has sex "0", 1 if there are members but none with sex "0", 2 if there are none
    public static int getFamilySexCode(Context context, String cityId) {
        List list = FamilyStore.getInstance(context).loadFamiliesByCity(cityId);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The first member whose sex is the string "0" ends the scan early.
                if ( ((Family) list.get(i)).getSex().equals("0") ) {
                    return 0;
                }
            }
            return 1;
        } else {
            return 2;
        }
    }
}
