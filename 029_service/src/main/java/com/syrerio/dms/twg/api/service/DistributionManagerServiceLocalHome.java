/*
 * Local home; create() returns a DistributionManagerServiceLocal reference inside the container.
 */
package com.syrerio.dms.twg.api.service;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DistributionManagerServiceLocalHome extends EJBLocalHome {

	DistributionManagerServiceLocal create() throws CreateException;
}
