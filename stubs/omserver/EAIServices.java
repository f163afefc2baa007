/*
 * Stand-in object-manager server (see OMServer): the business services the service wrappers and the
 * EJB call (named by the wrappers' CLASS_PROPERTY), each keeping its data in memory per server.
 *  - the EAI adapter: integration-object instances (a SiebelMessage child with IntObjectName and
 *    a ListOf<IO> child of component records: fields as properties, child components in ListOf<Comp>
 *    children, "Id" the row id) kept by integration object name. Query and QueryPage select by
 *    PrimaryRowId, SearchSpec (as BusData reads it; [Field] or [Comp.Field]) and by example (the fields
 *    of the records sent, child examples filtering the children); Insert gives new ids; Update,
 *    Upsert and Synchronize match records by Id; Execute runs each record's "operation".
 *  - the code generator: GetBusObjList from busdata.txt's business objects, GenerateCode a bean
 *    class per business component of the business object named, in the language asked for.
 *  - the integration object deploy service: XML schemas kept by integration object name.
 * Inputs they don't read (the resource adapter's ServiceName, MethodName, JCA*, session tokens) are
 * ignored; OMServer.invoke checks the Impersonate* user before any method runs.
 */
package omserver;

import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.ejb.jca.peai_integration_object_deploy.EAI_Integration_Object_DeployBusServAdapter;
import com.garbeno.service.jca.siebelcodegenerator.Siebel_Code_GeneratorBusServAdapter;
import com.garbeno.service.jdb.eaisiebeladapter.EAI_Siebel_AdapterBusServAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import static omserver.OMServer.INVALID_INPUT;
import static omserver.OMServer.NOT_FOUND;
import static omserver.OMServer.NOT_SUPPORTED;

class EAIServices
{
	static final String ADAPTER = EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY, CODEGEN = Siebel_Code_GeneratorBusServAdapter.CLASS_PROPERTY,
		DEPLOY = EAI_Integration_Object_DeployBusServAdapter.CLASS_PROPERTY, REPOSITORY = Siebel_Code_GeneratorBusServAdapter.SIEBEL_REPOSITORY;
	private static final BusData SPECS = new BusData();	// reads search and sort specs

	/** Integration-object instances by integration object name, and the last id given. */
	static class Store
	{
		final Map<String, List<CSSPropertySetEx>> ios = new HashMap<String, List<CSSPropertySetEx>>();
		int lastId;
	}

	interface Op
	{
		CSSPropertySetEx run(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError;
	}

	static void register()
	{
		new OMServer.Service(ADAPTER, "Description", "Reads and writes integration-object instances")
			.method("Query", (s, in, out) -> query(s, in, out, false))
			.method("QueryPage", (s, in, out) -> query(s, in, out, true))
			.method("Insert", (s, in, out) -> write(s, in, out, EAIServices::insert))
			.method("Update", (s, in, out) -> write(s, in, out, EAIServices::update))
			.method("Upsert", (s, in, out) -> write(s, in, out, EAIServices::upsert))
			.method("Synchronize", (s, in, out) -> write(s, in, out, EAIServices::sync))
			.method("Delete", EAIServices::delete)
			.method("Execute", (s, in, out) -> write(s, in, out, EAIServices::execute));
		new OMServer.Service(CODEGEN, "Supported Languages", "Java(JDB)  Java(JCA)")
			.method("GetBusObjList", EAIServices::busObjList)
			.method("GenerateCode", EAIServices::generateCode);
		new OMServer.Service(DEPLOY, "Description", "Keeps XML schemas of integration objects")
			.method("DeployXSD", (s, in, out) -> {
				String name = required(in, "Integration Object Name"), xsd = required(in, "XSD String");
				checkSchema(name, xsd);
				Map<String, String> xsds = data(s, DEPLOY, TreeMap::new);
				synchronized (xsds) { xsds.put(name, xsd); }
			})
			.method("GetAllDeployedXSDs", (s, in, out) -> {
				Map<String, String> xsds = data(s, DEPLOY, TreeMap::new);
				synchronized (xsds)
				{
					for (Map.Entry<String, String> e : xsds.entrySet())
						out.addChild(props("DeployedXSD", "Integration Object Name", e.getKey(), "XSD String", e.getValue()));
				}
			})
			.method("UnDeployXSD", (s, in, out) -> {
				String name = required(in, "Integration Object Name");
				Map<String, String> xsds = data(s, DEPLOY, TreeMap::new);
				synchronized (xsds)
				{
					if (xsds.remove(name) == null)
						throw new OMError(NOT_FOUND, "No XSD is deployed for integration object " + name + ".");
				}
			});
	}

