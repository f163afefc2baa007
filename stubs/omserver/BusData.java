/*
 * Stand-in object-manager server (see OMServer): the in-memory store of business objects, business
 * components, their fields and records, loaded from busdata.txt and shared by all sessions (callers
 * lock the BusData instance). Also reads search specs and sort specs into tests on records.
 */
package omserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusData
{
	/** A field: data type as FieldSpec; a pick list (pickBc, pickField) or an MVG (mvgBc, mvgField, source field, link field). */
	static class Fld
	{
		String name, pickBc, pickField, mvgBc, mvgField, mvgSrc, mvgLink;
		int type, length;
		boolean readOnly, required;
	}

	/** A business component: fields in order, the association component, and the records. */
	static class Def
	{
		String name, assoc;
		Map<String, Fld> fields = new LinkedHashMap<String, Fld>();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	}

	/** A business object: its primary component and child components with their links. */
	static class Obj
	{
		String name, primary;
		Map<String, String[]> links = new HashMap<String, String[]>();	// child bc -> {parent field, child field}
	}

	Map<String, Def> m_defs = new HashMap<String, Def>();
	Map<String, Obj> m_objs = new HashMap<String, Obj>();
	private int m_nextId = 1000;

	public static BusData load(InputStream in) throws IOException
	{
		BusData data = new BusData();
		BufferedReader rd = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Def def = null;
		for (String line; (line = rd.readLine()) != null;)
		{
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] p = line.split("\\|", -1);
			if (p[0].equals("bc"))
			{
				def = new Def();
				def.name = p[1];
				def.assoc = (p.length > 2) ? p[2].substring("assoc=".length()) : null;
				data.m_defs.put(def.name, def);
			}
			else if (p[0].equals("f"))
			{
				Fld f = new Fld();
				f.name = p[1];
				f.type = Integer.parseInt(p[2]);
				f.length = Integer.parseInt(p[3]);
				f.readOnly = p[4].contains("r");
				f.required = p[4].contains("q");
				String[] link = (p.length > 5) ? p[5].substring(p[5].indexOf('=') + 1).split(",") : null;
				if (link != null && p[5].startsWith("pick="))
				{
					f.pickBc = link[0];
					f.pickField = link[1];
				}
				else if (link != null)
				{
					f.mvgBc = link[0];
					f.mvgField = link[1];
					f.mvgSrc = link[2];
					f.mvgLink = link[3];
				}
				def.fields.put(f.name, f);
			}
			else if (p[0].equals("r"))
			{
				Map<String, String> rec = new HashMap<String, String>();
				int i = 1;
				for (Fld f : def.fields.values())
					if (f.mvgBc == null)
						rec.put(f.name, (i < p.length) ? p[i++] : "");
				def.rows.add(rec);
			}
			else if (p[0].equals("bo"))
			{
				Obj bo = new Obj();
				bo.name = p[1];
				bo.primary = p[2];
				for (int i = 3; i < p.length; i++)
					bo.links.put(p[i].substring(0, p[i].indexOf(':')), p[i].substring(p[i].indexOf(':') + 1).split("="));
				data.m_objs.put(bo.name, bo);
			}
			else
				throw new IOException("bad line in business data: " + line);
		}
		return data;
	}

	public BusSession newSession()
	{
		return new BusSession(this);
	}

	String newId()
	{
		return "1-" + Integer.toString(m_nextId++, 36).toUpperCase();
	}

	/** A stored value; an MVG field shows the first record of its MVG component linked to this one. */
	String value(Def def, Map<String, String> rec, String field)
	{
		Fld f = def.fields.get(field);
		if (f == null || f.mvgBc == null)
		{
			String v = rec.get(field);
			return (v == null) ? "" : v;
		}
		String key = rec.get(f.mvgSrc);
		for (Map<String, String> r : m_defs.get(f.mvgBc).rows)
			if (key != null && key.equals(r.get(f.mvgLink)))
				return r.get(f.mvgField);
		return "";
	}

	/** Numbers compare as numbers, dates (MM/DD/YYYY) by year, month and day, anything else as text. */
	static int compare(Fld f, String a, String b)
	{
		if (f.type == 6 || f.type == 7 || f.type == 9)
			try
			{
				return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
			}
			catch (NumberFormatException e)
			{
			}
		if (f.type == 10)
		{
			a = dateKey(a);
			b = dateKey(b);
		}
		return a.compareTo(b);
	}

	private static String dateKey(String d)
	{
		return d.matches("\\d\\d/\\d\\d/\\d{4}.*") ? d.substring(6, 10) + d.substring(0, 2) + d.substring(3, 5) + d.substring(10) : d;
	}

	interface Cond
	{
		boolean test(Map<String, String> rec);
	}

	/** The order a sort spec "Field1, Field2 (DESCENDING)" gives; an empty spec keeps the stored order. */
	Comparator<Map<String, String>> sorter(Def def, String spec) throws OMError
	{
		Comparator<Map<String, String>> all = (a, b) -> 0;
		for (String part : spec.trim().isEmpty() ? new String[0] : spec.split(","))
		{
			Matcher m = Pattern.compile("\\s*(.*?)\\s*(\\(\\s*(ASCENDING|DESCENDING)\\s*\\))?\\s*", Pattern.CASE_INSENSITIVE).matcher(part);
			if (!m.matches() || m.group(1).isEmpty())
				throw new OMError(7668133, "Invalid sort specification: " + spec);
			Fld f = field(def, m.group(1));
			int sign = "DESCENDING".equalsIgnoreCase(m.group(3)) ? -1 : 1;
			Comparator<Map<String, String>> prev = all;
			all = (a, b) -> {
				int c = prev.compare(a, b);
				return (c != 0) ? c : sign * compare(f, value(def, a, f.name), value(def, b, f.name));
			};
		}
		return all;
	}

	Fld field(Def def, String name) throws OMError
	{
		Fld f = def.fields.get(name);
		if (f == null)
			throw new OMError(7667847, "Field " + name + " does not exist in business component " + def.name + ".");
		return f;
	}

	/** The search spec a field-level spec stands for: an operator form, a pattern (* or ?) or a plain value. */
	static String fieldSpec(String field, String spec)
	{
		String s = spec.trim();
		if (s.matches("(?is)(=|<|>|LIKE\\s|NOT\\s|IS\\s).*"))
			return "[" + field + "] " + s;
		if (!s.startsWith("'") && !s.startsWith("\""))
			s = "'" + s.replace("'", "''") + "'";
		return "[" + field + "] " + ((s.indexOf('*') >= 0 || s.indexOf('?') >= 0) ? "LIKE " : "= ") + s;
	}

	/**
	 * Reads a search spec: comparisons [Field] op value (op = &lt;&gt; &lt; &gt; &lt;= &gt;= or LIKE with * and ?),
	 * [Field] IS [NOT] NULL, joined by AND, OR, NOT and parentheses. Values are quoted text or bare numbers.
	 */
	Cond parse(Def def, String spec) throws OMError
	{
		List<String> t = new ArrayList<String>();
		Matcher m = Pattern.compile("\\s*(\\[[^\\]]*\\]|'(?:[^']|'')*'|\"(?:[^\"]|\"\")*\"|[<>=]+|[()]|[^\\s()\\[\\]<>='\"]+)").matcher(spec);
		int end = 0;
		while (m.find() && m.start() == end)
		{
			t.add(m.group(1));
			end = m.end();
		}
		if (!spec.substring(end).trim().isEmpty())
			throw bad(spec);
		if (t.isEmpty())
			return rec -> true;
		int[] pos = {0};
		Cond c = or(def, t, pos, spec);
		if (pos[0] != t.size())
			throw bad(spec);
		return c;
	}

	private Cond or(Def def, List<String> t, int[] pos, String spec) throws OMError
	{
		Cond a = and(def, t, pos, spec);
		while (word(t, pos, "OR"))
		{
			Cond l = a, r = and(def, t, pos, spec);
			a = rec -> l.test(rec) || r.test(rec);
		}
		return a;
	}

	private Cond and(Def def, List<String> t, int[] pos, String spec) throws OMError
	{
		Cond a = term(def, t, pos, spec);
		while (word(t, pos, "AND"))
		{
			Cond l = a, r = term(def, t, pos, spec);
			a = rec -> l.test(rec) && r.test(rec);
		}
		return a;
	}

	private Cond term(Def def, List<String> t, int[] pos, String spec) throws OMError
	{
		if (word(t, pos, "NOT"))
		{
			Cond c = term(def, t, pos, spec);
			return rec -> !c.test(rec);
		}
		if (word(t, pos, "("))
		{
			Cond c = or(def, t, pos, spec);
			if (!word(t, pos, ")"))
				throw bad(spec);
			return c;
		}
		String name = (pos[0] < t.size()) ? t.get(pos[0]++) : "";
		if (!name.startsWith("["))
			throw bad(spec);
		Fld f = field(def, name.substring(1, name.length() - 1));
		if (word(t, pos, "IS"))
		{
			boolean not = word(t, pos, "NOT");
			if (!word(t, pos, "NULL"))
				throw bad(spec);
			return rec -> value(def, rec, f.name).isEmpty() == !not;
		}
		boolean not = word(t, pos, "NOT");
		String op = word(t, pos, "LIKE") ? "LIKE" : (pos[0] < t.size()) ? t.get(pos[0]++) : "";
		String val = (pos[0] < t.size()) ? t.get(pos[0]++) : "";
		if (val.startsWith("'") || val.startsWith("\""))
			val = val.substring(1, val.length() - 1).replace(val.substring(0, 1) + val.substring(0, 1), val.substring(0, 1));
		else if (!val.matches("-?[0-9.]+"))
			throw bad(spec);
		String v = val;
		Cond c;
		if (op.equals("LIKE"))
		{
			StringBuilder re = new StringBuilder();
			for (char ch : v.toCharArray())
				re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
			Pattern p = Pattern.compile(re.toString(), Pattern.DOTALL);
			c = rec -> p.matcher(value(def, rec, f.name)).matches();
		}
		else if (op.matches("=|<>|<|>|<=|>="))
			c = rec -> {
				int k = compare(f, value(def, rec, f.name), v);
				switch (op)
				{
				case "=": return k == 0;
				case "<>": return k != 0;
				case "<": return k < 0;
				case ">": return k > 0;
				case "<=": return k <= 0;
				default: return k >= 0;
				}
			};
		else
			throw bad(spec);
		return not ? rec -> !c.test(rec) : c;
	}

	private static OMError bad(String spec)
	{
		return new OMError(7668133, "Invalid search specification: " + spec);
	}

	private static boolean word(List<String> t, int[] pos, String w)
	{
		if (pos[0] < t.size() && t.get(pos[0]).equalsIgnoreCase(w))
		{
			pos[0]++;
			return true;
		}
		return false;
	}
}
