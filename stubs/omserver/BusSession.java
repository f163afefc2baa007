/*
 * Stand-in object-manager server (see OMServer): one logged-in session's business objects and
 * business components over the shared BusData store. Answers the OMRPCs with object type 5 and 6:
 * query state, result sets, navigation, record edits and child components, and sends rows, active
 * rows and state back as notifications, as the client's CSSBusObj/CSSBusComp read them. Date-time
 * fields are stored as MM/DD/YYYY HH:MM:SS and shown in the JVM locale's short date and medium time.
 */
package omserver;

import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusSession
{
	/** A business object instance and its top-level components by name. */
	private static class Bo
	{
		BusData.Obj def;
		Map<String, Bc> top = new HashMap<String, Bc>();
	}

	/** A business component instance: query, result set, active row and the pending record. */
	private static class Bc
	{
		int id, type;	// type 0 top level, 1 pick list, 2 MVG, 3 association
		BusData.Def def;
		Bo bo;
		Bc owner;	// the component a pick list, MVG or association list belongs to
		BusData.Fld ownerField;	// the field of owner that a pick list or MVG serves
		List<String> active;	// active fields; null while all are active
		String expr = "", sort = "";
		Map<String, String> fieldSpecs = new LinkedHashMap<String, String>();
		int viewMode = 4, cur = -1, sent;	// sent: rows the client holds
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Map<String, String> edits;	// changed values of the current record, not yet written
		boolean newPending, refine;	// refine: the field specs stay and a new search spec narrows the last
		Map<String, String> named = new HashMap<String, String>();	// named searches
	}

	private final BusData m_data;
	private final Map<String, Integer> m_fieldIdx = new HashMap<String, Integer>();	// the client's field table
	private final Map<Integer, Bo> m_bos = new HashMap<Integer, Bo>();
	private final Map<Integer, Bc> m_bcs = new HashMap<Integer, Bc>();
	private int m_nextId = 1;
	private List<NotifySpec> m_notes;

	BusSession(BusData data)
	{
		m_data = data;
	}

	public ArgList rpc(int rpcCode, int objType, int objId, ArgList args) throws OMError
	{
		synchronized (m_data)
		{
			ArgList reply = new ArgList();
			m_notes = new ArrayList<NotifySpec>();
			if (args == null)
				args = new ArgList();
			if (objType == 5)
				busObj(rpcCode, objId, args, reply);
			else
			{
				Bc bc = m_bcs.get(objId);
				if (bc == null)
					throw new OMError(7668133, "No business component with id " + objId + ".");
				busComp(rpcCode, bc, args, reply);
			}
			if (!m_notes.isEmpty())
				reply.addArg("notifyList", new NotifyList(m_notes.toArray(new NotifySpec[0])));
			return reply;
		}
	}

	private void busObj(int code, int objId, ArgList args, ArgList reply) throws OMError
	{
		if (code == 1 && objId == 0)
		{
			BusData.Obj def = m_data.m_objs.get(str(args, "busObjName"));
			if (def == null)
				throw new OMError(7668133, "Business object " + str(args, "busObjName") + " does not exist.");
			Bo bo = new Bo();
			bo.def = def;
			m_bos.put(m_nextId, bo);
			reply.addArg("busObjId", new ArgSpec(m_nextId++));
			return;
		}
		Bo bo = m_bos.get(objId);
		if (bo == null)
			throw new OMError(7668133, "No business object with id " + objId + ".");
		if (code == 1)
		{
			String name = str(args, "busCompName");
			if (!name.equals(bo.def.primary) && !bo.def.links.containsKey(name))
				throw new OMError(7668133, "Business component " + name + " is not part of business object " + bo.def.name + ".");
			Bc bc = newBc(name, 0, bo, null, null);
			bo.top.put(name, bc);
			describe(bc, reply);
		}
		else if (code == 403)
		{
			m_bos.remove(objId);
			m_bcs.values().removeIf(bc -> bc.bo == bo);
		}
		else
			throw new OMError(7668133, "Business object method " + code + " is not supported.");
	}

	private void busComp(int code, Bc bc, ArgList args, ArgList reply) throws OMError
	{
		switch (code)
		{
		case 1:
			child(bc, str(args, "mode"), str(args, "fieldName"), reply);
			break;
		case 300:
			activate(bc, bool(args, "bDeactivateFields"), str(args, "fieldName"));
			break;
		case 351:
			if (bool(args, "bDeactivateFields"))
				bc.active = new ArrayList<String>(List.of("Id"));
			for (Enumeration e = props(args).enumProperties(); e.hasMoreElements();)
				activate(bc, false, (String)e.nextElement());
			break;
		case 342:
		{
			String field = str(args, "fieldName"), spec = str(args, "searchSpec");
			if (field.isEmpty())
			{
				m_data.parse(bc.def, spec);
				if (spec.trim().isEmpty())
					bc.refine = false;
				if (!bc.refine)
					bc.fieldSpecs.clear();
				bc.expr = (bc.refine && !bc.expr.trim().isEmpty()) ? "(" + bc.expr + ") AND (" + spec + ")" : spec;
				break;
			}
			m_data.parse(bc.def, BusData.fieldSpec(m_data.field(bc.def, field).name, spec));
			if (spec.trim().isEmpty())
				bc.fieldSpecs.remove(field);
			else
				bc.fieldSpecs.put(field, spec);
			reply.addArg("searchSpec", new ArgSpec(spec));
			break;
		}
		case 303:
			bc.refine = true;
			reply.addArg("fieldNameList", new ArgSpec(bc.fieldSpecs.keySet().toArray(new String[0])));
			reply.addArg("valueList", new ArgSpec(bc.fieldSpecs.values().toArray(new String[0])));
			break;
		case 341:
			bc.named.put(str(args, "searchName"), str(args, "searchSpec"));
			break;
		case 315:
			reply.addArg("searchSpec", new ArgSpec(bc.named.getOrDefault(str(args, "searchName"), "")));
			break;
		case 318:
			reply.addArg("searchSpec", new ArgSpec(args.getArg("fieldName") == null ? bc.expr
				: bc.fieldSpecs.getOrDefault(str(args, "fieldName"), "")));
			break;
		case 343:
			m_data.sorter(bc.def, str(args, "sortSpec"));
			bc.sort = str(args, "sortSpec");
			break;
		case 344:
			bc.viewMode = args.getArg("viewMode").getInt();
			state(bc, "viewMode", bc.viewMode);
			break;
		case 201:
			write(bc);
			if (bool(args, "bDeactivateFields"))
				bc.active = new ArrayList<String>(List.of("Id"));
			bc.refine = false;
			execute(bc, bool(args, "bSetupOnly"));
			break;
		case 202:
		case 203:
		case 204:
		case 205:
			write(bc);
			int to = (code == 202) ? 0 : (code == 203) ? bc.rows.size() - 1 : (code == 204) ? bc.cur + 1 : bc.cur - 1;
			if (code == 204 && to >= bc.rows.size())
				throw new OMError(7668105, "End of the record set.");
			if (code == 205 && to < 0)
				throw new OMError(7668076, "Beginning of the record set.");
			bc.cur = bc.rows.isEmpty() ? -1 : to;
			state(bc, "curRowNum", bc.cur);
			break;
		case 209:
		{
			String[] names = args.getArg("fieldNameList").getValues(), vals = args.getArg("valueList").getValues();
			for (int i = 0; i < names.length; i++)
				set(bc, names[i], vals[i]);
			break;
		}
		case 353:
		{
			CSSPropertySetEx in = props(args);
			for (Enumeration e = in.enumProperties(); e.hasMoreElements();)
			{
				String name = (String)e.nextElement();
				set(bc, name, in.getProperty(name));
			}
			break;
		}
		case 352:
		{
			CSSPropertySetEx in = props(args), out = new CSSPropertySetEx();
			current(bc);
			for (Enumeration e = in.enumProperties(); e.hasMoreElements();)
			{
				String name = (String)e.nextElement();
				out.setProperty(name, value(bc, bc.cur, m_data.field(bc.def, name).name));
			}
			reply.addArg("outputArgs", new ArgSpec(out.encodeAsString()));
			break;
		}
		case 312:
			current(bc);
			reply.addArg("fieldData", new ArgSpec(dateTime(value(bc, bc.cur, str(args, "fieldName")), true)));
			break;
		case 354:
			set(bc, str(args, "fieldName"), dateTime(str(args, "fieldValue"), false));
			break;
		case 324:	// component methods on the query or the current record
		{
			String method = str(args, "methodName");
			String[] params = (args.getArg("parameterArray") == null) ? new String[0] : args.getArg("parameterArray").getValues();
			if (method.equals("CountRecords"))
				reply.addArg("returnVal", new ArgSpec(String.valueOf(bc.rows.size())));
			else if (method.equals("GetFieldValue") && params.length == 1)
			{
				current(bc);
				reply.addArg("returnVal", new ArgSpec(value(bc, bc.cur, m_data.field(bc.def, params[0]).name)));
			}
			else if (!method.equalsIgnoreCase("ClearLOVCache") && !method.equalsIgnoreCase("ClearCurrencyCache"))	// no cache here to clear
				throw new OMError(OMServer.NOT_FOUND, "Method " + method + " of business component " + bc.def.name + " does not exist.");
			break;
		}
		case 206:
			write(bc);
			newRecord(bc, bool(args, "bInsertBefore"));
			break;
		case 210:
			write(bc);
			break;
		case 207:
			current(bc);
			if (!bc.newPending)
				bc.def.rows.remove(bc.rows.get(bc.cur));
			drop(bc);
			refreshOwner(bc);
			break;
		case 348:
			if (bc.newPending)
				drop(bc);
			else if (bc.edits != null)
			{
				bc.edits = null;
				note(bc, 17, 0, 0, null, values(bc, bc.cur));
				state(bc, "bCommitPending", 0);
			}
			break;
		case 329:
			pick(bc);
			break;
		case 302:
			associate(bc, bool(args, "bInsertBefore"));
			break;
		case 332:
			m_bcs.values().removeIf(c -> c == bc || c.owner == bc);
			break;
		default:
			throw new OMError(7668133, "Business component method " + code + " is not supported.");
		}
	}

	private Bc newBc(String name, int type, Bo bo, Bc owner, BusData.Fld ownerField)
	{
		Bc bc = new Bc();
		bc.id = m_nextId++;
		bc.type = type;
		bc.def = m_data.m_defs.get(name);
		bc.bo = bo;
		bc.owner = owner;
		bc.ownerField = ownerField;
		m_bcs.put(bc.id, bc);
		return bc;
	}

	/**
	 * The reply that introduces a component: its id and name, its fields as indexes into the
	 * client's field table, and the fields that table does not hold yet.
	 */
	private void describe(Bc bc, ArgList reply)
	{
		List<String> index = new ArrayList<String>();
		List<FieldSpec> added = new ArrayList<FieldSpec>();
		for (BusData.Fld f : bc.def.fields.values())
		{
			Integer idx = m_fieldIdx.get(bc.def.name + "." + f.name);
			if (idx == null)
			{
				idx = m_fieldIdx.size();
				m_fieldIdx.put(bc.def.name + "." + f.name, idx);
				added.add(new FieldSpec(f.name, f.type, f.length, f.required, f.mvgBc != null));
			}
			index.add((f.pickBc != null ? "p" : "") + (f.readOnly ? "r" : "") + idx);
		}
		reply.addArg("busCompId", new ArgSpec(bc.id));
		reply.addArg("busCompName", new ArgSpec(bc.def.name));
		reply.addArg("busCompType", new ArgSpec(bc.type));
		reply.addArg("fieldIndexList", new ArgSpec(index.toArray(new String[0])));
		if (!added.isEmpty())
			reply.addArg("newFieldList", new ArgSpec(added.toArray(new FieldSpec[0])));
	}

	/** Pick list, MVG, association list and parent components, each answered from the store's definitions. */
	private void child(Bc bc, String mode, String fieldName, ArgList reply) throws OMError
	{
		BusData.Fld f = bc.def.fields.get(fieldName);
		Bc child;
		if (mode.equals("parent"))
		{
			boolean linked = bc.type == 0 && bc.bo.def.links.containsKey(bc.def.name);
			child = (bc.type == 2) ? bc.owner : linked ? bc.bo.top.get(bc.bo.def.primary) : null;
			if (child == null && linked)	// made as getBusComp would make it
				bc.bo.top.put(bc.bo.def.primary, child = newBc(bc.bo.def.primary, 0, bc.bo, null, null));
			if (child == null)
				reply.addArg("bHasParent", new ArgSpec(false));
			else
				describe(child, reply);
			return;
		}
		if (mode.equals("pick") && f != null && f.pickBc != null)
		{
			child = childOf(bc, f.pickBc, 1, f);
			ArgList map = new ArgList(), pickMap = new ArgList();
			pickMap.addArg("name", new ArgSpec(f.name));
			pickMap.addArg("type", new ArgSpec("PickMap"));
			pickMap.addArg("m_fieldName", new ArgSpec(f.name));
			pickMap.addArg("m_pickFieldName", new ArgSpec(f.pickField));
			map.addArg(f.name, new ArgSpec(pickMap));
			reply.addArg("pickMapArray", new ArgSpec(map));
		}
		else if (mode.equals("mvg") && f != null && f.mvgBc != null)
			child = childOf(bc, f.mvgBc, 2, f);
		else if (mode.equals("assoc") && bc.def.assoc != null)
			child = childOf(bc, bc.def.assoc, 3, null);
		else
			return;	// no busCompId: the client reports that the component does not exist
		describe(child, reply);
		execute(child, false);
	}

	/** The owner's pick list, MVG or association list component, made on first use. */
	private Bc childOf(Bc owner, String name, int type, BusData.Fld field)
	{
		for (Bc c : m_bcs.values())
			if (c.owner == owner && c.type == type && c.ownerField == field)
				return c;
		return newBc(name, type, owner.bo, owner, field);
	}

	private void activate(Bc bc, boolean deactivate, String field) throws OMError
	{
		m_data.field(bc.def, field);
		if (deactivate)
			bc.active = new ArrayList<String>(List.of("Id"));
		if (bc.active != null && !bc.active.contains(field))
			bc.active.add(field);
	}

	private List<String> active(Bc bc)
	{
		return (bc.active != null) ? bc.active : new ArrayList<String>(bc.def.fields.keySet());
	}

	/**
	 * Runs the query: the records linked to the parent's (or owner's) current record that meet the
	 * search spec and field specs, in sort order. The client's rows are replaced by the new ones.
	 */
	private void execute(Bc bc, boolean setupOnly) throws OMError
	{
		StringBuilder spec = new StringBuilder(bc.expr.trim().isEmpty() ? "" : "(" + bc.expr + ")");
		for (Map.Entry<String, String> e : bc.fieldSpecs.entrySet())
			spec.append(spec.length() > 0 ? " AND " : "").append("(").append(BusData.fieldSpec(e.getKey(), e.getValue())).append(")");
		BusData.Cond cond = m_data.parse(bc.def, spec.toString());
		String[] link = null;	// {link field, value}
		if (bc.type == 0 && bc.bo.def.links.containsKey(bc.def.name))
		{
			String[] l = bc.bo.def.links.get(bc.def.name);
			Bc parent = bc.bo.top.get(bc.bo.def.primary);
			link = new String[] {l[1], (parent == null || parent.cur < 0) ? null : value(parent, parent.cur, l[0])};
		}
		else if (bc.type == 2)
			link = new String[] {bc.ownerField.mvgLink, (bc.owner.cur < 0) ? null : value(bc.owner, bc.owner.cur, bc.ownerField.mvgSrc)};
		bc.rows.clear();
		for (Map<String, String> rec : bc.def.rows)
			if (!setupOnly && (link == null || (link[1] != null && link[1].equals(rec.get(link[0])))) && cond.test(rec))
				bc.rows.add(rec);
		bc.rows.sort(m_data.sorter(bc.def, bc.sort));
		bc.cur = bc.rows.isEmpty() ? -1 : 0;
		for (; bc.sent > 0; bc.sent--)
			note(bc, 3, 0, 0, null, null);
		List<String> list = new ArrayList<String>();
		for (String name : active(bc))
			list.add((bc.def.fields.get(name).readOnly ? "r" : "") + m_fieldIdx.get(bc.def.name + "." + name));
		note(bc, 10, 0, 0, null, list.toArray(new String[0]));
		for (; bc.sent < bc.rows.size(); bc.sent++)
			note(bc, 8, bc.sent, 0, null, values(bc, bc.sent));
		state(bc, "bExecuted", 1);
		state(bc, "numRows", bc.rows.size());
		state(bc, "bNumRowsKnown", 1);
	}

	private void current(Bc bc) throws OMError
	{
		if (bc.cur < 0)
			throw new OMError(7667927, "There is no active record.");
	}

	private String value(Bc bc, int row, String field)
	{
		if (row == bc.cur && bc.edits != null && bc.edits.containsKey(field))
			return bc.edits.get(field);
		return m_data.value(bc.def, bc.rows.get(row), field);
	}

	private String[] values(Bc bc, int row)
	{
		List<String> vals = new ArrayList<String>();
		for (String name : active(bc))
			vals.add(value(bc, row, name));
		return vals.toArray(new String[0]);
	}

	private void set(Bc bc, String field, String val) throws OMError
	{
		current(bc);
		BusData.Fld f = m_data.field(bc.def, field);
		if (f.readOnly || f.mvgBc != null)
			throw new OMError(7668133, "Field " + field + " is read-only.");
		if ((f.type == 6 || f.type == 7 || f.type == 9) && !val.isEmpty() && !val.matches("-?[0-9]*\\.?[0-9]+"))
			throw new OMError(7668133, "Value " + val + " is not valid for field " + field + ".");
		if (bc.edits == null)
			bc.edits = new HashMap<String, String>();
		bc.edits.put(field, val);
		note(bc, 13, bc.cur, 0, field, new String[] {val});
		state(bc, "bCommitPending", 1);
	}

	private void newRecord(Bc bc, boolean before) throws OMError
	{
		Map<String, String> rec = new HashMap<String, String>();
		rec.put("Id", m_data.newId());
		String[] link = bc.bo.def.links.get(bc.def.name);
		Bc parent = (bc.type == 0 && link != null) ? bc.bo.top.get(bc.bo.def.primary) : null;
		if (parent != null && parent.cur >= 0)
			rec.put(link[1], value(parent, parent.cur, link[0]));
		if (bc.type == 2 && bc.owner.cur >= 0)
			rec.put(bc.ownerField.mvgLink, value(bc.owner, bc.owner.cur, bc.ownerField.mvgSrc));
		int at = (bc.cur < 0) ? 0 : before ? bc.cur : bc.cur + 1;
		bc.rows.add(at, rec);
		bc.cur = at;
		bc.newPending = true;
		bc.edits = new HashMap<String, String>();
		note(bc, 8, at, 0, null, values(bc, at));
		bc.sent++;
		state(bc, "bNewRecPending", 1);
		state(bc, "bCommitPending", 1);
	}

	/** Stores the pending record (new or changed); the required fields must have values. */
	private void write(Bc bc) throws OMError
	{
		if (bc.edits == null && !bc.newPending)
			return;
		for (BusData.Fld f : bc.def.fields.values())
			if (f.required && value(bc, bc.cur, f.name).isEmpty())
				throw new OMError(7668133, "Field " + f.name + " of business component " + bc.def.name + " is required.");
		Map<String, String> rec = bc.rows.get(bc.cur);
		rec.putAll(bc.edits);
		if (bc.newPending)
			bc.def.rows.add(rec);
		bc.edits = null;
		bc.newPending = false;
		note(bc, 17, 0, 0, null, values(bc, bc.cur));
		state(bc, "bNewRecPending", 0);
		state(bc, "bCommitPending", 0);
		refreshOwner(bc);
	}

	/** Takes the current record out of the result set; the next one (or the last) becomes current. */
	private void drop(Bc bc)
	{
		bc.rows.remove(bc.cur);
		bc.sent--;
		int row = bc.cur;
		bc.cur = Math.min(bc.cur, bc.rows.size() - 1);
		bc.edits = null;
		bc.newPending = false;
		note(bc, 3, row, 0, null, null);
		state(bc, "bNewRecPending", 0);
		state(bc, "bCommitPending", 0);
		state(bc, "numRows", bc.rows.size());
	}

	/** An MVG change shows in the owner's MVG field: its current row is sent again. */
	private void refreshOwner(Bc bc)
	{
		if (bc.type == 2 && bc.owner.cur >= 0 && m_bcs.containsKey(bc.owner.id))
			note(bc.owner, 17, 0, 0, null, values(bc.owner, bc.owner.cur));
	}

	/** Copies the pick list's current record into the owner's field, as the pick map says. */
	private void pick(Bc bc) throws OMError
	{
		current(bc);
		if (bc.type != 1)
			throw new OMError(7668133, "Business component " + bc.def.name + " is not a pick list.");
		set(bc.owner, bc.ownerField.name, value(bc, bc.cur, bc.ownerField.pickField));
	}

	/** Links the association list's current record to the MVG owner's record through a new MVG record. */
	private void associate(Bc bc, boolean before) throws OMError
	{
		current(bc);
		Bc mvg = bc.owner;
		if (bc.type != 3 || mvg.type != 2)
			throw new OMError(7668133, "Business component " + bc.def.name + " is not an association list.");
		if (mvg.owner.cur < 0)
			throw new OMError(7667927, "There is no active record.");
		write(mvg);
		newRecord(mvg, before);
		for (String name : mvg.def.fields.keySet())
			if (!name.equals("Id") && bc.def.fields.containsKey(name))
				mvg.edits.put(name, value(bc, bc.cur, name));
		write(mvg);
		state(mvg, "numRows", mvg.rows.size());
	}

	/** A date-time value from its stored form to the display form, or back. */
	private static String dateTime(String val, boolean display) throws OMError
	{
		DateFormat stored = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"), shown = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		try
		{
			return val.isEmpty() ? "" : display ? shown.format(stored.parse(val)) : stored.format(shown.parse(val));
		}
		catch (ParseException e)
		{
			throw new OMError(7668133, "Value " + val + " is not a valid date and time.");
		}
	}

	private void state(Bc bc, String name, int val)
	{
		note(bc, 23, 0, val, name, null);
	}

	private void note(Bc bc, int type, int index, int intVal, String field, String[] vals)
	{
		m_notes.add(new NotifySpec(type, bc.id, bc.cur, index, intVal, field, vals));
	}

	private static CSSPropertySetEx props(ArgList args)
	{
		CSSPropertySetEx ps = new CSSPropertySetEx();
		ps.decodeFromString(str(args, "inputArgs"));
		return ps;
	}

	private static String str(ArgList args, String name)
	{
		ArgSpec a = args.getArg(name);
		return (a == null || a.getString() == null) ? "" : a.getString();
	}

	private static boolean bool(ArgList args, String name)
	{
		ArgSpec a = args.getArg(name);
		return a != null && a.getBool();
	}
}
