/*
 * Implements ECB mode by handing each block straight to the JA_AlgaeBlockCipher passed in, with no
 * chaining state between calls. The init and block methods only delegate to that cipher. The IV
 * methods report that no IV is needed and return null or zero, and the IV and BER setters ignore
 * their input. The block size is 8 until setBlockSize changes it.
 */
package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

/* package */ final class JA_ECB extends JA_FeedbackMode
    implements Cloneable, Serializable {

    private int blockSize;

    /* Constructors */
    /* package */ JA_ECB () {
	super ();
	blockSize = 8;
    }

    /* package */ JA_ECB (int [] parameters)
	    throws JSAFE_InvalidParameterException {
	// The inherited parameter handling runs first, then the block size is set to 8.
	setInstantiationParameters (parameters);
	blockSize = 8;
    }

    /* Set block size */
    /* package */ void setBlockSize (int bs) {
	blockSize = bs;
    }

    /* package */ void encryptInit (JA_AlgaeBlockCipher cipher,
	JSAFE_SecretKey secretKey, SecureRandom random)
	    throws JSAFE_InvalidKeyException {
	cipher.encryptInit (secretKey, random);
    }

    /* package */ void decryptInit (JA_AlgaeBlockCipher cipher,
	JSAFE_SecretKey secretKey, SecureRandom random)
	    throws JSAFE_InvalidKeyException {
	cipher.decryptInit (secretKey, random);
    }

    /* package */ int encryptBlock (JA_AlgaeBlockCipher cipher,
	byte [] in, int offSet, byte [] out, int outOffSet) {
	// Returns whatever the cipher reports for this block; nothing here links one block to the
	// next.
	return cipher.encryptBlock (in, offSet, out, outOffSet);
    }

    /* package */ int decryptBlock (JA_AlgaeBlockCipher cipher,
	byte [] in, int offSet, byte [] out, int outOffSet) {
	return cipher.decryptBlock (in, offSet, out, outOffSet);
    }

    public void clearSensitiveData () {
	/* Deallocate memory used for sensitive data. */
	super.clearSensitiveData();

	return;
    }

    protected void finalize () {
	// Clears sensitive data when the object is garbage-collected.
	clearSensitiveData();
    }

    /* Methods */
    public boolean IVRequired () {
	return false;
    }

    public int getBlockSize () {
	return blockSize;
    }

    public String getFeedbackMode () {
	return "ECB";
    }

    public byte [] getIV () {
	return null;
    }

    public int getIVLength () {
	return 0;
    }

    /**
     * Returns zero for every ivType.
     */
    public int getIVSize (int ivType) {
	return 0;
    }

    /* package */ byte [] getParamsDER () {
	return null;
    }

    public void setAlgorithmBER (byte[] data, int offset, int len)
	throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException,
	       JSAFE_IVException {
    }

    public void setIV (byte[] IV_bytes, int offset, int len) {
    }
}
