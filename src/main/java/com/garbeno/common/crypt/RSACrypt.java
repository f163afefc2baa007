package com.garbeno.common.crypt;

import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_KeyPair;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.garbeno.common.common.CSSException;

import java.security.SecureRandom;

/*******************************************************************************
** RSACrypt class which provides an interface to the JSafe API.
********************************************************************************/
public class RSACrypt implements CryptIntr {

   /** The Java provider **/
   private static final String JAVA_PROVIDER = "Java";
   /** Algorithim for RSA Key generation **/
   private static final String RSA_ALGORITHM = "RSA";
   /** No of bits in the RSA key. The size is 2048 **/
   private static final int RSA_MODULUS_BITS = 2048;
   /** Second RSA key generation parameter, passed after the number of bits **/
   private static final int FERMAT_NO = 7;
   /** The format of the RSA public key **/
   private static final String BER_BYTE_FORMAT = "RSAPublicKeyBER";
   /** Name of the MD5 algorithm **/
   private static final String MD5_ALGORITHM = "MD5";
   /** Algorithm for the generation the session key **/
   private static final String RC4_ALGORITHM = "RC4";
   /** Algorithm to generate the random number **/
   private static final String SHA1_RANDOM = "SHA1Random";
   /** The tranformation value of the jsafe **/
   private static final String TRANSFORMATION_VALUE = "Base64-76";

   /** Cipher for the handshake **/
   private JSAFE_AsymmetricCipher m_helloHandShake = null;
   /** Encryption cipher used for encrypting data **/
   private JSAFE_SymmetricCipher m_encryptCipher = null;
   /** decrpytion ciper used for decrypting data **/
   private JSAFE_SymmetricCipher m_decryptCipher = null;
   /** RSA key pair is kept here **/
   private JSAFE_KeyPair m_rsaKP = null;
   /** Session key **/
   private JSAFE_SecretKey m_sessionKey = null;
   /** Key generation parameter **/
   private int[] m_keyGenParam = null;
   /** If the encryption is on, then true otherwise false **/
   private boolean m_bMustEncrypt = false;


    /** Create the RSA key pair for the handshake for the first time **/
   public void init() throws CSSException
   {
   m_keyGenParam = new int[2];
   m_keyGenParam[0] = RSA_MODULUS_BITS;
   m_keyGenParam[1] = FERMAT_NO;

   try{
     // create the asymmetric cipher for performing the encryption using RSA public/private key pair
     m_helloHandShake = JSAFE_AsymmetricCipher.getInstance(RSA_ALGORITHM, JAVA_PROVIDER);
     m_rsaKP = m_helloHandShake.getBlankKeyPair();
     SecureRandom secRandom = JSAFE_SecureRandom.getInstance(SHA1_RANDOM, JAVA_PROVIDER);
     JSAFE_KeyPair rsaKP = m_rsaKP;
     rsaKP.generateInit(null, m_keyGenParam, secRandom);
     rsaKP.generate();
    m_helloHandShake.decryptInit(rsaKP.getPrivateKey());
      }
      catch(Exception e)
      {
      throw new CSSException(8716610, e.getMessage());
      }
   }

   /** Return the public key  **/
   public byte[] getPublicKey() throws CSSException
   {
   JSAFE_KeyPair rsaKP = m_rsaKP;

   // if the init is not called..
   if(rsaKP==null) throw new CSSException(8716613);

   try{
   // The get public key from Jsafe will return a Jsafe class. This has to be converted to a byte
   // stream
   JSAFE_PublicKey jPublicKey = rsaKP.getPublicKey();
   // getting the public key in the BER format
   Object[] pkey = jPublicKey.getKeyData(BER_BYTE_FORMAT);
   // the pkey is a object array containing the byte values. Only the first value is used
   return (byte[])(pkey[0]);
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
       byte[] EncryptInput = enkey;

       byte[] IntermediateOutput = m_helloHandShake.decryptUpdate(EncryptInput, 0, enkey.length);

       byte[] FinalOutput = m_helloHandShake.decryptFinal();

       int nLen = 0;
       if (IntermediateOutput != null) nLen += IntermediateOutput.length;
       if (FinalOutput != null) nLen += FinalOutput.length;

       zTempKey = new byte[nLen];

       nLen = 0;
       if (IntermediateOutput != null) {
           System.arraycopy(IntermediateOutput, 0, zTempKey, nLen, IntermediateOutput.length);
           nLen += IntermediateOutput.length;
       }
      if (FinalOutput != null) {
           System.arraycopy(FinalOutput, 0, zTempKey, nLen, FinalOutput.length);
       }

       // create the session key Jsafe class
       m_sessionKey = JSAFE_SecretKey.getInstance(RC4_ALGORITHM, JAVA_PROVIDER);

       // create the cipher objects
       m_encryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM, JAVA_PROVIDER);
       m_decryptCipher = JSAFE_SymmetricCipher.getInstance(RC4_ALGORITHM, JAVA_PROVIDER);

       JSAFE_SecretKey sessionKey = m_sessionKey;

       // u specify starat offset at 0
       sessionKey.setSecretKeyData(zTempKey, 0, zTempKey.length);

       // initialize the session key
       m_encryptCipher.encryptInit(sessionKey);
       m_decryptCipher.decryptInit(sessionKey);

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
   m_decryptCipher.decryptInit(m_sessionKey);
   byte[] buffer = m_decryptCipher.decryptUpdate(data, offset, numberofbytes);
   m_decryptCipher.decryptFinal();
  return buffer;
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
     m_encryptCipher.encryptInit(m_sessionKey);
     byte[] buffer = m_encryptCipher.encryptUpdate(data, offset, numberofbytes);
     m_encryptCipher.encryptFinal();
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

   /**
    * Clears the sensitive key and cipher data
    */
   protected void finalize() {

       m_rsaKP.clearSensitiveData();
       m_helloHandShake.clearSensitiveData();
       m_encryptCipher.clearSensitiveData();
       m_decryptCipher.clearSensitiveData();
       m_sessionKey.clearSensitiveData();
   }

}
