package com.syrerio.dms.api;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.apache.soap.server.BaseConfigManager;
import org.apache.soap.server.DeploymentDescriptor;

/**
 * Apache SOAP registry of the services behind the rpcrouter servlet, named as the configManager
 * in the router's configuration file (WEB-INF/soap.xml). When the router's service manager
 * starts, it deploys the services whose deployment descriptors ship with the code
 * (com/syrerio/dms/api/soap/&lt;service&gt;.xml). Services deployed or undeployed later through the
 * service manager keep that state until the server stops; nothing is written to disk.
 */
public class DMRPCConfigManager extends BaseConfigManager {

    static final String DESCRIPTOR_FOLDER = "com/syrerio/dms/api/soap/";

    static final String[] SERVICES = { "DeviceService", "JobService", "DeviceJobService",
            "NamedQueryService", "SoftwareService" };

    public void setOptions(Hashtable options) {
    }

    public void loadRegistry() throws SOAPException {
        dds = new Hashtable();
        for (int i = 0; i < SERVICES.length; i++) {
            String name = DESCRIPTOR_FOLDER + SERVICES[i] + ".xml";
            InputStream in = DMRPCConfigManager.class.getClassLoader().getResourceAsStream(name);
            if (in == null)
                throw new SOAPException(Constants.FAULT_CODE_SERVER, "Deployment descriptor " + name + " not found");
            try {
                Reader reader = new InputStreamReader(in, "UTF-8");
                DeploymentDescriptor dd = DeploymentDescriptor.fromXML(reader);
                dds.put(dd.getID(), dd);
            } catch (Exception e) {
                throw new SOAPException(Constants.FAULT_CODE_SERVER, "Deployment descriptor " + name + ": " + e.getMessage(), e);
            } finally {
                try {
                    in.close();
                } catch (java.io.IOException e) {
                }
            }
        }
    }

    public void saveRegistry() {
    }
}
