/*
 * Block-cipher contract on the shared symmetric interface. It adds a block size, DER parameter
 * encoding, BER setup that also takes a feedback mode and padding scheme, and single-block encrypt
 * and decrypt calls.
 */
package com.rsa.jsafe;

public interface JA_AlgaeBlockCipher extends JA_AlgaeSymmetricCipher
  {
  public int getBlockSize();
  public byte[] getParamsDER(byte[] encodedParams);
  public void setAlgorithmBER(byte[] algorithmID, int IDSize, int encoding,
                              JA_FeedbackMode feedbackMode,
                              JA_SymmetricPaddingScheme paddingScheme)
    throws JSAFE_UnimplementedException,
           JSAFE_InvalidParameterException,
           JSAFE_IVException;
  public int encryptBlock(byte[] inputBlock, int inputOffset,
                          byte[] encryptedBlock, int encrypedBlockOffet);
  public int decryptBlock(byte[] encryptedBlock, int encrypedBlockOffet,
                          byte[] decryptedBlock, int decryptedBlockOffset);
  }
