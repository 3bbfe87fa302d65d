/*
 * Builds the page of the job clone wizard where the user picks the target device class, how
 * targets are chosen, an owner group and the connection status of target devices. The constructor
 * runs createPage, getPageFromBean and checkEnablement in that order: widgets are built and partly
 * prefilled from the original job's bean, then the target radio, device class and group are
 * selected, then controls are enabled to match. Button listeners open query, device search and
 * device list dialogs; setQuerySelected and setTargetsSelected are the callbacks that store their
 * results in fields. validatePage copies the page into a new bean through cloneJob, or into the
 * existing bean, and nextUpdate hands that bean to wizard panel 1.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassField;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.filters.LimitDevicesInGroupPanel;
import com.syrerio.dms.console.filters.MiniDeviceSearchPanel;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.panels.DeviceSelectionPanel;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewDevicesForGroupTableModel;
import com.syrerio.dms.console.panels.ViewDevicesInDCTableModel;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * JobCloneTargetSelectionPanel is used as one of the panels in the Job Clone
 * wizard.
 */
public class JobCloneTargetSelectionPanel extends WizardPanel implements ActionListener,
		ItemListener {

	/** Internal constants */
	public static final String copyright = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

	private static final String copyrightLong = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

	/**
	 * Both placeholders use the same message key, so they hold equal text; each is put first in
	 * its combo list, and selections are compared with equals against it to mean nothing chosen.
	 */
	private final String NO_QUERY = ConsoleMessageBundleUtils.getString("jtspNone", "<none>");

	private final String NO_GROUP = ConsoleMessageBundleUtils.getString("jtspNone", "<none>");

	private final int verticalStrut = 10;

	private final int horizontalStrut = 15;

	/**
	 * Used as the maximum width of row widgets so BoxLayout can stretch them sideways while their
	 * height stays at the preferred height.
	 */
	private final int fieldMax = 1000;

	/**
	 * Shared foreground colour of the two section title labels.
	 */
	private Color titleColor = new Color(96, 96, 128);

	/** Internal Fields */

	private KStatusLabelledComponent dc1Component;

	/**
	 * Each labelled component wraps one row of the page; of these rows only dc1Component is marked
	 * required.
	 */
	private KStatusLabelledComponent queryTargetByJobComponent;

	private KStatusLabelledComponent queryComponent;

	private KStatusLabelledComponent groupComponent;

	private KStatusLabelledComponent cloneComponent;

	private KTextArea queryTargetByJob = null;

	private DeviceClassField dc1Field;

	private KComboBox queryField;

	private KComboBox groupField = new KComboBox();

	private JPanel clonePanel;

	private JPanel queryPanel;

	private JRadioButton enrollingOnly;

	private JRadioButton alreadyEnrolledOnly;

	private JRadioButton enrollingAndAlreadyEnrolled;

	private JButton propertiesButton;

	private JButton newQueryButton;

	private JButton viewTargetsButton;

	private JButton changeTargetsButton;

	private JButton viewDevicesButton = new JButton();

	private Long swID = null;

	private AbstractQuery abstractQuery;

	private String groupName = null;

	private String swClassName = null;

	private String newQueryValue = null;

	private String queryViewableCriteria = null;

	/**
	 * Set when getQueryNames fails; checkEnablement then keeps the query combo disabled.
	 */
	private boolean queryLoadFailed = false;

	private boolean deviceCountFailed = false;

	private JLabel numDevicesLabel;

	/**
	 * Starts as the server's target count for the original job and is replaced by the size of any
	 * new selection in setTargetsSelected; updateTargetCountDisplay shows it.
	 */
	private long deviceCount = 0;

	private boolean groupsLoadFailed = false;

	/**
	 * Tells nextUpdate whether the attributes page still has to be built or only reloaded.
	 */
	private boolean haveCreatedJobAttributes = false;

	private boolean validDeviceError = false;

	private Frame compToCenter;

	/** Bean that holds all page data */
	private JobDataBean bean = null;

	/**
	 * The job being cloned, given to the constructor and read for prefilling and for the settings
	 * copied in cloneJob; bean stays null until cloneJob creates it and is then updated in place.
	 */
	private JobDataBean origBean = null;

	/** My Node */
	private Node node = null;

	/** Query name to query data */
	private Hashtable queryHash = new Hashtable();

	/** Status of devices to select (default is connected and enrolling) */
	private int connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;

	/**
	 * True when the original job has a device class, which keeps the device class field disabled
	 * in checkEnablement.
	 */
	private boolean dcPreFilled = false;

	/**
	 * When true, checkEnablement disables the query combo and the New Query button.
	 */
	private boolean queryPreFilled = false;

	/** Keep around cloned devices */
	private ArrayList newTargetDeviceNames = new ArrayList();

	/**
	 * Parallel to newTargetDeviceNames. Both lists are empty until setTargetsSelected replaces
	 * them; an empty names list makes cloneJob and the Current Targets view fall back to the
	 * original job's targets, and cloneJob sets both to null when queries choose the targets.
	 */
	private ArrayList newTargetDeviceIDs = new ArrayList();

	/**
	 * We keep around MiniDeviceSearchPanels to reuse them and the det/device
	 * classes they deal with.
	 */
	private static MiniDeviceSearchPanel mdsForDeviceClass = null;

	/**
	 * The three target radios share targetButtons, so at most one is selected, and each click
	 * reruns checkEnablement.
	 */
	private JRadioButton useQueryTargetByJob = new JRadioButton("");

	private JRadioButton useDeviceTargets = new JRadioButton("");

	private JRadioButton useQueryTargets = new JRadioButton("");

	private ButtonGroup targetButtons = new ButtonGroup();

	/** Methods */

	/**
	 * Constructs a new JobCloneTargetSelectionPanel.
	 * 
	 * @param myBean
	 * @param myNode
	 */
	public JobCloneTargetSelectionPanel(JobDataBean myBean, Node myNode) {
		// Order matters: createPage reads origBean for the prefilled flags, query text and status
		// button, getPageFromBean then picks the target radio, and checkEnablement runs last
		// because it depends on that radio, for example to force currently enrolled devices for
		// device targets.
		origBean = myBean;
		node = myNode;
		createPage();
		getPageFromBean();
		checkEnablement();
		setFocus();
	}

	/**
	 * Gets the title of this page.
	 * 
	 * @return The title of this page.
	 */
	public String getPageTitle() {
		return ConsoleMessageBundleUtils.getString("jtspTitle", "Target Devices");
	}

	/**
	 * Gets the help associated with the page.
	 * 
	 * @return the help page path.
	 */
	public String getHelp() {
		return "InfoCenter/dm/dmc_targdevselected.html";
	}

	/**
	 * createPage creates the widget layout for this panel.
	 */
	private void createPage() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		targetButtons.add(useQueryTargetByJob);
		targetButtons.add(useDeviceTargets);
		targetButtons.add(useQueryTargets);
		targetButtons.add(useQueryTargets);
		MyTargetButtonListener tb = new MyTargetButtonListener();
		useQueryTargetByJob.addActionListener(tb);
		useDeviceTargets.addActionListener(tb);
		useQueryTargets.addActionListener(tb);
		// groupField is created with the field, so this panel can listen for group selections
		// before setupGroupStuff fills the combo.
		groupField.addItemListener(this);
		// setupQueryStuff has to run before setupGroupStuff, because the group combo takes its
		// maximum height from queryField; setupCloneStuff also asks the server for the current
		// target count.
		setupDeviceClassStuff();
		setupCloneStuff();
		setupTargetQueryByJob();
		setupQueryStuff();
		setupGroupStuff();
		setupStatusButtons();
		JPanel allBox = new JPanel();
		allBox.setLayout(new BoxLayout(allBox, BoxLayout.Y_AXIS));
		allBox.setBorder(new EmptyBorder(10, 10, 5, 10));
		// Left alignment on this box and on each row keeps the vertical BoxLayout from centring
		// rows of different widths.
		allBox.setAlignmentX(LEFT_ALIGNMENT);
		// first section is target device class
		allBox.add(dc1Component);
		//
		// Section 2 lists the target selection methods
		//
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(setupTargetTitle());
		allBox.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(cloneComponent);
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(queryTargetByJobComponent);
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(queryComponent);
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(groupComponent);
		allBox.add(Box.createVerticalStrut(verticalStrut));
		// Glue takes up spare vertical space so the sections stay packed at the top.
		allBox.add(Box.createGlue());
		//
		// Section 3 selects the status of the target devices
		//
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(setupStatusTitle());
		allBox.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
		allBox.add(Box.createVerticalStrut(verticalStrut));
		allBox.add(setupStatusButtons());
		allBox.add(Box.createGlue());
		// done
		add(allBox);
	}

	private void setupCloneStuff() {
		//
		// Section 1a has the number of targets to be cloned
		//
		String deviceCountLabel = ConsoleMessageBundleUtils.getString("jtspDevicesLabel",
				"Devices");
		try {
			// The node label must parse as a number, or new Long throws NumberFormatException. On
			// ConsoleException the count stays 0, 0 is displayed and the error message is shown.
			deviceCount = DMConnection.getTargetDeviceCountForJob(new Long(node.getLabel()));
		} catch (ConsoleException e) {
			deviceCountFailed = true;
			ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e, this);
		}
		// The count is put into the {0} slot of the message, e.g. a count of 12 shows "Number of
		// target devices: 12".
		numDevicesLabel = new JLabel(ConsoleMessageBundleUtils.getString("jtdpNumDevices",
				"Number of target devices: {0}", new Long(deviceCount)));
		numDevicesLabel.setMaximumSize(new Dimension(fieldMax, numDevicesLabel.getPreferredSize().height));
		String temp = ConsoleMessageBundleUtils.getString("jtspCurrentTargetsButton", "Current Targets");
		viewTargetsButton = new JButton(temp);
		viewTargetsButton.setMnemonic(ConsoleMessageBundleUtils.getChar("jtspCurrentTargetsButtonMnemonic",
				"T"));
		MyViewTargetsListener vtl = new MyViewTargetsListener();
		viewTargetsButton.addActionListener(vtl);
		viewTargetsButton.setMaximumSize(new Dimension(fieldMax,
				viewTargetsButton.getPreferredSize().height));
		temp = ConsoleMessageBundleUtils.getString("jtspNewTargetsButton", "New Targets");
		changeTargetsButton = new JButton(temp);
		changeTargetsButton.setMnemonic(ConsoleMessageBundleUtils.getChar("jtspNewTargetsButtonMnemonic",
				"W"));
		MyChangeTargetsListener ctl = new MyChangeTargetsListener();
		changeTargetsButton.addActionListener(ctl);
		changeTargetsButton.setMaximumSize(new Dimension(fieldMax,
				changeTargetsButton.getPreferredSize().height));
		clonePanel = new JPanel();
		clonePanel.setAlignmentX(LEFT_ALIGNMENT);
		clonePanel.setLayout(new BoxLayout(clonePanel, BoxLayout.X_AXIS));
		// horizontalStrut / 3 is 15 / 3 = 5 pixels, the gap used between widgets in every row.
		clonePanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		clonePanel.add(useDeviceTargets);
		clonePanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		clonePanel.add(numDevicesLabel);
		clonePanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		clonePanel.add(viewTargetsButton);
		clonePanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		clonePanel.add(changeTargetsButton);
		// The row is not required, so the page can move on without device targets being changed.
		cloneComponent = new KStatusLabelledComponent(deviceCountLabel, clonePanel);
		cloneComponent.setRequired(false);
	}

	private void setupDeviceClassStuff() {
		//
		// Section 1 creates a device class chooser
		//
		String dc1Label = ConsoleMessageBundleUtils.getString("jtspDCLabel", "Device class");
		dc1Field = new DeviceClassField();
		// Loads the device class list; loadFailed reports the result, and checkEnablement reads it
		// both to disable the field and to block moving to the next page.
		dc1Field.loadData();
		dc1Field.setMaximumSize(new Dimension(fieldMax, dc1Field.getPreferredSize().height));
		dc1Component = new KStatusLabelledComponent(dc1Label, dc1Field);
		dc1Component.setRequired(true);
		// Prefilled if the original job has a device class
		if (origBean != null) {
			// A class ID of -1 means the original job has no device class; any other value locks
			// the field.
			if (origBean.getTargetDeviceClassID() != -1) {
				dcPreFilled = true;
			}
		}
		// Prefilling done
	}

	private void setupTargetQueryByJob() {
		String queryTargetByJobLabel = ConsoleMessageBundleUtils.getString("QueryTargetByJob", "Target Query");
		String myTargetQueryViewableCriteria = null;
		queryTargetByJob = new KTextArea();
		if (origBean != null) {
			origBean.getAbstractQuery();
			myTargetQueryViewableCriteria = origBean.getSavedQueryViewableCriteria();
		}
		// The read-only text shows the original job's saved query criteria; it stays empty when
		// there is no origBean.
		queryTargetByJob.setText(myTargetQueryViewableCriteria);
		queryTargetByJob.setEditable(false);
		queryTargetByJob.setLineWrap(true);
		queryTargetByJob.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane(queryTargetByJob);
		// A fixed 350 by 50 preferred size keeps the wrapped criteria text small; longer text
		// scrolls.
		scrollPane.setPreferredSize(new Dimension(350, 50));
		scrollPane.setAlignmentX(LEFT_ALIGNMENT);
		JPanel queryTargetByJobPanel = new JPanel();
		queryTargetByJobPanel.setAlignmentX(LEFT_ALIGNMENT);
		queryTargetByJobPanel.setLayout(new BoxLayout(queryTargetByJobPanel, BoxLayout.X_AXIS));
		queryTargetByJobPanel.add(useQueryTargetByJob);
		queryTargetByJobPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		queryTargetByJobPanel.add(scrollPane);
		queryTargetByJobComponent = new KStatusLabelledComponent(queryTargetByJobLabel,
				queryTargetByJobPanel);
		queryTargetByJobComponent.setRequired(false);
		// done
	}

	private void setupQueryStuff() {
		String queryLabel = ConsoleMessageBundleUtils.getString("jtspQuery", "Query");
		queryField = new KComboBox(getQueryNames());
		queryField.setMaximumSize(new Dimension(fieldMax, queryField.getPreferredSize().height));
		queryField.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() != ItemEvent.SELECTED)
					return;
				checkEnablement();
			}
		});
		propertiesButton = new JButton(ConsoleMessageBundleUtils.getString("jtspPropertiesButton",
				"Properties"));
		propertiesButton.setMnemonic(ConsoleMessageBundleUtils.getChar("jtspPropertiesButtonMnemonic",
				"P"));
		propertiesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The sheet is modal, so the wait cursor stays until it closes, and it opens on
				// the query name currently selected.
				wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				QueryPropertySheet qPropertySheet = new QueryPropertySheet((String) queryField.getSelectedItem(),
						JOptionPane.getFrameForComponent(JobCloneTargetSelectionPanel.this), JobCloneTargetSelectionPanel.this);
				qPropertySheet.setModal(true);
				qPropertySheet.setVisible(true);
				wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				wizard.requestFocus();
			}
		});
		// The buttons take queryField's height so the whole row lines up.
		propertiesButton.setMaximumSize(new Dimension(fieldMax, queryField.getPreferredSize().height));
		String temp = ConsoleMessageBundleUtils.getString("jtspNewQueryButton", "New Query");
		newQueryButton = new JButton(temp);
		newQueryButton.setMnemonic(ConsoleMessageBundleUtils.getChar("jtspNewQueryButtonMnemonic", "Q"));
		MyNewQueryListener ql = new MyNewQueryListener();
		newQueryButton.addActionListener(ql);
		newQueryButton.setMaximumSize(new Dimension(fieldMax, queryField.getPreferredSize().height));
		queryPanel = new JPanel();
		queryPanel.setAlignmentX(LEFT_ALIGNMENT);
		queryPanel.setLayout(new BoxLayout(queryPanel, BoxLayout.X_AXIS));
		queryPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		queryPanel.add(useQueryTargets);
		queryPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		queryPanel.add(queryField);
		queryPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		queryPanel.add(propertiesButton);
		queryPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		queryPanel.add(newQueryButton);
		queryComponent = new KStatusLabelledComponent(queryLabel, queryPanel);
		queryComponent.setRequired(false);
		// done

	}

	private void setupGroupStuff() {
		String groupLabel = ConsoleMessageBundleUtils.getString("jtspGroup", "Owner Group");
		// The model holds NO_GROUP first, then the sorted groups from getGroupNames.
		groupField.setModel(new DefaultComboBoxModel(getGroupNames()));
		groupField.setMaximumSize(new Dimension(fieldMax, queryField.getPreferredSize().height));
		viewDevicesButton = new JButton(ConsoleMessageBundleUtils.getString("jtspViewDevices", "View Devices..."));
		viewDevicesButton.setMnemonic(ConsoleMessageBundleUtils.getChar("jtspViewDevicesMnemonic", "D"));
		viewDevicesButton.addActionListener(this);
		// Starts disabled; itemStateChanged and checkEnablement turn it on only when a real group
		// is selected.
		viewDevicesButton.setEnabled(false);
		JPanel groupPanel = new JPanel();
		groupPanel.setAlignmentX(LEFT_ALIGNMENT);
		groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.X_AXIS));
		groupPanel.add(groupField);
		groupPanel.add(Box.createHorizontalStrut(horizontalStrut / 3));
		groupPanel.add(viewDevicesButton);
		groupComponent = new KStatusLabelledComponent(groupLabel, groupPanel);
		groupComponent.setRequired(false);
		// done
	}

	private JLabel setupTargetTitle() {
		// Title of the target method section; it uses titleColor like the status section title.
		String targetTitle = ConsoleMessageBundleUtils.getString("SelectTarget", "Choose method of target selection");
		JLabel targetLabel = new JLabel(targetTitle);
		targetLabel.setAlignmentX(LEFT_ALIGNMENT);
		targetLabel.setForeground(titleColor);
		return targetLabel;
	}

	private JLabel setupStatusTitle() {
		String thirdTitle = ConsoleMessageBundleUtils.getString("SelectStatus", "Select status of target devices");
		JLabel thirdLabel = new JLabel(thirdTitle);
		thirdLabel.setAlignmentX(LEFT_ALIGNMENT);
		thirdLabel.setForeground(titleColor);
		return thirdLabel;
	}

	private JPanel setupStatusButtons() {
		enrollingOnly = new JRadioButton(ConsoleMessageBundleUtils.getString("EnrollingOnly",
				"Enrolling devices only"));
		alreadyEnrolledOnly = new JRadioButton(ConsoleMessageBundleUtils.getString("AlreadyEnrolledOnly",
				"Currently enrolled devices only"));
		enrollingAndAlreadyEnrolled = new JRadioButton(ConsoleMessageBundleUtils.getString("EnrollingAndAlreadyEnrolled",
				"Both enrolling and currently enrolled devices"));
		ButtonGroup statusButtons = new ButtonGroup();
		statusButtons.add(enrollingOnly);
		statusButtons.add(alreadyEnrolledOnly);
		statusButtons.add(enrollingAndAlreadyEnrolled);
		JPanel thirdSection = new JPanel();
		thirdSection.setLayout(new BoxLayout(thirdSection, BoxLayout.Y_AXIS));
		thirdSection.setBorder(new EmptyBorder(0, 10, 0, 0));
		thirdSection.add(enrollingOnly);
		thirdSection.add(Box.createVerticalStrut(verticalStrut));
		thirdSection.add(alreadyEnrolledOnly);
		thirdSection.add(Box.createVerticalStrut(verticalStrut));
		thirdSection.add(enrollingAndAlreadyEnrolled);
		// Is this button prefilled?
		int targetScope = origBean.getConnectionStatus();
		switch (targetScope) {
		case DMAPIConstants.EXISTING_DEVICES_ONLY:
			alreadyEnrolledOnly.setSelected(true);
			break;
		case DMAPIConstants.NEW_DEVICES_ONLY:
			enrollingOnly.setSelected(true);
			break;
		case DMAPIConstants.EXISTING_AND_NEW_DEVICES:
			enrollingAndAlreadyEnrolled.setSelected(true);
			break;
		}
		// End of prefilling Code
		// done
		return thirdSection;

	}

	private class MyFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			updateDefaultButton();
		}
	}

	/**
	 * Triggers an UPDATE to the next panel before we go there.
	 */
	public void nextUpdate() {
		// The attributes page is created the first time and reloaded afterwards
		if (!haveCreatedJobAttributes) {
			((JobAttributesPage) wizard.getPanel(1)).createPage(bean);
			// Set after createPage so later visits only reload the attributes page; the bean
			// passed is the one putPageIntoBean produced, so it is still null if validatePage has
			// not run.
			haveCreatedJobAttributes = true;
		} else {
			((JobAttributesPage) wizard.getPanel(1)).loadPage();
		}
	}

	private class MyTargetButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent a) {
			// Every target radio click recomputes all enablement, as the rules depend on which
			// method is selected.
			checkEnablement();
		}
	}

	private class MyNewQueryListener implements ActionListener {
		public void actionPerformed(ActionEvent a) {
			wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			QueryPropertySheet ps = null;
			ps = new QueryPropertySheet(JOptionPane.getFrameForComponent(JobCloneTargetSelectionPanel.this),
					JobCloneTargetSelectionPanel.this);
			ps.setModal(true);
			ps.pack();
			ps.setVisible(true);
			wizard.requestFocus();
			// newQueryValue is non-null only if the modal sheet called setQuerySelected; the query
			// list is reloaded from the server, which also refreshes queryHash, the new query is
			// selected, and the value is cleared so a later cancelled sheet does not reselect it.
			if (newQueryValue != null) {
				queryField.setModel((new DefaultComboBoxModel(getQueryNames())));
				queryField.setSelectedItem(newQueryValue);
				newQueryValue = null;
				checkEnablement();
			}
			wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private class MyViewTargetsListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Component comp;
			// Walks up the parent chain to the nearest KDialog, which the target dialog is centred
			// on; if there is none the loop ends with null.
			for (comp = JobCloneTargetSelectionPanel.this; !(comp instanceof KDialog) && comp != null; comp = comp.getParent())
				;
			// Without an enclosing dialog the panel itself is used for placement and focus.
			if (comp == null) {
				DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE,
						"Component is null:");
				comp = JobCloneTargetSelectionPanel.this;
			}
			JobCloneTargetSelectionPanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			//
			// Get the information to be displayed - bean OR origBean
			//
			boolean useOrigBean = false;
			try {
				// Before the page has been validated there are two cases: with no new selection
				// the original job's targets are loaded and shown; with a new selection
				// validatePage builds bean so the view matches the page. Once bean exists it is
				// shown as it stands.
				if (bean == null) {
					if (newTargetDeviceNames.size() == 0) {
						long jobID = origBean.getJobID();
						origBean.loadTargetsData(jobID);
						// Show the original job's targets
						useOrigBean = true;
					} else {
						// We have changed our values
						validatePage();
						// bean is in sync with UI
					}
				}
			} catch (ConsoleException ex) {
				JobCloneTargetSelectionPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ex), ex,
						JobCloneTargetSelectionPanel.this);
				return;
			}
			Frame owner = JOptionPane.getFrameForComponent(JobCloneTargetSelectionPanel.this);
			// The empty argument fills the {0} slot, so no job name appears in the title.
			String title = ConsoleMessageBundleUtils.getString("viewTargetsTitle", "Target Devices For Job {0}", "");
			final KDialog d = new KDialog(owner, title, true);
			d.getContentPane().setLayout(new BorderLayout());
			JPanel panel;
			// useOrigBean is true only on the path that loaded the original job's targets.
			if (useOrigBean) {
				panel = new JobTargetDevicesTablePanel(origBean);
			} else {
				panel = new JobTargetDevicesTablePanel(bean);
			}
			panel.setBorder(new EmptyBorder(10, 10, 10, 10));
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportView(panel);
			d.getContentPane().add(scrollPane, BorderLayout.CENTER);
			JButton closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
			closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "S"));
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					d.dispose();
				}
			});
			ArrayList buttons = new ArrayList();
			buttons.add(closeButton);
			JComponent buttonPanel = ButtonUtils.getHorizontalButtonPanel(buttons);
			d.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
			d.pack();
			// The modal dialog is centred on the enclosing dialog, and focus goes back to it once
			// the dialog closes.
			d.setLocationRelativeTo(comp);
			JobCloneTargetSelectionPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			d.setVisible(true);
			comp.requestFocus();
		}
	}

	private class MyChangeTargetsListener implements ActionListener {
		public void actionPerformed(ActionEvent a) {
			DeviceCriteria where = null;
			try {
				// First set MDS for device/device class
				String applicableLabel = ConsoleMessageBundleUtils.getString("filterLabelFirstValue",
						"{0} = {1}", ConsoleMessageBundleUtils.getString("labelDEVICE_CLASS",
						"Device class"), (String) dc1Field.getSelectedItem());
				// Limits the search to devices whose DEVICE_CLASS_ID equals the selected class;
				// the label shows the same rule as "Device class = <class name>".
				QueryItem applicableWhere = new QueryItem("DEVICE_CLASS_ID", "=", new Long(
						dc1Field.getIDOfSelectedItem()));
				// The search panel is static, so all instances of this page share it; it is built
				// once and later only given the current device class.
				if (mdsForDeviceClass == null) {
					mdsForDeviceClass = new MiniDeviceSearchPanel(JOptionPane.getFrameForComponent(JobCloneTargetSelectionPanel.this),
							applicableLabel, applicableWhere);
				} else {
					mdsForDeviceClass.setApplicables(applicableLabel, applicableWhere);
				}
				// Now get devices for device class
				mdsForDeviceClass.showDialog();
				// Any return value other than OK_OPTION means the search was not confirmed, so targets and
				// count stay unchanged.
				if (mdsForDeviceClass.getValue() != JOptionPane.OK_OPTION)
					return;
				where = mdsForDeviceClass.getFilterValues();
				String secondaryPanelTitle = ConsoleMessageBundleUtils.getString("viewDevicesDCTitle",
						"View Devices");
				String label = new StringBuffer().append(
						ConsoleMessageBundleUtils.getString("viewDevicesLabel",
								"This table contains all devices with the following filter criteria:")).append(
						"\n").append(mdsForDeviceClass.getFilterLabel()).toString();
				Frame owner = JOptionPane.getFrameForComponent(JobCloneTargetSelectionPanel.this);
				// The table lists devices that match the search filter, up to the maximum the
				// search panel reports.
				ViewDevicesInDCTableModel model = new ViewDevicesInDCTableModel(where,
						mdsForDeviceClass.getMaxItems());
				// The selection panel receives this panel; setTargetsSelected is the method here
				// that stores a chosen list and its count.
				KDialog d = new DeviceSelectionPanel(secondaryPanelTitle, label, model,
						JobCloneTargetSelectionPanel.this, owner.getSize(), owner);
				d.pack(); // sets all layouts to preferred size
				d.setVisible(true);
			} catch (com.syrerio.dms.console.ConsoleException ex) {
				JobCloneTargetSelectionPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ex), ex,
						JobCloneTargetSelectionPanel.this);
				return;
			}
			// Pushes the stored target lists into the bean if it has been built, then redraws the
			// count from deviceCount.
			if (bean != null)
				bean.setTargetDevices(newTargetDeviceNames, newTargetDeviceIDs);
			updateTargetCountDisplay();
		}
	}

	public void setQuerySelected(String newQuery) {
		// Used by Query Property Sheet
		newQueryValue = newQuery;
	}

	public void setTargetsSelected(ArrayList targetDeviceIDs, ArrayList targetDeviceNames) {
		// The lists are kept by reference, and deviceCount becomes the number of names, e.g. three
		// chosen devices give a count of 3; the label changes only when updateTargetCountDisplay
		// runs.
		newTargetDeviceIDs = targetDeviceIDs;
		newTargetDeviceNames = targetDeviceNames;
		// Update count
		deviceCount = targetDeviceNames.size();
	}

	private void updateTargetCountDisplay() {
		// Update count
		numDevicesLabel.setText(ConsoleMessageBundleUtils.getString("jtdpNumDevices", "Number of target devices: {0}", new Long(
				deviceCount)));
		// revalidate lets the layout resize the label when the new text is longer, e.g. going from
		// 9 to 10 devices.
		numDevicesLabel.revalidate();
	}

	private void updateDefaultButton() {
	}

	private Object[] getQueryNames() {

		ArrayList queryNames = new ArrayList();
		ArrayList theQueries = null;
		Object[] sorted = null;
		try {
			// Each entry is a HashMap keyed by column name; QUERY_NAME fills the list and the
			// whole map is kept in queryHash for putPageIntoBean.
			theQueries = NodeUtils.getQueries().getQueryList();
			for (int i = 0; i < theQueries.size(); i++) {
				HashMap aQuery = (HashMap) theQueries.get(i);
				String name = (String) aQuery.get("QUERY_NAME");
				queryNames.add(name);
				// queryHash is keyed by name, so with duplicate names the later map replaces the
				// earlier one while the list still shows both names.
				queryHash.put(aQuery.get("QUERY_NAME"), aQuery);
			}
			ArrayList sortedAL = SortedArrayList.sortArrayList(queryNames, 0, new CollatorComparer());
			// NO_QUERY is inserted after sorting so it always stays first. If loading fails, only
			// NO_QUERY is returned and queryLoadFailed disables the query field.
			sortedAL.add(0, NO_QUERY);
			sorted = sortedAL.toArray();
			return sorted;
		} catch (ConsoleException e) {
			queryLoadFailed = true;
			sorted = new Object[] { NO_QUERY };
		}
		return sorted;
	}

	private Object[] getGroupNames() {
		// These groups are loaded from the server
		Object[] sorted = null;
		ArrayList groupList = null;
		try {
			// The group list comes from the server on each call and is sorted the same way as the
			// query names.
			groupList = DMConnection.getGroups();
			ArrayList sortedAL = SortedArrayList.sortArrayList(groupList, 0, new CollatorComparer());
			// NO_GROUP is inserted after sorting so it stays first. If loading fails, only
			// NO_GROUP is returned and groupsLoadFailed is set.
			sortedAL.add(0, NO_GROUP);
			sorted = sortedAL.toArray();
		} catch (ConsoleException e) {
			groupsLoadFailed = true;
			sorted = new Object[] { NO_GROUP };
		}
		return sorted;
	}

	private void setFocus() {
	}

	private void debugParms() {
		try {
			ArrayList theParms = bean.getJobParameters();
			for (int i = 0; i < theParms.size(); i++) {
				TabEntry tab = (TabEntry) theParms.get(i);
				ArrayList parms = tab.getParmList();
				for (int x = 0; x < parms.size(); x++) {
					ParmEntry value = (ParmEntry) parms.get(x);
				}
			}
		} catch (ConsoleException ce) {
			System.out.println("ce exception");
		}
	}

	/**
	 * This method is called to allow the page to validate itself before moving
	 * to the next panel. If validation fails it will throw an exception.
	 */
	public void validatePage() throws ConsoleException {
		putPageIntoBean();
	}

	/**
	 * Moves the data from the page into the panel's JobDataBean.
	 */
	protected void putPageIntoBean() throws ConsoleException {
		// The selected class name and its ID are both stored; getIDOfSelectedItem supplies the ID
		// that matches the shown name.
		String dcName = (String) dc1Field.getSelectedItem();
		long dcID = dc1Field.getIDOfSelectedItem();
		String queryName = (String) queryField.getSelectedItem();
		AbstractQuery newAbstractQuery = null;
		if (origBean != null) {
			// Use the original job's query
			newAbstractQuery = origBean.getAbstractQuery();
			queryViewableCriteria = origBean.getSavedQueryViewableCriteria();
		} else {
			// Use the selected query
			if ((queryName != null) && (queryName.equals(NO_QUERY))) {
				queryName = null;
			} else {
				HashMap aQuery = (HashMap) queryHash.get(queryName);
				newAbstractQuery = (AbstractQuery) aQuery.get("QUERY_CRITERIA");
				queryViewableCriteria = (String) aQuery.get("VIEWABLE_CRITERIA");
			}
		}
		String group = (String) groupField.getSelectedItem();
		if ((group != null) && (group.equals(NO_GROUP)))
			group = null;
		// - Store attributes
		if (bean == null) {
			// The first call builds bean from the page and the original job; later calls only
			// overwrite the page's fields on that bean.
			cloneJob(dcName, dcID, queryName, newAbstractQuery, queryViewableCriteria, group);
		} else {
			// update the existing bean
			bean.setTargetDeviceClass(dcName);
			bean.setTargetDeviceClassID(dcID);
			bean.setQueryName(queryName);
			bean.setAbstractQuery(newAbstractQuery);
			bean.setQueryViewableCriteria(queryViewableCriteria);
			bean.setGroupName(group);
		}
		// Applies to both the new and the updated bean.
		bean.setUsingSelected(true);
		if (swID != null)
			bean.setJobType("SW_DIST");
		// - Store connection status if it got set
		if (enrollingOnly.isSelected()) {
			// Choosing enrolling only also points the stored target lists back at the original
			// job's lists; the bean built above keeps its targets, and only later uses of the
			// lists see the change.
			connectionStatus = DMAPIConstants.NEW_DEVICES_ONLY;
			newTargetDeviceNames = origBean.getTargetDeviceNames();
			newTargetDeviceIDs = origBean.getTargetDeviceIDs();
		}
		if (alreadyEnrolledOnly.isSelected()) {
			connectionStatus = DMAPIConstants.EXISTING_DEVICES_ONLY;
		}
		if (enrollingAndAlreadyEnrolled.isSelected()) {
			connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;
		}
		// ButtonGroup allows at most one status radio, so at most one branch above applies; with
		// none selected the previous value, first EXISTING_AND_NEW_DEVICES, is stored.
		bean.setConnectionStatus(connectionStatus);
	}

	/**
	 * Creates a new JobDataBean from the page values and the original job's
	 * settings.
	 */
	protected void cloneJob(String dcName, long dcID, String queryName, AbstractQuery abstractQuery,
			String queryViewableCriteria, String groupName) throws ConsoleException {
		// -1 is passed as the software ID to createNew.
		long softwareID = -1;
		//
		// Device targets come from the new selection or from the original job
		//
		if (useDeviceTargets.isSelected()) {
			// With device targets, a new selection is used if one exists; otherwise the original
			// job's targets are loaded and used. For either query method no device lists are
			// passed.
			if (newTargetDeviceNames.size() == 0) {
				long jobID = origBean.getJobID();
				origBean.loadTargetsData(jobID);
				newTargetDeviceNames = origBean.getTargetDeviceNames();
				newTargetDeviceIDs = origBean.getTargetDeviceIDs();
			}
		} else {
			// we are using query or queryJob
			newTargetDeviceNames = null;
			newTargetDeviceIDs = null;
		}
		// The new bean gets the page values first; the settings below are then copied over from
		// the original job.
		bean = JobDataBean.createNew(dcName, dcID, newTargetDeviceNames, newTargetDeviceIDs,
				softwareID, queryName, abstractQuery, queryViewableCriteria, groupName);
		// Configuration, description, schedule, parameters, type, notification, priority and
		// resource all come from the original job.
		bean.setConfigParmValues(origBean.getConfigParmValues());
		bean.setDescription(origBean.getDescription());
		bean.setJobInterval(origBean.getJobInterval());
		bean.setJobIntervalType(origBean.getJobIntervalType());
		bean.setJobParm(origBean.getJobParm());
		bean.setJobType(origBean.getJobType());
		bean.setJobParameters(origBean.getJobParameters());
		bean.setNotification(origBean.getNotification());
		bean.setPriority(origBean.getPriority());
		bean.setResource(origBean.getResource());
		// This replaces the viewable criteria passed to createNew with the original job's saved
		// criteria.
		bean.setQueryViewableCriteria(origBean.getSavedQueryViewableCriteria());
	}

	protected void getPageFromBean() {
		//
		// Prefill from the original job
		//
		if (origBean != null) {
			// A class ID above -1 means the original job has a device class, which is selected by
			// name.
			long dcID = origBean.getTargetDeviceClassID();
			origBean.getAbstractQuery();
			String myQueryViewableCriteria = origBean.getSavedQueryViewableCriteria();
			// Saved query criteria select the original-query method; otherwise the device-target
			// method is chosen. The stored-query radio is never preselected.
			if (myQueryViewableCriteria != null) {
				useQueryTargetByJob.setSelected(true);
			} else {
				useDeviceTargets.setSelected(true);
			}
			if (dcID > -1) {
				dc1Field.setSelectedItem(origBean.getTargetDeviceClass());
			}
			String group = origBean.getGroupName();
			if ((group != null) && (!group.equals(NO_GROUP)))
				groupField.setSelectedItem(group);
			else
				groupField.setSelectedItem(NO_GROUP);
		}
	}

	public void findErrorsInPage() {
	}

	private void checkEnablement() {
		// Check to see if buttons should be enabled or disabled
		boolean deviceClassEnabled = !dc1Field.loadFailed() && !dcPreFilled;
		// Every call recomputes enablement from scratch: general rules first, then the selected
		// target method overrides them, so that order must stay.
		dc1Field.setEnabled(deviceClassEnabled);
		viewTargetsButton.setEnabled(true);
		changeTargetsButton.setEnabled(true);
		// Query choice enabled if queries loaded correctly and no query is prefilled
		boolean queryFieldEnabled = !queryLoadFailed && !queryPreFilled;
		queryField.setEnabled(queryFieldEnabled);
		// Properties button enabled if query != <none>
		boolean propertiesButtonEnabled = !queryField.getSelectedItem().equals(NO_QUERY);
		propertiesButton.setEnabled(propertiesButtonEnabled);
		// View Devices button enabled if group != <none>
		boolean viewDevicesButtonEnabled = !groupField.getSelectedItem().equals(NO_GROUP);
		viewDevicesButton.setEnabled(viewDevicesButtonEnabled);
		// New Query button enabled if I don't have a prefilled query
		boolean newQueryButtonEnabled = !queryPreFilled;
		newQueryButton.setEnabled(newQueryButtonEnabled);
		// Able to move to next panel ? All required fields filled in ?
		boolean requiredFieldsFilled = !dc1Field.loadFailed();
		setRequiredFieldsFilled(requiredFieldsFilled);
		// Device targets turn off the query and group controls, force currently enrolled devices
		// and lock the status radios; the query methods do the reverse and turn off the two target
		// buttons. With no target radio selected only the general rules apply.
		if (useDeviceTargets.isSelected()) {
			queryField.setEnabled(false);
			propertiesButton.setEnabled(false);
			// Selecting the radio here makes putPageIntoBean store EXISTING_DEVICES_ONLY for
			// device targets.
			alreadyEnrolledOnly.setSelected(true);
			newQueryButton.setEnabled(false);
			groupField.setEnabled(false);
			viewDevicesButton.setEnabled(false);
			// Device targets are always currently enrolled devices
			enrollingOnly.setEnabled(false);
			alreadyEnrolledOnly.setEnabled(false);
			enrollingAndAlreadyEnrolled.setEnabled(false);
		} else if (useQueryTargets.isSelected() || useQueryTargetByJob.isSelected()) {
			// Target buttons only make sense for explicit device targets, so they are off while a
			// query chooses the targets.
			viewTargetsButton.setEnabled(false);
			changeTargetsButton.setEnabled(false);
			groupField.setEnabled(true);
			enrollingOnly.setEnabled(true);
			alreadyEnrolledOnly.setEnabled(true);
			enrollingAndAlreadyEnrolled.setEnabled(true);
		}
	}

	public void itemStateChanged(ItemEvent evt) {
		// Only SELECTED events are handled; the DESELECTED event for the old item is ignored.
		if (evt.getStateChange() != ItemEvent.SELECTED)
			return;
		if (evt.getSource() == groupField) {
			viewDevicesButton.setEnabled(true);
			if (groupField.getSelectedItem().equals(NO_GROUP)) {
				viewDevicesButton.setEnabled(false);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		// View Devices button
		if (e.getSource() == viewDevicesButton) {
			viewDevicesButtonClicked();
		}

	}

	private void viewDevicesButtonClicked() {
		wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Frame center = JOptionPane.getFrameForComponent(this);
		groupName = (String) groupField.getSelectedItem();
		ArrayList userList = new ArrayList();
		try {
			// The group is checked for users first; if this call fails the error is shown and the
			// empty list then leads to the no-users message below.
			userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup(
					(String) groupField.getSelectedItem());
		} catch (Exception e) {
			ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("noDevicesForGroup",
					"Could not display the View Devices for Group window."), e, this);
		}
		if (userList.size() > 0) {
			// The limit dialog sets the maximum number of devices; only OK_OPTION goes on to the
			// device table.
			LimitDevicesInGroupPanel ldrig = new LimitDevicesInGroupPanel(center, groupName, center);
			ldrig.pack();
			ldrig.setVisible(true);
			// OK_OPTION means the limit dialog was confirmed. Any other value shows nothing
			// further.
			if (ldrig.getValue() == JOptionPane.OK_OPTION) {
				String title = ConsoleMessageBundleUtils.getString("viewDevicesGroupGenericTitle",
						"View Devices");
				String label = ConsoleMessageBundleUtils.getString("viewDevicesInGroupLabel",
						"This table contains all devices in the selected group {0}.", groupName);
				try {
					// The table lists the group's devices up to the limit chosen in the dialog; a
					// ConsoleException shows an error instead of the table.
					SecondaryTableModel model = new ViewDevicesForGroupTableModel(groupName,
							ldrig.getMaxItems());
					KDialog sp = new SecondaryPanel(title, label, model, getSize(), center,
							true, center);
					sp.setModal(true);
					sp.pack();
					sp.setVisible(true);
				} catch (ConsoleException ex) {
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString(
							"noDevicesForQuery",
							"Could not display the View Devices for Query window."), ex, this);
				}
			}
		} else {
			ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("noUserForGroup",
					"No Users are defined for Group."), this);
		}
		// Every path without an uncaught exception reaches this line, so the wait cursor is reset
		// after each outcome.
		wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}
