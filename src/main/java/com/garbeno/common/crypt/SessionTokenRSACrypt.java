package com.garbeno.common.crypt;

import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.garbeno.common.common.CSSException;

import java.security.SecureRandom;

/*******************************************************************************
** SessionTokenRSACrypt class which provides an interface to the JSafe API.
** This class is supposed to be used for decrypting and encrypting data with a generated key.
********************************************************************************/
public class SessionTokenRSACrypt implements CryptIntr {

   /** The Java provider **/
   private static final String JAVA_PROVIDER = "Java";
   /** Algorithm for the generation the session key **/
   private static final String RC4_ALGORITHM = "RC4";

   /** Session key **/
   private JSAFE_SecretKey m_key = null;
   /** Jsafe secure random class **/
   private SecureRandom m_secRandom = null;
   /** Encryption cipher used for encrypting data **/
   private JSAFE_SymmetricCipher m_encryptCipher = null;
   /** Decryption cipher for decrypting the data **/
   private JSAFE_SymmetricCipher m_decryptCipher = null;

    /** The seed for generating the key **/
   private String SEED = null;

   /** Not supported by this class; always throws a CSSException **/
   public void init() throws CSSException
   {
	   throw new CSSException(8716798, "Method not implemented");
   }

   /** Not supported by this class; always throws a CSSException **/
   public byte[] getPublicKey() throws CSSException
   {
	   throw new CSSException(8716798, "Method not implemented");
   }

   /**
    * Not supported by this class; always throws a CSSException
    * @param enkey The encrypted session key
    * @exception CSSException the SISNAPI runtime exception
    */
   public void importSessionKey(byte[] enkey) throws CSSException
   {
   throw new CSSException(8716798, "Method not implemented");
   }

   /**
    * deriving the session key. When called generate the decrypt and encrypt cipher
    */
   public void generateKey() throws CSSException
   {
   byte[] zBuffer;
   int len;

   try{
       zBuffer = SEED.getBytes();
       m_secRandom = JSAFE_SecureRandom.getInstance("SHA1Random", JAVA_PROVIDER);
       JSAFE_SecureRandom secRandom = (JSAFE_SecureRandom)m_secRandom;
       secRandom.seed(zBuffer);

       len = 7;
       byte[] secBuffer = secRandom.generateRandomBytes(len);
       len = secBuffer.length;

       // creating the jsafe ciphers
       m_encryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM, JAVA_PROVIDER);
       m_decryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM, JAVA_PROVIDER);

       m_key = m_encryptCipher.getBlankKey();
       m_key.setSecretKeyData(secBuffer, 0, len);
   }catch(Exception e){
       throw new CSSException(8716792, e.getMessage());
   }
   }

   /**
    * Decrypt the data with the generated key
    * @param data - The data to be encrypted/decrypted
    * @exception CSSException the SISNAPI runtime exception
    */
   public byte[] decrypt(byte[] data, int offset, int numberofbytes) throws CSSException
   {

   try{
       m_decryptCipher.decryptInit(m_key, m_secRandom);
       byte[] buffer = m_decryptCipher.decryptUpdate(data, offset, numberofbytes);
       m_decryptCipher.decryptFinal();
       return buffer;
    }catch(Exception e){
    throw new CSSException(8716608, e.getMessage());
    }
   }

   /**
    * Encrypt the data with the generated key
    * @param data - The data to be encrypted/decrypted
    * @exception CSSException the SISNAPI runtime exception
    */
   public byte[] encrypt(byte[] data, int offset, int numberofbytes) throws CSSException
   {
   try{
       m_encryptCipher.encryptInit(m_key, m_secRandom);
       byte[] buffer = m_encryptCipher.encryptUpdate(data, offset, numberofbytes);
       m_encryptCipher.encryptFinal();
       return buffer;
    }catch(Exception e){
    throw new CSSException(8716609, e.getMessage());
    }
   }

   /**
    * Generate the key using the given seed
    * @exception CSSException the SISNAPI runtime exception
    */
   public void generateKey(String seed) throws CSSException
   {
   this.SEED = seed;
   generateKey();
  }

  protected void finalize() {
   m_encryptCipher.clearSensitiveData();
   m_decryptCipher.clearSensitiveData();
   m_key.clearSensitiveData();
  }

}
