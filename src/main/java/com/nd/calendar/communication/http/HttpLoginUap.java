/*
 * Posts a login JSON package over HTTP and, on a 200 response carrying both sid and uid, keeps
 * them in fields that the getters expose afterwards.
 */
package com.nd.calendar.communication.http;

import android.content.Context;

import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class HttpLoginUap 
{
	public HttpLoginUap(Context context)
	{
		m_httpToolKit = new HttpToolKit(context);
	}
		
	public boolean LoginUap(JSONObject objPostPackage)
	{	
		String url = "http://192.168.94.19/uaps//login";
		StringBuffer sb = new StringBuffer("");		
		boolean isSuc = false;
		// Any status other than 200 skips parsing and returns false; a missing sid or uid key
		// throws inside the try and also gives false.
		int nRet = m_httpToolKit.DoPost(url, objPostPackage, sb);
		if (nRet == 200)
		{
			try 
			{
				JSONObject object = null;
				object = StringHelp.getJSONObject(sb.toString());
				if (object != null)
				{
					m_strSid = object.getString("sid");						
					m_strUid = object.getString("uid");
					isSuc = true;
				}	
				
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				isSuc = false;
			} 
		}
		
		return isSuc;
	}
	
	public String getM_strSid() {
		return m_strSid;
	}

	

	public String getM_strUid() {
		return m_strUid;
	}

	
	HttpToolKit m_httpToolKit = null;
	String m_strSid = null;
	String m_strUid = null;
}