	/** A service's data on this session's server, made on first use. */
	@SuppressWarnings("unchecked")
	static <T> T data(OMServer.Session s, String service, Supplier<T> init)
	{
		synchronized (s.server.m_serviceData)
		{
			return (T)s.server.m_serviceData.computeIfAbsent(service, k -> init.get());
		}
	}

	static String required(CSSPropertySetEx in, String name) throws OMError
	{
		String v = in.getProperty(name);
		if (v == null || v.isEmpty())
			throw new OMError(INVALID_INPUT, "The input property " + name + " is required.");
		return v;
	}

	static CSSPropertySetEx props(String type, String... nameValues)
	{
		CSSPropertySetEx ps = new CSSPropertySetEx(type);
		for (int i = 0; i + 1 < nameValues.length; i += 2)
			ps.setProperty(nameValues[i], nameValues[i + 1]);
		return ps;
	}

	static List<CSSPropertySetEx> children(CSSPropertySetEx ps)
	{
		List<CSSPropertySetEx> list = new ArrayList<CSSPropertySetEx>();
		for (int i = 0; i < ps.getChildCount(null); i++)
			list.add(ps.getChild(i));
		return list;
	}

	static CSSPropertySetEx child(CSSPropertySetEx ps, String type)
	{
		for (CSSPropertySetEx c : children(ps))
			if (c.getType().equals(type))
				return c;
		return null;
	}

	/** A record's field names ("operation" is Execute's, not a field). */
	static List<String> fields(CSSPropertySetEx rec)
	{
		List<String> names = new ArrayList<String>();
		for (Enumeration e = rec.enumProperties(); e.hasMoreElements();)
			names.add((String)e.nextElement());
		names.remove("operation");
		Collections.sort(names);
		return names;
	}

	/** The records of a SiebelMessage (the children of its ListOf child); none without a message. */
	static List<CSSPropertySetEx> records(CSSPropertySetEx msg)
	{
		if (msg != null)
			for (CSSPropertySetEx c : children(msg))
				if (c.getType().startsWith("ListOf"))
					return children(c);
		return new ArrayList<CSSPropertySetEx>();
	}

	static CSSPropertySetEx message(String io, List<CSSPropertySetEx> recs)
	{
		CSSPropertySetEx msg = props("SiebelMessage", "IntObjectName", io);
		CSSPropertySetEx list = new CSSPropertySetEx("ListOf" + io);
		for (CSSPropertySetEx r : recs)
			list.addChild(r);
		msg.addChild(list);
		return msg;
	}

	/** The integration object name: the message's IntObjectName, else the property given. */
	static String ioName(CSSPropertySetEx in, CSSPropertySetEx msg, String prop) throws OMError
	{
		String name = (msg == null) ? null : msg.getProperty("IntObjectName");
		return (name == null || name.isEmpty()) ? required(in, prop) : name;
	}

	/** Fields as a search spec reads them: [Field] and [Comp.Field]; names the spec uses and the record lacks are empty. */
	static BusData.Def def(List<CSSPropertySetEx> recs, String spec)
	{
		BusData.Def def = new BusData.Def();
		List<String> names = new ArrayList<String>();
		for (CSSPropertySetEx r : recs)
			for (String f : fields(r))
			{
				names.add(f);
				names.add(r.getType() + "." + f);
			}
		for (Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(spec); m.find();)
			names.add(m.group(1));
		for (String n : names)
		{
			BusData.Fld f = new BusData.Fld();
			f.name = n;
			f.type = 1;
			def.fields.put(n, f);
		}
		return def;
	}

	static Map<String, String> row(CSSPropertySetEx rec)
	{
		Map<String, String> row = new HashMap<String, String>();
		for (String f : fields(rec))
		{
			row.put(f, rec.getProperty(f));
			row.put(rec.getType() + "." + f, rec.getProperty(f));
		}
		return row;
	}

	static boolean matches(CSSPropertySetEx rec, String spec) throws OMError
	{
		return spec == null || SPECS.parse(def(List.of(rec), spec), spec).test(row(rec));
	}

