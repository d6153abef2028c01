/*
 * Posted runnable that refreshes the detail activity's download button text from the download info
 * its loader stored on the activity.
 */
package com.nd.hilauncherdev.ui;

class DetailDownInfoPoster implements Runnable {

    final DetailThemePathLoader loader;

    DetailDownInfoPoster(DetailThemePathLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.refreshDownloadButtonText(loader.activity.downInfo);
    }

}
