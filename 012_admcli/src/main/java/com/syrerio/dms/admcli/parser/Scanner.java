/*
 * Turns a query string into tokens on demand for the recursive-descent parser, keeping one current
 * token and at most one stored lookahead token. The constructor primes the current token, token()
 * reads it, and advance() moves on. nextToken() peeks by scanning and storing a lookahead that the
 * next advance() adopts. A null current token marks the end of input, so callers test for null
 * before using token methods.
 */
package com.syrerio.dms.admcli.parser;

class Scanner {
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private InputReader inputReader;
	private Token currentToken;
	private Token lookAheadToken;
	private String input; // the input string

	public static final String NOT = "NOT";
	public static final String EXISTS = "EXISTS";
	public static final String IN = "IN";
	public static final String AND = "AND";
	public static final String OR = "OR";

	Scanner(String input) throws ParserException {
		this.input = input;
		inputReader = new InputReader(input);
		// Reads the first token so token() is usable right after construction; for blank input it
		// stays null.
		advance();
	}

	Token token() {
		return currentToken;
	}

	//
	// returns the next token without reading over
	//
	Token nextToken() throws ParserException {
		// Each call scans a fresh token and replaces any stored lookahead, so two peeks in a row
		// return the second and third tokens, not the same one twice.
		lookAheadToken = scanToken();
		return lookAheadToken;
	}

	void advance() throws ParserException {
		// A peeked token was already consumed from the reader, so it must be taken from the
		// lookahead rather than scanned again.
		if (lookAheadToken != null) {
			currentToken = lookAheadToken;
			lookAheadToken = null;
		}
		else {
			currentToken = scanToken();
		}
	}

	//
	// scaned the input string so far
	//
	public String getScannedInput() {
		// Used to show how far scanning got in error messages.
		return input.substring(0, inputReader.pos());
	}

	private Token scanToken() throws ParserException {
		int cint = inputReader.nextNonWhiteCharacter(); // ignore white space between "words"
		if (cint == -1)
			return null; // end-of-string reached
		char c = (char) cint;
		switch (c) {
		case '(':
		case ')':
			return new BracketToken(inputReader.pos(), "" + c);
		case ',':
			return new ListToken(inputReader.pos(), "" + c);
		case '<':
		case '>':
		case '!':
			// Two-character compare operators are joined: "<=" becomes one token, while a lone
			// "<", ">" or "!" becomes a one-character operator token.
			if (inputReader.followingCharacter() == '=') { // check for compare operator
				inputReader.nextCharacter(); // skip over =
				return new ArithCompareOperatorToken(inputReader.pos(), "" + c + "=");
			}
			else
				return new ArithCompareOperatorToken(inputReader.pos(), "" + c);
		case '&':
		case '|':
			// Only doubled "&&" or "||" are logical operators; a single '&' or '|' throws with the
			// current position.
			if (inputReader.followingCharacter() == c) {
				inputReader.nextCharacter(); // skip over one &
				return new LogicalCompareOperatorToken(inputReader.pos(), "" + c + c);
			}
			else
				// && expected, not only one &
				throw new ParserException(inputReader.pos(), "Has to be && or ||. Unknown Operator");
		case '=':
			return new ArithCompareOperatorToken(inputReader.pos(), "" + c);
		default:
			// Any other character starts either a quoted string or an unquoted word.
			return composeWord(c, inputReader.pos());
		}
	}

	private Token composeWord(char c, int pos) {
		StringBuffer charSequence = new StringBuffer();
		boolean quoted = false;
		// Placeholder used only when the word is unquoted.
		char quoteEntered = '0';

		// For quoted input the opening quote is dropped and the closing quote skipped, so 'my
		// identifier' yields the content my identifier, spaces included.
		if (isQuote(c)) {
			// quoted string
			quoted = true;
			quoteEntered = c;
		}
		else
			charSequence.append(c);

		if (quoted) {
			// read until same quote
			while (inputReader.followingCharacter() != quoteEntered) {
				c = (char) inputReader.nextCharacter();
				charSequence.append(c);
			}
			// read over last qoute
			inputReader.nextCharacter();
		}
		else {
			// not quoted ... each keyword or identifier is a word
			while (isAlphaNumeric(inputReader.followingCharacter())) {
				c = (char) inputReader.nextCharacter();
				charSequence.append(c);
			}
		}

		String word = charSequence.toString();
		// The keyword test is case-sensitive and applies to quoted content too, so "and" is an
		// identifier but a quoted AND becomes a keyword.
		if (isKeyword(word))
			return new KeywordToken(pos, word);
		else
			return new IdentifierToken(pos, word);
	}

	private boolean isDigit(char c) {
		return (c >= '0' && c <= '9');
	}

	private boolean isAlphaNumeric(char c) {
		return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || c == '-' || c == '$' || c == '*' || c == '%' || c == '.'
				|| c == '\\' || c == '/' || isDigit(c));
	}

	private boolean isKeyword(String s) {
		String[] keywords = { NOT, EXISTS, IN, AND, OR };
		return (contains(keywords, s));
	}

	private boolean isQuote(char c) {
		String[] quotes = { "'", "\"" };
		return contains(quotes, "" + c);
	}

	private boolean contains(String[] values, String s) {
		for (int i = 0; i < values.length; i++)
			if (s.equals(values[i]))
				return true;
		return false;
	}
}
