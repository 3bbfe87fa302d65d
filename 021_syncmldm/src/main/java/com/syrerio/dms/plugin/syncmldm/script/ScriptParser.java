package com.syrerio.dms.plugin.syncmldm.script;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a SyncML DM command script and gives the job parameters of the SYNCMLDM_CMD job that
 * runs it (see DMSSyncMLDMCmdJob). Commands are numbered 1, 2, ... in script order; the number
 * is also the instance of each parameter key ("3#GET_ITEM_1_TARGET_URI").
 *
 * <pre>
 * Input     ::= Statement+ EOF
 * Statement ::= Command
 *             | "Atomic" "{" Command+ "}"
 *             | "Sequence" "{" Command+ "}"
 *             | "Set" VAR "=" Value ";"
 * Command   ::= "Add" Value [ "Format" Value ] [ "Type" Value ] [ "Data" Value ] ";"
 *             | "Replace" Value [ "Data" Value ] [ "From" Value ] ";"
 *             | "Delete" Value ";"
 *             | "Get" Value ";"
 *             | "Exec" Value [ "Data" Value ] ";"
 *             | "Copy" Value "To" Value ";"
 *             | "Alert" Value Value ";"
 * Value     ::= Term ( "+" Term )*
 * Term      ::= STRING | NUMBER | VAR
 * </pre>
 *
 * Keywords are not case-sensitive. STRING is double-quoted, with \" \\ \n \t escapes and
 * ${NAME} replaced by the variable's value; VAR is $NAME or ${NAME}. "#" and "//" start a
 * comment to the end of the line. The first Value of a command is the target URI (Copy: the
 * source, then the target after "To"); "Format" and "From" take "chr", "bin", "node",
 * "chr from URL" or "bin from URL"; Alert takes the alert type (1 display, 2 confirm) and the
 * text. Variables come from init (DMS_MAKE, DMS_MODEL, DMS_DEVICENAME and the script
 * arguments) and from Set.
 */
public class ScriptParser
{
	static final int EOF = 0, KEYWORD = 1, STRING = 2, NUMBER = 3, VAR = 4, PUNCT = 5;

	private static final int NO_GROUP = 0, ATOMIC_GROUP = 1, SEQUENCE_GROUP = 2;

	private final String text;
	private int pos = 0;
	private int line = 1;
	private int column = 1;

	/** The last token read correctly; token.next is the one being looked at. */
	private Token token;

	private HashMap vars = new HashMap();
	private HashMap parms = new HashMap();
	private int cmdNumber = 0;

	public ScriptParser(InputStream in)
	{
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			text = new String(bos.toByteArray(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new TokenMgrError("Cannot read script: " + e.getMessage(), 1, 1);
		}
		token = new Token();
	}

	/** The variables the script may use; values are turned into text. */
	public void init(Map variables)
	{
		if (variables != null) {
			vars.putAll(variables);
		}
	}

	/** The job parameters of the commands parsed. */
	public HashMap getParms()
	{
		return parms;
	}

	public static int getExceptionLineNumber(ParseException px)
	{
		return px.currentToken.next.beginLine;
	}

	public static int getExceptionColumnNumber(ParseException px)
	{
		return px.currentToken.next.beginColumn;
	}

	// ---------------------------------------------------------------- grammar

	public void Input() throws ParseException
	{
		Statement();
		while (peek().kind != EOF) {
			Statement();
		}
	}

	private void Statement() throws ParseException
	{
		Token t = peek();
		if (isKeyword(t, "atomic") || isKeyword(t, "sequence")) {
			int group = isKeyword(t, "atomic") ? ATOMIC_GROUP : SEQUENCE_GROUP;
			consume();
			expect("{");
			Command(group);
			while (!isPunct(peek(), "}")) {
				Command(group);
			}
			consume();
		} else if (isKeyword(t, "set")) {
			consume();
			if (peek().kind != VAR) {
				throw new ParseException(token, "Variable expected");
			}
			String name = consume().image;
			expect("=");
			vars.put(name, Value());
			expect(";");
		} else {
			Command(NO_GROUP);
		}
	}

	private void Command(int group) throws ParseException
	{
		Token t = peek();
		if (t.kind != KEYWORD) {
			throw new ParseException(token, "Command expected");
		}
		String kw = t.image.toLowerCase();
		String cmd;
		if (kw.equals("add") || kw.equals("replace") || kw.equals("delete") || kw.equals("get")
			|| kw.equals("exec") || kw.equals("copy") || kw.equals("alert")) {
			cmd = kw.toUpperCase();
		} else {
			throw new ParseException(token, "Command expected");
		}
		consume();
		int n = ++cmdNumber;
		String prefix = n + "#" + cmd;
		parms.put(prefix + "_CMD_NUMBER", Integer.toString(n));
		parms.put(prefix + "_CMD_GROUP", Integer.toString(group));

		if (cmd.equals("ALERT")) {
			parms.put(prefix + "_TYPE", Value());
			parms.put(prefix + "_DATA", Value());
		} else if (cmd.equals("COPY")) {
			parms.put(prefix + "_ITEM_1_SOURCE_URI", Value());
			if (!isKeyword(peek(), "to")) {
				throw new ParseException(token, "\"To\" expected");
			}
			consume();
			parms.put(prefix + "_ITEM_1_TARGET_URI", Value());
		} else {
			parms.put(prefix + "_ITEM_1_TARGET_URI", Value());
			if (cmd.equals("ADD")) {
				option("format", prefix + "_ITEM_1_METAFORMAT");
				option("type", prefix + "_ITEM_1_METATYPE");
				option("data", prefix + "_ITEM_1_DATA");
			} else if (cmd.equals("REPLACE")) {
				option("data", prefix + "_ITEM_1_DATA");
				option("from", prefix + "_ITEM_1_ALTDATASOURCE");
			} else if (cmd.equals("EXEC")) {
				option("data", prefix + "_ITEM_1_DATA");
			}
		}
		expect(";");
	}

	private void option(String keyword, String parmKey) throws ParseException
	{
		if (isKeyword(peek(), keyword)) {
			consume();
			parms.put(parmKey, Value());
		}
	}

	private String Value() throws ParseException
	{
		StringBuffer sb = new StringBuffer(Term());
		while (isPunct(peek(), "+")) {
			consume();
			sb.append(Term());
		}
		return sb.toString();
	}

	private String Term() throws ParseException
	{
		Token t = peek();
		if (t.kind == STRING || t.kind == NUMBER) {
			consume();
			return t.image;
		}
		if (t.kind == VAR) {
			Object v = vars.get(t.image);
			if (v == null) {
				throw new ParseException(token, "Undefined variable $" + t.image);
			}
			consume();
			return v.toString();
		}
		throw new ParseException(token, "Value expected");
	}

	private void expect(String punct) throws ParseException
	{
		if (!isPunct(peek(), punct)) {
			throw new ParseException(token, "\"" + punct + "\" expected");
		}
		consume();
	}

	private static boolean isKeyword(Token t, String kw)
	{
		return t.kind == KEYWORD && t.image.equalsIgnoreCase(kw);
	}

	private static boolean isPunct(Token t, String p)
	{
		return t.kind == PUNCT && t.image.equals(p);
	}

	private Token peek()
	{
		if (token.next == null) {
			token.next = nextToken();
		}
		return token.next;
	}

	private Token consume()
	{
		Token t = peek();
		token = t;
		return t;
	}

	// ---------------------------------------------------------------- tokens

	private Token nextToken()
	{
		skipBlanksAndComments();
		Token t = new Token();
		t.beginLine = line;
		t.beginColumn = column;
		if (pos >= text.length()) {
			t.kind = EOF;
			t.image = "<EOF>";
		} else {
			char c = text.charAt(pos);
			if (Character.isLetter(c)) {
				t.kind = KEYWORD;
				t.image = name();
			} else if (Character.isDigit(c)) {
				t.kind = NUMBER;
				StringBuffer sb = new StringBuffer();
				while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
					sb.append(advance());
				}
				t.image = sb.toString();
			} else if (c == '$') {
				t.kind = VAR;
				t.image = variableName();
			} else if (c == '"') {
				t.kind = STRING;
				t.image = string();
			} else if ("{};=+".indexOf(c) >= 0) {
				t.kind = PUNCT;
				t.image = String.valueOf(advance());
			} else {
				throw new TokenMgrError("Lexical error: unexpected character '" + c + "'", line, column);
			}
		}
		t.endLine = line;
		t.endColumn = column - 1;
		return t;
	}

