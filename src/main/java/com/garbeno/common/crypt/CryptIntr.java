package com.garbeno.common.crypt;

import com.garbeno.common.common.CSSException;

/*******************************************************************************
** Interface to be used by crypt classes.
*******************************************************************************/
public interface CryptIntr {

	/**
	** initialize the objects which helps in encryption and decryption
	*/
	public void init() throws CSSException;

	/**
	** get the public key of the RSA key pair
	*/
	public byte[] getPublicKey() throws CSSException;

	/**
	** import the sesson key which is sent in the hello response
	*/
	public void importSessionKey(byte[] skey) throws CSSException;

	/**
	** generate a key from a seed
	*/
	public void generateKey() throws CSSException;

	/**
	** Decrypt the data
	*/
	public byte[] decrypt(byte[] input, int start, int length) throws CSSException;

	/**
	** Encrypt the daata
	*/
	public byte[] encrypt(byte[] input, int start, int length) throws CSSException;

}
