package com.rsa.jsafe;

/* Extended Password Encryption Standard Interface
 * All of the methods can throw a JSAFE_InvalidKeyException.
 * an implementation could define additional runtime exceptions
 * to be thrown.
 */

public interface JA_ExtendedPasswordStandard
{

  /*
   * keyWrapPreProcess : Returns a buffer which contains the unencoded
   * parameters
   */
  byte[] keyWrapPreProcess (byte[] parameters) throws JSAFE_InvalidKeyException;

  /*
   * keyWrapPostProcess : Returns a buffer containing parameters encoded
   *                      in the correct format
   */
  byte[] keyWrapPostProcess (byte [] parameters) throws JSAFE_InvalidKeyException;

  /*
   * keyUnwrapPreProcess : Returns a buffer containing unencoded parameters
   */
  byte[] keyUnwrapPreProcess (byte[] parameters, int offset, int length) throws JSAFE_InvalidKeyException;

  /*
   * keyUnwrapPostProcess : Returns a buffer containing parameters encoded
   *                        in the correct format
   */
  byte[] keyUnwrapPostProcess (byte[] parameters) throws JSAFE_InvalidKeyException;
}
