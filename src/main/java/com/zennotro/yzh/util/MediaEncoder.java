package com.zennotro.yzh.util;

import com.zennotro.yzh.security.Base64Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file's bytes as Base64 text, the resourceContent of an upload.
 */
public class MediaEncoder {

	/**
	 * null when the file cannot be read.
	 */
	public static String encodeFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				// The whole file is held in memory, and its Base64 text is about a third larger
				// again.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] block = new byte[8192];
				int len;
				while ((len = in.read(block)) != -1) {
					out.write(block, 0, len);
				}
				return Base64Util.encode(out.toByteArray());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Callers must handle null. A missing file also ends here, because
			// FileNotFoundException is an IOException.
			return null;
		}
	}

	public static String encodeVideoToBase64(String path) {
		return encodeFile(path);
	}
}
