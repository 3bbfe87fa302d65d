package com.syrerio.dms.api.service;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.DeviceManagerServiceImpl;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.JobManagerServiceImpl;

import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Session bean of the JobManagerService: the calls of its remote interface run the same logic as
 * the JobManagerService web service, and createJobWithValidTargets creates a job for the devices
 * named in it that exist.
 */
public class JobManagerServiceBean extends JobManagerServiceImpl implements SessionBean {

    private SessionContext mySessionCtx;

    private final DeviceManagerServiceImpl devices = new DeviceManagerServiceImpl();

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * Looks up the job's target devices by name in its device class; the job is created for
     * those found, given by ID (JOB_ID -1 when none is found), the others are listed under
     * INVALID_DEVICES.
     */
    public Element createJobWithValidTargets(Job job) throws DeviceManagerException {
        String[] names = job.getDeviceNamesForJob();
        ArrayList ids = new ArrayList();
        ArrayList invalid = new ArrayList();
        for (int i = 0; names != null && i < names.length; i++) {
            Device device = null;
            try {
                device = devices.getDeviceFromName(names[i], job.getDeviceClassName());
            } catch (DeviceManagerException e) {
                // an unknown device is reported as invalid
            }
            if (device != null) {
                ids.add(new Long(device.getDeviceID()));
            } else {
                invalid.add(names[i]);
            }
        }
        long jobId = -1;
        if (!ids.isEmpty()) {
            long[] targets = new long[ids.size()];
            for (int i = 0; i < targets.length; i++) {
                targets[i] = ((Long) ids.get(i)).longValue();
            }
            job.setDevicesForJob(targets);
            // the targets are given by ID only, so the devices left out are not looked up again
            job.setDeviceNamesForJob(null);
            jobId = createJob(job);
        }
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new DeviceManagerException(e.getMessage());
        }
        Element root = doc.createElement("CREATE_JOB_RESULT");
        doc.appendChild(root);
        Element id = doc.createElement("JOB_ID");
        id.appendChild(doc.createTextNode(String.valueOf(jobId)));
        root.appendChild(id);
        Element invalidDevices = doc.createElement("INVALID_DEVICES");
        for (int i = 0; i < invalid.size(); i++) {
            Element name = doc.createElement("DEVICE_NAME");
            name.appendChild(doc.createTextNode((String) invalid.get(i)));
            invalidDevices.appendChild(name);
        }
        root.appendChild(invalidDevices);
        return root;
    }
}
