/*
 * Builds the attributes tab of the device property sheet from the device bean's class-property
 * template. setBean keeps the bean and a plugin translator for its device class, and createPage,
 * which runs after the base constructor, lays out the parameters. For each parameter, whether the
 * bean holds an existing device decides if it is shown and if its component can be edited, using
 * the modify rules for an existing device and the create rules for a new one.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.PluginTranslator;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

public class DeviceDynamicPage
    extends DynamicPage
{
    private final static String tivoliCopyrightLong
        = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private DeviceDataBean bean;

    public DeviceDynamicPage (DeviceDataBean myBean)
    {
        super (myBean);
        createPage ();
    }

    /**
     * Only a DeviceDataBean replaces the stored bean and the translator; other beans reach just
     * the base class.
     */
    protected void setBean (DataBean myBean)
    {
        super.setBean (myBean);

        if (myBean instanceof DeviceDataBean)
        {
            bean = (DeviceDataBean) myBean;
            translator = new PluginTranslator (bean.getDeviceClassID ());
        }
    }

    private void createPage ()
    {
        ArrayList template = new ArrayList ();

        // If the template cannot be loaded, the failure is logged and the page is built from an
        // empty list, so no parameters are shown.
        try
        {
            template = bean.getAdditionalDeviceProperties ();
        }
        catch (Exception x)
        {
            DMRASTraceLogger.debug (this, "createPage",
                DMRASConstants.COMP_CONSOLE,
                "Page is now null:");
            x.printStackTrace ();
        }

        // No current values map is given; values come from the template the bean filled.
        HashMap current = null;
        buildThePage (template, current);
    }

    protected void getPageFromBean ()
    {
    }

    public String getPageTitle ()
    {
        return ConsoleMessageBundleUtils.getString (
            "attributesTabLabel", "Attributes");
    }

    public String getHelp ()
    {
        return "InfoCenter/dm/dmc_params.html";
    }

    protected boolean shouldShowParm (ParmEntry parm)
    {
        return ( (bean.isExisting () && parm.showOnModifyDevice ()) ||
                (!bean.isExisting () && parm.showOnCreateDevice ()));
    }

    protected JComponent getTheComponent (ParmEntry parm) throws ConsoleException
    {
        JComponent comp;

        if (bean.isExisting ())
        {
            if (parm.isModifiableOnModifyDevice ())
            {
                comp = parm.getDisplayComponent ();
            }
            else
            {
                comp = parm.getNonEditableDisplayComponent ();
            }
        }
        else
        {
            // Runs before the choice of component, so create-time default handling is done even
            // for parameters shown read-only.
            parm.doStuffForDefaultValueOnCreateDevice ();
            if (parm.isModifiableOnCreateDevice ())
            {
                comp = parm.getDisplayComponent ();
            }
            else
            {
                comp = parm.getNonEditableDisplayComponent ();
            }
        }
        return comp;
    }
}
