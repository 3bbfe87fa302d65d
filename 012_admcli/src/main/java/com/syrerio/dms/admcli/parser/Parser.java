package com.syrerio.dms.admcli.parser;

import com.syrerio.dms.admcli.CommandLineLogger;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;

import java.util.ArrayList;

/**
 * Parser is a simple query parser that accepts a logical query in text form and generates an
 * internal Query object.
 * <P>
 * 
 * <HL>
 * <LI>Query::= Query condition Query
 * <LI>| identifier operator identifier
 * <LI>| (Query)
 * <LI>condition::= AND|OR|&&|||
 * <LI>identifier::= attributeName | value | identifier-list
 * <LI>operator::= =|!=|>=|<=|<|>
 * <LI>identifier-list::= identifier-list, identifier
 * <LI>
 * <P>
 * It is implemented as a recursive descent parser.
 * <P>
 * Operator precedence is defined based on the following table:
 * <P>
 * <table>
 * 
 * <tr>
 * <td>OPERATOR</td>
 * <td>DESCRIPTION</td>
 * <td>HANDLED BY FUNCTION</td>
 * </tr>
 * 
 * <tr>
 * <td>(</td>
 * <td>LEFT or RIGHT BRACKET</td>
 * <td>readPExpression</td>
 * </tr>
 * 
 * <tr>
 * <td>EXISTS, NOT EXISTS</td>
 * <td>EXISTS expression, NOT EXISTS exrpession</td>
 * <td>readExistsTerm, readNotExistsTerm</td>
 * </tr>
 * 
 * <tr>
 * <td>=, !=, <=, ...</td>
 * <td>Arithmetic compare operator</td>
 * <td>readTerm</td>
 * </tr>
 * 
 * <tr>
 * <td>IN, NOT IN</td>
 * <td>IN (identifier-list), NOT IN (identifier-list)</td>
 * <td>readTerm</td>
 * </tr>
 * 
 * <tr>
 * <td>&&, ||</td>
 * <td>Logical AND, OR operator</td>
 * <td>readExpression</td>
 * </tr>
 * 
 * </table>
 * 
 */
public class Parser {
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private static final boolean TRACEON = false;

	Scanner scanner = null;
	CommandLineLogger logger = CommandLineLogger.getLogger();

	/**
	 * Each call replaces the scanner, so one Parser instance parses one input at a time. Only the
	 * root's first clause and first expression are copied into the returned Query.
	 */
	public Query evaluate(String input) throws ParserException {
		scanner = new Scanner(input);
		SimpleNode tree = readExpression();

		// A token left over means readExpression stopped early, for example at an unmatched ')' or
		// at two terms with no operator between them.
		if (scanner.token() != null)
			// after evaluation, token still there ... parsing error
			throw new ParserException("End of expression found earlier. Token not evaluated=" + getLastScannedToken());
		else {
			Query q = new Query();

			// The && binds tighter, so this rejects a missing tree, a tree without a query, and a
			// query whose clause and expression lists are both empty. A bare identifier such as
			// "a" fails here because only comparisons build a query.
			if (tree == null || tree.getQuery() == null || tree.getQuery().getQc().size() == 0 && tree.getQuery().getQe().size() == 0)
				throw new ParserException("Null query generated. Last token=" + getLastScannedToken());
			else {
				SimpleNodeQuery snq = tree.getQuery();
				if (snq != null) {
					if (snq.getQc().size() > 0)
						q.setQueryClause((QueryClause) snq.getQc().get(0));
					if (snq.getQe().size() > 0)
						q.setQueryExpression((QueryExpression) snq.getQe().get(0));
				}
				logger.debug("Evaluated " + SimpleNodeQuery.printQ(q));
				return q;
			}
		}
	}

