/*
 * A runnable that redraws a FortuneChartView's chart when posted or run.
 */
package com.ralrazo.UI.fortune;

class FortuneRefreshTask implements Runnable {
   final FortuneChartView refresher;

   FortuneRefreshTask(FortuneChartView refresher) {
      this.refresher = refresher;
   }

   public void run() {
      this.refresher.drawChart();
   }
}
