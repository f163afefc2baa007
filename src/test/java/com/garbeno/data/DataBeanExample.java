package com.garbeno.data;

import com.garbeno.om.conmgr.SISString;

/**
 * A data bean caller: logs in to the object manager at 127.0.0.1:&lt;port&gt;, queries the Account
 * business component, writes a new account, calls a business service and logs off, printing what
 * it read and wrote. Start the object-manager stand-in first (README).
 *
 *   java -cp target/classes:target/test-classes com.garbeno.data.DataBeanExample &lt;port&gt; &lt;user&gt; &lt;password&gt;
 */
public class DataBeanExample {
	public static void main(String[] args) throws SiebelException {
		if (args.length != 3) {
			System.err.println("usage: DataBeanExample <port> <user> <password>");
			System.exit(2);
		}
		String connect = SISString._SCHEMA_NAME_STR + ".tcpip.none.none://127.0.0.1:" + args[0] + "/ent/ObjMgr_enu";
		SiebelDataBean bean = new SiebelDataBean(connect, args[1], args[2], "enu");
		System.out.println("Logged in as " + bean.loginName() + " (" + bean.positionName() + ")");

		SiebelBusObject bo = bean.getBusObject("Account");
		SiebelBusComp accounts = bo.getBusComp("Account");
		accounts.activateField("Name");
		accounts.activateField("Location");
		accounts.clearToQuery();
		accounts.setSearchSpec("Location", "Boston");
		accounts.executeQuery(true);
		for (boolean found = accounts.firstRecord(); found; found = accounts.nextRecord())
			System.out.println("Read account: " + accounts.getFieldValue("Name") + ", " + accounts.getFieldValue("Location"));

		accounts.newRecord(false);
		accounts.setFieldValue("Name", "Example Traders");
		accounts.setFieldValue("Location", "Boston");
		accounts.writeRecord();
		System.out.println("Wrote account: " + accounts.getFieldValue("Id") + ", " + accounts.getFieldValue("Name"));
		bo.release();

		SiebelService service = bean.getService("EAI JCA Service");
		SiebelPropertySet in = bean.newPropertySet(), out = bean.newPropertySet();
		in.setProperty("Message", "hello from the example");
		service.invokeMethod("Echo", in, out);
		System.out.println("Service Echo answered: " + out.getProperty("Message"));
		service.release();

		bean.logoff();
		System.out.println("Logged off");
	}
}
