/*
 * Drives every EAI adapter method through one wrapper, building each input message with ps and
 * message and reading the outputs with records. The first test is one ordered scenario. It inserts
 * an account with a contact, then queries, pages, updates, upserts, synchronizes, executes a
 * delete and deletes. Later steps reuse the row ids that earlier steps returned, so the steps
 * cannot be reordered freely. The second test checks that a service error code and a failed login
 * reach the caller as a SiebelException.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.OMStandIn;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;
import omserver.OMServer;
import org.junit.ClassRule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 8: the EAI adapter service wrapper over the data bean, as a caller builds it (connect string,
 * user, password), against the object-manager stand-in's in-memory integration objects.
 */
public class EAI_Siebel_AdapterBusServAdapterTest {
	/**
	 * Used both as the message's IntObjectName and in the name of its ListOf container.
	 */
	private static final String IO = "Account IO";
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret");

	/**
	 * Each call gives a new wrapper for the shared user, with the given password.
	 */
	private static EAI_Siebel_AdapterBusServAdapter adapter(String password) {
		String connect = om.connect();
		return new EAI_Siebel_AdapterBusServAdapter(connect, "alice", password);
	}

	/** A record (or a ListOf container when type starts so) with fields name, value, ... and children. */
	private static SiebelPropertySet ps(String type, Object... items) {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(type);
		// Strings are taken in name/value pairs, the index stepping over the value; property sets
		// become children in order. ps("Account", "Name", "Acme", child) gives type Account,
		// Name=Acme and one child; an odd number of strings fails with an index error.
		for (int i = 0; i < items.length; i++)
			if (items[i] instanceof SiebelPropertySet)
				ps.addChild((SiebelPropertySet) items[i]);
			else
				ps.setProperty((String) items[i], (String) items[++i]);
		return ps;
	}

	private static SiebelHierarchy message(SiebelPropertySet... records) {
		// The cast passes the records as the varargs array itself, so each record becomes a child
		// of the single ListOf container.
		return new SiebelHierarchyImpl(ps("SiebelMessage", "IntObjectName", IO, ps("ListOf" + IO, (Object[]) records)));
	}

	/** The records of an output message. */
	private static SiebelPropertySet records(SiebelHierarchy message) {
		// Every output must name the same integration object; child 0 is the ListOf container,
		// whose children are the records.
		assertEquals(IO, message.toPropertySet().getProperty("IntObjectName"));
		return message.toPropertySet().getChild(0);
	}

	@Test
	public void everyMethodWritesAndReadsIntegrationObjects() throws Exception {
		EAI_Siebel_AdapterBusServAdapter adapter = adapter("secret");
		InsertInput insert = new InsertInput();
		insert.setfSiebelMessage(message(ps("Account", "Name", "Acme", "Location", "Boston",
				ps("ListOfContact", ps("Contact", "Last Name", "Archer")))));
		InsertOutput inserted = adapter.mInsert(insert);
		// The primary row id is the Id of the first inserted record.
		String acme = inserted.getfPrimaryRowId();
		SiebelPropertySet recs = records(inserted.getfSiebelMessage());
		assertEquals(acme, recs.getChild(0).getProperty("Id"));
		// The path goes from the record to its ListOfContact to the first Contact, giving the
		// contact's generated Id, which the synchronize step needs.
		String archer = recs.getChild(0).getChild(0).getChild(0).getProperty("Id");

		QueryInput query = new QueryInput();
		// Query by example: only the Location field is given, and exactly one account matches.
		query.setfSiebelMessage(message(ps("Account", "Location", "Boston")));
		QueryOutput found = adapter.mQuery(query);
		assertEquals("1", found.getfNumOutputObjects());
		assertEquals("Acme", records(found.getfSiebelMessage()).getChild(0).getProperty("Name"));

		QueryPageInput page = new QueryPageInput();
		page.setfOutputIntObjectName(IO);
		// No message is given, only the object name and a page size of 10. One page holds all the
		// records, so it is the last one, and the reported count equals the number of records
		// returned.
		page.setfPageSize("10");
		QueryPageOutput paged = adapter.mQueryPage(page);
		assertEquals("true", paged.getfLastPage());
		assertEquals(paged.getfNumOutputObjects(), String.valueOf(records(paged.getfSiebelMessage()).getChildCount()));

		UpdateInput update = new UpdateInput();
		// Update finds the record by Id and returns it changed.
		update.setfSiebelMessage(message(ps("Account", "Id", acme, "Location", "Cambridge")));
		UpdateOutput updated = adapter.mUpdate(update);
		assertEquals(acme, updated.getfPrimaryRowId());
		assertEquals("Cambridge", records(updated.getfSiebelMessage()).getChild(0).getProperty("Location"));

		UpsertInput upsert = new UpsertInput();
		// Without an Id, upsert inserts a new row, whose Id differs from Acme's.
		upsert.setfSiebelMessage(message(ps("Account", "Name", "Cobalt")));
		String cobalt = adapter.mUpsert(upsert).getfPrimaryRowId();
		assertNotEquals(acme, cobalt);

		SynchronizeInput sync = new SynchronizeInput();
		// The contact is matched by its Id under the account and gets a first name.
		sync.setfSiebelMessage(message(ps("Account", "Id", acme,
				ps("ListOfContact", ps("Contact", "Id", archer, "First Name", "Ann")))));
		assertEquals("Ann", records(adapter.mSynchronize(sync).getfSiebelMessage()).getChild(0).getChild(0).getChild(0).getProperty("First Name"));

		ExecuteInput execute = new ExecuteInput();
		// The operation property picks the action for each record, here a delete of the upserted
		// row.
		execute.setfSiebelMessage(message(ps("Account", "operation", "delete", "Id", cobalt)));
		assertEquals(cobalt, adapter.mExecute(execute).getfPrimaryRowId());

		DeleteInput delete = new DeleteInput();
		delete.setfIntObjectName(IO);
		// Deleting by row id returns the deleted record.
		delete.setfPrimaryRowId(acme);
		assertEquals("Acme", records(adapter.mDelete(delete).getfSiebelMessage()).getChild(0).getProperty("Name"));
	}

	@Test
	public void serviceErrorsAndBadLoginsReachTheCaller() {
		DeleteInput delete = new DeleteInput();
		delete.setfIntObjectName(IO);
		// No row has this id and the flag asks for an error, so the call fails with the server's
		// not-found code.
		delete.setfPrimaryRowId("1-NONE");
		delete.setfErrorOnNonExistingDelete("true");
		try {
			adapter("secret").mDelete(delete);
			fail("deleted nothing without an error");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_FOUND, e.getErrorCode());
		}
		try {
			// The wrong password fails inside the try, with error code 3 and a message naming the
			// invalid password.
			adapter("wrong").mQuery(new QueryInput());
			fail("logged in with a wrong password");
		} catch (SiebelException e) {
			assertEquals(3, e.getErrorCode());
			assertTrue(e.getDetailedMessage(), e.getDetailedMessage().contains("password is not valid"));
		}
	}
}
