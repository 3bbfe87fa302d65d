package com.syrerio.dms.common;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Splits delimited strings into tokens, honouring an escape character.
 */

public class SimpleParser
{
  private static final String copyright = "\n\n(C) Copyright Sample Company 2000, 2002\n\n";

  /**
   *  Parses a comma separated string.
   *
   *	@param choice 	String to parse
	 *
   *	@return Vector
   */
	
	public static Vector parse(String choice)
	{
		return parse(choice, false, ',', '\\');
	}

  /**
   *  Parses a comma separated string.
   *
	 * @param choice	String to parse
	 * @param returnEscape If you want the escape character or not
   *
   * @return Vector
   */
	
	public static Vector parse(String choice, boolean returnEscape)
	{
		return parse(choice, returnEscape, ',', '\\');
	}

  /**
   *  Parses a string separated by the given delimiter.
   *
   * @param choice	String to parse
   * @param returnEscape If you want the escape character or not
   * @param delim Delimiter to use
   * @return Vector
   */
	
	public static Vector parse(String choice, boolean returnEscape, char delim)
	{
		return parse(choice, returnEscape, delim, '\\');
	}

  /**
   *  Parses a string separated by the given delimiter, using the given escape character.
   *
	 * @param choice	String to parse
   * @param returnEscape If you want the escape character or not
   * @param delim Delimiter to use
   * @param escape Escape character
	 *
	 * @return Vector
   */
	
	public static Vector parse(String choice, boolean returnEscape, char delim, char escape)
	{
		Vector v = new Vector();

		// if there is no escape character, use the string tokenizer
		if (choice.indexOf(String.valueOf(escape)) == -1)
		{
			StringTokenizer st = new StringTokenizer(choice, String.valueOf(delim), false);

			while (st.hasMoreTokens())
			{
				v.addElement(st.nextToken());
			}
		}
		else
		{
			String token = new String();

			char[] chars = choice.toCharArray();

			for (int x = 0; x < chars.length; x++)
			{
				if (chars[x] == escape)
				{
					if (returnEscape)
						token += String.valueOf(chars[x]);
					if (x + 1 < chars.length)
						token += String.valueOf(chars[++x]);
				}
				else if (chars[x] == delim)
				{
					v.addElement(token.trim());
					token = new String();
				}
				else
				{
					token += String.valueOf(chars[x]);
				}
			}
			v.addElement(token.trim());
		}
		return v;
	}

  /**
   *  Parses a comma separated list of choices; each choice is either
   *  "value" or "value|label" and is returned as a two element array.
   *
	 * @param choice 	String to parse
   *
   * @return Vector
   */
	
	public static Vector parseChoice(String choice)
	{
		Vector v = new Vector();

    char delim = ',', escape = '\\', bar = '|';

		// if there is no escape character, use the string tokenizer
		if (choice.indexOf(String.valueOf(escape)) == -1)
		{
			StringTokenizer st = new StringTokenizer(choice, String.valueOf(delim), false);
			String[] valuePlusLabel = new String[2];

			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (token.indexOf("|") == -1)
					valuePlusLabel[0] = valuePlusLabel[1] = token;
				else
				{
					valuePlusLabel[0] = token.substring(0, token.indexOf("|"));
					valuePlusLabel[1] = token.substring(token.indexOf("|") + 1);
				}

				v.addElement(valuePlusLabel);
				valuePlusLabel = new String[2];
			}
		}
		else
		{
			String token = new String();
			String[] valuePlusArray = new String[2];
			boolean barUsed = false;

			char[] chars = choice.toCharArray();

			for (int x = 0; x < chars.length; x++)
			{
				if (chars[x] == escape)
				{
					if (x + 1 < chars.length)
						token += String.valueOf(chars[++x]);
				}
				else if (chars[x] == delim)
				{
					if (barUsed)
					{
						valuePlusArray[1] = token.trim();
						v.addElement(valuePlusArray);
						valuePlusArray = new String[2];
					}
					else
					{
						valuePlusArray[0] = token.trim();
						valuePlusArray[1] = token.trim();
						v.addElement(valuePlusArray);
						valuePlusArray = new String[2];
					}
					token = new String();
					barUsed = false;
				}
				else if (chars[x] == bar)
				{
					barUsed = true;
					valuePlusArray[0] = token.trim();
					token = new String();
				}
				else
				{
					token += String.valueOf(chars[x]);
				}
			}

			valuePlusArray[1] = token.trim();
			if (!barUsed)
				valuePlusArray[0] = token.trim();

 			v.addElement(valuePlusArray);
		}

		return v;
	}
}
