/*
 * Computes a SHA-256 digest incrementally: digestInit loads the eight starting hash words and
 * clears the counters, digestUpdate gathers input in a 64-byte buffer and runs SHA256Transform on
 * each full block, and digestFinal feeds the padding and the 64-bit bit length back through
 * digestUpdate before getState writes the 32-byte result. The hash words, buffer, part_buffer_size
 * and bytes_processed carry the running state between these calls. digestFinal throws until
 * digestInit has run, and clearSensitiveData returns the object to that uninitialised state.
 * derEncode places a fixed 19-byte prefix before a digest.
 */
package com.rsa.jsafe;

import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.AlgorithmID;

import java.io.Serializable;

public class JA_SHA256
  extends JSAFE_Object
  implements JA_AlgaeDigest, JA_OAEPDigest, JA_MGFUnderlyingAlgorithm, Cloneable, Serializable
{
  private static final int SHA256_OUTPUT_SIZE = 32;
  private static final int SHA256_BLOCK_SIZE = 64;
  private static final int W_ARRAY_SIZE = 64;
  private static final int SHA256_NUM_ROUNDS = 64;
  private static final int SHA256_NUM_MS_ROUNDS = 64;
  private static final int SHA256_PAD_SIZE = 8;
  /**
   * Fixed 19 bytes that derEncode writes before the 32 digest bytes; getEncodedDigestSize counts
   * them, giving 51.
   */
  private static final byte[] ENCODE_PREFIX = { 48, 49, 48, 13, 6, 9, 96, -122 , 72, 1, 101, 3, 4, 2, 1, 5, 0, 4, 32 };
  /**
   * Byte count as two unsigned words, index 0 the high 32 bits and index 1 the low 32 bits; each
   * addition checks the low word for wraparound and carries 1 into the high word.
   */
  protected int[] bytes_processed;
  /**
   * Bytes waiting in buffer; digestUpdate transforms and resets whenever a block fills, so it
   * stays in 0..63 between calls.
   */
  protected int part_buffer_size;
  private byte[] buffer;
  /**
   * Running hash words: digestInit sets them, each SHA256Transform adds its round results into
   * them, and getState emits them big-endian.
   */
  protected int h0;
  protected int h1;
  protected int h2;
  protected int h3;
  protected int h4;
  protected int h5;
  protected int h6;
  protected int h7;
  private final int H0INIT = 1779033703;
  private final int H1INIT = -1150833019;
  private final int H2INIT = 1013904242;
  private final int H3INIT = -1521486534;
  private final int H4INIT = 1359893119;
  private final int H5INIT = -1694144372;
  private final int H6INIT = 528734635;
  private final int H7INIT = 1541459225;
  /**
   * Per-round constants; round r of SHA256Transform adds K[r] into t1.
   */
  private final int[] K = { 1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998 };

  private static final int NOT_INITIALIZED = 1;
  private static final int SHA256_INITIALIZED = 2;
  private static final int SHA256_FINALIZED = 3;
  private int[] W;
  /**
   * Value 1 means digestInit has not run since construction or clearSensitiveData; digestInit sets
   * 2, and digestFinal throws while the value is 1.
   */
  private int objectState = 1;

  public JA_SHA256()
  {
    this.bytes_processed = new int[2];
    this.buffer = new byte[64];
  }

  public JA_SHA256(int[] params)
    throws JSAFE_InvalidParameterException
  {
    this.bytes_processed = new int[2];
    this.buffer = new byte[64];
    setInstantiationParameters(params);
  }

  public void setInstantiationParameters(int[] params)
    throws JSAFE_InvalidParameterException
  {
    // A null or empty array is accepted, since this digest takes no parameters.
    if ((params != null) && (params.length != 0))
      throw new JSAFE_InvalidParameterException("Wrong Number of parameters: expected none.");
  }

  public int[] getInstantiationParameters()
  {
    return new int[0];
  }

  public void setAlgorithmBER(byte[] algorithmBER, int offset)
  {
  }

  public byte[] getDERAlgorithmID()
  {
    byte[] derAlgorithmID = null;
    try
    {
      derAlgorithmID = AlgorithmID.derEncodeAlgID("SHA256", 10, null, 0, 0);
    }
    catch (ASN_Exception e)
    {
    }
    return derAlgorithmID;
  }

  public String getAlgorithm()
  {
    return "SHA256";
  }

  public int getDigestSize()
  {
    return 32;
  }

  public int getBlockSize()
  {
    return 64;
  }

  public int getPadSize()
  {
    return 8;
  }

  public int getEncodedDigestSize()
  {
    return ENCODE_PREFIX.length + 32;
  }

  /**
   * clone calls this so a subclass can return its own type; every state field of the new object is
   * then overwritten.
   */
  protected JA_SHA256 newEmptyObject()
  {
    return new JA_SHA256();
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    JA_SHA256 copy = newEmptyObject();
    copy.h0 = this.h0;
    copy.h1 = this.h1;
    copy.h2 = this.h2;
    copy.h3 = this.h3;
    copy.h4 = this.h4;
    copy.h5 = this.h5;
    copy.h6 = this.h6;
    copy.h7 = this.h7;
    copy.part_buffer_size = this.part_buffer_size;
    copy.buffer = new byte[64];
    // A fresh counter array keeps the copy and the original from sharing counts, so both can
    // continue hashing independently.
    copy.bytes_processed = new int[2];
    for (int i = 0; i < 2; i++)
      copy.bytes_processed[i] = this.bytes_processed[i];
    if (this.buffer != null)
      copy.buffer = ((byte[])this.buffer.clone());
    copy.objectState = this.objectState;
    return copy;
  }

  public void digestInit()
  {
    this.bytes_processed[0] = (this.bytes_processed[1] = 0);
    this.part_buffer_size = 0;
    this.h0 = 1779033703;
    this.h1 = -1150833019;
    this.h2 = 1013904242;
    this.h3 = -1521486534;
    this.h4 = 1359893119;
    this.h5 = -1694144372;
    this.h6 = 528734635;
    this.h7 = 1541459225;
    this.objectState = 2;
  }

  public void digestUpdate(byte[] partIn, int offset, int length)
    throws JSAFE_InvalidUseException
  {
    if (partIn == null)
      throw new JSAFE_InvalidUseException("partIn is Null");
    if (offset > partIn.length)
      throw new JSAFE_InvalidUseException("offset exceeds partInLength");
    if (offset < 0)
      throw new JSAFE_InvalidUseException("offset below zero");
    // Masking with 0x3F gives the next free buffer slot in 0..63.
    int bufferIndex = this.part_buffer_size & 0x3F;
    int bufferSpace = 64 - bufferIndex;
    // Example: 60 bytes buffered and length 10 gives bufferSpace 4, so 4 bytes complete the block
    // and are transformed, and the remaining 6 go to the buffer start with part_buffer_size 6.
    if (length > bufferSpace)
    {
      System.arraycopy(partIn, offset, this.buffer, bufferIndex, bufferSpace);
      int inputIndex = offset + bufferSpace;
      SHA256Transform(this.buffer, 0);
      this.bytes_processed[1] += 64;
      // An unsigned low word below 64 right after adding 64 means it wrapped, so the high word
      // takes the carry.
      if ((this.bytes_processed[1] & 0xFFFFFFFFL) < 64)
        this.bytes_processed[0] += 1;
      length -= bufferSpace;
      // Whole 64-byte blocks are copied through buffer and transformed; only the tail under 64
      // bytes stays buffered.
      while (64 <= length)
      {
        System.arraycopy(partIn, inputIndex, this.buffer, 0, 64);
        SHA256Transform(this.buffer, 0);
        this.bytes_processed[1] += 64;
        if ((this.bytes_processed[1] & 0xFFFFFFFFL) < 64)
        {
          this.bytes_processed[0] += 1;
        }
        length -= 64;
        inputIndex += 64;
      }
      if (length > 0)
      {
        System.arraycopy(partIn, inputIndex, this.buffer, 0, length);
        this.part_buffer_size = length;
      }
      else
      {
        this.part_buffer_size = 0;
      }
    }
    else
    {
      // Example: 60 bytes buffered plus length 4 reaches 64, so the mask test below is 0 and the
      // full block is transformed at once.
      System.arraycopy(partIn, offset, this.buffer, bufferIndex, length);
      this.part_buffer_size += length;
      if ((this.part_buffer_size & 0x3F) == 0)
      {
        SHA256Transform(this.buffer, 0);
        this.bytes_processed[1] += 64;
        if ((this.bytes_processed[1] & 0xFFFFFFFFL) < 64)
          this.bytes_processed[0] += 1;
        this.part_buffer_size = 0;
      }
    }
  }

  public int digestFinal(byte[] output, int offset)
    throws JSAFE_InvalidUseException
  {
    int[] bitCount = new int[2];
    if (output == null)
      throw new JSAFE_InvalidUseException("hash output array is null");
    if (output.length < offset)
      throw new JSAFE_InvalidUseException("offset exceeds length of array");
    if (offset < 0)
      throw new JSAFE_InvalidUseException("offset below zero");
    if (this.objectState == 1)
      throw new JSAFE_InvalidUseException("digest Not Initialized\n");
    byte[] padding = new byte[144];
    // Pad so that the message plus the 8-byte bit length fills whole blocks.
    int padLength = 64 - (this.part_buffer_size & 0x3F);
    // Example: 55 buffered bytes give padLength 9, filling one block; 56 give 8, raised to 72, so
    // 56 + 72 = 128 fills two blocks, because the 0x80 byte and 8 length bytes need 9 bytes.
    if (padLength <= 8)
      padLength += 64;
    // Byte.MIN_VALUE is 0x80, the single 1 bit that follows the message.
    padding[0] = Byte.MIN_VALUE;
    int index = 1;
    while (index < padLength - 7)
    {
      padding[index] = 0;
      index++;
    }
    // The buffered tail is counted before the bit length is built, so the padding bytes added by
    // the digestUpdate call below never enter the encoded length.
    this.bytes_processed[1] += this.part_buffer_size;
    if ((this.bytes_processed[1] & 0xFFFFFFFFL) < this.part_buffer_size)
      this.bytes_processed[0] += 1;
    // Multiplies the byte count by 8 across the two words; for example {0, 0x20000000} bytes
    // becomes bitCount {1, 0}.
    bitCount[0] = (this.bytes_processed[0] << 3 | this.bytes_processed[1] >>> 29);
    bitCount[1] = (this.bytes_processed[1] << 3);
    // The bit length is written big-endian, high word first, into the last 8 padding bytes.
    padding[(padLength - 8)] = (byte)((bitCount[0] & 0xFF000000) >>> 24);
    padding[(padLength - 7)] = (byte)((bitCount[0] & 0xFF0000) >>> 16);
    padding[(padLength - 6)] = (byte)((bitCount[0] & 0xFF00) >>> 8);
    padding[(padLength - 5)] = (byte)(bitCount[0] & 0xFF);
    padding[(padLength - 4)] = (byte)((bitCount[1] & 0xFF000000) >> 24);
    padding[(padLength - 3)] = (byte)((bitCount[1] & 0xFF0000) >> 16);
    padding[(padLength - 2)] = (byte)((bitCount[1] & 0xFF00) >> 8);
    padding[(padLength - 1)] = (byte)(bitCount[1] & 0xFF);
    // Buffered bytes plus padLength is a multiple of 64, so this call transforms the last one or
    // two blocks and leaves part_buffer_size 0 before the hash words are read.
    digestUpdate(padding, 0, padLength);
    getState(output, offset);
    return 32;
  }

  /**
   * Needs 51 bytes in output from outputOffset and 32 in digest from digestOffset;
   * System.arraycopy throws if either is short.
   */
  public int derEncode(byte[] digest, int digestOffset, byte[] output, int outputOffset)
  {
    int encodedLength = ENCODE_PREFIX.length + 32;
    System.arraycopy(ENCODE_PREFIX, 0, output, outputOffset, ENCODE_PREFIX.length);
    System.arraycopy(digest, digestOffset, output, outputOffset + ENCODE_PREFIX.length, 32);
    return encodedLength;
  }

  private void SHA256Transform(byte[] block, int offset)
  {
    int round = 0;
    this.W = new int[64];
    // Loads the 64-byte block as 16 big-endian words.
    for (int t = 0; t < 16; t++)
    {
      this.W[t] = ((block[(offset++)] & 0xFF) << 24);
      this.W[t] |= (block[(offset++)] & 0xFF) << 16;
      this.W[t] |= (block[(offset++)] & 0xFF) << 8;
      this.W[t] |= block[(offset++)] & 0xFF;
    }
    // Message schedule expansion
    for (int t = 16; t < 64; t++)
    {
      // Each pair like x >>> 17 | x << 15 is a 32-bit right rotation; int overflow gives the
      // required addition modulo 2^32.
      int sum = (this.W[(t - 2)] >>> 17 | this.W[(t - 2)] << 15) ^ (this.W[(t - 2)] >>> 19 | this.W[(t - 2)] << 13) ^ this.W[(t - 2)] >>> 10;
      sum += this.W[(t - 7)];
      sum += ((this.W[(t - 15)] >>> 7 | this.W[(t - 15)] << 25) ^ (this.W[(t - 15)] >>> 18 | this.W[(t - 15)] << 14) ^ this.W[(t - 15)] >>> 3);
      sum += this.W[(t - 16)];
      this.W[t] = sum;
    }
    // The rounds work on copies so the hash words still hold the previous state for the final
    // addition.
    int a = this.h0;
    int b = this.h1;
    int c = this.h2;
    int d = this.h3;
    int e = this.h4;
    int f = this.h5;
    int g = this.h6;
    int h = this.h7;
    while (round < 64)
    {
      int t1 = h;
      t1 += ((e >>> 6 | e << 26) ^ (e >>> 11 | e << 21) ^ (e >>> 25 | e << 7));
      // XOR with 0xFFFFFFFF is ~e, so each bit comes from f where e is 1 and from g where e is 0.
      t1 += (e & f ^ (e ^ 0xFFFFFFFF) & g);
      t1 += this.K[round];
      t1 += this.W[round];
      int t2 = (a >>> 2 | a << 30) ^ (a >>> 13 | a << 19) ^ (a >>> 22 | a << 10);
      // Majority: each result bit is the value held by at least two of a, b and c.
      t2 += (a & b ^ a & c ^ b & c);
      // The eight working words shift down by one place each round, with new values entering at a
      // and e.
      h = g;
      g = f;
      f = e;
      e = d + t1;
      d = c;
      c = b;
      b = a;
      a = t1 + t2;
      round++;
    }
    // Adding the round results onto the previous hash words chains each block to the ones before
    // it.
    this.h0 += a;
    this.h1 += b;
    this.h2 += c;
    this.h3 += d;
    this.h4 += e;
    this.h5 += f;
    this.h6 += g;
    this.h7 += h;
  }

  /**
   * Writes 32 bytes big-endian from h0 to h7; an array shorter than offset + 32 raises
   * ArrayIndexOutOfBoundsException.
   */
  void getState(byte[] output, int offset)
  {
    output[(offset++)] = (byte)(this.h0 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h0 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h0 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h0 & 0xFF);
    output[(offset++)] = (byte)(this.h1 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h1 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h1 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h1 & 0xFF);
    output[(offset++)] = (byte)(this.h2 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h2 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h2 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h2 & 0xFF);
    output[(offset++)] = (byte)(this.h3 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h3 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h3 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h3 & 0xFF);
    output[(offset++)] = (byte)(this.h4 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h4 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h4 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h4 & 0xFF);
    output[(offset++)] = (byte)(this.h5 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h5 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h5 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h5 & 0xFF);
    output[(offset++)] = (byte)(this.h6 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h6 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h6 >> 8 & 0xFF);
    output[(offset++)] = (byte)(this.h6 & 0xFF);
    output[(offset++)] = (byte)(this.h7 >>> 24 & 0xFF);
    output[(offset++)] = (byte)(this.h7 >> 16 & 0xFF);
    output[(offset++)] = (byte)(this.h7 >> 8 & 0xFF);
    output[offset] = (byte)(this.h7 & 0xFF);
  }

  public void clearSensitiveData()
  {
    // Zeroes buffer and hash words and sets objectState to 1, so digestFinal throws until
    // digestInit runs again.
    for (int i = 0; i < this.buffer.length; i++)
      this.buffer[i] = 0;
    this.h0 = (this.h1 = this.h2 = this.h3 = this.h4 = this.h5 = this.h6 = this.h7 = 0);
    this.objectState = 1;
  }

  protected void finalize()
  {
    // Runs the same clearing if the garbage collector finalizes the object.
    clearSensitiveData();
  }
}
