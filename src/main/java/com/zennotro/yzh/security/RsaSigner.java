/*
 * Signs text with SHA1withRSA. The key is Base64 text of a PKCS#8 private key, and the UTF-8 bytes
 * of the content are signed. The signature is returned as Base64, or null on any failure.
 */
package com.zennotro.yzh.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SHA1WithRSA签名
 */
public class RsaSigner {
	public static String signSha1Rsa(String signContent, String signKey){
		String result = null;
		try {
			PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(Base64Util.decode(signKey)); 
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey privateKey = keyFactory.generatePrivate(pkcs8);

			Signature bytes = Signature.getInstance("SHA1WithRSA");
			bytes.initSign(privateKey);
			bytes.update(signContent.getBytes("UTF-8"));
			result = Base64Util.encode(bytes.sign());
		} catch (Exception e) {
			// Any failure, including a key that Base64Util.decode rejects, prints the stack trace
			// and leaves the result null.
			e.printStackTrace();
		}

		return result;
	}
}