	/**
	 * A copy of a stored record if the example selects it: its non-empty fields match, and each child
	 * list it holds keeps the children one of its records selects (at least one); else null.
	 */
	static CSSPropertySetEx select(CSSPropertySetEx rec, CSSPropertySetEx example) throws OMError
	{
		if (!rec.getType().equals(example.getType()))
			return null;
		List<String> conds = new ArrayList<String>();
		for (String f : fields(example))
			if (!example.getProperty(f).isEmpty())
				conds.add(BusData.fieldSpec(f, example.getProperty(f)));
		if (!matches(rec, String.join(" AND ", conds)))
			return null;
		CSSPropertySetEx sel = rec.copy();
		for (CSSPropertySetEx exList : children(example))
		{
			CSSPropertySetEx list = child(sel, exList.getType());
			if (exList.getChildCount(null) == 0)
				continue;
			if (list == null)
				return null;
			List<CSSPropertySetEx> kept = new ArrayList<CSSPropertySetEx>();
			for (CSSPropertySetEx c : children(list))
				for (CSSPropertySetEx ex : children(exList))
				{
					CSSPropertySetEx hit = select(c, ex);
					if (hit != null)
					{
						kept.add(hit);
						break;
					}
				}
			if (kept.isEmpty())
				return null;
			list.reset();
			list.setType(exList.getType());
			kept.forEach(list::addChild);
		}
		return sel;
	}

	static List<CSSPropertySetEx> io(Store st, String name)
	{
		return st.ios.computeIfAbsent(name, k -> new ArrayList<CSSPropertySetEx>());
	}

	/** Query: PrimaryRowId, SearchSpec and the message's records as examples. QueryPage: a page of them in SortSpec order. */
	static void query(OMServer.Session s, CSSPropertySetEx in, CSSPropertySetEx out, boolean page) throws OMError
	{
		CSSPropertySetEx msg = child(in, "SiebelMessage");
		String name = ioName(in, msg, "OutputIntObjectName"), id = in.getProperty("PrimaryRowId"), spec = in.getProperty("SearchSpec");
		Store st = data(s, ADAPTER, Store::new);
		List<CSSPropertySetEx> hits = new ArrayList<CSSPropertySetEx>();
		synchronized (st)
		{
			for (CSSPropertySetEx rec : io(st, name))
			{
				if ((id != null && !id.isEmpty() && !id.equals(rec.getProperty("Id"))) || !matches(rec, spec))
					continue;
				CSSPropertySetEx hit = records(msg).isEmpty() ? rec.copy() : null;
				for (CSSPropertySetEx ex : records(msg))
					if (hit == null)
						hit = select(rec, ex);
				if (hit != null)
					hits.add(hit);
			}
		}
		if (page)
		{
			String sort = (in.getProperty("SortSpec") == null) ? "" : in.getProperty("SortSpec");
			Comparator<Map<String, String>> order = SPECS.sorter(def(hits, sort), sort);
			hits.sort((a, b) -> order.compare(row(a), row(b)));
			int start = number(in, "StartRowNum", 0), size = number(in, "PageSize", 10);
			out.setProperty("LastPage", String.valueOf(start + size >= hits.size()));
			hits = new ArrayList<CSSPropertySetEx>(hits.subList(Math.min(start, hits.size()), Math.min(start + size, hits.size())));
		}
		out.setProperty("NumOutputObjects", String.valueOf(hits.size()));
		out.addChild(message(name, hits));
	}

	static int number(CSSPropertySetEx in, String name, int dflt) throws OMError
	{
		String v = in.getProperty(name);
		try
		{
			int n = (v == null || v.isEmpty()) ? dflt : Integer.parseInt(v.trim());
			if (n >= 0)
				return n;
		}
		catch (NumberFormatException e)
		{
		}
		throw new OMError(INVALID_INPUT, name + " must be a number not below 0: " + v);
	}

	/** Runs op on each record of the message; answers the records written and the first one's id. */
	static void write(OMServer.Session s, CSSPropertySetEx in, CSSPropertySetEx out, Op op) throws OMError
	{
		CSSPropertySetEx msg = child(in, "SiebelMessage");
		if (msg == null)
			throw new OMError(INVALID_INPUT, "The input has no SiebelMessage.");
		String name = ioName(in, msg, "IntObjectName");
		Store st = data(s, ADAPTER, Store::new);
		List<CSSPropertySetEx> done = new ArrayList<CSSPropertySetEx>();
		synchronized (st)
		{
			for (CSSPropertySetEx rec : records(msg))
			{
				CSSPropertySetEx r = op.run(st, io(st, name), rec);
				if (r != null)
					done.add(r);
			}
		}
		if (!done.isEmpty())
			out.setProperty("PrimaryRowId", done.get(0).getProperty("Id"));
		out.addChild(message(name, done));
	}

	static CSSPropertySetEx find(List<CSSPropertySetEx> recs, String id)
	{
		for (CSSPropertySetEx r : recs)
			if (id != null && id.equals(r.getProperty("Id")))
				return r;
		return null;
	}

