/*
 * Contract for a MAC computed over a digest engine. macInit takes the digest, a secret key and a
 * random source, macUpdate feeds data, macFinal writes the MAC at an offset, and macReInit
 * restarts a keyed engine. The same digest type is also passed to isValidDigestAlgorithm and
 * getDERAlgorithmID, so an implementation can check it and encode the combined identifier.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

public interface JA_AlgaeDigestMAC extends Cloneable, Serializable
{
  public void obfuscate();
  public void deobfuscate();
  public String getAlgorithm();
  public void setAlgorithmBER(byte[] algorithmID, int idSize) 
      throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException;
  public byte[] getDERAlgorithmID(JA_AlgaeDigest digest) throws JSAFE_UnimplementedException;
  public boolean isValidDigestAlgorithm(JA_AlgaeDigest digest);
  public Object clone() throws CloneNotSupportedException;
  public void clearSensitiveData();
  public int[] getInstantiationParameters();
  public void setInstantiationParameters(int[] intVals)
      throws JSAFE_InvalidParameterException;
  public int getMACSize();

  public void macUpdate(byte[] input, int inputOffset, int inputLen)
                        throws JSAFE_InvalidUseException;
  public int macFinal(byte[] mac, int macOffset)
                       throws JSAFE_InvalidUseException;
  public void macReInit()
      throws JSAFE_InvalidUseException;
  public void macInit(JA_AlgaeDigest paramDigest, JSAFE_SecretKey key, SecureRandom random)
      throws JSAFE_InvalidUseException, JSAFE_InvalidKeyException;
  }
