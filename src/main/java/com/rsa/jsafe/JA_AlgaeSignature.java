/*
 * Signature engine contract. signInit or verifyInit binds a private or public key with a digest
 * engine, a padding scheme, a random source and a session array, and returns a String. Data then
 * goes through signUpdate or verifyUpdate. sign or verify finishes the operation, with the digest
 * and padding passed again. signReInit and verifyReInit restart a keyed engine, and
 * setSignatureParameters applies a parameter object.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

public interface JA_AlgaeSignature extends Cloneable, Serializable
{
  public void obfuscate();
  public void deobfuscate();
  public String getAlgorithm();

  public void setAlgorithmBER(byte[] algorithmID, int idSize) 
      throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException;

  public byte [] getDERAlgorithmID(JA_AlgaeDigest digest,
    JA_SignaturePaddingScheme paddingScheme,
    String paddingSchemeName,
    boolean supportsPSSEncoding)
    throws JSAFE_UnimplementedException;

  public boolean isValidDigestAlgorithm(JA_AlgaeDigest digest);

  public boolean isValidPaddingScheme(JA_SignaturePaddingScheme paddingScheme);

  public String getDefaultSignaturePaddingName();

  public Object clone() throws CloneNotSupportedException;

  public int getSignatureBlockSize();

  public void clearSensitiveData();

  public int[] getInstantiationParameters();

  public void setInstantiationParameters(int[] intVals)
      throws JSAFE_InvalidParameterException;

  public int getInputBlockSize();

  public String signInit(JSAFE_PrivateKey key, JA_AlgaeDigest digest,
                              JA_SignaturePaddingScheme paddingScheme,
                              SecureRandom random, JSAFE_Session[] session);
  public void signUpdate(byte[] input, int inputOffset, int inputLen)
                  throws JSAFE_InvalidUseException, JSAFE_InputException;

  public int sign(byte[] input, int inputOffset, int inputLen,
                  JA_AlgaeDigest digest,
                  JA_SignaturePaddingScheme paddingScheme,
                  byte []output, int outputOffset);

  public String verifyInit(JSAFE_PublicKey key, JA_AlgaeDigest digest,
                               JA_SignaturePaddingScheme paddingScheme,
                              SecureRandom random, JSAFE_Session[] session);
  public void verifyUpdate(byte[] input, int inputOffset, int inputLen)
                    throws JSAFE_InvalidUseException, JSAFE_InputException;

  /**
   * Returns a plain boolean and declares no checked exception, so a signature that does not match
   * comes back as false.
   */
  public boolean verify(byte[] input, int inputOffset, int inputLen,
                        JA_AlgaeDigest digest,
                        JA_SignaturePaddingScheme paddingScheme,
                        byte []signature, int sigOffset, int sigLen);

  public boolean needRandom();


  public void signReInit() 
    throws JSAFE_InvalidUseException;
  public void verifyReInit() 
    throws JSAFE_InvalidUseException;
  
  public String setSignatureParameters(JSAFE_Parameters params);
  
  public int getMaxInputLen();
  public boolean doesSignUpdate();

  /**
   * Three distinct compile-time int codes named for key, parameter and use failures; because they
   * are inlined, changing a value means recompiling every class that reads it.
   */
  public static final int INVALID_KEY = 1;

  public static final int INVALID_PARAMETER = 2;

  public static final int INVALID_USE = 3;
}
