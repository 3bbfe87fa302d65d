// Stand-in for com.ibm.osg.service.ecu.ECUUpdateService, which no registry serves: the device agent's ECU update service, with the members the ECU install bundle implements.
package com.ibm.osg.service.ecu;

import java.io.InputStream;

public interface ECUUpdateService {

    String getHWType();

    String getHWVersion();

    String getDownloadFileName();

    String getSoftwareName();

    String getSoftwareVersion();

    InputStream getDownload();
}
