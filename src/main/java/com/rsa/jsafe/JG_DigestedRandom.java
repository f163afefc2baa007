package com.rsa.jsafe;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JG_DigestedRandom extends JSAFE_SecureRandom implements Cloneable, Serializable {
    private JA_AlgaeRandom random = null;
    private JA_AlgaeDigest digester = null;
    private boolean currentlyObfuscated = false;
    private transient ObfuscatorItem stateOI;
    private boolean registeredWithObfuscator = false;
    private int bytesAvailable;
    private int digestLen;

    public JG_DigestedRandom(JA_AlgaeRandom random, JA_AlgaeDigest digester) {
        this.random = random;
        this.digester = digester;
    }

    @Override
    public synchronized void autoseed() {
        random.autoseed();
    }

    @Override
    public synchronized void seed(byte[] seedBytes) {
        random.seed(seedBytes);
    }

    @Override
    public synchronized void generateRandomBytes(byte[] output, int outputOffset, int numberOfBytesRequested) {
        // Input per round is the digest's block size minus eight, so a 64-byte block gives 56
        // bytes. A result of zero or less skips hashing and returns the generator's raw bytes.
        int entropyBlockSize = digester.getBlockSize() - 8;
        int digestSize = digester.getDigestSize();
        if (entropyBlockSize <= 0) {
            random.generateRandomBytes(output, outputOffset, numberOfBytesRequested);
            return;
        }
        byte[] randomInput = null;
        byte[] randomOutput = new byte[digestSize];
        int bytesRemaining = numberOfBytesRequested;
        int genBytes = 0;
        // Each round yields digestSize bytes, and the last round copies only what remains. For
        // example, 50 bytes with a 20-byte digest takes three rounds copying 20, 20 and 10.
        while (bytesRemaining > 0) {
            randomInput = new byte[entropyBlockSize];
            random.generateRandomBytes(randomInput, 0, entropyBlockSize);
            try {
                digester.digestInit();
                digester.digestUpdate(randomInput, 0, randomInput.length);
                digester.digestFinal(randomOutput, 0);
                digester.clearSensitiveData();
            } catch (JSAFE_Exception e) {
                random.generateRandomBytes(randomOutput, 0, digestSize);
                for (int i = 0; i < digestSize && i < entropyBlockSize; i++)
                    randomOutput[i] ^= randomInput[i];
            }

            if (digestSize > bytesRemaining)
                System.arraycopy(randomOutput, 0, output, outputOffset + genBytes, bytesRemaining);
            else
                System.arraycopy(randomOutput, 0, output, outputOffset + genBytes, digestSize);
            // On the last round this can go below zero, which ends the loop.
            bytesRemaining -= digestSize;
            genBytes += digestSize;
            // The scratch digest buffer is wiped every round, so produced bytes do not linger
            // after copying.
            JSAFE_Obfuscator.overwrite(randomOutput);
        }
    }

    ///////////////////////////////////////////////////////////////////
    //                     Obfuscation and Serialization             //
    ///////////////////////////////////////////////////////////////////

    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean unobfuscated = prepareSerialization();
        out.defaultWriteObject();
        restoreAfterSerialization(unobfuscated);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            in.defaultReadObject();
        } catch (Exception e) {
            throw new IOException();
        }
        restoreAfterDeserialization();
    }

    private boolean prepareSerialization() {
        if (!currentlyObfuscated)
            return false;
        stateOI.deobfuscate();
        return true;
    }

    private void restoreAfterSerialization(boolean wasUnobfuscated) {
        if (wasUnobfuscated)
            stateOI.obfuscate();
    }

    private void restoreAfterDeserialization() {
        registeredWithObfuscator = false;
        currentlyObfuscated = false;
        stateOI.obfuscate();
    }

    @Override
    public String getAlgorithm() {
        // Joins the generator and digest algorithm names with a slash, as generator/digest.
        return (new StringBuffer()).append(random.getAlgorithm()).append("/").append(digester.getAlgorithm()).toString();
    }

    @Override
    public void clearSensitiveData() {
        super.clearSensitiveData();
        // The digester is null-checked here because clearing can also run from finalize.
        if (digester != null)
            digester.clearSensitiveData();
    }

    @Override
    protected void finalize() {
        clearSensitiveData();
    }



}