	private void skipBlanksAndComments()
	{
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (Character.isWhitespace(c)) {
				advance();
			} else if (c == '#' || (c == '/' && pos + 1 < text.length() && text.charAt(pos + 1) == '/')) {
				while (pos < text.length() && text.charAt(pos) != '\n') {
					advance();
				}
			} else {
				return;
			}
		}
	}

	private String name()
	{
		StringBuffer sb = new StringBuffer();
		while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
			sb.append(advance());
		}
		return sb.toString();
	}

	/** $NAME or ${NAME}, at the "$". */
	private String variableName()
	{
		int l = line, col = column;
		advance();
		boolean braced = pos < text.length() && text.charAt(pos) == '{';
		if (braced) {
			advance();
		}
		if (pos >= text.length() || !(Character.isLetter(text.charAt(pos)) || text.charAt(pos) == '_')) {
			throw new TokenMgrError("Lexical error: variable name expected after '$'", l, col);
		}
		String n = name();
		if (braced) {
			if (pos >= text.length() || text.charAt(pos) != '}') {
				throw new TokenMgrError("Lexical error: '}' expected after variable name", l, col);
			}
			advance();
		}
		return n;
	}

	/** A double-quoted string, at the opening quote; gives its value. */
	private String string()
	{
		int l = line, col = column;
		advance();
		StringBuffer sb = new StringBuffer();
		while (true) {
			if (pos >= text.length() || text.charAt(pos) == '\n') {
				throw new TokenMgrError("Lexical error: string not closed", l, col);
			}
			char c = text.charAt(pos);
			if (c == '"') {
				advance();
				return sb.toString();
			}
			if (c == '\\') {
				advance();
				if (pos >= text.length()) {
					throw new TokenMgrError("Lexical error: string not closed", l, col);
				}
				char e = advance();
				switch (e) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case '"': sb.append('"'); break;
					case '\\': sb.append('\\'); break;
					case '$': sb.append('$'); break;
					default: throw new TokenMgrError("Lexical error: unknown escape \\" + e, line, column - 1);
				}
			} else if (c == '$' && pos + 1 < text.length() && text.charAt(pos + 1) == '{') {
				int vl = line, vc = column;
				String n = variableName();
				Object v = vars.get(n);
				if (v == null) {
					throw new TokenMgrError("Undefined variable ${" + n + "}", vl, vc);
				}
				sb.append(v.toString());
			} else {
				sb.append(advance());
			}
		}
	}

	private char advance()
	{
		char c = text.charAt(pos++);
		if (c == '\n') {
			line++;
			column = 1;
		} else {
			column++;
		}
		return c;
	}
}
