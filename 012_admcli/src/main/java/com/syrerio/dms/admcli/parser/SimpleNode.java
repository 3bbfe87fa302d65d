/*
 * Parse-tree node: holds its token, a display name, parent and child links and the query fragment
 * built for it. Parser joins nodes bottom-up with the makeParent methods, which compute this
 * node's SimpleNodeQuery from its children. Two leaf children give a single QueryClause
 * (attribute, operator, value). Children that already carry queries give a QueryExpression whose
 * condition is this node's name. Leaf identifier nodes have no query until they become children.
 */
package com.syrerio.dms.admcli.parser;

import com.syrerio.dms.admcli.CommandLineLogger;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;

import java.util.ArrayList;

class SimpleNode {
	private CommandLineLogger logger = CommandLineLogger.getLogger();
	private SimpleNode parent;
	private SimpleNode left;
	private SimpleNode right;
	private Token token;
	private SimpleNodeQuery query;
	private String name;

	SimpleNode(Token token) {
		this.token = token;
		// Name starts as the token text; Parser later overrides it, for example "NOT EXISTS", or
		// "=" and "!=" for IN and NOT IN.
		name = token.content();
	}

	//
	// constructor
	//
	public SimpleNode(Token name, SimpleNode l, SimpleNode r) {
		this(name);
		SimpleNode node = this;

		node.setLeftChild(l);
		node.setRightChild(r);

		l.setParent(node);
		r.setParent(node);
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public Token getToken() {
		return token;
	}

	public SimpleNode getParent() {
		return parent;
	}

	public void setLeftChild(SimpleNode c) {
		left = c;
	}

	public SimpleNode getLeftChild() {
		return left;
	}

	public void setRightChild(SimpleNode c) {
		right = c;
	}

	public SimpleNode getRightChild() {
		return right;
	}

	public void setParent(SimpleNode p) {
		parent = p;
	}

	/**
	 * Unary form for EXISTS and NOT EXISTS. It wraps the child's query in a new expression whose
	 * condition is this node's name, preferring the child's expressions over its clauses. For
	 * example, EXISTS (a = b) gives condition "EXISTS" with the clause a = b.
	 */
	public SimpleNode makeParent(SimpleNode rNode) throws ParserException {
		logger.debug("SimpleNode: make " + getName() + " as Parent of (" + rNode.getName() + ")");
		setRightChild(rNode);
		rNode.setParent(this);

		// create a new queryExpression with this node's name as condition
		// and the qcs or qes of the child
		QueryExpression newQe = new QueryExpression();
		newQe.setCondition(getName());

		// The child has to be a finished subexpression with a query; a bare identifier has none
		// and is rejected here.
		if (rNode.getQuery() == null || (rNode.getQuery().getQe().size() == 0 && rNode.getQuery().getQc().size() == 0))
			throw new ParserException("Make parent failed: A node has unexpected null Query found: " + rNode.getName());
		else {
			// qes take precedence over qcs
			if (rNode.getQuery().getQe().size() > 0)
				newQe.setQueryExpressions((QueryExpression[]) (rNode.getQuery().getQe()).toArray(new QueryExpression[0]));
			else {
				if (rNode.getQuery().getQc().size() > 0)
					newQe.setQueryClauses((QueryClause[]) (rNode.getQuery().getQc()).toArray(new QueryClause[0]));
			}
			setQuery(new SimpleNodeQuery(newQe));
			return this;
		}
	}

	/**
	 * Binary form used for compare, IN and logical operators; the query built depends on whether
	 * the children already carry queries.
	 */
	public SimpleNode makeParent(SimpleNode lNode, SimpleNode rNode) throws ParserException {
		logger.debug("SimpleNode: make " + getName() + " as Parent of (" + lNode.getName() + ", " + rNode.getName() + ")");
		setLeftChild(lNode);
		setRightChild(rNode);
		lNode.setParent(this);
		rNode.setParent(this);

		ArrayList qeList = new ArrayList();
		ArrayList qcList = new ArrayList();

		SimpleNodeQuery lNewQ = lNode.getQuery();
		SimpleNodeQuery rNewQ = rNode.getQuery();

		// If either child carries a non-empty query, the result is an expression, and then both
		// children must carry one; otherwise both are leaves and a clause is built.
		if ((lNewQ != null && lNewQ.isEmpty() == false) || (rNewQ != null && rNewQ.isEmpty() == false)) {
			// new parent will have a queryExpresion

			// one of children cannot be null for qe to exist
			if (lNewQ == null || lNewQ.isEmpty() == true || rNewQ == null || rNewQ.isEmpty() == true)
				throw new ParserException("makeParent failed: unbalanced tree: query in one of children is null. Possible in("
						+ lNode.getName() + ", " + rNode.getName() + ")");

			// A child holding both clauses and expressions cannot be merged and is rejected.
			if ((lNewQ.getQe().size() > 0 && lNewQ.getQc().size() > 0) || (rNewQ.getQe().size() > 0 && rNewQ.getQc().size() > 0))
				throw new ParserException("makeParent failed: queryClause and queryExpression cannot exist on the same node. Possible in: ("
						+ lNode.getName() + "," + rNode.getName() + ")");

			QueryExpression newQe = new QueryExpression();
			ArrayList aList = new ArrayList();

			if (lNewQ.getQe().size() > 0) {
				aList.addAll(lNewQ.getQe());

				// The right clauses are wrapped in an extra expression without a condition, so the
				// list stays all expressions.
				if (rNewQ.getQc().size() > 0) {
					// has to build a qe for the right side for the list
					QueryExpression newQe1 = new QueryExpression();
					newQe1.setQueryClauses((QueryClause[]) (rNewQ.getQc()).toArray(new QueryClause[0]));
					aList.add(newQe1);
				}
				else {
					aList.addAll(rNewQ.getQe());
				}

				newQe.setQueryExpressions((QueryExpression[]) aList.toArray(new QueryExpression[0]));
			}
			else {
				// Two clause-only children are flattened: (a=b) && (c=d) gives one expression with
				// condition "&&" and the two clauses.
				if (rNewQ.getQc().size() > 0) {
					// all are qcs
					aList.addAll(lNewQ.getQc());
					aList.addAll(rNewQ.getQc());
					newQe.setQueryClauses((QueryClause[]) (aList.toArray(new QueryClause[0])));
				}
				else {
					// right node is qe, while left node is qc
					newQe.setQueryClauses((QueryClause[]) (lNewQ.getQc()).toArray(new QueryClause[0]));
					aList.addAll(rNewQ.getQe());
					newQe.setQueryExpressions((QueryExpression[]) aList.toArray(new QueryExpression[0]));
				}
			}

			newQe.setCondition(getName());
			query = new SimpleNodeQuery(newQe);

		}
		else {
			// new parent will have a queryClause
			QueryClause qc = new QueryClause();
			// Example: x IN (m, n) gives attribute "x", operator "=" (the renamed IN) and value
			// "(m, n)".
			qc.setAttribute(lNode.getName());
			qc.setOperator(getName());
			qc.setValue(rNode.getName());
			query = new SimpleNodeQuery(qc);
		}

		return (this);
	}

	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public void setQuery(SimpleNodeQuery q) {
		query = q;
	}

	public SimpleNodeQuery getQuery() {
		return query;
	}

	/**
	 * Used for debug logging of the tree in Parser.
	 */
	public String toString() {
		String s = "";

		s += ("SimpleNode: name='" + getName() + "' token=" + getToken() + " query: ");

		if (query == null)
			s += "null";
		else
			s += query.toString();

		return s;
	}

}
