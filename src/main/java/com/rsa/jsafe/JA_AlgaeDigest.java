/*
 * Message-digest engine contract. After digestInit, data is fed through digestUpdate and
 * digestFinal writes the digest at the given offset. Size queries, DER algorithm identifiers and a
 * DER encoding of a finished digest are also exposed.
 */
package com.rsa.jsafe;

import java.io.Serializable;

public interface JA_AlgaeDigest extends Cloneable, Serializable
{
  public void clearSensitiveData();

  public int getDigestSize();
  public int getBlockSize();
  public int getPadSize();

  public void setAlgorithmBER(byte[] algorithmID, int idSize);
  public byte[] getDERAlgorithmID();
  /**
   * Public redeclaration of the protected Object.clone, so a digest can be copied through this
   * interface.
   */
  public Object clone() throws CloneNotSupportedException;

  public int[] getInstantiationParameters();
  public void setInstantiationParameters(int[] intVals)
      throws JSAFE_InvalidParameterException;

  public String getAlgorithm();

  public void digestInit();
  public void digestUpdate(byte[] input, int inputOffset, int inputLen)
      throws JSAFE_InvalidUseException;
  public int digestFinal(byte[] digest, int digestOffset)
      throws JSAFE_InvalidUseException;

  public int getEncodedDigestSize();
  public int derEncode(byte[] input, int inputOffset, byte[] encodedOutput, int encodedOffset);
  }
