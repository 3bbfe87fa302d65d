package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.types.UserPullResult;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.EJBException;

/**
 * The user pull service: the web packages published for users (see DepotForUsers), as a user
 * sees them. A region is the application name the packages are published under; a package is
 * offered to a user assigned to it by name or through the ALL_PD_USERS entry.
 */
public class UserPullService implements TWGNLSConstants {

    /**
     * The PACKAGE_USER_ASSC entry assigning a package to every user.
     */
    private static final String ALL_USERS = "ALL_PD_USERS";

    private static final String PKGS_FOR_USER_QUERY =
        "SELECT DISTINCT i.PACKAGE_ID FROM PACKAGE_INFO i, PACKAGE_USER_ASSC u"
        + " WHERE i.PACKAGE_ID = u.PACKAGE_ID AND i.APPLICATION_NAME = ?"
        + " AND (u.PD_USER_NAME = ? OR u.PD_USER_NAME = ?) ORDER BY i.PACKAGE_ID";

    private static final String PKG_IDS_QUERY =
        "SELECT PACKAGE_ID FROM PACKAGE_INFO WHERE APPLICATION_NAME = ? AND PACKAGE_NAME = ?"
        + " ORDER BY PACKAGE_ID DESC";

    private static final String REGIONS_QUERY =
        "SELECT DISTINCT APPLICATION_NAME FROM PACKAGE_INFO ORDER BY APPLICATION_NAME";

    private final DepotForUsers depot = new DepotForUsers();

    /**
     * The packages of the region assigned to the user, in publishing order; empty when there
     * are none.
     */
    public WebPackage[] listPkgsForUser(String userName, String regionName) throws UserPullException {
        Tracer tracer = Tracer.getTracer(this, "listPkgsForUser", DMRASConstants.COMP_TWGAPI);
        ArrayList packages = new ArrayList();
        try {
            Utils.validateArgument("userName", userName, tracer);
            Utils.validateArgument("regionName", regionName, tracer);
            ArrayList ids = select(PKGS_FOR_USER_QUERY, new String[] {regionName, userName, ALL_USERS});
            for (int i = 0; i < ids.size(); i++) {
                WebPackage pkg = depot.getWebPackage(((Number) ids.get(i)).longValue());
                if (pkg != null) {
                    packages.add(pkg);
                }
            }
        } catch (TWGAPIException e) {
            tracer.exception(e);
            throw new UserPullException(e);
        }
        tracer.debug("user ", userName, " has ", new Integer(packages.size()), " packages in ", regionName);
        tracer.exit();
        return (WebPackage[]) packages.toArray(new WebPackage[packages.size()]);
    }

    /**
     * The URL of the user's package of that name in the region (the latest published one when
     * several versions are assigned), or null when the user has no such package.
     */
    public String listURLForPkg(String regionName, String userName, String pkgName) throws UserPullException {
        Tracer tracer = Tracer.getTracer(this, "listURLForPkg", DMRASConstants.COMP_TWGAPI);
        String url = null;
        WebPackage[] packages = listPkgsForUser(userName, regionName);
        for (int i = 0; i < packages.length; i++) {
            if (packages[i].getPackageName().equals(pkgName)) {
                url = packages[i].getPackageURL();
            }
        }
        tracer.debug("URL of ", pkgName, " for ", userName, " = ", url);
        tracer.exit();
        return url;
    }

    /**
     * The users assigned to the package of that name in the region (its latest published
     * version; ALL_PD_USERS when it is assigned to everyone); empty when none is. Throws when no
     * such package is published in the region.
     *
     * @param userName the user asking; only traced
     */
    public String[] listUsersForPkg(String regionName, String userName, String pkgName) throws UserPullException {
        Tracer tracer = Tracer.getTracer(this, "listUsersForPkg", DMRASConstants.COMP_TWGAPI);
        tracer.debug("users of ", pkgName, " asked by ", userName);
        String[] users = null;
        try {
            Utils.validateArgument("regionName", regionName, tracer);
            Utils.validateArgument("pkgName", pkgName, tracer);
            ArrayList ids = select(PKG_IDS_QUERY, new String[] {regionName, pkgName});
            if (ids.isEmpty()) {
                throw new TWGAPIException("WebPackageDoesNotExist", MSG_FILE, pkgName, regionName, null);
            }
            users = depot.getUsersForPackage(((Number) ids.get(0)).longValue());
        } catch (TWGAPIException e) {
            tracer.exception(e);
            throw new UserPullException(e);
        }
        tracer.exit();
        return users == null ? new String[0] : users;
    }

    /**
     * The regions (application names) packages are published in, in alphabetical order.
     *
     * @param arm the ARM correlator of the request; only traced
     */
    public String[] getRegisteredRegions(String arm) throws UserPullException {
        Tracer tracer = Tracer.getTracer(this, "getRegisteredRegions", DMRASConstants.COMP_TWGAPI);
        tracer.debug("ARM correlator ", arm);
        ArrayList regions;
        try {
            regions = select(REGIONS_QUERY, new String[0]);
        } catch (TWGAPIException e) {
            tracer.exception(e);
            throw new UserPullException(e);
        }
        tracer.exit();
        return (String[]) regions.toArray(new String[regions.size()]);
    }

    /**
     * The root URL of the user packages. Settings it cannot be built from give an EJBException,
     * which a remote caller receives as a RemoteException.
     */
    public String getRootURL() {
        try {
            return DepotUtils.getRootURL(false);
        } catch (TWGAPIException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Hands the encoded results of the users of a region to the results collector, as one user
     * pull result of that application.
     */
    public void postResults(String regionName, String results) throws UserPullException {
        Tracer tracer = Tracer.getTracer(this, "postResults", DMRASConstants.COMP_TWGAPI);
        try {
            Utils.validateArgument("regionName", regionName, tracer);
            Utils.validateArgument("results", results, tracer);
            UserPullResult result = new UserPullResult(regionName, new ByteArrayInputStream(results.getBytes("UTF-8")));
            ResultsCollectorService.getInstance().insertResult(result);
        } catch (TWGAPIException e) {
            tracer.exception(e);
            throw new UserPullException(e);
        } catch (ResultsCollectorException e) {
            tracer.exception(e);
            throw new UserPullException(e);
        } catch (UnsupportedEncodingException e) {
            throw new UserPullException(e);
        }
        tracer.exit();
    }

    /**
     * Runs the query with the values bound in order and returns the first column of each row.
     */
    private ArrayList select(String query, String[] values) throws TWGAPIException {
        ArrayList column = new ArrayList();
        DBOperation dbOp = null;
        try {
            dbOp = new DBOperation();
            PreparedStatement stmt = dbOp.getPreparedStatement(query);
            for (int i = 0; i < values.length; i++) {
                stmt.setString(i + 1, values[i]);
            }
            dbOp.executeQuery(stmt);
            ResultSet rs = dbOp.getRs();
            while (rs.next()) {
                column.add(rs.getObject(1));
            }
        } catch (DMCommonException e) {
            throw new TWGAPIException("DatabaseSelectError", MSG_FILE, e);
        } catch (SQLException e) {
            throw new TWGAPIException("DatabaseSelectError", MSG_FILE, e);
        } finally {
            if (dbOp != null) {
                dbOp.close();
            }
        }
        return column;
    }
}
