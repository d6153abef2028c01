package com.ralrazo.UI.fortune;

/**
 * Runnable that asks the chart view to refresh, so the refresh can be posted to run later.
 */
class FortuneRefreshTask implements Runnable {
   final FortuneChartView refresher;

   FortuneRefreshTask(FortuneChartView var1) {
      this.refresher = var1;
   }

   public void run() {
      this.refresher.drawChart();
   }
}
