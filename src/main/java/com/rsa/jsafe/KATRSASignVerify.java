package com.rsa.jsafe;

public class KATRSASignVerify
{
// The key used in this test.  
  // In a real application, the keys would be read in byte arrays,
  // or from a file.

  static byte[] modulus = {};
  
  static byte[] pubExpo = {};
    
  static byte[] priExpo = {};
  
  static byte[] primeP  = {};

  static byte[] primeQ  = {};
  
  static byte[] expoP   = {};
  
  static byte[] expoQ   = {};

  static byte[] coeff   = {};
  
  static byte[] RSAPublicKeyBER   = {};

  static byte[] RSAPrivateKeyBER  = {};
  
  final static byte[] dataToSign = { };

  /*
   * Signs and verifies a message with a private/public key pair.
   */
  public boolean testKeyPair(JSAFE_PublicKey pbKey, JSAFE_PrivateKey priKey) {
    
    JSAFE_SecureRandom random = null;
    JSAFE_Signature signature = null;
    JSAFE_Signature another = null;
    byte[] dataToSign = KATRSASignVerify.dataToSign;
    byte[] signatureValue;
    
    JSAFE_Obfuscator.setPower(true);
    // Sign 
    try {
      // Get a random number generator, seed it.
      random = (JSAFE_SecureRandom)JSAFE_SecureRandom.getInstance("SHA1Random","Java");
      random.seed(new byte[] {});
     
      // Initialize the signature engine for signing with the
      // given private key and random number generator.
      signature = JSAFE_Signature.getInstance("SHA1/RSA/PKCS1Block01Pad", "Java");
      signature.signInit(priKey, random);

      // Re-instantiate the signature from its DER algorithm ID
      another = JSAFE_Signature.getInstance(signature.getDERAlgorithmID(), 0, "Java");
   
      // Check the algorithm names of the new object
      Utils.assertEquals("Signature Algorithm Name", "RSA", another.getSignatureAlgorithm());
      Utils.assertEquals("Digest Algorithm Name", "SHA1", another.getDigestAlgorithm());

      // Sign the message we wish to sign
      signature.signUpdate(dataToSign, 0, dataToSign.length);
      signatureValue = signature.signFinal();

    }
    catch (Exception e) {
      e.printStackTrace(); 
      return false;
    }

  
    // Verify
    try {
      // Initialize the re-instantiated signature engine with the public key.
      another.verifyInit(pbKey, random);
      
      // Attempt to verify the signature on the message
      another.verifyUpdate(dataToSign, 0, dataToSign.length);
      Utils.assertEquals("Verifies", true, another.verifyFinal(signatureValue, 0, signatureValue.length));
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    } finally {
      // Clean up. 
      if (pbKey != null) { pbKey.clearSensitiveData(); }
      if (priKey != null) { priKey.clearSensitiveData(); }
      if (signature != null) { signature.clearSensitiveData(); }
      if (another != null) { another.clearSensitiveData(); }
      if (random != null) { random.clearSensitiveData(); }
 
    }
    return true;
  }
  
  public boolean runTest() {
    // First, let's import our keys.  In this example they are baked into
    // the program as BER-encoded objects, but they could easily be read
    // from a file or retrieved some other way.
    
    JSAFE_PublicKey  pbKey = null;
    JSAFE_PrivateKey priKey = null;
    byte[][] data = { RSAPublicKeyBER };
    byte[][] privData = { RSAPrivateKeyBER };
    try {
      pbKey = JSAFE_PublicKey.getInstance("RSA", "Java");
      pbKey.setKeyData("RSAPublicKeyBER", data);

      priKey = JSAFE_PrivateKey.getInstance("RSA", "Java");
      priKey.setKeyData("RSAPrivateKeyBER", privData);

      return testKeyPair(pbKey, priKey);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      // Always clean up keys.
      if (pbKey != null) { pbKey.clearSensitiveData(); }
      if (priKey != null) { priKey.clearSensitiveData(); }
    }
  }

  public static void main(String [] args) {
    try {
      new KATRSASignVerify().runTest();
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
}
