/*
 * Declares the client-facing operations on a business object: named bus comps and the query list
 * component, named queries, query specs, bookmarks and context, plus an addRef/release reference
 * pair. CSSBusObj implements it and sends the remote calls through its model.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;

import java.util.Enumeration;
import java.util.Vector;

public interface CSSIBusObj {
  void addRef();
  /**
   * selectedQuery and bHasQueryList are out arrays. CSSBusObj writes slot 0 of each and refills
   * the given Vector.
   */
  void buildQueryList(Vector MSPtrArray, String[] selectedQuery, boolean[] bHasQueryList, boolean bSetQuery, String defaultQuery) throws CSSException;

  CSSPropertySet createBookmark(boolean bIgnoreContext) throws CSSException;

  Enumeration enumAllBusComps();

  public Enumeration enumBusComps();

  void execNamedQuery(String queryName) throws CSSException;

  boolean getAdminMode();
  public CSSIBusComp getBusComp(String busCompName) throws CSSException;
  CSSIModel getModel();
  String getName();
  String getNamedQuery() throws CSSException;
  public CSSIBusComp getQueryList() throws CSSException;
  String getQuerySpec() throws CSSException;

  void gotoBookmark(CSSPropertySet bookmarkNodes) throws CSSException;

  void reset() throws CSSException;
  void setContext(String ctxBusCompName, CSSPropertySet ctxProps) throws CSSException;
  void setNamedQuery(String queryName) throws CSSException;

  public CSSIBusComp isBusCompLoaded(String resolvedName);
  public void release();

}
