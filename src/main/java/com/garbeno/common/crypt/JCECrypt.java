package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A wrapper class to wrap the functionalities which are used on the client through Java Cryptography Extension (JCE).
 * This class implements the common interface as defined by the CryptIntr interface.
 */

public class JCECrypt implements CryptIntr {

   /** Algorithim for RSA Key generation **/
   private static final String RSA_ALGORITHM = "RSA";
   /** No of bits in the RSA key. The size is 2048 **/
   private static final int RSA_MODULUS_BITS = 2048;
   /** Algorithm for the generation the session key **/
   private static final String RC4_ALGORITHM = "RC4";
   /** Algorithm to generate the random number **/
   private static final String SHA1_RANDOM = "SHA1PRNG";

   /** Cipher for the handshake **/
   private Cipher m_helloHandShake = null;
   /** Encryption cipher used for encrypting data **/
   private Cipher m_encryptCipher = null;
   /** decryption cipher used for decrypting data **/
   private Cipher m_decryptCipher = null;
   /** RSA key pair is kept here **/
   private KeyPair m_rsaKP = null;
   /** Key pair generator for generating the rsa key pair **/
   private KeyPairGenerator m_rsaKPGen = null;
   /** Session key **/
   private SecretKey m_sessionKey = null;
   /** Key generation parameter **/
   private int[] m_keyGenParam = null;
   /** If the encryption is on, then true otherwise false **/
   private boolean m_bMustEncrypt = false;


    /** Create the RSA key pair for the handshake for the first time **/
   public void init() throws CSSException
   {
   try{
     // create the asymmetric cipher for performing the encryption using RSA public/private key pair
      m_helloHandShake = Cipher.getInstance(RSA_ALGORITHM);

      // create the key pair generator
      m_rsaKPGen = KeyPairGenerator.getInstance(RSA_ALGORITHM);

      SecureRandom secRandom = SecureRandom.getInstance(SHA1_RANDOM);
      m_rsaKPGen.initialize(RSA_MODULUS_BITS, secRandom);

      KeyPair rsaKP = m_rsaKP = m_rsaKPGen.genKeyPair();

      // setting the decrypt cipher for the hand shake
      m_helloHandShake.init(Cipher.DECRYPT_MODE, rsaKP.getPrivate());
      }
      catch(Exception e)
      {
      throw new CSSException(8716610, e.getMessage());
      }
   }

   /** Return the public key  **/
   public byte[] getPublicKey() throws CSSException
   {
   KeyPair rsaKP = m_rsaKP;

   // if the init is not called..
   if(rsaKP==null) throw new CSSException(8716613);

   try{
	   PublicKey pkey = rsaKP.getPublic();
	   return pkey.getEncoded();
   }catch(Exception e){
   throw new CSSException(8716611, e.getMessage());
   }
   }

   /**
    * Import the session key from the hello response
    * @param enkey The encrypted session key
    * @exception CSSException the SISNAPI runtime exception
    */
   public void importSessionKey(byte[] enkey) throws CSSException
   {
	   if(enkey==null) throw new CSSException(8716615);
	   // if the enkey is already called
	   if(m_bMustEncrypt) throw new CSSException(8716614);

	   try{
		   // decrypt the session key
		   byte[] zTempKey = null;
		   zTempKey = m_helloHandShake.doFinal(enkey);

		   // create the session
		   m_sessionKey = new SecretKeySpec(zTempKey, 0, zTempKey.length, RC4_ALGORITHM);

		   // create the cipher objects
		   m_encryptCipher = Cipher.getInstance(RC4_ALGORITHM);
		   m_decryptCipher = Cipher.getInstance(RC4_ALGORITHM);

		   // initialize the cipher with the session key
		   m_encryptCipher.init(Cipher.ENCRYPT_MODE, m_sessionKey);
		   m_decryptCipher.init(Cipher.DECRYPT_MODE, m_sessionKey);

           m_bMustEncrypt = true;

	   }catch(Exception e){
	   throw new CSSException(8716612, e.getMessage());
	   }
   }

   /**
    * Decrypt the data. If the enkey is not called, then the data returned is the same as the input
    * @param data - The data to be encrypted/decrypted
    * @exception CSSException the SISNAPI runtime exception
    */
   public byte[] decrypt(byte[] data, int offset, int numberofbytes) throws CSSException
   {

       // if the enkey is not called, then data is not encrypted, so return the data
       if( !m_bMustEncrypt){
           byte[] returnvalue = new byte[numberofbytes];
           System.arraycopy(data, offset, returnvalue, 0, numberofbytes);
           return returnvalue;
       }

       try{
		// Init to force flush of any previously buffered state
		   m_decryptCipher.init(Cipher.DECRYPT_MODE, m_sessionKey);
		   byte[] returnvalue = m_decryptCipher.doFinal(data, offset, numberofbytes);
		  return returnvalue;
		 }catch(Exception e){
		 throw new CSSException(8716608, e.getMessage());
		 }
   }

   /**
    * Encrypt the data. if the encrypton is not yet set, then this function will generate a CSSexception
    * @param data - The data to be encrypted/decrypted
    * @exception CSSException the SISNAPI runtime exception
    */
   public byte[] encrypt(byte[] data, int offset, int numberofbytes) throws CSSException
   {

   // if the enkey is not called, then this is a problem. This means that encryption should not
   // have been performed
   if(!m_bMustEncrypt) throw new CSSException(8716613);

   try{
     // Init to force flush of any previously buffered state
     m_encryptCipher.init(Cipher.ENCRYPT_MODE, m_sessionKey);
     byte[] buffer = m_encryptCipher.doFinal(data, offset, numberofbytes);
     return buffer;
     }catch(Exception e){
     throw new CSSException(8716609, e.getMessage());
     }
   }

   /**
    * Not supported by this class; always throws a CSSException
    * @exception CSSException the SISNAPI runtime exception
    */
   public void generateKey() throws CSSException
   {
	   throw new CSSException(8716798, "Method not implemented");
   }

   protected void finalize() {
   }
}
