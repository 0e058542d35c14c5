/*
 * File and path helpers plus a multipart HTTP upload. getPathFromFilepath and makePath split and
 * rejoin paths, and rename builds its target path from them. fileCopy relies on fileExists, and
 * getRealFilePathFromUri resolves file and content URIs to a filesystem path. uploadFile posts
 * form fields and one file and returns the response body.
 */
package com.dravilio.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

public class FileUtil {
	/**
	 * Returns false without creating anything when the source is missing. Otherwise it copies in 1
	 * KB chunks and overwrites any existing destination file.
	 */
	public static boolean fileCopy(String copyFromPath, String copyToPath) throws IOException {
		if (!fileExists(copyFromPath)) return false;

		FileInputStream inputStream = new FileInputStream(new File(copyFromPath));
		byte[] bytes = new byte[1024];
		FileOutputStream outputStream = new FileOutputStream(new File(copyToPath));
		int len;
		while ((len = inputStream.read(bytes)) != -1) {
			outputStream.write(bytes, 0, len);
		}
		inputStream.close();
		outputStream.close();
		return true;
	}

	public static boolean fileExists(String filepath) {
		File file = new File(filepath);
		return file.exists();
	}

	public static String getPathFromFilepath(String filepath) {
		// For example "/a/b/c.txt" gives "/a/b", while "c.txt" and "/c.txt" both give an empty
		// string.
		int pos = filepath.lastIndexOf('/');
		if (pos != -1) return filepath.substring(0, pos);
		return "";
	}

	public static String getRealFilePathFromUri(Context context, Uri contentUri) {
		if (contentUri == null) return null;

		String path = null, scheme = contentUri.getScheme();
		// A URI without a scheme is treated like a file URI and its path is returned as is.
		if (null == scheme || ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = contentUri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// For content URIs only the first row's DATA column is read. A missing row or column,
			// or any other scheme, yields null.
			Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}

		return path;
	}

	public static String makePath(String path, String filename) {
		// For example makePath("/a/b", "d.txt") and makePath("/a/b/", "d.txt") both give
		// "/a/b/d.txt"; an empty path gives "/d.txt".
		return path.endsWith(File.separator) ? (path + filename) : (path + File.separator + filename);
	}

	public static boolean rename(File file, String newFileName) {
		if(file == null || newFileName == null) {
			return false;
		}

		String originPath = file.getAbsolutePath();
		LogUtil.d("Rename---original path = " + originPath);
		String parentPath = getPathFromFilepath(originPath);
		String newPath = makePath(parentPath, newFileName);
		LogUtil.d("Rename---new Path = " + newPath);

		// If the target equals the current path, e.g. renaming "/a/b/c.txt" to "c.txt", true is
		// returned without touching the disk.
		if(originPath.endsWith(newPath)) return true;

		try {
			File newFile = new File(newPath);
			File oldFile = new File(originPath);
			boolean renamed = oldFile.renameTo(newFile);
			LogUtil.d("Rename---改名成功？ " + (renamed ? "yes!" : "no!"));
			return renamed;
		} catch (SecurityException e) {
			LogUtil.e("Fail to rename file," + e.toString());
		}
		return false;
	}

	public static String uploadFile(File file, String name, HashMap params, String actionUrl) {
		// Each part begins with "--" plus this boundary, and the body ends with "--*****--" and
		// CRLF.
		String BOUNDARY = "*****"; //边界标识
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; //内容类型
		InputStream inputStream = null;
		String result = null;

		try {
			URL url = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(false);
			// 允许输出流
			conn.setDoOutput(true);
			// 请求方式Post
			conn.setRequestMethod("POST");
			// 设置请求头参数
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Cache-Control", "no-cache");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
			//上传文本
			if(params != null) {
				Iterator<String> keys = params.keySet().iterator();
				while (keys.hasNext()) {
					String key = keys.next();
					// writeBytes emits only the low byte of each char, so it is used for ASCII
					// framing, while keys, values and the file name are written as UTF-8 bytes.
					outputStream.writeBytes(PREFIX + BOUNDARY + LINE_END);
					outputStream.write(("Content-Disposition: form-data; name=\""+ key + "\"" + LINE_END).getBytes(StandardCharsets.UTF_8));
					outputStream.writeBytes("Content-Type: text/plain; charset=" + "utf8" + LINE_END);//设置编码
					outputStream.writeBytes(LINE_END);
					outputStream.write((params.get(key) + LINE_END).getBytes(StandardCharsets.UTF_8));
				}
			}

			//上传文件，采用流的方式
			outputStream.writeBytes(PREFIX + BOUNDARY + LINE_END);
			outputStream.write(("Content-Disposition: form-data; name=\""+name+"\";filename=\"" + file.getName() + "\"" + LINE_END).getBytes(StandardCharsets.UTF_8));
			outputStream.writeBytes(LINE_END);

			// 文件是否存在
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				int len;
				byte[] bytes = new byte[1024];
				while ((len = inputStream.read(bytes)) != -1) {
					outputStream.write(bytes, 0, len);
				}
				inputStream.close();
			}
			outputStream.writeBytes(LINE_END);
			outputStream.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
			outputStream.flush();
			outputStream.close();

			// Each response line is appended with a trailing newline. For error statuses
			// HttpURLConnection throws IOException here, which makes the method return null like
			// the other caught failures.
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			BufferedReader in = new BufferedReader(new InputStreamReader(bis));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = in.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
			in.close();
			result = sb.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
