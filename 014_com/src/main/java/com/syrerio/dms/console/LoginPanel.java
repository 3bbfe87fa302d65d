/*
 * Modal login dialog that collects a user ID, a password and a server name, and on login runs a
 * fixed sequence. It checks that a server name was entered and saves it, retrieves property files,
 * logs in with the Admin role and checks authorization for that role. It then wakes a thread
 * waiting on the dialog and disposes it, and last retrieves the console transaction properties.
 * Any failing step shows a message and returns, leaving the dialog open for another try. The exit
 * button, the Escape key and closing the window all end the JVM.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.menus.ConsoleMenu;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Keymap;

/**
 * Construction order matters: getButtonPanel sets loginButton, which ExitButtonListener later
 * makes the default button again.
 */
public class LoginPanel extends KDialog {
  private final static String copyright= "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
  
  // UI
  private KTextFieldLimitSize idField;
  private JPasswordField pwField;
  private String serverNameLabel;
  private KTextField serverNameField;
  
  /** 
   * The login button, made the default button again whenever the exit button
   * loses the focus.
   */
  private JButton loginButton;
  
  /*
   * Static block of code. This first time this class is loaded, we remove the ENTER key
   * bindings for the password field. This is a "trick" to get this feature to work.
   * Maybe a simpler way exists we just don't know about it ?
   */
  static {
  	// This field is thrown away, so removing the binding matters only through the keymap it shares
  	// with password fields created later, such as pwField; with Enter unbound there, the key
  	// reaches the root pane's default button.
  	JPasswordField f = new JPasswordField();
  	KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
	Keymap map = f.getKeymap();
	map.removeKeyStrokeBinding(enter);
  }
  
