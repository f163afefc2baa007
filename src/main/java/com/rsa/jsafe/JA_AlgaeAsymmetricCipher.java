/*
 * Contract for an asymmetric cipher engine. A caller configures it from instantiation parameters
 * or a BER algorithm identifier. It then initializes the engine with a public key to encrypt or a
 * private key to decrypt, passing a padding scheme, random source and session array. Data is then
 * processed one block at a time, sized by the input and output block-size queries. The engine can
 * also report its DER algorithm identifier and wrap or unwrap secret keys under a padding scheme.
 * Implementations must be cloneable and serializable.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

public interface JA_AlgaeAsymmetricCipher extends Cloneable,Serializable
{
  public void obfuscate();
  public void deobfuscate();

  public String getAlgorithm();
  public byte[] getDERAlgorithmID(JA_AsymmetricPaddingScheme padding) 
      throws JSAFE_UnimplementedException;
  public String getDefaultCipherPaddingName();

  /**
   * Redeclared public because Object.clone is protected, so callers can copy an engine through
   * this interface alone.
   */
  public Object clone() throws CloneNotSupportedException;
  public int[] getInstantiationParameters();
  public void setInstantiationParameters(int[] params) throws JSAFE_InvalidParameterException;
  public void setAlgorithmBER(byte[] algorithmID, int type) 
      throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException;

  public String encryptInit(JSAFE_PublicKey publicKey, JA_AsymmetricPaddingScheme padding, 
                          SecureRandom random, JSAFE_Session[] session);
  public String decryptInit(JSAFE_PrivateKey privateKey, JA_AsymmetricPaddingScheme padding, 
                          SecureRandom random, JSAFE_Session[] session);
  
  public int getEncryptInputBlockSize();
  public int getEncryptOutputBlockSize();

  public int getDecryptInputBlockSize();
  public int getDecryptOutputBlockSize();

  public void clearSensitiveData();

  public int encryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset);
  public int decryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset);

  public int getMaxInputLen(JA_AsymmetricPaddingScheme padding);

  public boolean isValidInputBlock(byte[] input, int inputLength);

  /**
   * The unwrap call takes a key size, an algorithm ID and an algorithm name because the wrapped
   * bytes alone are handed back as a JSAFE_SecretKey of a type the caller must describe.
   */
  public boolean canWrapKey(boolean keyOrCert);
  public byte[] wrapSecretKey(JSAFE_SecretKey wrapKey,
                              boolean privateKey,
                              JA_AsymmetricPaddingScheme paddingScheme)
    throws JSAFE_InvalidUseException;

  public JSAFE_SecretKey unwrapSecretKey(byte[] wrapKey,
                                   int keySize, int algorithmID,
                                   boolean keyOrCert,
                                   JA_AsymmetricPaddingScheme paddingScheme,
                                   String algorithmName)
    throws JSAFE_InvalidUseException;
}
