/*
 * AES secret key: the parent stores the key bytes, only 128, 192 or 256-bit lengths pass
 * checkKeyLength, and a size of -1 maps to 128 bits.
 */
package com.rsa.jsafe;

import java.io.Serializable;

public class JA_AESKey extends JSAFE_SecretKey implements JSAFE_Key, Serializable, Cloneable
  {
  protected JA_AESKey(String algorithmName, int minKeyBits, int maxKeyBits)
    {
    super(algorithmName, minKeyBits, maxKeyBits);
    }

  public JA_AESKey()
    {
    this("AES", 128, 256);
    }

  public void setSecretKeyData(byte[] keyData, int keyOffset, int keyLength)
         throws JSAFE_InvalidKeyException
  {
    super.setSecretKeyData(keyData, keyOffset, keyLength);

    // update algorithmName according to key size
    if( MIN_KEY_BITS == MAX_KEY_BITS )
        return;

    // Reached only when the bit range is open, as with the no-argument constructor's 128 to 256
    // range; a 24-byte key gives the name AES192.
    algorithmName = "AES"+(keyLength*8);

  }

  public boolean checkKeyLength(int bits)
    {
    return (bits==128 || bits==192 || bits==256);
    }

  int getKeyBitLength(int bits)
    {
    return (bits==-1)?128:bits;
    }
  }
