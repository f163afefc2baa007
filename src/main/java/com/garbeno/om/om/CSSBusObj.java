/*
 * Client-side proxy for one business object owned by a CSSModel. Each remote operation packs named
 * arguments into an ArgList and sends a numbered message through the model, addressed to this
 * object's SIS id. Replies may carry a notify list, which processNotifyList fans out to the
 * matching CSSBusComp instances, bracketing each user listener with begin and end calls. Bus comps
 * are created on demand and tracked both by name and by SIS id. A reference count that starts at
 * one triggers deleteObject, which tears down the comps and unregisters this object from the
 * model.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class CSSBusObj implements CSSIBusObj
{
	/**
	 * Keyed by Integer SIS bus comp id. findBusComp resolves notify targets through this map,
	 * which is why the query list comp is stored here too.
	 */
	private Hashtable	m_allBusCompMap = new Hashtable();	//all Business Comps including child, MVG
	/**
	 * True only while notifies are being dispatched. A listener action that leads to another
	 * sendReceive then returns early from processNotifyList, so that nested list is dropped rather
	 * than queued.
	 */
	private boolean m_bInNotify = false;
	/**
	 * Only comps of type 0 are keyed here by name. The query list comp is never added, so
	 * isBusCompLoaded and enumBusComps do not see it.
	 */
	private Hashtable m_busCompMap = new Hashtable();		//collection of Business Comps
	private CSSModel m_iModel;
	private String m_name;
	private CSSBusComp m_queryListIBusComp;
	private int	m_refCnt;
	protected int	m_sisBusObjId;	//SIS identifier for the BusObj
	protected CSSBusObj(CSSModel imodel, String name, int sisBusObjId)
	{
		m_iModel = imodel;
		m_name	= name;	//BusObj Name
		//Note: BusComps are created on demand,
		//		allocated, initialized and added to the collection;
		m_queryListIBusComp = null;
		m_refCnt	= 1;		// creator has a ref.
		m_sisBusObjId = sisBusObjId;
	}

	/**
	 * A type 0 comp with a name already present throws CSSException(65535) before either map
	 * changes. The id map keeps the first comp stored under an id and ignores later ones.
	 */
	protected void addBusComp(CSSBusComp busComp) throws CSSException	//add to busCompList, allbusCompList
	{
		if(busComp.m_busCompType == 0)	//skip multivalue others if necessary
		{
			 if (m_busCompMap.containsKey(busComp.getName()))
			 {
				  throw new CSSException (65535);
			 }
			 m_busCompMap.put(busComp.getName(), busComp);
		}
		if (!m_allBusCompMap.containsKey(new Integer(busComp.m_sisBusCompId)))
		{
			m_allBusCompMap.put(new Integer(busComp.m_sisBusCompId), busComp);
		}
	}

	public void addRef()
	{
			m_refCnt++;
	}

	/**
	 * queryList is cleared before the request, so it stays empty if sendReceive throws.
	 * selectedQuery and bHasQueryList serve as out parameters, and only slot 0 of each is written.
	 */
	public void buildQueryList(Vector queryList, String[] selectedQuery, boolean[] bHasQueryList, boolean bSetQuery, String defaultQuery) throws CSSException
	{
			ArgList args = new ArgList(), rArgList;
			// remove all items from current query list
			queryList.removeAllElements();
			args.addArg("bSetQuery", new ArgSpec(bSetQuery));
			args.addArg("defaultQuery", new ArgSpec(defaultQuery));
			rArgList = sendReceive(400, args);
			String[] strList = rArgList.getArg("queryList").getValues();
			for(int i=0;i<strList.length;i++)
			{
					queryList.addElement(strList[i]);
			}
			selectedQuery[0] = rArgList.getArg("selectedQuery").getString();
			bHasQueryList[0] = rArgList.getArg("bHasQueryList").getBool();
	}
	public CSSPropertySet createBookmark(boolean bIgnoreContext) throws CSSException
	{
			ArgList args = new ArgList();
			args.addArg("bIgnoreContext", new ArgSpec(bIgnoreContext));
			ArgList rArgList = sendReceive(401, args);
			CSSPropertySet  propSet = CSSModel.argListToPropertySet("", rArgList.getArg("bookmarkPropSet").getArgList());
			return propSet;
	}
	/**
	 * The server-side release goes first and its failure is ignored. Next, each named comp and the
	 * query list comp has its back reference cleared and is deleted, and the model drops this
	 * object last. Comps present only in the id map are not visited.
	 */
	protected void deleteObject()
	{
			//delete all the busComp first
			releaseSISBusObj();
			Enumeration enumeration = enumBusComps();
			while (enumeration.hasMoreElements())
			{
					CSSBusComp busComp = (CSSBusComp)enumeration.nextElement();
					if (null != busComp)
					{
							busComp.m_iBusObj = null;
							busComp.deleteObject();
					}
			}
			if (null != m_queryListIBusComp)
			{
					m_queryListIBusComp.m_iBusObj = null;
					m_queryListIBusComp.deleteObject();
			}

			if (null != m_iModel)
			{
					m_iModel.removeBusObj(this);
			}
	}
	public Enumeration enumAllBusComps()	{
		return m_allBusCompMap.elements();
	}
	public Enumeration enumBusComps()	{
			Enumeration enumeration = m_busCompMap.elements();
			return enumeration;
	}
	public void execNamedQuery(String queryName) throws CSSException
	{
			ArgList args = new ArgList();
			args.addArg("queryName", new ArgSpec(queryName));
			sendReceive(402, args);
	}

	protected CSSBusComp findBusComp(int busCompId) {
			return (CSSBusComp) m_allBusCompMap.get(new Integer(busCompId));
	}

	/**
	 * Any CSSException is swallowed and reported as false, so false does not tell non-admin apart
	 * from failure.
	 */
	public boolean getAdminMode()
	{
			ArgList rArgList;
			try {
					rArgList = sendReceive(404, null);
			}
			catch (CSSException e)
			{
					return false;
			}
			return rArgList.getArg("bAdmin").getBool();
	}

	// if no BusComp found in the collection
	//		ask SIS to find it
	//		create a new BusComp
	//		allocate and initialize
	//		Add--> to busCompDict
	public CSSIBusComp getBusComp(String name) throws CSSException
	{
			if( m_busCompMap.containsKey(name) )
					return (CSSBusComp) m_busCompMap.get(name);
			else
			{
					ArgList args = new ArgList(), rArgList;
					CSSBusComp busComp;
					args.addArg("busCompName", new ArgSpec(name));
					// Same message type and id as the default sendReceive, but with process false.
					// The reply's notify list is held until the new comp is built and registered,
					// because findBusComp would otherwise miss entries addressed to it.
					rArgList = sendReceive(1, args,
										5, m_sisBusObjId, false);
					int busCompId = rArgList.getArg("busCompId").getInt();
					String[] indexList = rArgList.getArg("fieldIndexList").getValues();
					ArgSpec newFldListArg = rArgList.getArg("newFieldList");
					FieldSpec[] newFields = null;
					if (null != newFldListArg)
					{
							newFields = newFldListArg.getFieldList();
					}
					busComp = new CSSBusComp(name, 0, m_iModel, this,
									 busCompId, indexList, newFields);
					addBusComp(busComp);
					processNotifyList(rArgList.getArg2("notifyList"));
					return busComp;
			}
	}

	public CSSIModel getModel() {
			return m_iModel;
	}

	public String getName() {
			return m_name;
	}
	public String getNamedQuery() throws CSSException
	{
			ArgList rArgList = sendReceive(405, null);
			String qName = rArgList.getArg("queryName").getString();
			return qName;
	}
	public CSSIBusComp getQueryList() throws CSSException
	{
			if (null != m_queryListIBusComp)
			{
					return m_queryListIBusComp;
			}
			ArgList args = new ArgList(), rArgList;
			args.addArg("bQueryList", new ArgSpec(true));
			rArgList = sendReceive(1, args,
						5, m_sisBusObjId, false);
			int busCompId = rArgList.getArg("busCompId").getInt();
			String busCompName = rArgList.getArg("busCompName").getString();
			String[] indexList = rArgList.getArg("fieldIndexList").getValues();
			ArgSpec newFldListArg = rArgList.getArg("newFieldList");
			FieldSpec[] newFields = null;
			if (null != newFldListArg)
			{
					newFields = newFldListArg.getFieldList();
			}
			// Unlike getBusComp, the name comes from the server reply. The comp is registered only
			// in the id map, so it can receive notifies but cannot be found by name.
			m_queryListIBusComp = new CSSBusComp(busCompName, 0,
									m_iModel, this, busCompId, indexList, newFields);
			m_allBusCompMap.put(new Integer(busCompId), m_queryListIBusComp);
			processNotifyList(rArgList.getArg2("notifyList"));
			return m_queryListIBusComp;
	}
	public String getQuerySpec() throws CSSException
	{
			ArgList rArgList = sendReceive(406, null);
			String queryText = rArgList.getArg("queryText").getString();
			return queryText == null? "" : queryText;
	}
	public void gotoBookmark(CSSPropertySet bookmarkPropSet) throws CSSException
	{
			ArgList args = new ArgList();
			args.addArg("bookmarkPropSet", new ArgSpec(CSSModel.propertySetToArgList(bookmarkPropSet)));
			sendReceive(407, args);
	}

	/**
	 * Looks only in the name map and never contacts the server. It returns null when no type 0
	 * comp has that name.
	 */
	public CSSIBusComp isBusCompLoaded(String name) {
			return (CSSIBusComp) m_busCompMap.get(name);
	}

	/**
	 * Works in three passes. First, each distinct listener of a known comp gets notifyBeginNotifys
	 * once. Then each entry is processed in list order with m_bInNotify set. Finally,
	 * notifyEndNotifys is called in the same order as the begins. Example: three entries for one
	 * comp with one listener give one begin, three processNotify calls and one end.
	 */
	protected void processNotifyList(NotifySpec[] notifyList)
	{
					Vector notified = new Vector();
					if (m_bInNotify)
					{
							return;	// reentrant call!
					}
					// build customer notify list before the real notifying begins, so that
					// we can identify customer notifies correctly while they are
					// changing things in their notify functions
					// loop thru the notify list, send out notifies if there are customer
					// notify objects registering with them
					int nCount = notifyList.length;
					for (int i = 0; i < nCount; i++)
					{
							CSSBusComp busComp = findBusComp(notifyList[i].getBusCompId());
							if (null != busComp)
							{
									CSSIBusCompNotify iNotify;
									iNotify = busComp.isUserNotify(notifyList[i]);
									// make sure notifyBegin*() is only called once for each
									// customer notify object
									if (null != iNotify)
									{
											// Vector.contains compares with equals, so listeners
											// that are equal count as one.
											if(!notified.contains(iNotify))
											{
													iNotify.notifyBeginNotifys();
													notified.addElement(iNotify);	// keep track of the calls we've made so that
																// we can match the notifyEnd*() calls later
											}
									}
							}
					}
					m_bInNotify = true;
					// Resolves each entry again, so a comp removed from the id map during the
					// begin callbacks is skipped here.
					for (int i = 0; i < nCount; i++)
					{
							CSSBusComp busComp = findBusComp(notifyList[i].getBusCompId());
							if (null != busComp)
							{
									busComp.processNotify(notifyList[i]);
							}
					}
					m_bInNotify = false;
					for(int i=0; i< notified.size();i++)
					{
							((CSSIBusCompNotify)notified.elementAt(i)).notifyEndNotifys();
					}
	}
	private void processNotifyList(ArgSpec arg)
	{
			if (null != arg)	// the reply may carry no notify list
			{
					processNotifyList(arg.getNotifyList());
			}
	}
	/**
	 * The creator's initial reference counts as one, so a creator that never called addRef needs a
	 * single release to trigger deleteObject.
	 */
	public void release()
	{
			if (--m_refCnt == 0)
			{
					deleteObject();
			}
	}

	/**
	 * Failure is ignored so the local teardown in deleteObject still runs.
	 */
	private void releaseSISBusObj()
	{
			try {
					sendReceive(403, null);
			}
			catch (CSSException e)
			{
			}
	}
	protected void removeBusComp(CSSBusComp busComp) {
			if(busComp.m_busCompType == 0)
			{
					 if (m_busCompMap.containsKey(busComp.getName()))
							 m_busCompMap.remove(busComp.getName());
			}
			if (m_allBusCompMap.containsKey(new Integer(busComp.m_sisBusCompId)))
					m_allBusCompMap.remove(new Integer(busComp.m_sisBusCompId));
	}
	public void reset() throws CSSException
	{
			sendReceive(408, null);
	}

	public void setContext(String busCompName, CSSPropertySet contextPropSet) throws CSSException
	{
			ArgList args = new ArgList();
			args.addArg("busCompName", new ArgSpec(busCompName));
			args.addArg("bookmarkPropSet", new ArgSpec(CSSModel.propertySetToArgList(contextPropSet)));
			sendReceive(410, args);
	}
	protected ArgList sendReceive(int mid, ArgList args) throws CSSException
	{
			return sendReceive(mid, args, 5, m_sisBusObjId, true);
	}
	/**
	 * The model performs the exchange with this object passed along. When process is true, any
	 * notifyList in the reply is dispatched before returning, so callers read results after
	 * listeners have run.
	 */
	protected ArgList sendReceive(int mid, ArgList args, int messageType, int objectId, boolean process) throws CSSException
	{
			ArgList retArgList = m_iModel.sendReceive(mid, args, messageType, objectId, this);

			if (process) {
					processNotifyList(retArgList.getArg2("notifyList"));
			}
			return retArgList;
	}
	public void setNamedQuery(String queryName) throws CSSException
	{
			ArgList args = new ArgList();
			args.addArg("queryName", new ArgSpec(queryName));
			sendReceive(411, args);
	}
}
