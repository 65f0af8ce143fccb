// Stand-in for the app's server (an ASP.NET handler that cannot be had here): the small JSON
// reader and writer it needs, so that it runs with the plain JDK.
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects read as Obj, arrays as ArrayList, whole numbers as Long, other numbers as BigDecimal. */
final class Json {
	/** A JSON object, with the lenient reads the handlers use. */
	static final class Obj extends LinkedHashMap<String, Object> {
		Obj with(String k, Object v) {
			put(k, v);
			return this;
		}

		Obj copy() {
			Obj o = new Obj();
			o.putAll(this);
			return o;
		}

		/** The text of a value; "" for a missing or null one. */
		String str(String k) {
			Object v = get(k);
			return v == null ? "" : v.toString();
		}

		/** The int of a value; 0 for a missing one or one that is no number. */
		int num(String k) {
			Object v = get(k);
			if (v instanceof Number) return ((Number) v).intValue();
			return Store.num(str(k));
		}

		/** The first item of the list under k; an empty Obj when there is none. */
		Obj first(String k) {
			Object v = get(k);
			if (v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof Obj)
				return (Obj) ((List<?>) v).get(0);
			return new Obj();
		}
	}

	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != text.length()) throw p.fail();
		return v;
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private IllegalArgumentException fail() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private char next() {
		ws();
		if (i >= s.length()) throw fail();
		return s.charAt(i);
	}

	private void expect(char c) {
		if (next() != c) throw fail();
		i++;
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			i++;
			Obj m = new Obj();
			if (next() == '}') { i++; return m; }
			while (true) {
				if (next() != '"') throw fail();
				String k = string();
				expect(':');
				m.put(k, value());
				if (next() == ',') { i++; continue; }
				expect('}');
				return m;
			}
		}
		if (c == '[') {
			i++;
			List<Object> l = new ArrayList<Object>();
			if (next() == ']') { i++; return l; }
			while (true) {
				l.add(value());
				if (next() == ',') { i++; continue; }
				expect(']');
				return l;
			}
		}
		if (c == '"') return string();
		for (String w : new String[] {"true", "false", "null"}) {
			if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		String num = s.substring(start, i);
		try {
			BigDecimal d = new BigDecimal(num);
			return num.matches("-?\\d{1,18}") ? (Object) Long.valueOf(num) : d;
		} catch (NumberFormatException e) {
			throw fail();
		}
	}

	private String string() {
		i++; // opening quote
		StringBuilder b = new StringBuilder();
		while (true) {
			if (i >= s.length()) throw fail();
			char c = s.charAt(i++);
			if (c == '"') return b.toString();
			if (c != '\\') { b.append(c); continue; }
			if (i >= s.length()) throw fail();
			char e = s.charAt(i++);
			switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u':
					if (i + 4 > s.length()) throw fail();
					b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
					break;
				default: b.append(e); // " \ /
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void write(StringBuilder b, Object v) {
		if (v == null) {
			b.append("null");
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				if (!first) b.append(',');
				first = false;
				write(b, e.getKey());
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			boolean first = true;
			for (Object o : (List<Object>) v) {
				if (!first) b.append(',');
				first = false;
				write(b, o);
			}
			b.append(']');
		} else if (v instanceof BigDecimal) {
			b.append(((BigDecimal) v).toPlainString());
		} else if (v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else {
			String t = v.toString();
			b.append('"');
			for (int k = 0; k < t.length(); k++) {
				char c = t.charAt(k);
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c == '\n') b.append("\\n");
				else if (c == '\r') b.append("\\r");
				else if (c == '\t') b.append("\\t");
				else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}
}
