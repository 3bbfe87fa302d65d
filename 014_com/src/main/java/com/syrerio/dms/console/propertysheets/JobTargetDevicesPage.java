package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.dmapi.DMAPIConstants;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Wizard page listing the devices a job targets. It has nothing to enter, so its controls are only
 * built once setWizard attaches it.
 */
public class JobTargetDevicesPage extends WizardPanel {

    public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    // data
    private JobDataBean bean = null;
    private boolean haveCreatedJobAttributes = false;

    /**
     * Constructor for the JobTargetDevicesPage object
     * 
     * @param jdbean
     *            The JobDataBean object containing job data
     */
    public JobTargetDevicesPage(JobDataBean jdbean) {
        bean = jdbean;
        // Marked complete from the start because the page has no required input, which matches the
        // empty validatePage and findErrorsInPage.
        super.setRequiredFieldsFilled(true);
    }

    /**
     * Gets the pageTitle attribute of the JobTargetDevicesPage object. This is the name that
     * displays on the "tabs" of the element's wizard.
     * 
     * @return The pageTitle value
     */
    public String getPageTitle() {
        return ConsoleMessageBundleUtils.getString("jtdpTargetDevices", "Target Devices");
    }

    /**
     * Gets the help attribute of the JobTargetDevicesPage object
     * 
     * @return The help value
     */
    public String getHelp() {
        return "InfoCenter/dm/dmc_targdev2.html";
    }

    public void findErrorsInPage() {
    }

    /**
     * Creates a page by putting controls in position. This method is called by setWizard.
     */
    private void createPage(JobDataBean myBean) {
        JPanel jtdpanel = new JobTargetDevicesTablePanel(bean);
        setBorder(new EmptyBorder(10, 10, 5, 10));
        setLayout(new java.awt.BorderLayout());
        add(jtdpanel, java.awt.BorderLayout.NORTH);
    }

    /**
     * this is called by the wizard to add itself to the wizard. This needs to be here rather than
     * the constructor as the wizard needs to be well and truly instantiated first.
     * 
     * @param wiz
     *            The wizard to set.
     * @see com.syrerio.dms.console.propertysheets.WizardPanel#setWizard(com.syrerio.dms.console.Wizard)
     */
    public void setWizard(Wizard wiz) {
        super.setWizard(wiz);
        createPage(bean);
    }

    /**
     * Called when moving on from this page: stores the page into the bean, then creates the job
     * attributes page on the first call and reloads it on later calls.
     */
    public void nextUpdate() {
        try {
            // A failure while storing the page is ignored, so the attributes page is still
            // prepared below.
            this.putPageIntoBean();
        } catch (ConsoleException x) {
            // ignored

        } // try catch
        // Panel 1 must be a JobAttributesPage, or the cast throws. Its controls are built only on
        // the first call, and later calls reload it from the bean.
        if (!haveCreatedJobAttributes) {
            ((JobAttributesPage) wizard.getPanel(1)).createPage(bean);
            haveCreatedJobAttributes = true;
        } else {
            ((JobAttributesPage) wizard.getPanel(1)).loadPage();
        } // if
    }

    public void validatePage() throws ConsoleException {
    }

    /** Pushes the data in the page into the bean. */
    protected void putPageIntoBean() throws ConsoleException {
        // resets the connection status once the page belongs to a wizard
        if (wizard != null) {
            // Runs only once the page belongs to a wizard. Earlier calls leave the connection
            // status unchanged.
            bean.setConnectionStatus(DMAPIConstants.EXISTING_DEVICES_ONLY);
        }
    }

    /** Copies the data in the bean into the page. */
    protected void getPageFromBean() {
    }

}