	/** A copy to store: "operation" dropped, new ids where a record has none. */
	static CSSPropertySetEx withIds(Store st, CSSPropertySetEx rec)
	{
		CSSPropertySetEx c = rec.copy();
		c.removeProperty("operation");
		if (c.getProperty("Id") == null || c.getProperty("Id").isEmpty())
			c.setProperty("Id", "1-IO" + Integer.toString(++st.lastId, 36).toUpperCase());
		for (CSSPropertySetEx list : children(c))
		{
			List<CSSPropertySetEx> recs = children(list);
			String type = list.getType();
			list.reset();
			list.setType(type);
			for (CSSPropertySetEx r : recs)
				list.addChild(withIds(st, r));
		}
		return c;
	}

	/**
	 * The fields given overwrite the stored ones; child records whose Id is stored are merged, the
	 * others added. With sync, stored children a list sent leaves out are dropped.
	 */
	static void merge(Store st, CSSPropertySetEx stored, CSSPropertySetEx rec, boolean sync)
	{
		for (String f : fields(rec))
			stored.setProperty(f, rec.getProperty(f));
		for (CSSPropertySetEx list : children(rec))
		{
			CSSPropertySetEx into = child(stored, list.getType());
			if (into == null)
				stored.addChild(into = new CSSPropertySetEx(list.getType()));
			List<CSSPropertySetEx> kept = new ArrayList<CSSPropertySetEx>(sync ? List.of() : children(into));
			for (CSSPropertySetEx c : children(list))
			{
				CSSPropertySetEx old = find(children(into), c.getProperty("Id"));
				if (old == null)
					old = withIds(st, c);
				else
					merge(st, old, c, sync);
				if (!kept.contains(old))
					kept.add(old);
			}
			into.reset();
			into.setType(list.getType());
			kept.forEach(into::addChild);
		}
	}

	static CSSPropertySetEx stored(List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		CSSPropertySetEx old = find(io, rec.getProperty("Id"));
		if (old == null)
			throw new OMError(NOT_FOUND, "No " + rec.getType() + " record with Id '" + rec.getProperty("Id") + "'.");
		return old;
	}

	static CSSPropertySetEx insert(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		if (find(io, rec.getProperty("Id")) != null)
			throw new OMError(INVALID_INPUT, "A " + rec.getType() + " record with Id '" + rec.getProperty("Id") + "' exists already.");
		CSSPropertySetEx c = withIds(st, rec);
		io.add(c);
		return c.copy();
	}

	static CSSPropertySetEx update(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		CSSPropertySetEx old = stored(io, rec);
		merge(st, old, rec, false);
		return old.copy();
	}

	static CSSPropertySetEx upsert(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		return (find(io, rec.getProperty("Id")) == null) ? insert(st, io, rec) : update(st, io, rec);
	}

	static CSSPropertySetEx sync(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		CSSPropertySetEx old = find(io, rec.getProperty("Id"));
		if (old == null)
			return insert(st, io, rec);
		merge(st, old, rec, true);
		return old.copy();
	}

	static CSSPropertySetEx execute(Store st, List<CSSPropertySetEx> io, CSSPropertySetEx rec) throws OMError
	{
		String op = String.valueOf(rec.getProperty("operation")).toLowerCase();
		switch (op)
		{
		case "insert": return insert(st, io, rec);
		case "update": return update(st, io, rec);
		case "upsert": return upsert(st, io, rec);
		case "sync":
		case "synchronize": return sync(st, io, rec);
		case "delete":
			CSSPropertySetEx old = stored(io, rec);
			io.remove(old);
			return old;
		default: throw new OMError(NOT_SUPPORTED, "Operation '" + rec.getProperty("operation") + "' of a " + rec.getType() + " record is not supported.");
		}
	}

	/** Deletes the instances PrimaryRowId, SearchSpec and the message's records (as examples) select. */
	static void delete(OMServer.Session s, CSSPropertySetEx in, CSSPropertySetEx out) throws OMError
	{
		CSSPropertySetEx msg = child(in, "SiebelMessage");
		String name = ioName(in, msg, "IntObjectName"), id = in.getProperty("PrimaryRowId"), spec = in.getProperty("SearchSpec");
		if ((id == null || id.isEmpty()) && spec == null && records(msg).isEmpty())
			throw new OMError(INVALID_INPUT, "Delete needs a PrimaryRowId, a SearchSpec or records.");
		Store st = data(s, ADAPTER, Store::new);
		List<CSSPropertySetEx> gone = new ArrayList<CSSPropertySetEx>();
		synchronized (st)
		{
			for (CSSPropertySetEx rec : io(st, name))
			{
				boolean hit = (id == null || id.isEmpty() || id.equals(rec.getProperty("Id"))) && matches(rec, spec);
				boolean example = records(msg).isEmpty();
				for (CSSPropertySetEx ex : records(msg))
					example |= hit && select(rec, ex) != null;
				if (hit && example)
					gone.add(rec);
			}
			if (gone.isEmpty() && "true".equalsIgnoreCase(in.getProperty("ErrorOnNonExistingDelete")))
				throw new OMError(NOT_FOUND, "No " + name + " instance to delete.");
			io(st, name).removeAll(gone);
		}
		out.addChild(message(name, gone));
	}

