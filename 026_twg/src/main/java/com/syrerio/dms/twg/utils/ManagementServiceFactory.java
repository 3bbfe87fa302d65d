package com.syrerio.dms.twg.utils;

import com.syrerio.dms.api.service.DeviceJobManagerService;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.api.service.JobManagerService;
import com.syrerio.dms.twg.api.service.CommonManagerService;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.api.service.TWGManagerService;

import java.util.HashMap;

/**
 * Gives the gateway the remote session beans of the device management services and of the TWG
 * services. Each bean is looked up under its EJBReferences JNDI name and created through its
 * home once; the remote reference is then kept for later calls.
 */
public class ManagementServiceFactory implements EJBReferences {

    private static final BeanFactory beanFactory = new EJBBeanFactory();

    /**
     * Created beans keyed by JNDI name.
     */
    private static final HashMap services = new HashMap();

    public static DeviceManagerService getDeviceManagerService() throws BeansException {
        return (DeviceManagerService) getService(DMS_DEVICE_MANAGER_SERVICE_JNDI_REF);
    }

    public static JobManagerService getJobManagerService() throws BeansException {
        return (JobManagerService) getService(DMS_JOB_MANAGER_SERVICE_JNDI_REF);
    }

    public static DeviceJobManagerService getDeviceJobManagerService() throws BeansException {
        return (DeviceJobManagerService) getService(DMS_DEVICE_JOB_MANAGER_SERVICE_JNDI_REF);
    }

    public static DistributionManagerService getDistributionManagerService() throws BeansException {
        return (DistributionManagerService) getService(TWG_DISTRIBUTION_MANAGER_SERVICE_JNDI_REF);
    }

    public static CommonManagerService getCommonManagerService() throws BeansException {
        return (CommonManagerService) getService(TWG_COMMON_MANAGER_SERVICE_JNDI_REF);
    }

    public static PackagePushManagerService getPackagePushManagerService() throws BeansException {
        return (PackagePushManagerService) getService(TWG_PACKAGE_PUSH_MANAGER_SERVICE_JNDI_REF);
    }

    public static TWGManagerService getTwgManagerService() throws BeansException {
        return (TWGManagerService) getService(TWG_MANAGER_SERVICE_JNDI_REF);
    }

    /**
     * A bean that cannot be found or created gives a BeansException; nothing
     * is kept for it, so the next call tries again.
     */
    private static synchronized Object getService(String jndiName) throws BeansException {
        Object service = services.get(jndiName);
        if (service == null) {
            service = beanFactory.getBean(jndiName);
            if (service == null) {
                throw new BeansException("No bean created for " + jndiName);
            }
            services.put(jndiName, service);
        }
        return service;
    }
}
