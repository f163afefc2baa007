/*
 * Produces pseudo-random bytes by repeatedly hashing a chaining value with a supplied digest. The
 * state array holds two digest-sized halves: the chaining value, and the latest output block,
 * which is served from its tail as bytesAvailable counts down. seed() accumulates input in the
 * digest, and the next generateRandomBytes call finalizes it into the chaining value. Each new
 * block hashes the first half into the second and then steps the first half: by plain increment at
 * first, and by adding oddConstant once a second seed call has been made, after which each new
 * seed digest also absorbs the current chaining value.
 */
package com.rsa.jsafe;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.SecureRandom;

public class JG_ChainDigestRandom
    extends JSAFE_SecureRandom implements Cloneable, Serializable
{

    private JA_AlgaeDigest algaeDigest;
    private int digestSize;
    private byte[] oddConstant;
    private byte[] state;
    private boolean seedToFinalize;
    private int bytesAvailable;
    private int seedReverseCount;
    private boolean obfuscateFlag;

    private transient ObfuscatorItem stateOI;

    /**
     * Leaves every field unset; clone fills them in.
     */
    protected JG_ChainDigestRandom() {}

    JG_ChainDigestRandom(JA_AlgaeChainDigestRandom dRand)
    {
        this(dRand, true);
    }

    JG_ChainDigestRandom(JA_AlgaeChainDigestRandom dRand, boolean obfuscateFlag)
    {
        // Two seed calls must happen before updateState switches to oddConstant and before old
        // state is hashed into new seeds.
        seedReverseCount = 2;
        algaeDigest = dRand.getDigestObject();
        digestSize = algaeDigest.getDigestSize();
        oddConstant = dRand.getOddConstant();
        // First half is the chaining value and second half the current output block.
        state = new byte[digestSize*2]; 

        this.obfuscateFlag = obfuscateFlag;
    }

    public String getAlgorithm()
    {
        return algaeDigest.getAlgorithm() + "Random";
    }

    /**
     * Gets a good seed, and seeds the pseudo-random number
     * generator.
     */
    public synchronized void autoseed() {
        int l = 4;
        SecureRandom ss = new SecureRandom(new byte[l]);
        byte[] b = SecureRandom.getSeed(20);
        seed(b);
        JSAFE_Obfuscator.overwrite(b);
        ss.setSeed(b);
    }

    /**
     * Seed the pseudo-random number generator.
     */
    public synchronized void seed(byte[] s) {        
        int localOffset = 0;

        // The counter stops at zero and stays there.
        if(seedReverseCount > 0)
            seedReverseCount--;

        try
        {
            // Consecutive seed calls with no generation between them extend one digest, because
            // only the first of them calls digestInit.
            if (!seedToFinalize)
            {
                algaeDigest.digestInit();

                // Once the counter reaches zero, the chaining value is hashed ahead of the new
                // seed, so earlier seeding carries over.
                if(seedReverseCount == 0)
                {
                    deobfuscate();
                    algaeDigest.digestUpdate(state, localOffset, digestSize);
                    obfuscate();
                }
            }
            algaeDigest.digestUpdate(s, localOffset, s.length);
        }
        catch (JSAFE_Exception ex)
        {
            // On a digest failure the generator reseeds itself from the platform seed source.
            autoseed();
        }
        // Tells the next generateRandomBytes call to finalize the digest into state.
        seedToFinalize = true;
    }

    /** Generate specified number of pseudo-random bytes, placing
      * these at specified offset in specified array
      */
    public synchronized void generateRandomBytes(byte[] dstBytes, int dstOffset, int numberBytes) 
    {
        deobfuscate();

        try
        {
            int outOffset = dstOffset;
            int bytesLeft = numberBytes;

            if (seedToFinalize)
            {
                // The finalized seed digest replaces the chaining value, and any bytes left in the
                // old output block are discarded.
                algaeDigest.digestFinal(state,0);
                bytesAvailable = 0;
                seedToFinalize=false;
            }

            // With digestSize 20, bytesAvailable 5 and a request of 30: 5 bytes come from
            // state[35..40), a new block supplies 20 from state[20..40), another block supplies 5
            // from state[20..25), and 15 remain available.
            while (bytesLeft > bytesAvailable)
            {
                if (bytesAvailable > 0)
                {
                    // Unread bytes sit at the end of the second half, so reading starts at
                    // 2*digestSize - bytesAvailable.
                    int localOffset = 2*digestSize - bytesAvailable;
                    System.arraycopy(state, localOffset, dstBytes, outOffset, 
                        bytesAvailable);
                    bytesLeft -= bytesAvailable;
                    outOffset += bytesAvailable;
                    bytesAvailable = 0;
                }

                algaeDigest.digestInit();
                algaeDigest.digestUpdate(state,0, digestSize);
                algaeDigest.digestFinal(state,digestSize);
                updateState();
                bytesAvailable = digestSize;
            }

            int localOffset = (2*digestSize - bytesAvailable);
            System.arraycopy(state,localOffset,dstBytes,outOffset,bytesLeft);
            // Unused bytes of this block stay available for the next call.
            bytesAvailable -= bytesLeft;
        }
        catch (JSAFE_Exception ex)
        {
            // On a digest failure the whole request is refilled from dstOffset with a platform
            // SecureRandom, 20 bytes per nextBytes call, replacing any bytes already written.
            int l = 4;
            SecureRandom s = new SecureRandom(new byte[l]);
            byte[] buf = SecureRandom.getSeed(20);
            s.setSeed(buf);
            int or = dstOffset;

            while(numberBytes > 0)
            {
                s.nextBytes(buf);
                if(numberBytes >= 20)
                {
                    System.arraycopy(buf,0, dstBytes, or, 20);
                    or+=20;
                    numberBytes-=20;
                }
                else
                {
                    System.arraycopy(buf,0, dstBytes, or, numberBytes);
                    or+=numberBytes;
                    numberBytes=0;
                }
            }
            // Refills buf after the last chunk, so it no longer holds bytes given to the caller.
            s.nextBytes(buf);
        }

        obfuscate();
    }


    private void updateState() 
    {
        int tmp;
        int carry;

        // While the counter is nonzero, the first half is incremented as a big-endian number,
        // stopping at the first byte that did not wrap; for example, ...0x12 0xFF becomes ...0x13
        // 0x00.
        if(seedReverseCount != 0)
        {
            for (int i=digestSize-1;i>=0;i--)
            {
                state[i]++;
                if (state[i] != 0) 
                {
                    return;
                }
            }
        }
        else
        {
            carry = 0;

            /* x = x + c mod 2^soutlen */
            /* where c is odd_constant */
            for (int i=digestSize-1;i>=0;i--)
            {
                tmp = 0xff & state[i];
                carry += (tmp + (0xff & oddConstant[i]));
                state[i] = (byte)(carry & 0xFF);
                // The sum is at most 255+255+1=511, so bit 8 is the whole carry; dropping the
                // final carry gives addition mod 2^(8*digestSize). For example, 0xF0+0x20 stores
                // 0x10 and carries 1.
                carry = (carry & 0x100) >>> 8;                
            }

        }
    }


    private void writeObject(ObjectOutputStream stream)
        throws java.io.IOException 
        {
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
                // Any read failure, including a missing class, surfaces as a bare IOException.
                throw new IOException();
            }
            restoreAfterDeserialization();
        }

    private void prepareSerialization()
    {
        deobfuscate();
    }

    private void restoreAfterSerialization()
    {
        obfuscate();
    }

    private void restoreAfterDeserialization()
    {
        obfuscate();
    }

    public Object clone() throws CloneNotSupportedException
    {
        JG_ChainDigestRandom p = new JG_ChainDigestRandom();
        p.seedToFinalize = this.seedToFinalize;
        p.digestSize = this.digestSize;
        p.bytesAvailable = this.bytesAvailable;
        p.seedReverseCount = this.seedReverseCount;
        if (algaeDigest != null)
        {
            p.algaeDigest = (JA_AlgaeDigest)algaeDigest.clone();
        }
        if(stateOI == null)
        {
            p.state = (byte [])state.clone();
        }
        else
        {
            p.state = (byte [])JSAFE_Obfuscator.copy(this.state, stateOI);
            p.stateOI = JSAFE_Obfuscator.getObfuscatorItem(p.state);
            p.obfuscateFlag = true;
        }
        if (oddConstant != null)
        {
            p.oddConstant = (byte [])this.oddConstant.clone();
        }

        p.setJSAFELevelValues(this);

        return p;
    }

    private void obfuscate()
    {
        if (!obfuscateFlag)
        {
            return;
        }
        if(stateOI == null)
        {
            stateOI = JSAFE_Obfuscator.register(state);
        }
        // getPower() gates both directions, so state is only transformed while it reports true.
        if(stateOI.getPower())
        {
            stateOI.obfuscate();
        }
    }

    private void deobfuscate()
    {
        if (!obfuscateFlag)
        {
            return;
        }
        // Before the first registration there is nothing to reverse.
        if((stateOI != null) && (stateOI.getPower())) 
        {
            stateOI.deobfuscate();
        }
    }

    public void clearSensitiveData()
    {
        super.clearSensitiveData();
        if(algaeDigest != null)
        {
            algaeDigest.clearSensitiveData();
        }
        if(stateOI != null)
        {
            JSAFE_Obfuscator.deregisterOrOverwrite(this.state, stateOI);
        }
        stateOI = null;
        seedToFinalize = false;
        // Resets the counters, so the next use again needs two seed calls before oddConstant
        // stepping begins.
        seedReverseCount = 2;
        bytesAvailable = 0;
    }

    @Override
    protected void finalize()
    {
        clearSensitiveData();
    }
}
