/*
 * Loads a region table once per process from a CSV packed in a zipped raw resource and answers
 * lookups against it. getInstance builds the single instance and feeds the matching zip entry to
 * readRows, which fills rows with one Vector of trimmed strings per accepted line. Every query
 * method then scans rows linearly and treats a null rows as an empty table. Lookups go by column
 * position: getProvinces and getCities pick column 1 from filtered rows, and the code and name
 * lookups map between columns 0 and 1.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AreaCsv {
	
	/**
	 * Parsed table; it stays null until readRows runs, so each query method checks it first.
	 */
	private Vector rows;
	private static AreaCsv instance = null;
	
	private AreaCsv() {
	}
	
	/**
	 * Decodes the stream as GBK and returns the number of rows kept. A line such as "a,,b" has an
	 * empty field and is dropped whole. Fields are checked before trimming, so a field of only
	 * spaces passes and is stored as an empty string. Closing the reader here also closes the
	 * stream passed in.
	 */
	private int readRows(InputStream is) throws IOException {
		int length;
		BufferedReader br;
		String string;
		String[] strings;
		int i;
		boolean flag;
		Vector row;
		int j;
		
		rows = new Vector(32);
		
		br = new BufferedReader(new InputStreamReader(is, "gbk"));
		
		while ((string = br.readLine()) != null) {
			strings = TextUtils.split(string, ",");
			length = strings.length;
			
			// TextUtils.split gives an empty array for an empty line, so blank lines are skipped
			// here.
			if (length == 0)
				continue;
			
			// only rows whose fields are all non-empty are kept
			flag = true;
			for (i = 0; (flag) && (i < length); ++i) {
				if (!(strings[i].length() != 0))
					flag  = false;
			}
			
			if (flag) {
				row = new Vector(4);
				for (j = 0; j < length; ++j)
					row.add(strings[j].trim());
				rows.add(row);
			}
		}
		
		br.close();
		
		return rows.size();
	}
	
	public static AreaCsv getInstance(Context context) {
		int id;
		InputStream fis;
		ZipInputStream zip;
		ZipEntry entry;
		
		// The instance is stored before loading. If no city.csv entry exists or reading throws an
		// IOException, later calls get this same instance with rows null or partly filled, and
		// loading is not tried again.
		if (instance != null)
			return instance;
		
		instance = new AreaCsv();
		
		try {
			// city.csv is packed inside the raw resource nd_res
			id = context.getResources().getIdentifier("nd_res", "raw", context.getPackageName());
			fis = context.getResources().openRawResource(id);
			zip = new ZipInputStream(fis);
			
			// Entries are scanned in order and only the first one named exactly city.csv is read;
			// readRows receives the zip stream positioned at that entry's data.
			while ((entry = zip.getNextEntry()) != null) {
				if (entry.getName().equals("city.csv")) {
					instance.readRows(zip);
					break;
				}
			}
			
			zip.close();
			fis.close();
		}catch (IOException e) {
			e.printStackTrace();
		}
		
		return instance;
	}
	
	/**
	 * Collects column col from rows that have exactly len fields; shorter and longer rows are
	 * skipped.
	 */
	private List collectColumn(int col, int len) {
		List list = new ArrayList(8);
		int length;
		Vector row;
		int slotLength;
		String string;
		
		if (rows == null)
			return list;
		
		length = rows.size();
		for (int i = 0; i < length; ++i) {
			row = (Vector)rows.elementAt(i);
			slotLength = row.size();
			if ((slotLength == len) && (slotLength > col)) {
				string = (String) row.elementAt(col);
				list.add(string);
			}
		}
		
		return list;
	}
	
	/**
	 * Collects column col, in table order, from each row whose slot column equals slotValue
	 * exactly (case-sensitive). Rows too short for either index are skipped rather than throwing.
	 */
	private List collectColumnWhere(int col, int slot, String slotValue) {
		List list = new ArrayList(8);
		int length;
		Vector row;
		int slotLength;
		String string;
		
		if (rows == null)
			return list;

		length = rows.size();
		for (int i = 0; i < length; ++i) {
			row = (Vector)rows.elementAt(i);
			slotLength = row.size();

			if (((slotLength > slot) && (slotLength > col)) &&
				(((String)row.elementAt(slot)).equals(slotValue))) {
				string = (String) row.elementAt(col);
				list.add(string);
			}
		}
		
		return list;
	}
	
	private String getCell(int col, int slot) {
		if ((rows != null) && (rows.size() > slot))
			((Vector)rows.elementAt(slot)).elementAt(col);
		return "";
	}
	
	/**
	 * Returns column col of the first row whose slot column equals slotValue, or "" when nothing
	 * matches or the table is not loaded.
	 */
	private String lookupColumn(int col, int slot, String slotValue) {
		int length;
		Vector row;
		int slotLength;
		String string;
		
		if (rows == null)
			return "";
		
		length = rows.size();
		for (int i = 0; i < length; ++i) {
			row = (Vector)rows.elementAt(i);
			slotLength = row.size();
			if ((slotLength > slot) && (slotLength > col) &&
					((String)row.elementAt(slot)).equals(slotValue)) {

				return (String) row.elementAt(col);
			}
		}
		return "";
	}
	
	/**
	 * Matches column 0 against city and column 2 against province, ignoring case, and returns column 1.
	 * Rows shorter than three fields throw ArrayIndexOutOfBoundsException.
	 */
	public String findValue(String province, String city) {
      // When the table never loaded, this logs an error and returns "".
      if (rows != null) {
          int i = rows.size();
          for (int j = 0; j < i; j++) {
              Vector vector = (Vector)rows.elementAt(j);
              if (((String)vector.elementAt(0)).equalsIgnoreCase(city) && ((String)vector.elementAt(2)).equalsIgnoreCase(province)) {
                  return (String)vector.elementAt(1);
              }
          }

          return "";
      }
      else {
          Log.e("NdCommplatform Sdk", "Please copy nd2_res.zip file to your project assets directory.");
          return "";
      }
  }
	
	/**
	 * Province names are column 1 of rows whose column 3 is "1". An empty result is replaced by a
	 * list holding one "", so callers always get at least one element.
	 */
	public List getProvinces() {
		List list = collectColumnWhere(1, 3, "1");

		if (list.isEmpty()) {
			list.add("");
		}

		return list;
	}

	/**
	 * Two steps: the name is mapped to its code (column 1 to column 0), then column 1 is collected
	 * from rows whose column 2 equals that code. With rows "11,North,0,1" and "1101,Lake,11",
	 * getCities("North") finds code "11" and returns ["Lake"].
	 */
	public List getCities(String provinceName) {
		String provinceCode = getCodeByName(provinceName);	
		List list = collectColumnWhere(1, 2, provinceCode);

		if (list.isEmpty()) {
			list.add("");
		}
		
		return list;
		
	}
	
	/**
	 * Searches column 1 for the name and returns column 0 of the first match, or "" if there is
	 * none.
	 */
	public String getCodeByName(String name) {
		return lookupColumn(0, 1, name);
	}
	
	/**
	 * Reverse of getCodeByName: searches column 0 for the code and returns column 1.
	 */
	public String getNameByCode(String code) {
		return lookupColumn(1, 0, code);
	}

}
