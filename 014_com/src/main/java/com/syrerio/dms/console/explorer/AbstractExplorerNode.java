package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;

import java.util.Vector;

/**
 * Implements common node function. <p>
 *
 * ExplorerNode declares all the methods needed
 * to use a node in an ExplorerModel. This class
 * provides a default implementation for the
 * common cases.
 *
 * To make the interface simpler, the default
 * implementation defers loading of child nodes
 * and rows to the loadChildren() and loadRows() methods,
 * which are called the first time children or rows are needed.
 *
 * @see ExplorerModel
 * @see ExplorerNode
 */
public abstract class AbstractExplorerNode
implements ExplorerNode
{
    private static final String copyrightLong =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";
    
    /**
     * Records table row data that this Object implements
     */
    protected Vector rows=null;

    /**
     * Records child nodes of this Object
     */
    protected Vector children=null;

    /**
     * The three column arrays are read by the same column index, and a null array means "not set".
     * Only columnNames decides getColumnCount, so any comparer or identifier array that is set
     * must be at least that long, or indexing a later column throws
     * ArrayIndexOutOfBoundsException.
     */
    private String columnNames[] = null;
    private Comparer columnComparers[] = null;
    private Object columnIdentifiers[] = null;
    /**
     * Set once by the constructor; getModel walks up through it when this node has no model of its
     * own.
     */
    ExplorerNode parent = null;
    /**
     * Filled by setModel; DefaultExplorerModel's constructor sets it only on the root, and other
     * nodes reach it through their parent chain.
     */
    DefaultExplorerModel model;
    /**
     * Filled by DefaultExplorerModel.getTableModelForNode on first use, so one table model is
     * reused for this node.
     */
    AbstractExplorerTableModel tableModel;

    /**
     * Create a new node as a child of this parent.
     * @param parent the parent of this node
     */
    public AbstractExplorerNode( ExplorerNode parent ) {
        this.parent = parent;
    }

    /**
     * Method to actually load the child nodes of this object.
     * This method is called automatically when anybody requests
     * the children of this node and they have not been loaded yet.
     * @return vector of child nodes
     */
    public abstract Vector loadChildren();

    /**
     * Method to actually load the rows that this object implements.
     * This method is called automatically when anybody requests
     * the rows for this data and they have not been loaded yet.
     *
     * Rows can be returned as a vector of ExplorerNode objects.
     * @return vectors of nodes that define table rows
     */
    public abstract Vector loadRows();

    /**
     * Return the model that contains this node
     * @return the model that contains this node
     */
    public DefaultExplorerModel getModel() {
        // A model set on this node wins; otherwise the parent chain is searched, and a node with
        // no model anywhere above it gets null.
        if( model!=null )
            return model;
        if( parent!=null )
            return parent.getModel();
        else
            return null;
    }

    /**
     * Set the model that contains this node
     * @param the model
     */
    public void setModel( DefaultExplorerModel model ) {
        this.model=model;
    }

    /**
     * Gets the table model that shows the contents of this node.
     *
     */
    public AbstractExplorerTableModel getTableModel() {
        return tableModel;
    }

    /**
     * Sets the table model used to display contents of this node
     * @param the table model to set for this node
     */
    public void setTableModel( AbstractExplorerTableModel tableModel ) {
        this.tableModel=tableModel;
    }

    /**
     * Gets the child node at this index.
     * @param index the zero-based index of the child to get
     * @return child the Explorer Node child
     */
    public ExplorerNode getChildAt( int index ) {
        // Children load once on first request and the returned Vector is kept as is. loadChildren
        // must not return null, or the next line throws NullPointerException and the load is
        // retried on the next call.
        if( children==null )
            children=loadChildren();
        return (ExplorerNode)children.elementAt(index);
    }

    /**
     * Gets the number of children that this node has.
     * If a node contains no children it should return 0.
     * @return childCount the number of children that can be returned
     */
    public int getChildCount() {
        if( children==null )
            children=loadChildren();
        return children.size();
    }

    /**
     * Gets the zero-based index of this child in this node.
     * @param child the child to locate
     * @return the index of the child, or -1 if not found
     * @see getChildAt
     */
    public int getIndex( ExplorerNode child ) {
        // indexOf matches with equals and returns the first match, or -1 when the child is absent.
        if( children==null )
            children=loadChildren();
        return children.indexOf(child);
    }

    /**
     * Gets a boolean value that tells if this object is a leaf node.
     * @return boolean true if this node is a leaf node in the tree
     */
    public boolean isLeaf() {
        // Asking whether this is a leaf forces loadChildren, so the tree loads children just to
        // decide how to draw a node.
        if( children==null )
            children=loadChildren();
        return getChildCount()==0;
    }

    /**
     * Gets the number of table rows that this node knows about.
     * @return rowCount the number of rows that this node contains
     */
    public int getRowCount() {
        // Rows load and are cached apart from children, so loadRows may return different nodes
        // than loadChildren; it must not return null either.
        if( rows==null )
            rows=loadRows();
        return rows.size();
    }

    /**
     * Gets the node that is associated with this table row.
     * @param rowIndex the zero-based row index
     * @return node that is associated with this row
     */
    public ExplorerNode getNodeForRow( int rowIndex ) {
        if( rows==null )
            rows=loadRows();
        // Elements from loadRows must be ExplorerNode, or this cast throws ClassCastException.
        return (ExplorerNode)rows.elementAt(rowIndex);
    }

    /**
     * Gets the row associated with this node.
     * @param node the node to locate
     * @return the row associated with this node, or -1 if not found
     * @see getNodeForRow
     */
    public int getRowForNode( ExplorerNode node ) {
        if( rows==null )
            rows=loadRows();
        return rows.indexOf(node);
    }

    /**
     * Gets the number of columns this objects rows represent.
     * By default, this returns <i>1</i>.
     * @return numCols the number of columns associated with a row.
     */
    public int getColumnCount() {
        // With no names set, the node shows one unnamed column (see getColumnName).
        if( columnNames==null )
            return 1;
        else
            return columnNames.length;
    }

    /**
     * Gets the name or title of a column.
     * By default, this returns an empty string.
     * @param columnIndex a zero-based index of a column
     * @return name the name of this column
     */
    public String getColumnName( int columnIndex ) {
        if( columnNames==null )
            return "";
        else
            return columnNames[columnIndex];
    }

    /**
     * Gets all the column names as an array of strings.
     * @return names the names of all the columns
     */
    public String[] getColumnNames() {
        // Returns the stored array itself, so changes the caller makes to it change this node's
        // columns.
        return columnNames;
    }

    /**
     * Sets the column names from this list of names.
     *
     * Typically, this is called by a node's constructor
     * to define the columns this node should present.
     * @param columnNames the list of names
     */
    public void setColumnNames( String[] columnNames ) {
        this.columnNames=columnNames;
    }

    /**
     * Returns the comparer used to order this column in a table.
     * @param the column to get the comparer for
     * @return a valid comparer, or <i>null</i> if no comparison allowed
     */    
    public Comparer getColumnComparer( int columnIndex ) {
        // A null array means no column can be sorted; a null entry does the same for one column.
        if( columnComparers==null )
            return null;
        else
            return columnComparers[columnIndex];
    }

    /**
     * Returns all the column comparers defined by this object
     * @return all column comparers
     */
    public Comparer[] getColumnComparers() {
        return columnComparers;
    }

    /**
     * Sets all the column comparers that are used in this node.
     * Each comparer is a class that implements Comparer, such as
     * a string or integer comparer.
     *
     * Typically, this is called by the constructor of the object.
     * @param columnComparers an array of comparers
     */
    public void setColumnComparers( Comparer[] columnComparers ) {
        this.columnComparers=columnComparers;
    }

    /**
     * Filled on the first getColumnClass call; two threads that both see null each store the same
     * Class.
     */
    static Class objectClass;
    /**
     * Gets the type of value stored in a column.
     * By default, column values for all nodes are type Object.
     * Subclasses may use this to define the kind of data in a column.
     * @param columnIndex a zero-based index of a column
     * @return the Class type of data values in this column
     */
    public Class getColumnClass( int columnIndex ) {
        // Every column reports Object, so a JTable falls back to its generic Object renderer and
        // editor unless a subclass overrides this.
        return objectClass==null?
            (objectClass=classForName("java.lang.Object")):
            objectClass;
    }

    /**
     * Gets the column identifier for this table coordinate.
     * A column identifier is used to determine the contents
     * of a column from a node. 
     *
     * This class uses an array of column identifiers to track the
     * columns for a node. If no identifiers have been set, a
     * NullPointerException is thrown.
     * @param rowIndex the zero-based row index
     * @param colIndex the zero-based col index
     * @return the identifier that represents this column value
     */
    public Object getColumnIdentifier( int rowIndex, int colIndex ) {
        // Unlike names and comparers, unset identifiers fail loudly. rowIndex is not used here, so
        // every row shares one identifier per column; subclasses may vary it by row.
        if( columnIdentifiers==null )
            throw new NullPointerException("columnIdentifiers null for object: "+this+" of class: "+getClass());
        return columnIdentifiers[colIndex];
    }

    /**
     * Gets the list of column identifiers. See getColumnIdentifier.
     */
    protected Object[] getColumnIdentifiers() {
        return columnIdentifiers;
    }

    /**
     * Sets the list of column identifiers. See getColumnIdentifier.
     */
    public void setColumnIdentifiers( Object[] columnIdentifiers ) {
        this.columnIdentifiers=columnIdentifiers;
    }

    /**
     * Indicates if this column is editable, given the column identifier.
     * This is used to determine if this column should be in edit mode.
     * If a column is editable, then an editor for that column should be
     * selected using getColumnClass.
     *
     * By default, no columns are editable.
     */
    public boolean isColumnEditable( Object columnIdentifier ) {
        return false;
    }

    /**
     * Sets the value of this column of data. 
     * Various objects implement various columns.
     * @param columnIdentifier the column identifier of a particular column
     */
    public void setColumnValue( Object aValue, Object colIdentifier ) {
        // subclasses can override this to set a value of a column
    }

    /**
     * Gets the value of this column of data. 
     * Various objects implement various columns.
     * @param columnIdentifier the column identifier of a particular column
     */
    public abstract Object getColumnValue( Object columnIdentifier );

    /**
     * Gets the class type of all nodes that this implements.
     * The object this node represents with a node.
     * @return the class of all the objects that may be returned
     */
    public abstract Class getNodeClass();

    /**
     * Gets the parent of an ExplorerNode.
     * @return parentNode the parent of this node
     */
    public abstract ExplorerNode getParent();

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lazy class lookups need no
     * try block.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
