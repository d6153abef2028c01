/*
 * Turns a fortune period label into a compact date or date range, falling back to the label text
 * when it cannot be parsed.
 */
package com.ralrazo.UI.fortune;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FortuneDateParser {
   /**
    * Removes every full-width close parenthesis, splits on the full-width open one and parses the
    * third segment; a range becomes "start ~ end". Example: "A（B）（公历2020年01月05日到公历2020年01月11日）"
    * gives "2020-1-5 ~ 2020-1-11". A null input returns null.
    */
   public static String parseFortuneDate(String text) {
      SimpleDateFormat sourceFormat = new SimpleDateFormat("公历yyyy年MM月dd日");
      SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-M-d");
      String endText;
      String startText;
      String stripped;
      String result;
      if(text != null) {
         stripped = text.replace("）", "");
         String[] parts = stripped.split("（");

         try {
            // With fewer than three segments this throws, and the catch returns the stripped text.
            String[] range = parts[2].split("到");
            if(range != null && range.length > 1) {
               startText = range[0].trim();
               endText = range[1].trim();
            } else {
               startText = parts[2].trim();
               endText = null;
            }

            Date startDate = sourceFormat.parse(startText);
            String formatted;
            if(endText != null) {
               Date endDate = sourceFormat.parse(endText);
               formatted = (new StringBuilder(String.valueOf(targetFormat.format(startDate)))).append(" ~ ").append(targetFormat.format(endDate)).toString();
            } else {
               formatted = targetFormat.format(startDate);
            }

            result = formatted;
         } catch (Exception e) {
            result = stripped;
         }
      } else {
         result = text;
      }

      return result;
   }
}
