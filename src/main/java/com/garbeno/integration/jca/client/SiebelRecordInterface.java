/*
 * Declares a Serializable CCI record that can be filled from a SiebelPropertySet and converted
 * back into one.
 */
package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSException;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

import javax.resource.cci.Record;

public interface SiebelRecordInterface extends Record, Serializable { 
    public void fromPropertySet(SiebelPropertySet ps)
    throws CSSException;

    public SiebelPropertySet toPropertySet();
}