	//
	// e::= t | e op e
	//
	private SimpleNode readExpression() throws ParserException {
		// Chains are left-associative, so a && b && c is built as ((a && b) && c). While every
		// operator in the chain has the same name, the operands' queries are collected so the
		// chain can be flattened into one QueryExpression. For example, a=1 && b=2 && c=3 gives
		// one expression with three clauses. && and || have no relative precedence: a || b && c
		// groups as (a || b) && c.
		traceIt("enter readExpression");

		SimpleNode tree = null;
		SimpleNode lNode = null;

		if (scanner.token() != null) {
			lNode = readTerm();
			tree = lNode;
		}

		ArrayList cumulatedQuery = new ArrayList();
		String cumulatedOpName = null;

		while (scanner.token() != null && tree != null) {
			SimpleNode opNode = readLogicalCompareOperator();

			// A token that is not a logical operator is left for the caller, for example the ')'
			// that readPExpression expects.
			if (opNode == null)
				break;
			if (scanner.token() == null)
				throw new ParserException("Unexpected end of string found after " + opNode.getName() + ". Last token=" + getLastScannedToken());

			SimpleNode rNode = readTerm();

			if (rNode == null)
				throw new ParserException("Unexpected token found after " + opNode.getName() + ". Last token=" + getLastScannedToken());

			// Names are compared as written, ignoring case only. So "AND" and "&&" in one chain
			// count as different operators, and the chain is not flattened.
			if (cumulatedOpName == null) {
				// initialize first
				cumulatedOpName = opNode.getName();
			}
			else if (!cumulatedOpName.equalsIgnoreCase(opNode.getName())) {
				// cumulatedOpName not equal.
				// so once this function is called, no more cumulatedQuery
				cumulatedQuery = null;
			}

			// make opNode parent of lNode and rNode
			if (lNode.getQuery() == null || rNode.getQuery() == null)
				throw new ParserException("Operands of " + opNode.getName() + " has to be queryClause. Last token=" + getLastScannedToken());

			opNode.makeParent(lNode, rNode);

			// The left operand is seeded only on the first operator. After that, lNode is the
			// operator node that has just been built.
			if (cumulatedQuery != null && cumulatedQuery.size() == 0)
				cumulatedQuery.add(lNode.getQuery());

			if (cumulatedQuery != null)
				cumulatedQuery.add(rNode.getQuery());

			tree = opNode;
			lNode = tree;
			continue;
		}

		if (tree != null && cumulatedQuery != null && cumulatedQuery.size() > 0) {
			QueryExpression newQe = new QueryExpression();
			newQe.setCondition(cumulatedOpName);
			ArrayList qeList = new ArrayList();
			ArrayList qcList = new ArrayList();
			boolean qeExists = false;

			// Flattening happens only when every collected operand holds clauses alone. If any
			// operand holds an expression, the nested result from makeParent is kept.
			for (int i = 0; i < cumulatedQuery.size() && qeExists == false; i++)
				if (((SimpleNodeQuery) (cumulatedQuery.get(i))).getQe().size() > 0)
					qeExists = true;

			if (!qeExists) {
				// collect all qcs and build a single qe
				for (int i = 0; i < cumulatedQuery.size(); i++) {
					qcList.addAll(((SimpleNodeQuery) cumulatedQuery.get(i)).getQc());
				}

				if (qcList.size() > 0)
					newQe.setQueryClauses((QueryClause[]) qcList.toArray(new QueryClause[0]));

				// This replaces the binary query that makeParent built on the last operator node.
				tree.setQuery(new SimpleNodeQuery(newQe));
			}
			else {
				// nothing to do
			}
		}

		if (tree != null)
			logger.debug("***readExpression: tree: \n" + tree.toString());
		traceIt("exit readExpression");

		return tree;
	}

