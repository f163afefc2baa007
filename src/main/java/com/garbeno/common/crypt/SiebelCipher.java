package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SiebelCipher {
	 private String m_seed=null;
	/**
	 *
	 * @param seed - Password
	 */
	  public SiebelCipher (String seed) {
	  this.m_seed  = seed;
	  }



	  public String encrypt(String clearText) throws CSSException{
		int mKeySize           = 16;  //in bytes
		int mIVSize            = 16; //in bytes
		int mIterationCount        = 1;
		int mSaltLengthBytes   = 20;

		try {
		MessageDigest derivedDigest = MessageDigest.getInstance("SHA-256");
		byte[] seedBytes = m_seed.getBytes("UTF-8");

	    //Create salt
		byte[] saltBytes = new byte[mSaltLengthBytes];
		SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
		rand.nextBytes(saltBytes);

		//Derive the key
		for(int i = 0; i < mIterationCount; i++){
		    // Append the salt to the seed
		    byte[] dstBytes = new byte[seedBytes.length + saltBytes.length];
		    System.arraycopy(seedBytes, 0, dstBytes, 0, seedBytes.length);
		    System.arraycopy(saltBytes, 0, dstBytes, seedBytes.length, saltBytes.length);
		    //Clear out the previous round bytes stored in memory and replace them with new round bytes
		    Arrays.fill(seedBytes, (byte) 0);
		    derivedDigest.reset();
		    seedBytes = derivedDigest.digest(dstBytes);

		    Arrays.fill(dstBytes, (byte) 0);
		}

		byte[] keyBytes = new byte[mKeySize];
		byte[] ivBytes = new byte[mIVSize];
		//Now populate the key and iv arrays
		System.arraycopy(seedBytes, 0, keyBytes, 0, mKeySize);
		System.arraycopy(seedBytes, mKeySize, ivBytes, 0, mIVSize);
		 //Clear out the round bytes stored in memory again
		Arrays.fill(seedBytes, (byte) 0);

		Cipher cipher =(Cipher.getInstance("AES/CBC/PKCS5Padding"));

		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
		//Clear out the key bytes
		Arrays.fill(keyBytes, (byte) 0);
		Arrays.fill(ivBytes, (byte) 0);

		byte[] cipherBytes = cipher.doFinal(clearText.getBytes("UTF-8"));

		String cipherText = SiebelCipher.byteToHex(cipherBytes) + SiebelCipher.byteToHex(saltBytes);

		return cipherText;

		} catch (Exception e){
		throw new CSSException(8716608, e.getMessage());
		}
	  }

	  public String  decrypt(String  cipherText) throws CSSException{
		int mKeySize           = 16;  //in bytes
		int mIVSize            = 16; //in bytes
		int mIterationCount        = 1;
		int mSaltLengthBytes   = 20;
			try {
		        // The salt is appended as hex, two characters per byte
		        String saltHex = cipherText.substring(cipherText.length() - 2 * mSaltLengthBytes);
		        cipherText = cipherText.substring(0, cipherText.length() - 2 * mSaltLengthBytes);
		        MessageDigest derivedDigest = MessageDigest.getInstance("SHA-256");
				byte[] seedBytes = m_seed.getBytes("UTF-8");
				byte[] saltBytes = SiebelCipher.hexToByte(saltHex);
				  //Derive the key
				for(int i = 0; i < mIterationCount; i++){
				    byte[] dstBytes = new byte[seedBytes.length + saltBytes.length];
				    System.arraycopy(seedBytes, 0, dstBytes, 0, seedBytes.length);
				    System.arraycopy(saltBytes, 0, dstBytes, seedBytes.length, saltBytes.length);
				    //Clear out the previous round bytes stored in memory and replace them with new round bytes
				    Arrays.fill(seedBytes, (byte) 0);
				    derivedDigest.reset();
				    seedBytes = derivedDigest.digest(dstBytes);
				    Arrays.fill(dstBytes, (byte) 0);
				}
				 //Now populate the key and iv arrays
				byte[] keyBytes = new byte[mKeySize];
				byte[] ivBytes = new byte[mIVSize];
				System.arraycopy(seedBytes, 0, keyBytes, 0, mKeySize);
				System.arraycopy(seedBytes, mKeySize, ivBytes, 0, mIVSize);
				 //Clear out the round bytes stored in memory again
				Arrays.fill(seedBytes, (byte) 0);

				Cipher cipher =(Cipher.getInstance("AES/CBC/PKCS5Padding"));

				SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
				cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
				//Clear out the key bytes
				Arrays.fill(keyBytes, (byte) 0);
				Arrays.fill(ivBytes, (byte) 0);

				byte[] cipherBytes = SiebelCipher.hexToByte(cipherText);
				 String text = new String(cipher.doFinal(cipherBytes), "UTF-8");
				 return text;
			 } catch (Exception e){
			throw new CSSException(8716608, e.getMessage());
			}

	  }

	  static final String HEXES = "0123456789ABCDEF";
	  private static String byteToHex( byte[] raw ) {
	    if ( raw == null ) {
	      return null;
	    }
	    final StringBuilder hex = new StringBuilder( 2 * raw.length );
	    for ( final byte b : raw ) {
	      hex.append(HEXES.charAt((b & 0xF0) >> 4))
	         .append(HEXES.charAt((b & 0x0F)));
	    }
	    return hex.toString();
	  }

	  private static byte[] hexToByte(String hexString) {
	     int len = hexString.length();
	     byte[] ba = new byte[len / 2];
	     for (int i = 0; i < len; i += 2){
	          ba[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
	                               + Character.digit(hexString.charAt(i + 1), 16));
	     }
	     return ba;
	   }


}
