/*
 * Links a local record (srcid, srcversion) to its counterpart id and version (dstid, dstversion);
 * the constructor runs init so the string fields start non-null.
 */
package com.nd.todo.task.entity;

public class Version extends _BaseClass implements java.io.Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	public Version()
	{
		init( );
	}
	public String id; 		//主键
	public String uid; 		//用户id
	public int type;  //资源类型
	public String srcid; 	//源id
	public String dstid;	  //对应xp的id
	public String versionid;  //版本id
	public long srcversion;   //自己数据库的版本
	public long dstversion;   //对应xp的版本
	public long version;		 //维护时间
	public String edition_type; //版本类型在xp中的类型
	//用于外部调用初始化
	public void init( )
	{
		uid = "";
		edition_type = "";
		id="";
		// Both ids default to the text "0", not an empty string.
		dstid="0";
		srcid="0";
	}
}
