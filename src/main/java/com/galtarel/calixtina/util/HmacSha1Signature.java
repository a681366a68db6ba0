/*
 * Signs a string with HMAC-SHA1 under a string key and returns the MAC as single-line Base64.
 */
package com.galtarel.calixtina.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Signature {

    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {

        // getBytes() without a charset uses the platform default, for both key and data.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes());

        return base64Encode2String(rawHmac);
    }

    private static String base64Encode2String(byte[] input) {
        // NO_WRAP drops line breaks, so the 20-byte SHA-1 MAC always becomes 28 characters, with
        // one "=" pad.
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
