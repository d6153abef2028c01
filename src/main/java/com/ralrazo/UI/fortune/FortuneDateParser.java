package com.ralrazo.UI.fortune;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FortuneDateParser {
   /**
    * Takes the third "（"-bracketed part, with "）" removed, and reformats its dates, e.g.
    * "公历2014年03月05日到公历2014年03月09日" gives "2014-3-5 ~ 2014-3-9".
    */
   public static String parseFortuneDate(String var0) {
      SimpleDateFormat var1 = new SimpleDateFormat("公历yyyy年MM月dd日");
      SimpleDateFormat var2 = new SimpleDateFormat("yyyy-M-d");
      String var9;
      String var10;
      String var13;
      String var17;
      if(var0 != null) {
         var13 = var0.replace("）", "");
         String[] var14 = var13.split("（");

         try {
            // split never returns null; without "到" the whole part is parsed as one date.
            String[] var15 = var14[2].split("到");
            if(var15 != null && var15.length > 1) {
               var10 = var15[0].trim();
               var9 = var15[1].trim();
            } else {
               var10 = var14[2].trim();
               var9 = null;
            }

            Date var16 = var1.parse(var10);
            String var18;
            if(var9 != null) {
               Date var19 = var1.parse(var9);
               var18 = (new StringBuilder(String.valueOf(var2.format(var16)))).append(" ~ ").append(var2.format(var19)).toString();
            } else {
               var18 = var2.format(var16);
            }

            var17 = var18;
         } catch (Exception var12) {
            var17 = var13;
         }
      } else {
         var17 = var0;
      }

      return var17;
   }
}