  public LoginPanel(Frame centered) {
  	// The last argument makes the dialog modal.
  	super(centered, ConsoleMessageBundleUtils.getString("loginTitle","Login Panel"), true);
  	JPanel panel = new JPanel();
  	panel.setLayout(new BorderLayout());
  	panel.add(getTopPanel(), BorderLayout.CENTER);
  	panel.add(getButtonPanel(), BorderLayout.SOUTH);
  	getContentPane().add(panel);
  	
  	// Closing the window ends the JVM, and each time the window is activated the focus goes to the
  	// user ID field.
  	addWindowListener(new NotebookWindowListener());
    
	ExitButtonListener exitListener = new ExitButtonListener();
	// WHEN_IN_FOCUSED_WINDOW makes Escape exit from whichever component has the focus.
	getRootPane().registerKeyboardAction(exitListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	
  	// pack runs after all panels are added, so the size is computed from the finished layout.
  	pack();
    setLocationRelativeTo(centered);
  }
  
  private JPanel getTopPanel() {
	final int verticalStrut = 10;
	// Used as the maximum width so that BoxLayout can widen each field to the panel's width, while
	// the maximum height stays at the preferred height so the field does not grow taller.
	final int fieldMax = 1000;
	String idLabel = ConsoleMessageBundleUtils.getString("userid","User ID:");
    idField = new KTextFieldLimitSize("", 25, 25L);
	idField.setMaximumSize(new Dimension(fieldMax, idField.getPreferredSize().height));
    KLabelledComponent idComponent = new KLabelledComponent(idLabel, idField);
    
    String pwLabel = ConsoleMessageBundleUtils.getString("password","Password:");
    pwField = new JPasswordField(25);
	pwField.setMaximumSize(new Dimension(fieldMax, pwField.getPreferredSize().height));
    KLabelledComponent pwComponent = new KLabelledComponent(pwLabel, pwField);
    
    /*
     * Initialize the server name field with the saved console preference.
     */
    serverNameLabel = ConsoleMessageBundleUtils.getString("getServerName", "Device Manager Server");
    // Starts with the server name saved in the console preferences; the login action saves
    // whatever is entered here back to them.
    serverNameField = new KTextField(ConsolePrefsIO.getServerName(), 25);
	serverNameField.setMaximumSize(new Dimension(fieldMax, serverNameField.getPreferredSize().height));
    KLabelledComponent serverNameComponent = new KLabelledComponent(serverNameLabel, serverNameField);
    
    JPanel labelsPanel = new JPanel();
	labelsPanel.setLayout(new BoxLayout(labelsPanel,BoxLayout.Y_AXIS));
	// Glue between the components spreads extra height evenly, and the struts keep at least 10
	// pixels between rows.
	labelsPanel.add(Box.createVerticalGlue());
    labelsPanel.add(idComponent);
    labelsPanel.add(Box.createVerticalGlue());
    labelsPanel.add(Box.createVerticalStrut(verticalStrut));
    labelsPanel.add(pwComponent);
    labelsPanel.add(Box.createVerticalGlue());
    labelsPanel.add(Box.createVerticalStrut(verticalStrut));
    labelsPanel.add(serverNameComponent);
    labelsPanel.add(Box.createVerticalGlue());
      
    JPanel topPanel = new JPanel();
	topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.X_AXIS));
    topPanel.setBorder(new EmptyBorder(10,10,10,10));
    topPanel.add(labelsPanel);
    return topPanel;
  }
  
  /*
   * Buttons panel
   */
  private JPanel getButtonPanel() {
	String bundleEntry = ConsoleMessageBundleUtils.getString("loginButton","~Login");
    // The bundle entry marks the mnemonic with a tilde, as in "~Login"; ConsoleMenu takes the
    // label and the mnemonic from that entry.
    loginButton = new JButton(ConsoleMenu.getMenuLabel(bundleEntry));
	loginButton.setMnemonic(ConsoleMenu.getMnemonicValue(bundleEntry));
    loginButton.addActionListener(new LoginButtonActionListener());

    bundleEntry = ConsoleMessageBundleUtils.getString("exitMenuItem","E~xit");
    JButton exitButton = new JButton(ConsoleMenu.getMenuLabel(bundleEntry));
	exitButton.setMnemonic((char)ConsoleMenu.getMnemonicValue(bundleEntry));
    ExitButtonListener listener = new ExitButtonListener();
    exitButton.addActionListener(listener);
	// The same listener also handles focus, so that the login button becomes the default button
	// again when the exit button loses the focus.
	exitButton.addFocusListener(listener);

    JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    buttonPanel.setBorder(new EmptyBorder(5,10,10,10));
	buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(loginButton);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(exitButton);
	
    // ENTER triggers the login button.
    getRootPane().setDefaultButton(loginButton);
    
    return buttonPanel;
  }

  private class LoginButtonActionListener extends AbstractActionListenerHourglassGlassPane {
    public LoginButtonActionListener() {
	  super(LoginPanel.this);
    }
	
    /**
     * The steps below run in order, and a failing step returns before any later one runs, so the
     * login never starts unless a server name is set and the SubscriptionManager properties were
     * retrieved.
     */
    public void doActionPerformed(ActionEvent e) {
      // =================================================================================
      // Make sure the server name is specified
      // ---------------------------------------------------------------------------------
      if (serverNameField.getText().length() <= 0) {
        // The server label is put into the message as its {0} argument.
        ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("fieldRequired", "DYM0061E The {0} field is a required field.", serverNameLabel), Console.getMainPanel());
        return;
      }
      /*
       * Save the new server name in the console preferences.
       */
      ConsolePrefsIO.setServerName(serverNameField.getText());

	  /* -----------------------------------------------------------------------------------
	 	* Retrieve the property files; stop if one of them cannot be retrieved.
	 	* ---------------------------------------------------------------------------------*/
      if (FileRetriever.getProperties("SubscriptionManager", LoginPanel.this) == null) {
        // A null result from FileRetriever stops the login; the message, if any, is left to
        // FileRetriever.
        return;
      }

      // Any exception while getting or retrieving the SubscriptionManager properties is ignored
      // and the login goes on; only a null result from a retrieval stops it.
      try {
	  	String propName = SubscriptionManager.getPropertiesName();
	  				DMRASTraceLogger.debug(this, "doActionPerformed", DMRASConstants.COMP_CONSOLE, "getting: " + propName);
	  	if (propName != null) {
       		if (FileRetriever.getProperties(propName, LoginPanel.this) == null) {
        		return;
      		}
      	}
      } catch(Exception ignored) {
      }

      Object securityObject = null;

      // =================================================================================
      // Perform a login on the Device Manager Server
      // ---------------------------------------------------------------------------------
      try {
        HashMap hash = new HashMap();
        // The role here matches the role passed to authorize below.
        hash.put("ROLE", "Admin");
        hash.put("USER_ID", idField.getText());
        // The password goes into the map as a String built from the field's char array.
        hash.put("PASSWORD", new String(pwField.getPassword()));
        // Any Throwable from the login is shown with its localized message, and the dialog stays
        // open.
        securityObject = DMConnection.login(hash);
      } catch (Throwable ev) {
        String msg = ConsoleMessageBundleUtils.getString("loginFailed","Login failed.") + "\n" +
          ev.getLocalizedMessage();
        ConsoleUtils.showMessage(msg, ev, Console.getMainPanel());
        return;
      }

	  
	  /*
	   * Assuming everything is ok, we should now have a security object.
	   */
      if (securityObject == null) {
        // A login that returns null without throwing is reported as a wrong user ID or password.
        ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("loginFailed","Login failed.") + "\n" +
          ConsoleMessageBundleUtils.getString("suggestion","Make sure the user ID and password are correct."), Console.getMainPanel());
        return;
      }

	  /*
	   * Final test to ensure that the logged in user is authorized to perform
	   * console operations.
	   */
      boolean authorized = false;
      try {
        // A user who can log in but is not authorized for the Admin role is turned away below with
        // their user ID in the message.
        authorized = DMConnection.authorize(securityObject, "Admin");
      } catch (Throwable ev) {
        String msg = ConsoleMessageBundleUtils.getString("loginFailed","Login failed.") + "\n" +
          ev.getLocalizedMessage();
        ConsoleUtils.showMessage(msg, ev, Console.getMainPanel());
        return;
      }

	  /*
	   * If not authorized, then return after saying so
	   */
      if (!authorized) {
        ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("loginFailed", "Login failed.") + "\n" +
          ConsoleMessageBundleUtils.getString("suggestion2", "DYM0151E User \"{0}\" is not authorized to use the Device Manager console.", idField.getText()), Console.getMainPanel());
        return;
      }

	  /*
	   * We are now logged in and authorized: wake up the thread waiting on this
	   * dialog and close the dialog.
	   */
	  synchronized (LoginPanel.this) {
	  	// The thread is woken while the dialog's monitor is held, as notify requires; only one
	  	// waiting thread is woken.
	  	LoginPanel.this.notify();
      	// The dialog is disposed before the transaction properties are retrieved, so a failure
      	// there leaves no dialog to retry in.
      	LoginPanel.this.dispose();
	  }

	  /* -----------------------------------------------------------------------------------
	   * Retrieve the console transaction property file.
	   * ---------------------------------------------------------------------------------*/
      if (FileRetriever.getProperties("ConsoleTransaction", LoginPanel.this) == null) {
        // The dialog is already disposed, so this return and the end of the method have the same
        // effect.
        return;
      }
    }
  }

  private class ExitButtonListener implements ActionListener, FocusListener {
	public ExitButtonListener() {
	}

	public void actionPerformed(ActionEvent e) {
	  // Exit status 0 is used both here and when the window is closed.
	  System.exit(0);
	}
	  
	public void focusGained(FocusEvent e){
		/*
		 * Nothing to do
		 */
	}

	/**
	 * Each time the exit button loses the focus, the login button becomes the default button
	 * again, so Enter logs in.
	 */
	public void focusLost(FocusEvent e){
		/*
		 * Make the login button the default button again
		 */
		getRootPane().setDefaultButton(loginButton);
	}
  }

  /**
   * Only windowClosing and windowActivated do anything; the other methods are there to satisfy the
   * interface.
   */
  private class NotebookWindowListener implements WindowListener {
    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
      System.exit(0);
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Runs on every activation, not only the first, so the user ID field takes the focus each time
     * the dialog comes back to the front.
     */
    public void windowActivated(WindowEvent e) {
	  // When the dialog opens up, ensure the user id field gets the focus.
      idField.requestFocus();
    }

    public void windowDeactivated(WindowEvent e) {
    }

  }
}
