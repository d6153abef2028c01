/*
 * Splits text with embedded command tags into an ordered list of tag objects. parse cuts the
 * string at each closing marker and makes a plain-text tag with id 0 from the text before the
 * opening marker. It passes the rest to createValidTag, which fills in the id, parameters and
 * display text, or returns null to drop the tag. isAction then tells command tags apart from plain
 * text.
 */
package com.nd.commplatform.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>带有命令标签的字符串的解析结果。
 * 
 * 标签格式：&lt;U cmd_id|param1|param2…&gt;文本串&lt;/U&gt;
 * 
 * 以“&lt;/U&gt;”切分原始串，每段中“&lt;U”之前的部分作为无命令文本，
 * 其后的部分解析出命令号、参数列表和显示文本。
 * </pre>
 * 
 **/
public class NdTag {
	public static final int TAG_CMD_USER_INFO = 1;
	public static final int TAG_CMD_APP_INFO = 2;
	public static final int TAG_CMD_SUBSTITUTE_PAY = 4;
	
	public static final int TAG_CMD_REPLT_ADD_FRIEND_REQUEST = 101;
	public static final int TAG_CMD_REPLT_ADD_FRIEND_REQUEST_PARAM_AGREE = 1;
	public static final int TAG_CMD_REPLT_ADD_FRIEND_REQUEST_PARAM_REFUSE = 2;
	

	public static final int TAG_CMD_REFUSE_SUBSTITUTE_PAY = 102;

	public static final int TAG_CMD_CANCEL_SUBSTITUTE_PAY = 103;

	private static int TAG_NULL_CMD = 0;
	//自定义非法指令ID，作为新建对象的默认指令
	private static int TAG_INVALID_CMD = -1;
	/**命令号*/
	private int cmdId;
	/**参数*/
	private List params;
	/**显示文本*/
	private String userTxt;

	/**
	 * 根据给定字符串，创建一个无命令的对象
	 * @param s 原始字符串
	 * @return 创建的命令对象
	 */
	private static NdTag createNullTag(String s)
	{
		NdTag nulltag = new NdTag();
		nulltag.setCmdId(TAG_NULL_CMD);
		nulltag.setDisplayText(s);
		return nulltag;
	}
	
	/**
	 * 根据给定的命令字符串，创建一个命令对象
	 * 该函数为内部静态函数
	 * @param s 原始的命令字符串
	 * @return 对应指令的指令对象
	 */
	private static NdTag createValidTag(String s)
	{
		// s must start with "<U", which parse guarantees. The first '>' ends the header, so any
		// later '>' stays in the display text.
		int position = s.indexOf(">");
		if(position < 0)
		    return null;
		List  lists = new ArrayList();
		// For example, "<U 1|42|7>Bob" gives the header " 1|42|7". Trimmed and split on '|', it
		// yields "1", "42" and "7", so the tag gets id 1, parameters ["42", "7"] and text "Bob".
		String temp = s.substring("<U".length(),position);
		NdTag tag =null;
		if(temp!=null){
		temp = temp.trim();
		String[] arr  = temp.split("\\|");
		for(String seg: arr)
			lists.add(seg);
		tag = new NdTag();
		int size = lists.size();
		if(size>0)
		{
			// A first field that is not a decimal integer, such as an empty header, makes
			// Integer.parseInt throw NumberFormatException, and parse does not catch it.
			tag.setCmdId(Integer.parseInt((String)lists.get(0)));
		}else
		{
			return null;
		}
		// With no fields after the id, the tag keeps the empty list created by the constructor.
		if(size>1)
		{
			List  params = new ArrayList();
			for(int i=1; i<size; i++)
			{
				params.add(lists.get(i));
			}
			tag.setParams(params);
		}
		temp = s.substring(position+1);
		// A tag with blank display text after '>' is dropped by returning null.
		if(null ==temp || 0==temp.trim().length()){
			return null;
		}
		tag.setDisplayText(temp);
		}
			
		return tag;
	}

	/**
	 * 解析字符串，并创建所有命令对象（包括纯文本）
	 * @param src 原始字符串
	 * @return 指令对象的集合
	 */
	public static List parse(String src)
	{
		List  lists = new ArrayList();
		// For example, "Hi <U 2|9>Game</U>!" splits into "Hi <U 2|9>Game" and "!". This gives a
		// plain "Hi ", a command tag with id 2 and text "Game", then a plain "!". split discards
		// trailing empty pieces.
		String[] arr = src.split("</U>");
		
		for(String value: arr)
		{
		int position = value.indexOf("<U");
		if(position < 0)
		{
		   lists.add(createNullTag(value));
		   continue;
		}
		
		// The plain tag is added even when it is empty, so a piece that starts with "<U" still
		// yields a plain tag with empty text first.
		lists.add(createNullTag(value.substring(0,position)));

		
		NdTag tag = createValidTag(value.substring(position));
		if(tag != null)
			lists.add(tag);
		
		}
		return lists;
	}
	
	/**
	 * 返回本指令对象的指令ID
	 * @return
	 */
	public int getCmdId()
	{
		return cmdId;
	}
	
	/**
	 * 取得指令对象以用户友好方式显示的文本
	 * @return
	 */
	public String getDisplayText()
	{
		return userTxt;
	}
	
	/**
	 * 取得指令对象的参数列表
	 * @return
	 */
	public List getParams()
	{
		return params;
	}
	
	/**
	 * 当前指令对象是否是动作指令，即表现为文字，而出发某动作功能
	 * @return
	 */
	public boolean isAction()
	{
		// Only the six listed ids count as actions; 0, -1 and any other id do not.
		switch (cmdId) {			
		case TAG_CMD_APP_INFO:
		case TAG_CMD_USER_INFO:
		case TAG_CMD_SUBSTITUTE_PAY:
		case TAG_CMD_REPLT_ADD_FRIEND_REQUEST:
		case TAG_CMD_REFUSE_SUBSTITUTE_PAY:
		case TAG_CMD_CANCEL_SUBSTITUTE_PAY:
			return true;
		default:
			return false;
		}
		
	}
	
	
	/**
	 * 设定某个指令对象的指令ID
	 * @param _cmdId
	 */
	public void setCmdId(int _cmdId)
	{
		cmdId = _cmdId;
	}
	
	/**
	 * 设定本指令对象以用户友好方式显示的文本
	 * @param _userTxt
	 */
	public void setDisplayText(String _userTxt)
	{
		userTxt = _userTxt;
	}
	
	/**
	 * 设置某个指令对象的参数列表
	 * @param _params
	 */
	public void setParams(List _params)
	{
		params = _params;
	}

	public NdTag()
	{
		cmdId = TAG_INVALID_CMD;
		params = new ArrayList();
		userTxt = new String();
	}
}