	//
	// t:= t arith_comp_op t | (e) | ...
	//
	private SimpleNode readTerm() throws ParserException {
		// NOT EXISTS is tried before EXISTS and before a factor. A leading NOT that is not
		// followed by EXISTS throws in readNotExistOperator, so NOT IN is accepted only after a
		// left operand.
		traceIt("enter readTerm");

		SimpleNode tree = null;
		SimpleNode lNode = null;
		SimpleNode rNode = null;
		boolean exit = false;

		if (scanner.token() != null) {
			tree = readNotExistsTerm();
		}
		if (tree == null) {
			tree = readExistsTerm();
		}
		if (tree == null) {
			// A bare identifier or a parenthesised expression. Only the comparison or IN step
			// below turns an identifier into a query.
			tree = readFactor();
			lNode = tree;
		}
		else
			exit = true;

		if (!exit) {
			// continue parsing if possible

			if (scanner.token() != null && tree != null) {
				// there are still tokens to be parsed after T
				SimpleNode opNode = readArithCompareOperator();

				if (opNode != null) {
					// Found an arith-compare operator
					if (scanner.token() == null)
						throw new ParserException("Unexpected end of string found after " + opNode.getName() + ". Last token="
								+ getLastScannedToken());
					else {
						// The right side is a factor, not a term. In "a = b = c" the second '=' is
						// left behind and evaluate reports it as an unevaluated token.
						rNode = readFactor();
						if (rNode == null)
							throw new ParserException("Operand expected after " + opNode.getName() + ". Last token=" + getLastScannedToken());
						else {
							// make opNode parent of lNode and rNode
							opNode.makeParent(lNode, rNode);
							tree = opNode;
						}
					}
				}
				else {
					// IN and NOT IN are reached only when no comparison operator follows the left
					// factor.
					opNode = readInOperator();
					if (opNode == null)
						opNode = readNotInOperator();

					if (opNode != null) {
						// found an in-operator.
						rNode = readIdentifierList();
						if (rNode == null || scanner.token() == null)
							throw new ParserException("Identifier_list expected after IN or NOT IN operator. Last token="
									+ getLastScannedToken());
						else {
							// The '(' was already consumed by the IN or NOT IN reader, so only the
							// closing ')' is checked here.
							if (scanner.token().isBracket() && ((BracketToken) (scanner.token())).isRightBracket()) {
								// really anything in the () does not have special characters including &&, ||
								// have to create a single simplenode rNode with only name in it
								scanner.advance();
								// The whole list becomes one value string. "x IN (m, n, o)" gives
								// attribute x, operator "=" and value "(m, n, o)". NOT IN uses
								// "!=".
								rNode.setName("(" + rNode.getName() + ")");
								opNode.makeParent(lNode, rNode);
								tree = opNode;
							}
							else
								throw new ParserException(") expected after IN or NOT IN operator. Last token=" + getLastScannedToken());
						}
					}
				}
			}
		}

		traceIt("exit readTerm");

		return tree;
	}

	
	//
	// not exists pExpression
	//
	private SimpleNode readNotExistsTerm() throws ParserException {
		SimpleNode lNode = null;
		SimpleNode rNode = null;

		if (scanner.token() != null) {
			lNode = readNotExistOperator();
			if (lNode != null) {
				rNode = readPExpression();
				if (rNode == null)
					throw new ParserException("(expression) expected after NOT EXISTS. Last token=" + getLastScannedToken());
				lNode.makeParent(rNode);
			}
		}
		return lNode;
	}

	//
	// exists pExpression
	//
	private SimpleNode readExistsTerm() throws ParserException {
		SimpleNode lNode = null;
		SimpleNode rNode = null;

		if (scanner.token() != null) {
			lNode = readExistOperator();
			if (lNode != null) {
				rNode = readPExpression();
				if (rNode == null)
					throw new ParserException("(expression) expected after EXISTS. Last token=" + getLastScannedToken());
				lNode.makeParent(rNode);
			}
		}
		return lNode;
	}

	//
	// f::= identifier | (e)
	//
	private SimpleNode readFactor() throws ParserException {
		traceIt("enter readFactor");

		SimpleNode lNode = null;

		if (scanner.token() != null) {
			lNode = readIdentifier();
			if (lNode == null)
				lNode = readPExpression();
		}

		traceIt("exit readFactor");
		return lNode;
	}

	//
	// pExpression::= (e)
	//
	private SimpleNode readPExpression() throws ParserException {
		traceIt("enter readPExpression");
		SimpleNode lNode = null;

		// If the current token is not '(', this returns null without consuming anything, so
		// callers can try other forms.
		if (scanner.token() != null && scanner.token().isBracket() && ((BracketToken) (scanner.token())).isLeftBracket()) {
			scanner.advance();
			lNode = readExpression();

			if (lNode == null)
				throw new ParserException("Expression expected after (. Last token=" + getLastScannedToken());
			else {
				// the next token has to be ')'
				if (scanner.token() == null || scanner.token().isBracket() == false
						|| ((BracketToken) (scanner.token())).isRightBracket() == false)
					throw new ParserException(") expected after token " + getLastScannedToken());
				else
					// read over ).
					scanner.advance();
			}
		}

		traceIt("exit readPExpression");

		return lNode;
	}

	//
	// not exists
	//
	private SimpleNode readNotExistOperator() throws ParserException {
		SimpleNode op = null;

		if (scanner.token() != null && scanner.token().isKeyword() && ((KeywordToken) scanner.token()).isNot()) {
			// The lookahead is kept in the scanner. The two advance calls step onto EXISTS and
			// then past it.
			Token followingToken = scanner.nextToken();
			if (followingToken == null || !followingToken.isKeyword() || !((KeywordToken) followingToken).isExists()) {
				throw new ParserException("EXISTS is not found after NOT. Last token=" + getLastScannedToken());
			}
			else {
				op = new SimpleNode(scanner.token());
				op.setName("NOT EXISTS");
				scanner.advance();
				scanner.advance();
			}
		}
		return op;
	}

	//
	// exists
	//
	private SimpleNode readExistOperator() throws ParserException {
		SimpleNode op = null;

		Token token = scanner.token();

		if (token != null && token.isKeyword() && ((KeywordToken) token).isExists()) {
			op = new SimpleNode(token);
			op.setName("EXISTS");
			scanner.advance();
		}

		return op;
	}

