package com.obsatix.ane.function;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAUtils {

	/**
	 * Signs the UTF-8 bytes of data with SHA1withRSA.
	 *
	 * @param privateKey the RSA private key, PKCS#8 DER
	 * @return the signature in Base64, without line breaks
	 */
	public static String createSign(String data, byte[] privateKey) throws Exception {
		// The key must be PKCS#8 DER, like src/main/res/raw/privatekey in the tests; other
		// encodings throw InvalidKeySpecException.
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(data.getBytes(Charset.forName("UTF-8")));
		// NO_WRAP keeps the signature on one line, so it can sit in a '|'-separated field.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
