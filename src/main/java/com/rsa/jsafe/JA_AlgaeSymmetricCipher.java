/*
 * Base contract shared by the block and stream cipher interfaces. It describes a secret-key cipher
 * that is set up from instantiation parameters, then started with encryptInit or decryptInit given
 * a key and random source. It can also wrap a key, or unwrap secret, private and public keys,
 * under a feedback mode and padding scheme.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * Declared without public, so code outside com.rsa.jsafe cannot name this type, yet it can still
 * call these methods through the public JA_AlgaeBlockCipher and JA_AlgaeStreamCipher.
 */
interface JA_AlgaeSymmetricCipher extends Cloneable, Serializable
  {
  public void obfuscate(); 
  public void deobfuscate(); 
  
  public String getAlgorithm();
  public boolean canWrapKey(boolean keyOrCert);
  /**
   * Public redeclaration of the protected Object.clone, so either cipher kind can be copied
   * through this type.
   */
  public Object clone() throws CloneNotSupportedException; 
  public int[] getInstantiationParameters();
  public void setInstantiationParameters(int[] intVals) throws JSAFE_InvalidParameterException;
  public void encryptInit(JSAFE_SecretKey secretKey, SecureRandom random) throws JSAFE_InvalidKeyException;
  public void decryptInit(JSAFE_SecretKey secretKey, SecureRandom random) throws JSAFE_InvalidKeyException;
  public void pbeKeySize(int keySize);
  
  public void clearSensitiveData();

/**
 * Wrapping accepts any JSAFE_Key, while unwrapping is split into secret, private and public
 * variants, so the caller must pick the one matching the key type the bytes hold.
 */
public byte[] wrapKey(JSAFE_Key wrapKey,
                        boolean keyOrCert,
                        JA_FeedbackMode feedbackMode,
                        JA_SymmetricPaddingScheme paddingScheme)
    throws JSAFE_InvalidUseException;

  public JSAFE_SecretKey unwrapSecretKey(byte[] wrapKey,
                                   int keySize, int algorithmID,
                                   boolean keyOrCert,
                                   JA_FeedbackMode feedbackMode,
                                   JA_SymmetricPaddingScheme paddingScheme,
                                   String algorithmName)
    throws JSAFE_InvalidUseException;

   public JSAFE_PrivateKey unwrapPrivateKey(byte[] wrapKey,
                                     int keySize, int algorithmID,
                                     JA_FeedbackMode feedbackMode,
                                     JA_SymmetricPaddingScheme paddingScheme,
                                     String algorithmName)
    throws JSAFE_InvalidUseException;

  public JSAFE_PublicKey unwrapPublicKey(byte[] wrapKey,
                                     int keySize, int algorithmID,
                                     JA_FeedbackMode feedbackMode,
                                     JA_SymmetricPaddingScheme paddingScheme,
                                     String algorithmName)
    throws JSAFE_InvalidUseException;
  }
