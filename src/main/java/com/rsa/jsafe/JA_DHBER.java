/*
 * Converts Diffie-Hellman parameters between a JA_DH object and an ASN.1 algorithm identifier: a
 * SEQUENCE holding an object identifier and a nested SEQUENCE of three integers. setAlgorithmBER
 * decodes BER into a fixed container template and hands the integers to the JA_DH object, while
 * getDERAlgorithmID fills a template of the same shape to DER-encode them. Both rely on the same
 * slot layout, with slot 2 as the parameter sequence and slots 3 to 5 as its integers.
 */
package com.rsa.jsafe;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.IntegerContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.SequenceContainer;

final class JA_DHBER extends JSAFE_Object
{
    /**
     * Returns false when the parameter sequence is absent, leaving dh untouched, and true once the
     * parameters are loaded; decoding starts at berOffset within ber.
     */
    static boolean setAlgorithmBER( JA_DH dh, byte[] ber, int berOffset )
        throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException
    {
        // Create an ASN.1 container to decode the ID
        final ASN1Container[] params = new ASN1Container[] {
            new SequenceContainer( 0 ), // 0
            new OIDContainer( 0, 5 ), // 1
            new SequenceContainer( 65536 ),
            new IntegerContainer( 0 ),
            new IntegerContainer( 0 ),
            new IntegerContainer( 65536 ),
            new EndContainer(),
            new EndContainer() };

        try
        {
            ASN1.berDecode( ber, berOffset, params );
        }
        catch ( ASN_Exception e )
        {
            throw new JSAFE_UnimplementedException(
                "Invalid DH parameter BER encoding." + "(" + e.getMessage() + ")" );
        }

        final IntegerContainer prime =
            ( IntegerContainer ) params[3];
        final IntegerContainer subprime =
            ( IntegerContainer ) params[4];
        final IntegerContainer privBits =
            ( IntegerContainer ) params[5];

        // An identifier carrying only the OID is accepted here as having no parameters rather than
        // treated as an error.
        if ( !params[2].dataPresent )
            return false; // no param was set.

        try
        {
            // The third integer is optional, so its presence flag is passed along with its bytes.
            dh.loadSystemParameters( prime.data, prime.dataOffset,
                                     prime.dataLen, subprime.data, subprime.dataOffset,
                                     subprime.dataLen, ( -1 ), privBits.dataPresent, privBits.data,
                                     privBits.dataOffset, privBits.dataLen );
        }
        catch ( JSAFE_Exception e )
        {
            // Load failures are rethrown with only their message, so callers handle a single
            // exception type.
            throw new JSAFE_UnimplementedException(
                e.getMessage() );
        }
        return true;
    }


    /**
     * Always encodes lbits, but encodes p and g only when each converts to an octet string.
     */
    static byte[] getDERAlgorithmID( JCMPInteger p, JCMPInteger g, int lbits )
    	throws JSAFE_UnimplementedException
    {
        final int usage = 65536;
        try
        {
            final ASN1Container[] params =
                new ASN1Container[] {
                    new SequenceContainer( 0, true, 0 ),
                    new OIDContainer( 0, true, 0, "DH", 5 ),
                    null,
                    null,
                    null,
                    null,
                    new EndContainer(),
                    new EndContainer()
                };

            // The parameter sequence is only written when both values could be encoded
            boolean defaultParams = true;

            byte[] temp = null;
            if ( p != null )
            {
                try
                {
                    temp =
                        p.toOctetString();
                }
                catch ( JSAFE_Exception e )
                {
                    // treated as absent
                }
            }
            if ( temp == null )
            {
                // A null or unconvertible p becomes an absent integer and also marks the whole
                // parameter sequence as absent.
                params[3] = new IntegerContainer( 0, false, 0, 0 );
                defaultParams = false;
            }
            else
            {
                params[3] = new IntegerContainer( 0, true, 0, temp, 0, temp.length, true );
            }
            // Reset so that a leftover p encoding cannot be mistaken for g's if g is null or fails
            // to convert.
            temp = null;
            if ( g != null )
            {
                try
                {
                    temp =
                        g.toOctetString();
                }
                catch ( JSAFE_Exception e )
                {
                    // treated as absent
                }
            }
            if ( temp == null )
            {
                params[4] = new IntegerContainer( 0, false, 0, 0 );
                defaultParams = false;
            }
            else
            {
                params[4] = new IntegerContainer( 0, true, 0, temp, 0,
                                                  temp.length, true );
            }
            // For example, if p is present but g is null, defaultParams is false, so this sequence
            // is marked absent.
            params[2] = new SequenceContainer( usage, defaultParams, 0 );
            params[5] = new IntegerContainer( usage, true, 0, lbits );
            return ASN1.derEncode( params );
        }
        catch ( ASN_Exception e )
        {
            throw new JSAFE_UnimplementedException(
                "DER for DH unknown: (" + e.getMessage() + ")" );
        }

    }


}
