/*
 * Provides a wizard page for one software record. The user picks a software type and enters a URL,
 * then presses Fetch; the parser class mapped to that type reads the name, version and description
 * from the URL into the fields. The constructor reads the type-to-parser map and the translated
 * type names, builds the form, then loads it. A swID other than -1 marks an existing record, so
 * the type list, URL and Fetch stay locked. Every text change and list selection runs
 * checkEnablement, which recomputes Fetch and the required-field state. A successful fetch locks
 * type and URL, unlocks the fetched fields, and passes the parser and type to wizard panel 1
 * through nextUpdate.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.swing.KLabelledComponent;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.common.swing.KTextFieldNoDBCS;
import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.console.panels.DCJobTypeAvailPanel;
import com.syrerio.dms.console.panels.UserAuthenticationPanel;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;

public class SoftwarePage
					extends WizardPanel
					implements ActionListener, javax.swing.event.DocumentListener, java.awt.event.ItemListener {

 private static final String copyrightLong =      "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private ArrayList myArrayList = null;
    /**
     * Maps an untranslated software type to the class name of its parser; filled in the
     * constructor and looked up on each Fetch press.
     */
    private HashMap swTypeSwParserHM = null;
	private String[] testData = null;
	/**
	 * Holds the untranslated type, set either by a Fetch press or from the bean in
	 * getPageFromBean; putPageIntoBean writes it back.
	 */
	private String selectedSwType = null;
	/**
	 * Credentials come from the authentication dialog during the URL check and are then handed to
	 * fetchAndParse; they stay null until a dialog has supplied them.
	 */
	private String userId = null;
	private String password = null;
	String urlLabel = null;

	private JButton fetchButton = null;
	private JList softwareTypeList = null;
	private SoftwareDataBean myBean = null;

	private KTextFieldLimitSize  softwareNameField = null;
	/**
	 * Each limit is the database size of the matching SOFTWARE column, so a field can't take more
	 * text than its column stores.
	 */
	private int softwareNameLength = DBTableUtil.getMaxLength("SOFTWARE", "SW_NAME");
	private KTextFieldLimitSize   versionField = null;
	private int versionLength = DBTableUtil.getMaxLength("SOFTWARE", "SW_VERSION");
	private KTextFieldNoDBCS   urlField = null;
	private int urlLength = DBTableUtil.getMaxLength("SOFTWARE", "SW_URL");
	private KTextFieldLimitSize  descriptionField = null;
	private int descriptionLength = DBTableUtil.getMaxLength("SOFTWARE", "SW_DESCRIPTION");
	private com.syrerio.dms.common.swing.KStatusLabelledComponent  softwareNameComponent = null;
	private com.syrerio.dms.common.swing.KLabelledComponent  softwareTypeComponent = null;
	private com.syrerio.dms.common.swing.KStatusLabelledComponent  descriptionComponent = null;
	private com.syrerio.dms.common.swing.KStatusLabelledComponent  urlComponent = null;
	private com.syrerio.dms.common.swing.KStatusLabelledComponent  versionComponent = null;

	private int fieldSize = 25;
	private int fieldMax = 1000;
	private int verticalStrut = 10;
	/**
	 * -1 means a new record; any other value comes from the bean and switches the page into the
	 * locked existing-record mode.
	 */
	private long swID = -1;

	private SoftwareTypePackageParser  swTypePkgParser = null;
	private SoftwareTypePackageParser  swParser_stpp = null;
	private String  stringSwParser = null;
	private HashMap fetchHashMap = null;
	/**
	 * Lets nextUpdate build panel 1 on the first call and only add rows to it on later calls.
	 */
	private boolean haveCreatedDCJobTypeAvailPanel = false;

	/**
	 * Becomes true only when a fetch returns a result map and is never reset, so a new record
	 * keeps type, URL and Fetch locked afterwards.
	 */
	private boolean fetchSuccessful = false;
	/**
	 * Both flags are reset on every Fetch press; urlValid is set once the syntax check passes,
	 * urlExist once doesFtpHttpURLExist finds the resource or gets credentials.
	 */
	private boolean urlExist = false;
	private boolean urlValid = false;

	private boolean isFTP = false;

	/**
	 * Holds the dialog from the latest getUserAuthorization call; callers read the ID and password
	 * from it right after showing it.
	 */
	private UserAuthenticationPanel usrAuthPanel = null;

    /**
     * The last three calls run only after every field and listener exists; setPageModified(false)
     * clears any modified flag the document listeners raised while the page was loaded.
     */
    public SoftwarePage(SoftwareDataBean data) throws ConsoleException {

		myBean = data;

        setBean(myBean);
		swID = myBean.getSWID();

		/* Begin Initial getting of Software Types */
		String softwareTypeLabel = ConsoleMessageBundleUtils.getString("softwareTypeLabel", "Software Type");
        swTypeSwParserHM = new HashMap();

		SoftwareTypeUtils.getAllTypes();

		/* below method gets the entire SwType-swParserHM  */
		swTypeSwParserHM = SoftwareTypeUtils.getSwTypeParserHash();

		/* Get all of the types as the first field ... translated */
		ArrayList unsorted = SoftwareTypeUtils.getAllTranslated();
		// A collator comparison sorts the shown names in locale order rather than by raw character
		// codes.
		ArrayList allTranslated = com.syrerio.dms.common.SortedArrayList.sortArrayList(unsorted, 0, new CollatorComparer());

		softwareTypeList = new JList(allTranslated.toArray());
		softwareTypeList.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		softwareTypeList.setMaximumSize(new java.awt.Dimension(1000, softwareTypeList.getPreferredSize().height));
		softwareTypeList.setVisibleRowCount(4);

		// For an existing record, the stored untranslated type is turned into its shown label and
		// selected, and the list is disabled so the type can't change; if no entry equals that
		// label, nothing is selected.
		if (swID != -1) {
			String selected = myBean.getSWType();
			String trans = SoftwareTypeUtils.getTranslatedSWType(selected);
			softwareTypeList.setSelectedValue(trans, true);
			softwareTypeList.setEnabled(false);
		}

		/* re-check enablement whenever the selected type changes */
		softwareTypeList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
				checkEnablement();
			}
		});

		JScrollPane scrollPane = new JScrollPane(softwareTypeList);
		scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
		scrollPane.setMaximumSize(new java.awt.Dimension(1000, scrollPane.getPreferredSize().height));

		softwareTypeComponent = new KLabelledComponent( softwareTypeLabel, scrollPane);

		String softwareNameLabel = ConsoleMessageBundleUtils.getString("softwareNameLabel", "Software name");
		// Name, description and version start read-only; checkEnablement makes them editable after
		// a successful fetch or for an existing record.
		softwareNameField = new KTextFieldLimitSize("", fieldSize, softwareNameLength);
		softwareNameField.setEditable(false);
		softwareNameComponent = new com.syrerio.dms.common.swing.KStatusLabelledComponent( softwareNameLabel, softwareNameField);

		String descriptionLabel = ConsoleMessageBundleUtils.getString("softwareDescriptionLabel", "Description");
		descriptionField = new KTextFieldLimitSize("", fieldSize, descriptionLength);
		descriptionField.setEditable(false);
		descriptionComponent = new com.syrerio.dms.common.swing.KStatusLabelledComponent( descriptionLabel, descriptionField);

		urlLabel = ConsoleMessageBundleUtils.getString("softwareUrlLabel", "URL");
		urlField = new KTextFieldNoDBCS("", fieldSize, urlLength);
		// Only a new record lets the user type a URL.
		if(swID != -1) {
			urlField.setEditable(false);
		}
		else
		{
			urlField.setEditable(true);
		}

		urlComponent = new com.syrerio.dms.common.swing.KStatusLabelledComponent( urlLabel, urlField);
		String versionLabel = ConsoleMessageBundleUtils.getString("softwareVersionLabel", "Version");
		versionField = new KTextFieldLimitSize("", fieldSize, versionLength);
		versionField.setEditable(false);
		versionComponent = new com.syrerio.dms.common.swing.KStatusLabelledComponent( versionLabel, versionField);

		fetchButton = new JButton(ConsoleMessageBundleUtils.getString("fetchButton", "Fetch"));
		fetchButton.setMnemonic(ConsoleMessageBundleUtils.getChar("fetchMnemonic", "F"));
		fetchButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
		// Fetch starts disabled; checkFetchButtonEnablement turns it on once a type is chosen and
		// the URL is non-empty.
		fetchButton.setEnabled(false);
		fetchButton.addActionListener(this);

		JPanel labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
		labelsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		labelsPanel.add(softwareTypeComponent);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(urlComponent);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(fetchButton);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(softwareNameComponent);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(versionComponent);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(descriptionComponent);
		labelsPanel.add(javax.swing.Box.createVerticalStrut(verticalStrut));
		labelsPanel.add(javax.swing.Box.createVerticalGlue());
		labelsPanel.setMaximumSize(new java.awt.Dimension(labelsPanel.getPreferredSize().width, labelsPanel.getMaximumSize().height));

		// Description is the one optional field, which matches the three length checks in
		// checkEnablement.
		softwareNameComponent.setRequired(softwareNameField, true);
		urlComponent.setRequired(urlField, true);
		versionComponent.setRequired(versionField, true);
		descriptionComponent.setRequired(descriptionField, false);

		softwareNameField.getDocument().addDocumentListener(this);
		versionField.getDocument().addDocumentListener(this);
		urlField.getDocument().addDocumentListener(this);
		descriptionField.getDocument().addDocumentListener(this);

		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		add(labelsPanel);
		setBorder(new javax.swing.border.EmptyBorder(10,10,5,10));

		loadPage();
		setFocusField();
		setPageModified(false);

    } /* end constructor */

	/**
	 * Each stage runs only if the ones before it worked. It maps the shown label back to its
	 * stored type, loads the parser class named in swTypeSwParserHM through the console class
	 * loader, checks URL syntax, then checks that the URL can be reached, possibly asking for
	 * credentials. Only then does it call fetchAndParse. Example: a valid http URL answering 200
	 * with a parser that loads fills the three fields and updates panel 1.
	 */
	public void actionPerformed(ActionEvent e) {

		urlValid = false;
		urlExist = false;
		ArrayList arrayList = new ArrayList();
		Class newClass = null;
		Object instanceOfNewClass = null;
        if (e.getSource() == fetchButton) {
			setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
			selectedSwType = (String)softwareTypeList.getSelectedValue();
			// The list shows translated names, while the parser map and the bean both key on the
			// untranslated type.
			selectedSwType = SoftwareTypeUtils.getUntranslatedSWType(selectedSwType);

			/* Get the parser name for this type */
			stringSwParser = (String) swTypeSwParserHM.get(selectedSwType);
			/* Instantiate parser Class */
			instanceOfNewClass = null;
			swTypePkgParser = null;
			try {
				newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass(stringSwParser);
				// If the class can't be loaded or isn't a SoftwareTypePackageParser,
				// swTypePkgParser stays null and the fetch below is skipped.
				instanceOfNewClass =  newClass.newInstance();
			} catch (Exception ex){
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("classInstantiateError", "ErrorInstantiatingClass {0}", stringSwParser), ex);
			}
			try {
				if(instanceOfNewClass instanceof SoftwareTypePackageParser) {
					swTypePkgParser = (SoftwareTypePackageParser) instanceOfNewClass;
				}
			} catch (Exception ex){
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("classInstantiateError", "ErrorInstantiatingClass {0}", stringSwParser), ex);
			}

			/* Validate URL */
			try {
				PSUtils.validateURL(urlField.getText(), ConsoleMessageBundleUtils.getString("softwareUrlLabel", "URL"));
				urlValid = true;
			} catch (ConsoleException ce) {
				setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("invalidURLField", "The URL {0} for field {1} is not valid.", urlField.getText(), urlLabel), ce, this);
			}
			if(urlValid) {
				/* Check URL exist */
				try {
					// The check sets urlExist itself; an exception from it, including a connect
					// failure, shows the invalid-URL message.
					doesFtpHttpURLExist(urlField.getText());
				} catch (Exception e1) {
					urlExist = false;
					setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("invalidURLField", "The URL {0} for field {1} is not valid.", urlField.getText(), urlLabel), e1);
				}
			}
			if(urlExist && swTypePkgParser != null) {
				/* go out and call fetch */
				try {
					// The plain field text is passed here, not the URL with embedded user info;
					// the credentials travel separately as userId and password.
					fetchHashMap = swTypePkgParser.fetchAndParse(selectedSwType, new URL(urlField.getText()), userId, password);
				} catch (java.net.MalformedURLException me) {
					setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				} catch (com.syrerio.dms.dmserver.DeviceManagementException de){
					setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("softwareFetchError", "Unable to retrieve data from parser."), this);
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("invalidURLField", "The URL {0} for field {1} is not valid.", urlField.getText(),urlLabel), de);
				}
				setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				if(urlExist && urlValid && fetchHashMap != null) {
					// The flag is set before the setText calls, so the checkEnablement run by each
					// resulting document event already sees the success and locks type, URL and
					// Fetch.
					fetchSuccessful = true;
					softwareNameField.setText((String)fetchHashMap.get("SW_NAME"));
					versionField.setText((String)fetchHashMap.get("SW_VERSION"));
					descriptionField.setText((String)fetchHashMap.get("SW_DESCRIPTION"));
					checkEnablement();
					nextUpdate();
				} else {
					setRequiredFieldsFilled(true);
					checkEnablement();
				}
			}
			setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		}
	}

	/* method for updating the buttons depending upon the origin of the panel */
    private void react() {
		if(swID != -1) {
			fetchButton.setEnabled(false);
		}
	}

    /* DocumentListener methods */
	public void changedUpdate(DocumentEvent e) {
		// Any change to a field's document, including an attribute change here, marks the page
		// modified and re-evaluates button and required state.
		setPageModified(true);
		checkEnablement();
	}
	public void insertUpdate(DocumentEvent e) {
		setPageModified(true);
		checkEnablement();
	}
	public void removeUpdate(DocumentEvent e) {
		setPageModified(true);
		checkEnablement();
	}

	/* method for ItemListener */
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
		setPageModified(true);
		checkEnablement();
	}

	private void checkEnablement() {
        boolean requiredDone = true;
		fetchButton.setEnabled(checkFetchButtonEnablement());

        // Only an empty string counts as missing; whitespace-only text passes here, though
        // putPageIntoBean trims it before storing.
        if (softwareNameField.getText().length() <= 0) {
			requiredDone = false;
		}
		if(versionField.getText().length() <= 0) {
			requiredDone = false;
		}
		if(urlField.getText().length() <= 0) {
			requiredDone = false;
		}
        setRequiredFieldsFilled(requiredDone);

		if(swID == -1 && fetchSuccessful) {
			softwareTypeList.setEnabled(false);
			urlField.setEditable(false);
			fetchButton.setEnabled(false);
			softwareNameField.setEditable(true);
			versionField.setEditable(true);
			descriptionField.setEditable(true);
		} else if (swID != -1) {
			softwareTypeList.setEnabled(false);
			urlField.setEditable(false);
			fetchButton.setEnabled(false);
			softwareNameField.setEditable(true);
			versionField.setEditable(true);
			descriptionField.setEditable(true);
		}
	}

	/**
	 * Single-selection mode keeps the count at zero or one, so this is true exactly when a type is
	 * chosen.
	 */
	public boolean swTypeIsSelected() {
		int[] indices = softwareTypeList.getSelectedIndices();
		return (indices.length >= 1);
	}

	/**
	 * Fetch is offered only for a new record with no successful fetch yet, a selected type and a
	 * non-empty URL.
	 */
	private boolean checkFetchButtonEnablement() {
		if ((swTypeIsSelected() & urlField.getText().length() > 0)) {
			if (swID == -1 && !fetchSuccessful) {
				return true; }
			else
				return false;
		}
		return false;
	}

	/**
	 * For FTP it always asks for an ID and password and rebuilds the URL with them as encoded user
	 * info. For HTTP it connects first: 200 means the URL exists, while 401 or an error reading
	 * the response code opens the credential dialog. The method throws only when urlExist is still
	 * false and no HTTP dialog was shown.
	 */
	private void doesFtpHttpURLExist(String ftpOrHttpURL) throws Exception {
		boolean authenticationChkd = false;
		URL url = new URL(ftpOrHttpURL);
		java.net.URLConnection c = url.openConnection();

		/* If FTP open external jdialog to get usr & pw for authenticationChk */
		if(url.getProtocol().equalsIgnoreCase("FTP")) {
			isFTP = true;
			getUserAuthorization(isFTP);
			userId = usrAuthPanel.getUsrId();
			password = usrAuthPanel.getUsrPw();
			if(userId != null && password != null) {
				/* re-create URL with the user info embedded before the host */
				String urlAsString = url.toExternalForm();
				String host =url.getHost();
				int hostIndex = urlAsString.indexOf(host);
				StringBuffer urlWithUserInfo = new StringBuffer();
				urlWithUserInfo= urlWithUserInfo.append(urlAsString.substring(0, hostIndex));
				urlWithUserInfo = urlWithUserInfo.append(encodeUserInfo(userId));
				urlWithUserInfo = urlWithUserInfo.append(":");
				urlWithUserInfo = urlWithUserInfo.append(encodeUserInfo(password));
				urlWithUserInfo = urlWithUserInfo.append("@");
				urlWithUserInfo = urlWithUserInfo.append(urlAsString.substring(hostIndex));
				URL tmpUrl = new URL(urlWithUserInfo.toString());
				// Replacing c makes the connect below use the URL that carries the credentials.
				c = tmpUrl.openConnection();
				urlExist = true;
			} else {
				urlExist = false;
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("urlAuthenticationError", "Authentiction error for  URL {0} ", urlField.getText()), this);
			}
		}
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// connect opens the connection before any response is inspected; an exception here goes
		// straight to actionPerformed.
		c.connect();	/* Force the initial request */
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		if( c instanceof HttpURLConnection) {
			boolean problem = false;
			try {
				int responseCode =((java.net.HttpURLConnection) c).getResponseCode();
			} catch(Exception e) {
				problem = true;
			}
			// A code other than 200 or 401 leaves urlExist false for HTTP, so the method ends by
			// throwing.
			if(!problem && ((java.net.HttpURLConnection) c).getResponseCode() == HttpURLConnection.HTTP_OK) {
				urlExist = true;
			} else if (problem || ((java.net.HttpURLConnection) c).getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED){
				/* if Http do authentication against the URL */
				authenticationChkd = true;
				isFTP = false;
				getUserAuthorization(isFTP);
				userId = usrAuthPanel.getUsrId();
				password = usrAuthPanel.getUsrPw();
				// Only the user ID must be present; the credentials aren't tried against the
				// server here but are later passed to fetchAndParse.
				if(userId != null) {
					urlExist = true;
				} else {
					urlExist = false;
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("urlAuthenticationError", "Authentiction error for  URL {0} ", urlField.getText()), this);
				}
			}
		}
		// authenticationChkd prevents the throw after the HTTP dialog, because a missing ID there
		// has already shown its own message.
		if(!urlExist && !authenticationChkd)
			throw new Exception();
	}

	/* percent-encodes one part of the user info so reserved characters stay literal */
	private static String encodeUserInfo(String s) throws java.io.UnsupportedEncodingException {
		// URLEncoder form-encodes, so a space becomes '+', which would read as a literal plus in
		// user info; swapping it for %20 keeps it a space. Example: "a b+c" becomes "a%20b%2Bc",
		// and ':' and '@' are encoded, so they can't split the user info.
		return java.net.URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20");
	}

	/* method for JDialog to get userID and password for
		an FTP site */
	private void getUserAuthorization(boolean isFTP) {
		// Each call builds a new dialog centred on the page's frame and replaces usrAuthPanel with
		// it.
		java.awt.Frame centered = null;
		centered = javax.swing.JOptionPane.getFrameForComponent(this);
		usrAuthPanel = new UserAuthenticationPanel(centered, isFTP);
		usrAuthPanel.pack();
		usrAuthPanel.setVisible(true);
	}

	protected void getPageFromBean() {
		// Setting text fires the document listeners, which mark the page modified and run
		// checkEnablement.
		softwareNameField.setText(myBean.getSoftwareName());
		descriptionField.setText(myBean.getDescription());
		versionField.setText(myBean.getVersion());
		urlField.setText(myBean.getURL());
		// The bean's untranslated type is kept, so putPageIntoBean writes the same type back
		// unless a Fetch press changes it.
		selectedSwType = myBean.getSWType();
    }

	public String getSelectedSwType() {
		return selectedSwType;
	}

    public void setFocusField() {
		urlField.requestFocus();
    }

    public void findErrorsInPage() {
		// Each field shows the validation error the bean reports for it.
		softwareNameComponent.setError(myBean.getSoftwareNameError());
		descriptionComponent.setError(myBean.getDescriptionError());
		urlComponent.setError(myBean.getSoftwareURLError());
		versionComponent.setError(myBean.getSoftwareVersionError());
    }

    protected void putPageIntoBean() {
		// Text is trimmed before storing, and the type stored is the untranslated one.
		myBean.setSoftwareName(softwareNameField.getText().trim());
		myBean.setDescription(descriptionField.getText().trim());
		myBean.setVersion(versionField.getText().trim());
		myBean.setURL(urlField.getText().trim());
		myBean.setSWType(this.getSelectedSwType());
    }

	public String getPageTitle() {
		return ConsoleMessageBundleUtils.getString("softwarePSTabLabel", "Software");
    }

	public String getHelp() {
		return "InfoCenter/dm/dmc_swprop.html";
    }

	public void nextUpdate(){
		// The first call builds panel 1 from the parser and type; later calls only add the type to
		// its table. The cast requires panel 1 to be a DCJobTypeAvailPanel, or a
		// ClassCastException is thrown.
		if(!haveCreatedDCJobTypeAvailPanel) {
			((DCJobTypeAvailPanel)wizard.getPanel(1)).createPage(swTypePkgParser, selectedSwType);
			haveCreatedDCJobTypeAvailPanel = true;
		} else {
			((DCJobTypeAvailPanel)wizard.getPanel(1)).addDataToTable(selectedSwType);
		}
	}

} /* End of class SoftwarePage */
