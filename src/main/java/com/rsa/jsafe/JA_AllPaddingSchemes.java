/*
 * Padding-scheme contract. performPadding pads data held in a buffer for a given input block size,
 * and performUnpadding removes padding; both throw JSAFE_PaddingException on failure. getPadLength
 * sizes the padding from the data and block sizes, and needRandom tells the caller whether a
 * SecureRandom must be supplied.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

public interface JA_AllPaddingSchemes extends Cloneable, Serializable
  {
  public int[] getInstantiationParameters();
  public void setInstantiationParameters(int[] intVals)
      throws JSAFE_InvalidParameterException;
  
  public boolean needRandom(); 

  public String getPaddingScheme();
  public int performPadding(byte[] buffer, int dataOffset, int dataLen,
                          int inputBlockSize, Object paramsToPaddingMethod,
                          SecureRandom random) throws JSAFE_PaddingException;

  public int performUnpadding(byte[] unpadThis, int dataOffset, int dataLen,
                                     Object paramsToUnpadding)
                           throws JSAFE_PaddingException;

  public int getPadLength(int dataSize, int inputBlockSize);
  }
