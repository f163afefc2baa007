package com.garbeno.common.crypt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.garbeno.common.common.CSSException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The password cipher, the session-token cipher and the network crypto. The test plays the server of the
 * key exchange with the JDK: it wraps an RC4 key with the client's public key (RSA, PKCS#1 v1.5) and
 * encrypts and decrypts frames with that key.
 */
public class CryptTest {

	private static final HexFormat HEX = HexFormat.of().withUpperCase();
	private static final byte[] RC4_KEY = "0123456789abcdef".getBytes(UTF_8);
	/** A frame as Connection sends it: the length word, then the part that gets encrypted **/
	private static final byte[] FRAME = "\0\0\0\u001cheader and body of one frame".getBytes(UTF_8);

	@Test
	public void passwordCipherRoundTripAndFormat() throws Exception {
		String text = "Pa\u00df w\u00f6rd 123";
		SiebelCipher cipher = new SiebelCipher("my seed");
		String enc = cipher.encrypt(text);
		assertEquals(text, cipher.decrypt(enc));
		assertNotEquals(enc, cipher.encrypt(text)); // a new random salt each time

		// hex(AES-128/CBC cipher text) + hex(20-byte salt); key and IV from SHA-256(seed || salt)
		assertTrue(enc, enc.matches("([0-9A-F]{32})+[0-9A-F]{40}"));
		int n = enc.length() - 40;
		byte[] salt = HEX.parseHex(enc.substring(n));
		assertEquals(text, new String(aes(Cipher.DECRYPT_MODE, "my seed", salt, HEX.parseHex(enc.substring(0, n))), UTF_8));

		// a fixed salt makes the wrong-seed case deterministic
		salt = new byte[20];
		String fixed = HEX.formatHex(aes(Cipher.ENCRYPT_MODE, "my seed", salt, text.getBytes(UTF_8))) + HEX.formatHex(salt);
		assertEquals(text, cipher.decrypt(fixed));
		try {
			new SiebelCipher("other seed").decrypt(fixed);
			fail("decrypted with the wrong seed");
		} catch (CSSException e) {
			assertEquals(8716608, e.getErrorCode());
		}
	}

	@Test
	public void sessionTokenCipherSameSeedSameKey() throws Exception {
		byte[] token = "..user=SADMIN;session=42..".getBytes(UTF_8);
		int n = token.length - 4;
		byte[] plain = Arrays.copyOfRange(token, 2, 2 + n);
		SessionTokenRSACrypt a = new SessionTokenRSACrypt(), b = new SessionTokenRSACrypt(), c = new SessionTokenRSACrypt();
		a.generateKey("seed-1");
		b.generateKey("seed-1");
		c.generateKey("seed-2");

		byte[] enc = a.encrypt(token, 2, n);
		assertEquals(n, enc.length);
		assertFalse(Arrays.equals(plain, enc));
		assertArrayEquals(enc, a.encrypt(token, 2, n)); // each call starts the key stream anew
		assertArrayEquals(enc, b.encrypt(token, 2, n));
		assertArrayEquals(plain, b.decrypt(enc, 0, n));
		assertFalse(Arrays.equals(enc, c.encrypt(token, 2, n)));
	}

	@Test
	public void jceKeyExchangeAndFrames() throws Exception {
		JCECrypt client = new JCECrypt();
		client.init();
		PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(client.getPublicKey()));
		assertEquals(2048, ((RSAPublicKey)pub).getModulus().bitLength());
		client.importSessionKey(wrap(pub));
		assertFrames(client);
	}

	@Test
	public void jceBeforeAndAfterKeyImport() throws Exception {
		JCECrypt client = new JCECrypt();
		client.init();
		// the hello reply arrives before the key: decrypt passes it through, encrypt refuses
		assertArrayEquals(Arrays.copyOfRange(FRAME, 4, FRAME.length), client.decrypt(FRAME, 4, FRAME.length - 4));
		try {
			client.encrypt(FRAME, 4, FRAME.length - 4);
			fail("encrypted without a session key");
		} catch (CSSException e) {
			assertEquals(8716613, e.getErrorCode());
		}
		PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(client.getPublicKey()));
		client.importSessionKey(wrap(pub));
		try {
			client.importSessionKey(wrap(pub));
			fail("imported a second session key");
		} catch (CSSException e) {
			assertEquals(8716614, e.getErrorCode());
		}
	}

	@Test
	public void rsaCryptKeyExchangeAndFrames() throws Exception {
		RSACrypt client = new RSACrypt();
		client.init();
		// "RSAPublicKeyBER": SEQUENCE { INTEGER modulus, INTEGER exponent }, short or 0x82 lengths at 2048 bits
		byte[] der = client.getPublicKey();
		BigInteger[] ints = new BigInteger[2];
		int p = der[1] == (byte)0x82 ? 4 : 2;
		for (int i = 0; i < 2; i++) {
			assertEquals(2, der[p]);
			int len = der[p + 1] & 0xFF, head = 2;
			if (len == 0x82) { len = (der[p + 2] & 0xFF) << 8 | der[p + 3] & 0xFF; head = 4; }
			ints[i] = new BigInteger(Arrays.copyOfRange(der, p + head, p + head + len));
			p += head + len;
		}
		assertEquals(der.length, p);
		assertEquals(2048, ints[0].bitLength());
		client.importSessionKey(wrap(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(ints[0], ints[1]))));
		assertFrames(client);
	}

	/** Frames both ways match the server's RC4 with the key it sent; each frame restarts the key stream **/
	private static void assertFrames(CryptIntr client) throws Exception {
		int n = FRAME.length - 4;
		byte[] plain = Arrays.copyOfRange(FRAME, 4, FRAME.length);
		byte[] enc = client.encrypt(FRAME, 4, n);
		assertArrayEquals(rc4(Cipher.ENCRYPT_MODE, plain), enc);
		assertArrayEquals(enc, client.encrypt(FRAME, 4, n));
		byte[] reply = "reply frame from the server".getBytes(UTF_8);
		assertArrayEquals(reply, client.decrypt(rc4(Cipher.ENCRYPT_MODE, reply), 0, reply.length));
		assertArrayEquals(reply, client.decrypt(rc4(Cipher.ENCRYPT_MODE, reply), 0, reply.length));
	}

	/** The server's serverKey: the RC4 key encrypted with the client's public key **/
	private static byte[] wrap(PublicKey pub) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, pub);
		return rsa.doFinal(RC4_KEY);
	}

	private static byte[] rc4(int mode, byte[] data) throws Exception {
		Cipher rc4 = Cipher.getInstance("RC4");
		rc4.init(mode, new SecretKeySpec(RC4_KEY, "RC4"));
		return rc4.doFinal(data);
	}

	/** AES-128/CBC/PKCS5 with key and IV taken from SHA-256(seed || salt) **/
	private static byte[] aes(int mode, String seed, byte[] salt, byte[] data) throws Exception {
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		sha.update(seed.getBytes(UTF_8));
		byte[] d = sha.digest(salt);
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(mode, new SecretKeySpec(d, 0, 16, "AES"), new IvParameterSpec(d, 16, 16));
		return aes.doFinal(data);
	}
}
