/*
 * Reads a string one character at a time with a single pending look-ahead character. It reports
 * end of input as -1 and can skip spaces and tabs.
 */
package com.syrerio.dms.admcli.parser;

class InputReader {

	public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	InputReader(String input){
		this.input = input;
		pos = 0;
	}

	int pos(){
		return pos;
	}

	/**
	 * pos advances past each character fetched, including one taken as look-ahead. For "ab", two
	 * calls return 'a' and 'b', then every later call returns -1.
	 */
	int fetchCharacter(){
		if (pos >= input.length()) {
			return EOF;
		}
		else return input.charAt(pos++);
	}

	char followingCharacter(){
		lookAhead = fetchCharacter();
		return (char)lookAhead;
	}

	int nextCharacter(){
		int ch;
		if (lookAhead != -2){
			ch = lookAhead;
			lookAhead = -2;
		} else {
			ch = fetchCharacter();
		}
		return ch;
	}

	int nextNonWhiteCharacter(){
		int ch;
		do{
			ch = nextCharacter();
		} while (isWhiteSpace((char)ch));
		return ch;
	}

	private boolean isWhiteSpace(char c){
		return (c == ' ') || (c == '\t');
	}

	private String input;
	private int pos;
	// -2 means no look-ahead character is pending
	private int lookAhead = -2;
	private int EOF = -1;

}