	/** The business objects busdata.txt holds (the only component type the stand-in knows). */
	static BusData busObjects(OMServer.Session s, CSSPropertySetEx in) throws OMError
	{
		String type = in.getProperty("BusinessComponentType"), repository = in.getProperty("RepositoryName");
		if (type != null && !type.isEmpty() && !type.equalsIgnoreCase("Business Object"))
			throw new OMError(NOT_SUPPORTED, "Component type " + type + " is not supported.");
		if (repository != null && !repository.isEmpty() && !repository.equals(REPOSITORY))
			throw new OMError(NOT_FOUND, "Repository " + repository + " does not exist.");
		if (s.server.m_data == null)
			throw new OMError(NOT_FOUND, "The server has no business objects.");
		return s.server.m_data;
	}

	static void busObjList(OMServer.Session s, CSSPropertySetEx in, CSSPropertySetEx out) throws OMError
	{
		CSSPropertySetEx list = new CSSPropertySetEx("OutputBusinessObjectList");
		for (String bo : new TreeMap<String, BusData.Obj>(busObjects(s, in).m_objs).keySet())
			list.addChild(props("BusinessObject", "Name", bo));
		out.addChild(list);
	}

	/** A bean class per business component of the business object Name: a String field, getter and setter per field. */
	static void generateCode(OMServer.Session s, CSSPropertySetEx in, CSSPropertySetEx out) throws OMError
	{
		BusData data = busObjects(s, in);
		String name = required(in, "Name"), lang = required(in, "Language");
		BusData.Obj bo = data.m_objs.get(name);
		if (bo == null)
			throw new OMError(NOT_FOUND, "Business object " + name + " does not exist.");
		if (!OMServer.SERVICES.get(CODEGEN).props.get("Supported Languages").matches("(.*\\s)?" + Pattern.quote(lang) + "(\\s.*)?"))
			throw new OMError(NOT_SUPPORTED, "Language " + lang + " is not supported.");
		boolean jca = lang.equals("Java(JCA)");
		String pkg = "com.garbeno.service." + (jca ? "jca." : "jdb.") + name.toLowerCase().replaceAll("[^a-z0-9]", "");
		CSSPropertySetEx list = new CSSPropertySetEx("OutputCodeGeneratedList");
		List<String> bcs = new ArrayList<String>(List.of(bo.primary));
		bcs.addAll(new TreeMap<String, String[]>(bo.links).keySet());
		for (String bc : bcs)
		{
			String cls = bc.replaceAll("[^A-Za-z0-9]", "_");
			StringBuilder src = new StringBuilder("package " + pkg + ";\n\n");
			if (jca)
				src.append("@javax.xml.bind.annotation.XmlType(name=\"" + cls + "\")\n");
			src.append("public class " + cls + " implements java.io.Serializable {\n");
			src.append("\tpublic static final String CLASS_PROPERTY = \"" + bc + "\";\n");
			for (String f : data.m_defs.get(bc).fields.keySet())
			{
				String v = "f" + f.replaceAll("[^A-Za-z0-9]", "_");
				src.append("\n\tprotected String " + v + " = null;\n");
				src.append("\tpublic String get" + v + "() {\n\t\treturn " + v + ";\n\t}\n");
				src.append("\tpublic void set" + v + "(String value) {\n\t\t" + v + " = value;\n\t}\n");
			}
			CSSPropertySetEx code = props("CodeGenerated", "Name", cls, "FileName", pkg.replace('.', '/') + "/" + cls + ".java");
			code.setValue(src.append("}\n").toString());
			list.addChild(code);
		}
		out.addChild(list);
	}

	/** An XSD must be an XML schema document. */
	static void checkSchema(String io, String xsd) throws OMError
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());	// errors throw, unprinted
			Element root = b.parse(new InputSource(new StringReader(xsd))).getDocumentElement();
			if ("schema".equals(root.getLocalName()) && "http://www.w3.org/2001/XMLSchema".equals(root.getNamespaceURI()))
				return;
		}
		catch (Exception e)
		{
		}
		throw new OMError(INVALID_INPUT, "The XSD String of " + io + " is not an XML schema.");
	}
}
