package com.rsa.jsafe;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.IntegerContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SequenceContainer;

import java.io.Serializable;
import java.security.SecureRandom;

////////////////////////////////////////////////////////////////////////////
// JA_CFB
//-------------------------------------------------------------------------
// This class implements the Cipher Feedback mode feedback mode for JSAFE.
////////////////////////////////////////////////////////////////////////////
final class JA_CFB extends JA_FeedbackMode implements Cloneable, Serializable
  {
  private byte [] initializationVector;
  private byte [] cipherVector;
  private byte [] tempVector;

  private int ivLength;
  private int bitLength;

  // no-arg constructor
  JA_CFB()
    {
    }

  // Instantiation parameter constructor
  JA_CFB(int [] algaeParams) throws JSAFE_InvalidParameterException
    {
    setInstantiationParameters(algaeParams);
    }

  // sets the instantiation parameters
  void setInstantiationParameters(int [] algaeParams) throws
    JSAFE_InvalidParameterException
    {
    // validate the parameters
    // We may get called with no params if no params were specified by caller
    // which means the existing params are still valid!
    if(algaeParams == null || algaeParams.length == 0)
      return;

    // Exactly one value, the bit length, is accepted.
    if(algaeParams.length != 1)
      throw new JSAFE_InvalidParameterException("Incorrect Number of " +
        "Algorithm Parameters: "+algaeParams.length+" : expected one, bitLength.");

    // set the bitLength
    setBitLength(algaeParams[0]);
    }

  // IV Constructor
  JA_CFB(byte [] iVector, int ivOffset, int ivLength, int bitLength) throws
    JSAFE_InvalidParameterException, JSAFE_IVException
    {
    // The bit length is set before the IV so that setIV checks it rather than defaulting it.
    setBitLength(bitLength);
    setIV(iVector, ivOffset, ivLength);
    }

  public void setAlgorithmBER(byte [] param_ba, int ofs, int len) throws
    JSAFE_UnimplementedException, JSAFE_InvalidParameterException,
    JSAFE_IVException
    {
    try
      {
      SequenceContainer sc = new SequenceContainer(0);
      EndContainer ec = new EndContainer();

      OctetStringContainer octetStringC = new OctetStringContainer(0);
      IntegerContainer integerC = new IntegerContainer(0);

      ASN1Container containers[] =
        {
        sc,
        octetStringC,
        integerC,
        ec
        };

      // The expected layout is SEQUENCE { OCTET STRING iv, INTEGER bitLength }.
      ASN1.berDecode(param_ba, ofs, containers);

      // The bit length must be set before the IV so that setIV checks it rather than defaulting
      // it.
      setBitLength(integerC.getValueAsInt());
      setIV(octetStringC.data, octetStringC.dataOffset, octetStringC.dataLen);
      }
    catch(ASN_Exception asne)
      {
      // Decode failures are reported as UnimplementedException.
      throw new JSAFE_UnimplementedException("Invalid BER encoding. ("+
        asne+")");
      }
    }

  /**
   * This needs both an IV and a nonzero bit length and produces the same layout that
   * setAlgorithmBER reads.
   */
  byte [] getParamsDER() throws JSAFE_UnimplementedException
    {
    //do a real DER encode here
    if(initializationVector == null || bitLength == 0)
      throw new JSAFE_UnimplementedException("Cannot DER encode CBC, "+
        "IV or bit length not set.");
    try
      {
      SequenceContainer sContainer = new SequenceContainer(0, true, 0);
      OctetStringContainer oscIVContainer = new OctetStringContainer(0, true, 0,
        initializationVector, 0, initializationVector.length);
      IntegerContainer iContainer = new IntegerContainer(0, true, 0, bitLength);
      EndContainer endc = new EndContainer();
      ASN1Container [] conts = {sContainer, oscIVContainer, iContainer, endc};
      byte [] derEncoded = ASN1.derEncode(conts);
      return derEncoded;
      }
    catch(ASN_Exception asne)
      {}
    // An encoding failure yields null rather than an exception.
    return null;
    }

  void setBitLength(int bitLength) throws JSAFE_InvalidParameterException
    {
    this.bitLength = bitLength;
    // The segment is handled in whole bytes, so 8, 64 and 128 pass and 12 fails.
    if((bitLength/8)*8 != bitLength)
      throw new JSAFE_InvalidParameterException("CFB can only be used in bit "+
        "lengths that are multiples of eight.");
    }

  // set the initialization vector
  public void setIV(byte [] iVector, int ofs, int len) throws JSAFE_IVException
    {
    // Repeated calls to setIV are accepted as long as the length of the IV
    // is unchanged.

    if(ivLength != 0)
      {
      // A repeated call keeps the arrays but reloads the register from the new IV, so the stream
      // restarts.
      if(len != ivLength)
        throw new JSAFE_IVException("Incorrect IV Length. Should be "+
          ivLength+".");
      if(len < bitLength >> 3)
        throw new JSAFE_IVException("The bit length must be smaller than the "+
          "block size.");
      for(int i = 0 ; i < len ; i++)
        initializationVector[i] = cipherVector[i] = iVector[ofs++];
      return;
      }

    // With no bit length given, the segment is the whole IV, so a 16-byte IV gives 128 bits.
    if(bitLength == 0)
      bitLength = len * 8;

    // The segment must fit in the IV. A 16-byte IV with bitLength 136 needs 17 bytes and is
    // rejected.
    if(len < bitLength >> 3)
      throw new JSAFE_IVException("The bit length must be smaller than the "+
        "block size.");

    initializationVector = new byte [len];
    cipherVector = new byte [len];
    tempVector = new byte [len];

    // Set the IV
    for(int i = 0 ; i < len ; i++)
      initializationVector[i] = cipherVector[i] = iVector[ofs++];

    // And remember how long it was
    ivLength = len;
    }

  // Get the IV length
  public int getIVLength()
    {
    return ivLength;
    }

  // Tell me what the IV is
  public byte [] getIV()
    {
    // Return null if an IV has not been set
    if(ivLength == 0)
      return null;

    // A copy is returned so callers cannot change the stored IV.
    byte [] iv = new byte [ivLength];
    System.arraycopy(initializationVector, 0, iv, 0, ivLength);
    return iv;
    }

  // Get the block size
  public int getBlockSize()
    {
    // A result of -1 means no bit length yet. Otherwise this is the segment in bytes, so 64 bits
    // gives 8.
    if(bitLength == 0)
      return -1;

    return bitLength / 8;
    }

  // Initialize for encryption operations
  void encryptInit(JA_AlgaeBlockCipher engine, JSAFE_SecretKey key,
    SecureRandom random) throws JSAFE_InvalidKeyException, JSAFE_IVException
    {
    if(ivLength == 0)
      throw new JSAFE_IVException("CFB initialization vector not set.");

    engine.encryptInit(key, random);
    }

  // Initialize for decryption operations
  void decryptInit(JA_AlgaeBlockCipher engine, JSAFE_SecretKey key,
    SecureRandom random) throws JSAFE_InvalidKeyException, JSAFE_IVException
    {
    if(ivLength == 0)
      throw new JSAFE_IVException("CFB initialization vector not set.");

    // CFB runs the block cipher only in the forward direction, so decryption also initializes the
    // engine for encryption.
    engine.encryptInit(key, random);
    }

  // Encrypt a block
  int encryptBlock(JA_AlgaeBlockCipher engine,
                   byte [] in, int inOfs,
                   byte [] out, int outOfs)
    {
    return updateBlock(engine, in, inOfs, out, outOfs, out, outOfs);
    }

  // Update the feedback vector
  int updateBlock(JA_AlgaeBlockCipher engine,
                  byte [] in, int inOfs,
                  byte [] out, int outOfs,
                  byte [] fb, int fbOfs)
    {
    int i;

         // Encrypt the result of the previous feedback
    engine.encryptBlock(cipherVector, 0, tempVector, 0);
    // Only the first bitLength/8 bytes of the encrypted register are used as keystream. The rest
    // of tempVector is discarded.
    for(i = 0 ; i< (bitLength >> 3) ; i++)
      out[i + outOfs] = (byte)(in[i + inOfs] ^ tempVector[i]);

    // Push the input into the feedback
    System.arraycopy(cipherVector, bitLength >> 3, cipherVector, 0,
      cipherVector.length - (bitLength >> 3));

    // Both directions feed ciphertext back: encryption passes its output as fb and decryption
    // passes its input. The register shifts left by the segment size and the segment is appended
    // at the end. For example, with a 16-byte IV and bitLength 64, bytes 8..15 move to 0..7 and 8
    // ciphertext bytes fill 8..15.
    System.arraycopy(fb, fbOfs, cipherVector,
      cipherVector.length - (bitLength >> 3), bitLength >> 3);

    // This is the number of bytes written to out.
    return(bitLength >> 3);
    }

  // Decrypt a block
  int decryptBlock(JA_AlgaeBlockCipher engine,
                   byte [] in, int inOfs,
                   byte [] out, int outOfs)
    {
    // The input here is ciphertext, so it serves as the feedback.
    return updateBlock(engine, in, inOfs, out, outOfs, in, inOfs);
    }

  // Clone the feedback mode
  public Object clone() throws CloneNotSupportedException
    {
    // Arrays are copied so the clone never shares the shift register with this object.
    JA_CFB ourClone = new JA_CFB();

    // Populate the instance variables with a deep copy of our instance variables
    if(initializationVector != null)
      ourClone.initializationVector = (byte [])initializationVector.clone();
    if(cipherVector != null)
      ourClone.cipherVector = (byte [])cipherVector.clone();
    if(tempVector != null)
      ourClone.tempVector = (byte [])tempVector.clone();
    ourClone.ivLength = ivLength;
    ourClone.bitLength = bitLength;

    // Return it out
    return ourClone;
    }

  // Clear any sensitive data
  public void clearSensitiveData()
    {
    super.clearSensitiveData();

    // Overwrite the initialization vector
    if(initializationVector != null)
      JSAFE_Obfuscator.overwrite(initializationVector);
    initializationVector = null;
    if(cipherVector != null)
      JSAFE_Obfuscator.overwrite(cipherVector);
    cipherVector = null;
    if(tempVector != null)
      JSAFE_Obfuscator.overwrite(tempVector);
    tempVector = null;

    // With ivLength at zero, the next setIV allocates fresh arrays and the init methods refuse
    // until then. bitLength is kept.
    ivLength = 0;
    }

  // Ensure sensitive data is cleared at the appropriate time
  protected void finalize()
  {
  clearSensitiveData();
  }

  // Return the feedback mode name
  public String getFeedbackMode()
    {
    return("CFB");
    }

  // The IV size is the given size unchanged
  public int getIVSize(int outputLength)
    {
    return outputLength;
    }
  }
