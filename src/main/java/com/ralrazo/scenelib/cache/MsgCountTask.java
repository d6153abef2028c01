/*
 * Fetches the number of new messages for the logged-in user and publishes it. For the comment,
 * favor and sys types, onPreExecute reads the last seen id and a time value, stored in ScenePrefs
 * under keys built from the user's UAP uid and the type name. doInBackground sends all three as
 * comma-joined lists, together with the token from SceneManager, and fills countInfo. When the
 * fetch returns 0, onPostExecute stores a positive count in SceneManager, broadcasts a refresh
 * intent and reports the count to the listener.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;
import android.content.Intent;

import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ProgressTask;
import com.nd.rj.common.login.entity.UserInfo;

public class MsgCountTask extends ProgressTask
{
  /**
   * Filled by fetchSceneCount; its index field is read as the message count.
   */
  com.ralrazo.scenelib.model.Stats countInfo;
  Context context;
  UserInfo userInfo;
  
  String commentBefTime;
  long commentLastId;
  
  String favorBefTime;
  long favorLastId;
  
  public CountCallback listener;
  
  StringBuilder responseBuffer;
  
  String sysBefTime;
  long sysLastId;
  
  public MsgCountTask(Context context)
  {
    this.context = context;
    // The user is read once, at construction; every later step calls getUapUid on it, so it must
    // not be null.
    this.userInfo = LoginManager.getInstance(context).getCurrentUser();
  }
  
  public void setListener(CountCallback listener)
  {
    this.listener = listener;
  }
  
  @Override
  protected int doInBackground()
  {
    // Both lists run in comment, favor, sys order, e.g. "0,0,0" for times and ids when nothing is
    // stored.
    return com.ralrazo.scenelib.data.SceneManager.getInstance().fetchSceneCount(this.context, 
      this.countInfo, 
      this.userInfo.getUapUid(), 
      this.commentBefTime + "," + this.favorBefTime + "," + this.sysBefTime, 
      this.commentLastId + "," + this.favorLastId + "," + this.sysLastId, 
      MsgType.all, 
      SceneManager.getInstance().getToken(),
      this.responseBuffer);
  }
  
  @Override
  protected void onPostExecute(int result)
  {
    // Only a result of 0 is handled; any other result skips storing, broadcasting and the
    // listener.
    if (0 == result)
    {
      // A zero count still reaches the listener but is neither stored nor broadcast.
      if (this.countInfo.index > 0)
      {
        SceneManager.getInstance().setMsgCount(countInfo.index);
        this.context.sendBroadcast(new Intent("com.ralrazo.scene.refresh.msgcnt"));
      }
      if (this.listener != null) {
        this.listener.onCountLoaded(this.countInfo.index);
      }
    }
  }
  
  @Override
  protected void onPreExecute()
  {
    // Both must be created here, before doInBackground passes them on; onPostExecute then reads
    // countInfo.
    this.responseBuffer = new StringBuilder();
    this.countInfo = new com.ralrazo.scenelib.model.Stats();
    
    // For uid 42 and comment the key is "KEY_MSG_COUNT_ID_42_comment". A missing key defaults to
    // "0", and a stored value that is not a long throws NumberFormatException.
    this.commentLastId = Long.parseLong(ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_ID_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.comment.name() }), "0"));
    this.commentBefTime = ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.comment.name() }), "0");
    
    this.favorLastId = Long.parseLong(ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_ID_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.favor.name() }), "0"));
    this.favorBefTime = ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.favor.name() }), "0");
    
    this.sysLastId = Long.parseLong(ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_ID_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.sys.name() }), "0"));
    this.sysBefTime = ScenePrefs.getInstance(this.context).getString(String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", new Object[] { Long.valueOf(this.userInfo.getUapUid()), MsgType.sys.name() }), "0");
  }
  
  @Override
  protected void onProgressUpdate(int value) {}
}
