package com.syrerio.dms.dmserver;

/**
 * Base class for jobs of type DEVICE_CFG, which send configuration settings (the job
 * parameters) to a device. A device class extends it to provide the job's behavior;
 * the default results handler of these jobs is DMSDeviceConfigurationResultsHandler.
 */
public abstract class DeviceConfigurationJob extends DeviceJob {

    private static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

}
