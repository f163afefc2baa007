package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

public interface JCMPInteger
  extends Cloneable, Serializable
{

  public void add( JCMPInteger addendJcmpInt, JCMPInteger resultJcmpInt )
    throws JSAFE_InputException;

  public void addInPlace( int addend )
    throws JSAFE_InputException;

  public void addInPlace( JCMPInteger addendJcmpInt )
    throws JSAFE_InputException;

  public boolean buildPrime( JCMPInteger e, SecureRandom sr )
    throws JSAFE_InputException;

  public void clearSensitiveData();

  /**
   * Redeclared public so callers can copy through this interface type, since Object.clone is
   * protected.
   */
  public Object clone()
    throws CloneNotSupportedException;

  public int compareTo( JCMPInteger objJcmpInt )
    throws JSAFE_InputException;

  public void deobfuscate();

  public void divide( JCMPInteger dividendJcmpInt,
    JCMPInteger divisorJcmpInt, JCMPInteger quotientJcmpInt )
    throws JSAFE_InputException;

  public boolean generatePrime( int bitLength, JCMPInteger eJcmpInt,
    int certsquants, boolean isForRSA, SecureRandom sr )
    throws JSAFE_InputException;

  public int getBit( int bitOffset )
    throws JSAFE_InputException;

  public int getBitLength();

  public boolean isZero();

  public void modExp( JCMPInteger power, JCMPInteger exponent,
    JCMPInteger modulus )
    throws JSAFE_InputException;

  public void modExpCRT( int howMany, JCMPInteger[] powers,
    JCMPInteger modulus )
    throws JSAFE_InputException;

  /**
   * Unlike the other modular operations, it returns a boolean alongside the result argument.
   */
  public boolean modInvert( JCMPInteger modulus, JCMPInteger result )
    throws JSAFE_InputException;

  public void modMultiply( JCMPInteger multiplicand,
    JCMPInteger multiplier, JCMPInteger modulus )
    throws JSAFE_InputException;

  public void modReduce( JCMPInteger denominator,
    JCMPInteger quotientMRes )
    throws JSAFE_InputException;

  public void multiply( JCMPInteger multiplier, JCMPInteger result )
    throws JSAFE_InputException;

  public void obfuscate();

  public void setBit( int bitPosition, int bitValue )
    throws JSAFE_InputException;

  public void setPowerOfTwo( int powerOf2 )
    throws JSAFE_InputException;

  public void setValue( int i )
    throws JSAFE_InputException;

  public void setValue( JCMPInteger srcJcmpInt )
    throws JSAFE_InputException;

  public void setValue( byte[] octetStringBuf, int octetStringDirection,
    int octetStringLen )
    throws JSAFE_InputException;

  public void shiftLeftByBits( int bitNum );

  public void shiftRightByBits( int bitNum );

  public void subtract( JCMPInteger subtraheend,
    JCMPInteger arithResult )
    throws JSAFE_InputException;

  public void subtractInPlace( int subtraheend )
    throws JSAFE_InputException;

  public void subtractInPlace( JCMPInteger subtraheend )
    throws JSAFE_InputException;

  /**
   * Takes the output length explicitly, whereas toOctetString takes none.
   */
  public byte[] toFixedLenOctetString( int length )
    throws JSAFE_InputException;

  public byte[] toOctetString()
    throws JSAFE_InputException;

}
