/*
 * Declares the callbacks a bus comp listener receives. CSSBusObj.processNotifyList calls
 * notifyBeginNotifys at most once per listener before processing a batch, then calls
 * notifyEndNotifys for each listener it began, in the same order.
 */
package com.garbeno.om.om;

public interface CSSIBusCompNotify
{
		void notifyBeginNotifys() ;
		void notifyBeginQuery();
		void notifyChangeSelection();
		void notifyDeleteRecord(boolean bAdmin, boolean bLastRecord);
		void notifyEndNotifys();
		void notifyEndQuery();
		void notifyExecute();
		void notifyGeneric(String word, String eventName[]);
		void notifyNewActiveField(String fieldName);
		void notifyNewActiveRow( );
		void notifyNewData();
		void notifyNewData(String fieldName);
		void notifyNewFieldList();
		void notifyNewQuerySpec();
		void notifyNewQuerySpec(String fieldName);
		void notifyNewRecord(boolean bNewBefore);
		void notifyNewRecordData();
		void notifyNewSelection(boolean bVariousSelected);
		void notifyScrollData(boolean refreshFlag);
		void notifySelModeChange(boolean refreshFlag);
}
