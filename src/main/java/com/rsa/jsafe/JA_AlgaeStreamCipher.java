/*
 * Stream-cipher contract on the shared symmetric interface. Data passes through encryptUpdate or
 * decryptUpdate and is finished with encryptFinal or decryptFinal, each writing at an output
 * offset; getOutputBufferSize takes an input length.
 */
package com.rsa.jsafe;

public interface JA_AlgaeStreamCipher extends JA_AlgaeSymmetricCipher
  {
  public byte[] getParamsDER();
  public void setAlgorithmBER(byte[] algorithmID, int IDSize, int encoding) throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException;
  public int encryptUpdate(byte[] inputBlock, int inputOffset, int length,
                            byte[] encryptedText, int outputOffset);
  public int encryptFinal(byte[] encryptedText, int outputOffset);
  public int decryptUpdate(byte[] encryptedText, int inputOffset, int length,
                           byte[] decryptedBlock, int outputOffset);
  public int decryptFinal(byte[] decryptedBlock, int outputOffset);
  public int getOutputBufferSize(int length);
  }
