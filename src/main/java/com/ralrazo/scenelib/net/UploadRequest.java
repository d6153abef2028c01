/*
 * Sends an image file with its md5 as a multipart POST and returns the HTTP status, with the
 * response body appended to the caller's StringBuilder. A single instance is shared through
 * getInstance, and the token set by setAccessToken goes into the Authorization header of both
 * upload and setHttpHeader, so it must be set before either is used.
 */
package com.ralrazo.scenelib.net;

import android.content.Context;
import android.text.TextUtils;

import com.nd.rj.common.util.http.HttpRequest;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.methods.HttpRequestBase;

public class UploadRequest extends HttpRequest {
	/**
	 * Created on the first getInstance call; later contexts are ignored.
	 */
	private static UploadRequest instance = null;	
	private String accessToken;
	private UploadRequest(Context context){
		super(context);
	}
	
	public static UploadRequest getInstance(Context context){
		if(instance == null){
			instance = new UploadRequest(context);
		}
		
		return instance;
	}
	
	/**
	 * Blocks on network and file I/O, so it must run off the main thread; I/O errors propagate to
	 * the caller.
	 */
	public int upload(String urlstr, String file, String md5,String filename, StringBuilder result) throws IOException{
		// The boundary must match the Content-Type header and must not occur inside the file
		// bytes.
		String boundary = "---------------------------7db4e9470a72";//数据分隔线
		String endline = "--" + boundary + "--\r\n";//数据结束标志
		URL url = new URL(urlstr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 允许向URLConnection实例写数据，等同于设置请求类型为POST
		conn.setDoInput(true);
		conn.setDoOutput(true);
		// POST请求不能使用缓存
		conn.setUseCaches(false);
		// 设置请求类型
		conn.setRequestMethod("POST");
		
		conn.addRequestProperty("Host", "photos.example");
		conn.addRequestProperty("Authorization", "Bearer "+accessToken);		
		
		// 设置连接方式与字符集
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		// 设置Content-Type
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Parts are written in order: md5 field, then upfile with its name, then the closing
		// boundary.
		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		// 写入md5字段
		StringBuilder td = new StringBuilder();
		// Each part opens with --boundary, its headers and a blank line, and its body ends with
		// CRLF.
		td.append("--").append(boundary).append("\r\n");
		td.append("Content-Disposition: form-data;").append(" name=\"md5\"").append("\r\n").append("\r\n");
		td.append(md5).append("\r\n");
		dos.writeBytes(td.toString());
		td.setLength(0);
		// 发送图片数据
		// Content-Type表示具体的表单类型
		td.append("--").append(boundary).append("\r\n");
		td.append("Content-Disposition: form-data;").append(" name=\"upfile\";").append(" filename=\"" + filename + "\"\r\n");
		td.append("Content-Type: image/jpeg").append("\r\n");
		dos.writeBytes(td.toString());
		dos.writeBytes("\r\n");
		// 读取流中的数据
		int i;
		FileInputStream fis = new FileInputStream(file);
		
		byte[] byt = new byte[1024];
		// Copies the file in 1024-byte chunks, so a large image is never held whole in memory.
		while ((i = fis.read(byt)) != -1){
			dos.write(byt, 0, i);
		}
		// 添加回车
		dos.writeBytes("\r\n");
		// 写入表单数据分割线
		dos.writeBytes(endline);
		fis.close();
		// 刷新管道
		dos.flush();
		// 取得返回值
		int code = conn.getResponseCode();
		// Only 200 counts as success; any other code reads the error stream, which may be null.
		if (code == 200){
			InputStream is = conn.getInputStream();
			int c;
			while ((c = is.read()) != -1){
				// 将读取的结果保存
				result.append((char) c);
			}
		}else{
			InputStream is = conn.getErrorStream();
			int c;
			while (is != null && (c = is.read()) != -1){
				// 将读取的结果保存
				result.append((char) c);
			}
		}
		// 关闭写入流
		dos.close();
		return code;
	}
	

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public void setHttpHeader(HttpRequestBase httpPost) {
		super.setHttpHeader(httpPost);
		
		// Without a token, only the base class headers are sent.
		if (!TextUtils.isEmpty(accessToken)) {
			httpPost.addHeader("Authorization", "Bearer " + accessToken);
		}
	}
	
}
