/*
 * Generates pseudo-random bytes 20 at a time from a 160-bit key XKEY. For each block, XKEY is
 * copied into XVAL and optionally XORed with caller-supplied extra seed. XVAL is then hashed with
 * a fresh JA_SHA1 and the result is reduced modulo a fixed 20-byte value. The block is emitted and
 * also added back into XKEY. setInstantiationParameters must run first, because createStreams
 * builds the SHA-1 stream and big-integer helpers that seed and generation use; seed() feeds that
 * stream and marks the next request to load XKEY from the stream's state.
 */
package com.rsa.jsafe;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

public class JA_X962Random_V0
    extends JSAFE_SecureRandom
    implements JA_AlgaeChainDigestRandom
{
  /**
   * initFlag values: INIT_FROM_STATE makes the next block reload XKEY from theStream's state,
   * INIT_FROM_X keeps the current XKEY, and NO_INIT is set between blocks of one request.
   */
  private static final int INIT_FROM_STATE = 1;
  private static final int INIT_FROM_X = 2;
  private static final int NO_INIT = 0;

  private static final int[] extraSeedOffsets = { 84 };

  /**
   * Modulus loaded into jcmpQ by createStreams; every output block is reduced modulo this value
   * before it is emitted.
   */
  private static final byte theQ[] = { -78, 13, -80, -79, 1,   -33,
                                       12,  102, 36,  -4, 19,  -110,
                                       -70, 85,  -9,  125, 87,  116,
                                       -127, -27 };

  /**
   * jcmpQ holds theQ as a big integer; valueToReduce and reducedValue are scratch values that
   * every modQGHash call reuses and clears.
   */
  private JCMPInt jcmpQ;
  private JCMPInt valueToReduce;
  private JCMPInt reducedValue;

  /**
   * theStream absorbs seed() input; its internal state becomes XKEY when initFlag is
   * INIT_FROM_STATE.
   */
  private JA_SHA1 theStream;
  private int initFlag;

  /**
   * XKEY is the running 160-bit key, replaced after every block by XKEY + hash + 1 mod 2^160.
   */
  private byte XKEY[] = {
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
  };

  /**
   * XVAL is scratch: each block rebuilds it from XKEY before hashing.
   */
  private byte XVAL[] = {
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
  };

  /**
   * XSEED holds up to maxExtraSeed() bytes from extraSeed; generateBlock consumes them 20 at a
   * time by shifting the rest down.
   */
  private byte XSEED[] = new byte[128];
  /**
   * Supplies the 44 bytes that bring a 20-byte XVAL up to a 64-byte block in modQGHash.
   */
  private byte padBuffer[] = new byte[44];

  private int extraSeedLen;
  /**
   * extraSeedFlag both blocks a second extraSeed call and turns on XOR mixing in generateBlock.
   */
  private boolean extraSeedFlag = false;
  private boolean checkSeedFlag = false;

  private transient ObfuscatorItem tableOI;

  public JA_X962Random_V0(){
    super();
  }

  public String getAlgorithm()
  {
    return "X962Random_V0";
  }
    
  public int[] getAlgorithmParameters()
  {
    return getInstantiationParameters();
  }

  public byte[] getOddConstant()
  {
    return null;
  }

  public JA_AlgaeDigest getDigestObject()
  {
    return null;
  }

  public int[] getInstantiationParameters()
  {
    return null;
  }
  
  public void setInstantiationParameters(int params[])
   throws JSAFE_InvalidParameterException
  {
    // Null and empty arrays are both accepted, since the algorithm takes no parameters; anything
    // longer is rejected before any state changes.
    if ((params != null) && (params.length != 0))
      {
        throw new JSAFE_InvalidParameterException("Wrong Number of Parameters: expected None.");
      }
    createStreams();
  } 
  
  /**
   * Builds a fresh SHA-1 stream and big-integer helpers and clears both seed flags; XKEY, XVAL and
   * XSEED keep their current contents.
   */
  private void createStreams()
    throws JSAFE_InvalidParameterException
  {
    // create a SHA1 object to calculate 160 bits of output
    // at a time. We want this object to persist
    // across invocations of NextBytes, since we have to keep
    // the carry bit 

    theStream = new JA_SHA1();
    
    // Until seed() runs, blocks use XKEY as it stands rather than the stream state.
    initFlag = INIT_FROM_X;
    theStream.digestInit();

    jcmpQ = new JCMPInt();
    jcmpQ.setValue(theQ, 0, theQ.length);

    valueToReduce = new JCMPInt();
    reducedValue = new JCMPInt();

    extraSeedFlag = false;
    checkSeedFlag = false;
  }

  public void seed(byte[] bytes)
  {
    // A null seed is ignored and leaves initFlag unchanged.
    if (bytes == null)
      {
        return;
      }
    try
      {
        // theStream must already exist, so setInstantiationParameters has to be called before
        // seeding.
        theStream.digestUpdate(bytes, 0, bytes.length);
        // The next generateRandomBytes call reads XKEY from the stream state, which by then
        // includes the final pad added below.
        initFlag = INIT_FROM_STATE;
        theStream.digestAddFinalPad();
      }
    catch (JSAFE_Exception ex)
      {
      }
  }
  
  
  public void extraSeed(byte[] key) 
    throws JSAFE_InputException
  {
      // Checks run in order: a repeat call is rejected first, then checkSeedFlag, then the length.
      if(extraSeedFlag)
      {
          throw new JSAFE_InputException("Can call extraSeed method only once.");
      }
      if(checkSeedFlag)
      {
          throw new JSAFE_InputException("Cannot call extraSeed method after generating random bytes.");
      }
      // The length must lie between 20 and 128 inclusive: 20 covers one XVAL block and 128 fills
      // XSEED exactly, so the copy below cannot overrun.
      if(key.length > maxExtraSeed() || key.length < minExtraSeed())
      {
          throw new JSAFE_InputException("Invalid extraSeed length, must be within limits.");
      }
      
      deobfuscate();

      extraSeedFlag = true;
      extraSeedLen = key.length;

      int offset = extraSeedOffsets[0]; 
    
      // The key goes to the start of XSEED; bytes past extraSeedLen keep their earlier contents.
      System.arraycopy(key, 0, XSEED, 0, key.length);     
      
      // Now re-obfuscate anything we deobfuscated.
      obfuscate();
  }

  
  /**
   * Gets a good seed, and seeds the pseudo-random number
   * generator.
   */
  public void autoseed() 
  {
    int l = 4;
    SecureRandom ss = new SecureRandom(new byte[l]);
    // Twenty bytes from the platform seed source are passed to seed(); b is overwritten right
    // afterwards, so the seed does not remain in this array.
    byte[] b = SecureRandom.getSeed(20);
    seed(b);
    JSAFE_Obfuscator.overwrite(b);
    ss.setSeed(b);
  }

  
  public void generateRandomBytes(byte[] dstBytes, int dstOffset, int numBytes)
  {
      int len;
      int blockLen;
      
      // cloneStream refers to the same object as theStream, so blocks read the shared stream's
      // state.
      JA_SHA1 cloneStream = theStream;
      
      deobfuscate();
      
      
      int extraOffset = extraSeedOffsets[0];

      len = numBytes;
      // Each pass yields at most 20 bytes; for example, numBytes 45 gives blocks of 20, 20 and 5,
      // with dstOffset advancing by each.
      while(len>0)
      {
          blockLen = generateBlock(cloneStream, len, extraSeedLen, extraOffset, initFlag,  dstBytes, dstOffset);
          len-=blockLen;
          dstOffset+=blockLen;
          // Only the first block of a request may reload XKEY from the stream; later blocks chain
          // from the updated XKEY.
          initFlag = NO_INIT;
      }
      // A zero-length request leaves initFlag as it was, so a pending INIT_FROM_STATE from seed()
      // survives to the next request.
      if (numBytes > 0)
      {
          initFlag = INIT_FROM_X;
      }
      
      obfuscate();
  }
  

    private int generateBlock(JA_SHA1 cloneStream, int numBytes, int extraSeedLen,
        int extraSeedOffset, int initFlag, byte[] dstBytes, int dstOffset)
    {
        int i;
        int carry;
        byte hash[];

        // Output is capped at one 20-byte hash; the full hash still feeds the XKEY update below.
        if (numBytes >= 20)
        {
            numBytes = 20;
        }

        if (initFlag == INIT_FROM_STATE)
        {
            // Reads the stream's internal state into XKEY rather than a finalized digest.
            cloneStream.getState(XKEY, 0);
        }

        System.arraycopy(XKEY, 0, XVAL, 0, 20);

        // The first min(20, extraSeedLen) XSEED bytes are XORed into XVAL, then bytes from index
        // 20 onward shift down by 20. For example, with extraSeedLen 50, XSEED[0..20) is mixed in
        // and then the old XSEED[20..50) moves to [0..30).
        if (extraSeedFlag)
        {
            for (i = 0; i < 20 && i < extraSeedLen; i++)
            {
                XVAL[i] ^= XSEED[i];
            }
            // update the extra seed, if necessary

           
            for (i = 20; i < extraSeedLen; i++)
            {
                XSEED[i - 20] = XSEED[i];
            }
        }

        hash = modQGHash(XVAL);

        // Only the first numBytes bytes of the reduced hash reach the caller.
        System.arraycopy(hash, 0, dstBytes, dstOffset, numBytes);

        // The addition runs byte by byte from index 19 (least significant), with the carry out of
        // byte 0 dropped. For example, XKEY[19]=0xFF and hash[19]=0x01 give 1+255+1=257, which
        // stores 0x01 and carries 1.
        carry = 1;

        for (i = 19; i >= 0; i--)
        {
            carry += (0xff & XKEY[i]) + (0xff & hash[i]);
            XKEY[i] = (byte) carry;
            carry = carry >>> 8;
        }
        return numBytes;
    }

    
  
  /**
   * Hashes buf padded to 64 bytes and takes the SHA-1 internal state without final padding. It
   * interprets that as an integer, reduces it modulo jcmpQ and returns the remainder as 20 bytes
   * via toFixedLenOctetString(20).
   */
  private byte[] modQGHash(byte[] buf) 
  {    
    JA_SHA1 dig;
    
    byte[] rtn = null;
    
    try
      {    
	byte[] hashLocal = new byte[20];
	dig = new JA_SHA1();
	dig.digestInit();

	dig.digestUpdate(buf, 0, buf.length);
	
        // buf must be 20 to 64 bytes, since 64 - buf.length bytes are read from the 44-byte
        // padBuffer; for a 20-byte XVAL this is exactly 44, filling one 64-byte block.
        int localOffset = 64 - buf.length;
        dig.digestUpdate(padBuffer, 0, localOffset);

	dig.getState(hashLocal, 0);
    
	valueToReduce.setValue(hashLocal, 0, hashLocal.length);
        
	// The reduction result lands in reducedValue, which is then exported.
	valueToReduce.modReduce(jcmpQ, reducedValue);

	rtn = reducedValue.toFixedLenOctetString(20);
      }
    catch (JSAFE_Exception ex)
      {
	// On failure a new 20-byte array is returned, so callers always receive 20 bytes; the finally
	// block still runs.
	rtn = new byte[20];
	return rtn;
      }
    finally
      {
	// Runs on both paths, so the scratch integers do not keep the hash between calls.
	valueToReduce.clearSensitiveData(); 
	reducedValue.clearSensitiveData();
      }
    return rtn;
  }
  
  
  private void writeObject(ObjectOutputStream stream)
    throws java.io.IOException 
      {
        // tableOI is transient and not written; the helper calls around the default write act on
        // it only when it is set.
        prepareSerialization();
        stream.defaultWriteObject();
        restoreAfterSerialization();
      }
  
  private void readObject(ObjectInputStream stream)
    throws java.io.IOException 
      {
        try
          {
            stream.defaultReadObject();
          }
        catch(Exception e)
          {
            // Any failure while reading, including a missing class, is reported as a bare
            // IOException.
            throw new IOException();
          }
        restoreAfterDeserialization();
      }

  public void deobfuscate()
  {
  }
  
  public void obfuscate()
  {    
  }

  
  private void prepareSerialization()
  {
    if(tableOI != null)
      {
        tableOI.deobfuscate();
      }
  }
  
  private void restoreAfterSerialization()
  {
    if(tableOI != null)
      {
        tableOI.obfuscate();
      }
  }
  
  private void restoreAfterDeserialization()
  {
   
  }
  
  /**
   * XKEY, XVAL, XSEED and extraSeedLen are copied. The copy gets its own arrays.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // The copy starts from the public constructor, so it gets its own padBuffer and no tableOI.
    // theStream and the big-integer helpers are replaced by whatever their clone() returns.
    JA_X962Random_V0 p = new JA_X962Random_V0();
    p.extraSeedFlag = extraSeedFlag;
    p.checkSeedFlag = checkSeedFlag;
    p.XKEY = (byte[])XKEY.clone();
    p.XVAL = (byte[])XVAL.clone();
    p.XSEED = (byte[])XSEED.clone();
    p.extraSeedLen = extraSeedLen;

    if (theStream != null)
      {
        p.theStream = (JA_SHA1)theStream.clone();
      }
    p.initFlag = initFlag;
    if (jcmpQ != null)
    {
        p.jcmpQ = (JCMPInt)jcmpQ.clone();
    }
    if (valueToReduce != null)
    {
        p.valueToReduce = (JCMPInt)valueToReduce.clone();
    }
    if (reducedValue != null)
    {
        p.reducedValue = (JCMPInt)reducedValue.clone();
    }

    return p;
    
  }


    /**
     * Equals XSEED's length, which bounds the copy in extraSeed.
     */
    protected static final int maxExtraSeed(){
        return 128;
    } 
    
    /**
     * One XVAL block's worth, so the first extra-seeded block XORs a full 20 bytes.
     */
    protected static final int minExtraSeed(){
        return 20;
    } 
    
    /**
     * Clear any sensitive data that is currently being stored
     * in memory on behalf of this object.
     */
    public void clearSensitiveData() 
    {
     // Clears the SHA-1 stream and releases tableOI.
     if (theStream != null)
     {
        theStream.clearSensitiveData();
     }
     tableOI = null;
    }

  /**
   * Builds a generator through createStreams without calling seed(), then prints 128 bytes as 16
   * rows of 8 hex values.
   */
  public static void main(String[] arghs)
  {
    int k;
    int i = 0;
    int j = 0;
    byte buf[] = new byte[128];
    JA_X962Random_V0 r  = new JA_X962Random_V0();

    try
      {
        r.createStreams();
      }
    catch(Exception ex)
      {
        ex.printStackTrace();
      }
    
    r.generateRandomBytes(buf, 0, 128);
    
    for(j=0; j<16; j++)
      {
        for(k=0; k<8; k++)
          {
            // Adding 256 to negative bytes prints 0 to 255; values below 16 print as a single hex
            // digit.
            System.out.print(Integer.toHexString((int)(buf[i] < 0 ? buf[i] + 256 : buf[i]))+" ");
    
            
            i++;
          }
        System.out.println();
      }
  }
}
