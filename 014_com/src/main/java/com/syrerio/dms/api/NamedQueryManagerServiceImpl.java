/*
 * Exposes named queries and query views as a web service. Most methods pass their arguments, plus
 * the locale from DeviceManagerServiceImpl.locale(), to one NamedQueryService. Any exception they
 * catch is converted by DeviceManagerServiceImpl.fault and the result is thrown. Two methods go to
 * the database themselves. getConnectionQueryViews runs one parameterized query through a
 * DBOperation that is closed in a finally block. processSelect hands a SELECT statement to
 * DBRequest and builds an XML element tree from the rows it returns. Calls are independent of each
 * other; the only state kept is the NamedQueryService instance.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The NamedQueryManagerService web service (/dmserver/services/NamedQueryManagerService): the
 * NamedQueryService logic in the caller's locale, failures reported as DeviceManagerException.
 */
public class NamedQueryManagerServiceImpl implements NamedQueryManagerService {

    /**
     * Created once per instance and shared by every delegating method; no other field holds state.
     */
    private final NamedQueryService service = new NamedQueryService();

    public String[] getQueryAttributeNames(String queryViewName) throws DeviceManagerException {
        try {
            return service.getQueryAttributeNames(queryViewName, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getNamedQueries() throws DeviceManagerException {
        try {
            return service.getNamedQueries(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** The QUERY_VIEW views marked CONNECTION_QUERY_CAPABLE for the device class (any class when null). */
    public String[] getConnectionQueryViews(String deviceClassName) throws DeviceManagerException {
        try {
            ArrayList views = new ArrayList();
            DBOperation db = new DBOperation();
            try {
                // The device class name is bound to both placeholders. When it is null, the first
                // test is true and views of every class match; otherwise only views of that class
                // match. DISTINCT keeps a view name once when several rows match it.
                PreparedStatement ps = db.getPreparedStatement("SELECT DISTINCT Q.VIEW_NAME FROM QUERY_VIEW Q, DEVICE_CLASS D"
                        + " WHERE Q.DEVICE_CLASS_ID = D.DEVICE_CLASS_ID AND Q.CONNECTION_QUERY_CAPABLE = 'T'"
                        + " AND (? IS NULL OR D.DEVICE_CLASS_NAME = ?) ORDER BY Q.VIEW_NAME");
                ps.setString(1, deviceClassName);
                ps.setString(2, deviceClassName);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                while (rs.next()) {
                    views.add(rs.getString(1));
                }
            } finally {
                // Runs whether or not the query fails, so the connection is closed before any
                // exception reaches the outer catch.
                db.close();
            }
            // Names come back in VIEW_NAME order, or as an empty array when nothing matches.
            return (String[]) views.toArray(new String[views.size()]);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getQueryViews() throws DeviceManagerException {
        try {
            return service.getQueryViews(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deleteNamedQuery(long queryID) throws DeviceManagerException {
        try {
            service.deleteNamedQuery(queryID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public NamedQuery getNamedQueryFromName(String queryName) throws DeviceManagerException {
        try {
            return service.getNamedQueryFromName(queryName, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public NamedQuery getNamedQuery(long queryID) throws DeviceManagerException {
        try {
            return service.getNamedQuery(queryID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public long createNamedQuery(NamedQuery namedQuery) throws DeviceManagerException {
        try {
            return service.createNamedQuery(namedQuery, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /**
     * Runs a SELECT statement and returns its rows (at most maxRecords; all when not positive) as
     * &lt;Results&gt;&lt;Row&gt;&lt;COLUMN&gt;value&lt;/COLUMN&gt;...&lt;/Row&gt;...&lt;/Results&gt;. A column
     * whose name is no XML name, such as COUNT(*), comes as
     * &lt;Column name="COUNT(*)"&gt;value&lt;/Column&gt;.
     */
    public Element processSelect(String statement, long maxRecords) throws DeviceManagerException {
        try {
            // Refuses a null statement, or one whose trimmed text does not start with SELECT in
            // any letter case, before any database work. The APIException then goes through the
            // catch below like any other failure.
            if (statement == null || !statement.trim().toUpperCase().startsWith("SELECT")) {
                throw new APIException("NullInputValues", DeviceManagerServiceImpl.DMAPI_MSGS, null);
            }
            // A non-positive limit becomes -1: maxRecords 0 or -5 both pass -1, while 10 passes
            // 10.
            ArrayList rows = new DBRequest().processSelect(statement, maxRecords > 0 ? maxRecords : -1);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element results = doc.createElement("Results");
            doc.appendChild(results);
            // A null row list yields an empty Results element.
            for (int i = 0; rows != null && i < rows.size(); i++) {
                Element row = doc.createElement("Row");
                results.appendChild(row);
                // Each row must be a HashMap of column name to value, or the cast fails and is
                // reported through fault. Copying the row into a TreeMap emits its column elements
                // in ascending name order, so the output does not depend on hash order.
                for (Iterator it = new TreeMap((HashMap) rows.get(i)).entrySet().iterator(); it.hasNext();) {
                    Map.Entry col = (Map.Entry) it.next();
                    Element c;
                    try {
                        // createElement throws DOMException for a name that is not a valid XML
                        // name, and the catch uses that to fall back to a Column element that
                        // carries the name as an attribute.
                        c = doc.createElement((String) col.getKey());
                    } catch (DOMException notAName) {
                        c = doc.createElement("Column");
                        c.setAttribute("name", (String) col.getKey());
                    }
                    // A null value leaves the element with no text node.
                    if (col.getValue() != null) c.appendChild(doc.createTextNode(col.getValue().toString()));
                    row.appendChild(c);
                }
            }
            // The Results element is the root of a new Document, so its owner document holds the
            // whole result.
            return results;
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }
}
