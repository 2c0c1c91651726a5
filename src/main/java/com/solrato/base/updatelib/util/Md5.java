/*
 * Computes MD5 digests of file contents or of strings, and returns them as 32-digit lowercase hex
 * or as Base64.
 */
package com.solrato.base.updatelib.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5
{
	/**
	 * 文件内容的MD5
	 */
	public static String md5File(File file) throws Exception
	{
		long start = System.currentTimeMillis();
		MessageDigest md = MessageDigest.getInstance("MD5");
		try (InputStream in = new FileInputStream(file))
		{
			byte[] buffer = new byte[8192];
			// Reads in 8 KB blocks until read returns -1 at end of file.
			for (int n; (n = in.read(buffer)) > 0; )
				md.update(buffer, 0, n);
		}
		// Signum 1 keeps the number positive, and %032x pads leading zeros so the result is always
		// 32 hex digits.
		String hex = String.format("%032x", new BigInteger(1, md.digest()));
		LogH.d("耗时：" + (System.currentTimeMillis() - start));
		return hex;
	}

	/**
	 * @return MD5->base64
	 */
	public static String md5ThenBase64(String src) throws NoSuchAlgorithmException
	{
		// getBytes uses the platform default charset; the 16-byte digest becomes 24 Base64
		// characters with no line breaks.
		return Base64.encodeToString(md5ToBytes(src.getBytes()), Base64.NO_WRAP);
	}

	public static String md5(String src) throws NoSuchAlgorithmException
	{
		return md5(src.getBytes());
	}

	/**
	 * Despite the parameter name, this takes the raw input bytes, not a digest.
	 */
	private static String md5(byte[] md5Bytes) throws NoSuchAlgorithmException
	{
		BigInteger bi = new BigInteger(1, md5ToBytes(md5Bytes));
		return String.format("%032x", bi);
	}

	private static byte[] md5ToBytes(byte[] md5Bytes) throws NoSuchAlgorithmException
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(md5Bytes);
		return md.digest();
	}

}
