/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback
 * requests a scan of the file's absolute path, and the completion callback disconnects. Each
 * instance handles exactly one file and one connection.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanNotifier
  implements MediaScannerConnection.MediaScannerConnectionClient
{
  private MediaScannerConnection connection;
  private File file;
  
  public MediaScanNotifier(Context context, File file)
  {
    this.file = file;
    this.connection = new MediaScannerConnection(context, this);
    this.connection.connect();
  }
  
  @Override
  public void onMediaScannerConnected()
  {
    // A null MIME type lets the scanner infer the type from the file extension.
    this.connection.scanFile(this.file.getAbsolutePath(), null);
  }
  
  @Override
  public void onScanCompleted(String path, Uri uri)
  {
    this.connection.disconnect();
  }
}
