package com.rsa.jsafe;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SequenceContainer;

/**
 * This class contains a set of methods for DESX BER encoding and decoding.
 */
public final class JA_DESXBER extends JSAFE_Object
{

  /**
   * Decodes a DESX algorithm identifier BER encoding and returns its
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
    // Order matters here: sequence, OID, optional IV octet string, then the end marker that closes
    // the sequence.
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
	// Decode failures surface as unimplemented, and the parser's message is kept in the text.
	throw new JSAFE_UnimplementedException
	  ("Invalid DES BER encoding. (" + e.getMessage() + ")");
      }
    
    // With no IV in the encoding the result is an empty array, never null.
    if (!ivContainer.dataPresent)
      iv = new byte[0];
    else
      {
	// Only the IV bytes are copied out, so the result does not share the decode buffer.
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
    // The OID is chosen from the three names joined by slashes; an unknown combination makes the
    // encoder throw.
    String alId = "DESX" + "/" + feedbackName + "/" + padName;
    byte[] iv = feedback.getIV();

    try
      {
        SequenceContainer berSeq = 
          new SequenceContainer
          (0, true, 0);
        EndContainer eoc = new EndContainer();
        OIDContainer algOID = 
          new OIDContainer(0, true, 0, alId, 8);
        // The presence flag follows the IV, so when the feedback mode has none the octet string is
        // left out of the encoding.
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
          ("DER for " + alId + " unknown. (" + e.getMessage() + ")");
      }

    return retval;
  }
}
