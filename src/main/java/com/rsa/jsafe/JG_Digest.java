/*
 * Wraps a JA_AlgaeDigest and enforces call order: digestInit must come before digestUpdate or
 * digestFinal, and after digestFinal the object needs digestInit again. Digest and encoded sizes
 * are read once at construction. Algorithm naming and DER encoding pass straight through without
 * state checks.
 */
package com.rsa.jsafe;

import java.io.Serializable;

public final class JG_Digest
  extends JSAFE_MessageDigest implements Cloneable, Serializable
{
  /**
   * objectState moves to DIGEST_INIT on digestInit, to DIGEST_UPDATE on each update and to
   * DIGEST_FINAL on final; clearSensitiveData returns it to NOT_INITIALIZED.
   */
  private static final int NOT_INITIALIZED = 1;
  private static final int DIGEST_INIT     = 2;
  private static final int DIGEST_UPDATE   = 3;
  private static final int DIGEST_FINAL    = 4;

  private int encodedOutputSize;
  private int outputSize;
  private int objectState;

  private JA_AlgaeDigest algaeDigest;

  JG_Digest(JA_AlgaeDigest dig)
  {
    algaeDigest = dig;
    outputSize = dig.getDigestSize();
    encodedOutputSize = dig.getEncodedDigestSize();
    objectState = NOT_INITIALIZED;
  }

  /**
   * Used only by clone, which sets every field.
   */
  private JG_Digest()
  {
      
  }

  /**
   * Set the DER-encoded algorithm identifier.
   * @param encodedAlgID an array of bytes containing the encoded
   *        algorithm ID
   * @param offset offset within this array before the algorithm ID
   *        is positioned.
   */
  void setAlgorithmBER(byte[] encodedAlgID, int offset)
  {
    algaeDigest.setAlgorithmBER(encodedAlgID, offset);
  }

  /**
   * Return the DER-encoded algorithm identifier.
   * @return the byte array containing the algorithm ID
   */
  public byte[] getDERAlgorithmID()
  {
    return algaeDigest.getDERAlgorithmID();
  }


  /**
   * Returns the name of the underlying digest algorithm.
   *
   * @return a String containing the name of the algorithm.
   */
  public String getAlgorithm()
  {
    return algaeDigest.getAlgorithm();
  }

  public int getDigestSize()
  {
    return outputSize;
  }

  public int getEncodedDigestSize() 
  {
    return encodedOutputSize;
  }

  

  public Object clone() throws CloneNotSupportedException
  {
    JG_Digest p = new JG_Digest();
    if (algaeDigest != null)
      {
        p.algaeDigest = (JA_AlgaeDigest)algaeDigest.clone();
      }

    p.outputSize = outputSize;
    p.encodedOutputSize = encodedOutputSize;
    // Copying objectState lets the clone continue an in-progress hash under the same ordering
    // rules.
    p.objectState = objectState; 
    

    p.setJSAFELevelValues(this);

    return p;
  }
    
  public void digestInit() 
  {
    // Allowed from any state, so it also restarts a hash that was partly fed or already finished.
    algaeDigest.digestInit();
    objectState = DIGEST_INIT;
  }

  
  public void digestUpdate(byte[] data, int offset, int length) 
    throws JSAFE_InvalidUseException 
  {
    // An update after digestFinal, or before any digestInit, throws until digestInit is called.
    if ((objectState != DIGEST_INIT) && 
        (objectState != DIGEST_UPDATE)) 
      {
        throw new JSAFE_InvalidUseException("Object not initialized.");
      }

    algaeDigest.digestUpdate(data, offset, length);
    objectState = DIGEST_UPDATE;
  }


  public int digestFinal(byte[] digest, int offset) 
    throws JSAFE_InvalidUseException 
  { 
    int len;

    if ((objectState != DIGEST_INIT) && 
        (objectState != DIGEST_UPDATE))
      {
        throw new JSAFE_InvalidUseException("Object not initialized.");
      }

    // Returns the wrapped digest's own length; objectState changes only if that call returns
    // normally.
    len = algaeDigest.digestFinal(digest, offset);
    objectState = DIGEST_FINAL;
    return len;
  }  

  public int derEncode(byte[] digest, int digestOffset,
                       byte[] buf, int bufOffset)
  {
    return algaeDigest.derEncode(digest, digestOffset, buf, bufOffset);
  }


  public void clearSensitiveData()
  {
    super.clearSensitiveData();
    if(algaeDigest != null)
      {
        algaeDigest.clearSensitiveData();
      }  
    // The next use must start with digestInit.
    objectState = NOT_INITIALIZED;
  }

  @Override
  protected void finalize() 
  {
    clearSensitiveData();
  }
  
}

// end JG_Digest