	//
	// && or ||
	//
	private SimpleNode readLogicalCompareOperator() throws ParserException {
		Token token = scanner.token();
		SimpleNode op = null;

		// The caller checks for a null token first. The node name is the token text, so the
		// condition becomes "&&", "||", "AND" or "OR" as written.
		if (token.isLogicalCompareOperator() || (token.isKeyword() && (((KeywordToken) token).isAnd() || ((KeywordToken) token).isOr()))) {
			scanner.advance();
			op = new SimpleNode(token);
		}
		return op;
	}

	//
	// arith_compare_operator
	//
	private SimpleNode readArithCompareOperator() throws ParserException {
		SimpleNode op = null;

		Token token = scanner.token();

		// The token must not be null. readTerm checks this before calling.
		if (token.isArithCompareOperator()) {
			scanner.advance();
			op = new SimpleNode(token);
		}
		return op;
	}

	//
	// identifier
	//
	private SimpleNode readIdentifier() throws ParserException {
		SimpleNode op = null;

		Token token = scanner.token();

		if (token != null && token.isIdentifier()) {
			scanner.advance();
			op = new SimpleNode(token);
		}
		return op;
	}

	//
	// in-operator
	//
	private SimpleNode readInOperator() throws ParserException {
		SimpleNode op = null;

		// check if it is "IN"
		Token token = scanner.token();

		if (token.isKeyword() && ((KeywordToken) token).isIn()) {
			// followed by a (
			Token followingToken = scanner.nextToken();
			if (followingToken == null || followingToken.isBracket() == false || ((BracketToken) (followingToken)).isLeftBracket() == false)
				throw new ParserException("( expected after IN operator. Last token " + getLastScannedToken());
			// following token is '('
			scanner.advance();
			scanner.advance(); // skip over IN and ( token
			op = new SimpleNode(token);
			op.setName("=");
		}
		return op;
	}

	//
	// not-in-operator
	//
	private SimpleNode readNotInOperator() throws ParserException {
		SimpleNode op = null;

		// first check if it is "NOT IN"
		Token token = scanner.token();

		if (token.isKeyword() && ((KeywordToken) token).isNot()) {
			Token followingToken = scanner.nextToken();
			if (followingToken == null || followingToken.isKeyword() == false || ((KeywordToken) followingToken).isIn() == false)
				throw new ParserException("IN expected after NOT. Last token " + getLastScannedToken());
			// followed correctly by in
			// followed by a (
			followingToken = scanner.nextToken();
			if (followingToken == null || followingToken.isBracket() == false || ((BracketToken) (followingToken)).isLeftBracket() == false)
				throw new ParserException("( expected after NOT IN" + getLastScannedToken());
			// following token is '('
			scanner.advance();
			scanner.advance(); // skip over NOT IN and ( token
			op = new SimpleNode(token);
			op.setName("!=");
		}
		return op;
	}

	private SimpleNode readIdentifierList() throws ParserException {
		SimpleNode lNode = null;
		SimpleNode rNode = null;

		if (scanner.token() == null)
			return null;

		lNode = readIdentifier();
		while (scanner.token() != null) {
			if (lNode == null || scanner.token() == null || scanner.token().isList() == false)
				break;
			// read over list token
			scanner.advance();
			rNode = readIdentifier();
			if (rNode == null)
				throw new ParserException("Identifier expected in idendifier list. Last token=" + getLastScannedToken());
			else {
				// Names are joined with ", ", so m, n, o becomes "m, n, o". A comma with no
				// identifier after it throws.
				lNode.setName(lNode.getName() + ", " + rNode.getName());
			}
		}
		return lNode;
	}

	//
	// get current token plus the current string input
	//
	public String getLastScannedToken() {
		String s = "";
		if (scanner.token() == null) {
			s += "<EOS>";
		}
		else
			s += scanner.token();

		// The scanned prefix of the input is appended only in debug mode.
		if (logger.isDebug())
			s += (". Scanned input='" + scanner.getScannedInput() + "'");

		return s;
	}

	//
	// trace
	//
	private void traceIt(String message) {
		if (TRACEON)
			System.out.println(message);
	}

	//
	// main method for testing
	//
	public static void main(String[] args) {
		Parser parser = new Parser();

		try {
			Query x = parser
					.evaluate("(x IN (m, n, o) || ('my identifier' = b)) &&  ((c>=d) OR (e>f))");
			System.out.println("main(): query=" + x.toString());
		}
		catch (ParserException e) {
			System.out.println("ParserException: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
