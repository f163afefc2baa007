package com.rsa.jsafe;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SequenceContainer;

/**
 * This class contains a set of methods for DES BER encoding and decoding.
 */
public final class JA_DESBER extends JSAFE_Object
{

  /**
   * Decodes a DES algorithm identifier BER encoding and returns its
   * parameter data.
   * @param algorithm The algorithm the encoding belongs to (not modified).
   * @param buf a buffer containing the BER encoding of the Algorithm.
   * @param offset The offset in the buffer where the BER encoding starts.
   * @return any extra data from the encoding (<em>eg/</em> an IV), or an
   * empty array if none is present.
   * @exception JSAFE_UnimplementedException if the encoding could not be
   * decoded.
   * @exception JSAFE_InvalidParameterException declared for callers.
   *
   */
  public static byte[] setAlgorithmBER
    (JA_AlgaeSymmetricCipher algorithm, byte[] buf, int offset)
    throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException
  {
    byte[] iv;
    SequenceContainer asn1Seq = new SequenceContainer(0);
    EndContainer asn1SeqEnd = new EndContainer();
    OIDContainer oidContainer = new OIDContainer(0, 8);
    ASN1Container ivContainer =
      new OctetStringContainer(65536);
    // The containers are listed in the order the encoding holds them: the sequence, the OID, the
    // IV octet string, then the end marker closing the sequence.
    ASN1Container[] asn1Array = new ASN1Container[] { asn1Seq,
						      oidContainer,
						      ivContainer,
						      asn1SeqEnd };
    
    try
      {
	ASN1.berDecode(buf, offset, asn1Array);
      }
    catch (ASN_Exception e)
      {
	// Any decode failure is reported as unimplemented, with the parser's message kept in the text.
	throw new JSAFE_UnimplementedException
	  ("Invalid DES BER encoding. (" + e.getMessage() + ")");
      }
    
    // A missing IV gives an empty array rather than null, so callers only need to check the
    // length.
    if (!ivContainer.dataPresent)
      iv = new byte[0];
    else
      {
	// The IV bytes are copied out of the decode buffer so the returned array holds just the IV.
	iv = new byte[ivContainer.dataLen];
	System.arraycopy(ivContainer.data, ivContainer.dataOffset,
			 iv, 0, ivContainer.dataLen);
      }

    return iv;
  }

  /**
   * Builds the DER encoding of the algorithm identifier for the given
   * feedback mode and padding scheme, including the IV if one is set.
   */
  public static byte[] getDERAlgorithmID
    (JA_FeedbackMode feedback, JA_SymmetricPaddingScheme padding)
    throws JSAFE_UnimplementedException
  {
    byte[] retval = null;
    String feedbackName = feedback.getFeedbackMode();
    String padName = padding.getPaddingScheme();
    // The three names joined by slashes select the OID; a combination with no known OID makes the
    // encoder throw.
    String alId = "DES" + "/" + feedbackName + "/" + padName;
    byte[] iv = feedback.getIV();

    try
      {
        SequenceContainer berSeq = 
          new SequenceContainer
          (0, true, 0);
        EndContainer eoc = new EndContainer();
        OIDContainer algOID = 
          new OIDContainer(0, true, 0, alId, 8);
        // The IV is marked present only when the feedback mode returns one, so a null IV writes no
        // octet string.
        OctetStringContainer derIV = 
          new OctetStringContainer
          (65536, 
           (iv != null), 5, iv, 0, 8);

        ASN1Container[] berArray = new ASN1Container[]
          {
            berSeq,
            algOID,
            derIV,
            eoc,
          };
        retval = ASN1.derEncode(berArray);
      }
    catch (ASN_Exception e)
      {
        throw new JSAFE_UnimplementedException
          ("DER for " + alId + " unknown. " + e.getMessage());
      }

    return retval;
  }

}
