package com.syrerio.dms.common.gui;

import com.syrerio.dms.common.swing.KDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This is the Error pop-up window used by MessageDialog.popupErrorMessage and possibly others.
 * You may use it for anything you wish, but it will focus on the close button whenever it is
 * shown or activated because of its intended primary use as an informational message to the user.
 * <br><br>
 * This class keeps track of openDialogs so that it may prevent multiple equal dialogs from opening.
 * The definition of uniqueness in this class is the equals() method.
 */
public class MessageDialog extends KDialog
{
  private final static String copyright = "\n\n"
      + "(C) Copyright Sample Vendor 2000, 2002\n\n";

  /**
   * Error message type.
   */
  public static int ERROR_MESSAGE = 0;
  /**
   * Information message type.
   */
  public static int INFORMATION_MESSAGE = 1;
  /**
   * Warning message type.
   */
  public static int WARNING_MESSAGE = 2;
  /**
   * Question message type.
   */
  public static int QUESTION_MESSAGE = 3;
  /**
   * Plain message type.
   */
  public static int PLAIN_MESSAGE = -1;

  /**
   * This is a vector of openDialogs
   */
  private static Vector openDialogs = null;

  private int lineLength = 70;
  private int type = MessageDialog.PLAIN_MESSAGE;
  private String message = null;
  private String details = null;
  private boolean showOnce = false;
  private JButton closeButton = null;

  /**
   * Main constructor that specifies the exact type of the MessageDialog to create.
   * @param String title The title of the dialog box to display
   * @param String message The message to display
   * @param int type The message type
   * @param boolean one True if only one per the MessageDialog.equals() is to be used, false to overide the constraint
   * @param Frame parent The Frame to set the parent to of this dialog box.
   */
  public MessageDialog(String title, String message, int type, boolean one,
                Frame parent)
  {
    // showOnce is set only here. The four-argument constructors always leave it false, so those
    // dialogs are never tracked in openDialogs.
    this(title, message, type, parent);
    showOnce = one;
  }

  /**
   * Constructor that specifies the icon of the MessageDialog to create.
   * @param String title The title of the dialog box to display
   * @param String message The message to display
   * @param Icon image The icon to display
   * @param boolean one True if only one per the MessageDialog.equals() is to be used, false to overide the constraint
   * @param Frame parent The Frame to set the parent to of this dialog box.
   */
  public MessageDialog(String title, String message, Icon image, boolean one, Frame parent)
  {
    this(title, message, image, parent);
    showOnce = one;
  }

  /**
   * Main constructor that specifies the exact type of the MessageDialog to create.
   * @param String title The title of the dialog box to display
   * @param String message The message to display
   * @param int type The message type
   * @param boolean one Not used by this constructor
   * @param String details The trace, stack trace or other data to display when details are requests
   * @param Frame parent The Frame to set the parent to of this dialog box.
   */
  public MessageDialog(String title, String message, int type, boolean one, String details, Frame parent)
  {
    super(parent, true);
    setTitle(title);
    Icon icon = null;
    // Any other type, including PLAIN_MESSAGE, gets no icon.
    if (type == ERROR_MESSAGE
        || type == INFORMATION_MESSAGE
        || type == WARNING_MESSAGE
        || type == QUESTION_MESSAGE)
    {
      icon = getOptionPanelIcon(type);
    }
    this.type = type;
    // details must be set before populateDialog, which chooses the layout by whether details is
    // null.
    this.details = details;
    populateDialog(message, icon);

    // This list is shared by all instances. Every constructor creates it lazily so that setVisible
    // and dispose can use it.
    if (openDialogs == null)
    {
      openDialogs = new Vector();
    }
    // Enter activates the close button, which disposes the dialog.
    this.getRootPane().setDefaultButton(closeButton);
    addWindowListener(new MyWindowListener());
  }

  /**
   * Constructor that specifies the icon of the MessageDialog to create.
   * @param String title The title of the dialog box to display
   * @param String message The message to display
   * @param Icon image The icon to display
   * @param boolean one Not used by this constructor
   * @param String details The trace, stack trace or other data to display when details are requests
   * @param Frame parent The Frame to set the parent to of this dialog box.
   */
  public MessageDialog(String title, String message, Icon image, boolean one, String details, Frame parent)
  {
    // type is not set here, so it stays PLAIN_MESSAGE, and equals compares on that value.
    super(parent, true);
    setTitle(title);
    this.details = details;
    populateDialog(message, image);

    if (openDialogs == null)
    {
      openDialogs = new Vector();
    }
    this.getRootPane().setDefaultButton(closeButton);
    addWindowListener(new MyWindowListener());
  }

  /**
   * Alternative constructor that specifies the exact type of the MessageDialog to create.
   * @param String title The title of the dialog box to display
   * @param String message The message to display
   * @param int type The message type
   * @param Frame parent The Frame to set the parent to of this dialog box.
   */
  public MessageDialog(String title, String message, int type, Frame parent)
  {
    super(parent, true);
    setTitle(title);
    Icon icon = null;
    if (type == ERROR_MESSAGE
        || type == INFORMATION_MESSAGE
        || type == WARNING_MESSAGE
        || type == QUESTION_MESSAGE)
    {
      icon = getOptionPanelIcon(type);
    }
    this.type = type;
    populateDialog(message, icon);

    if (openDialogs == null)
    {
      openDialogs = new Vector();
    }
    this.getRootPane().setDefaultButton(closeButton);
    addWindowListener(new MyWindowListener());
  }

  public MessageDialog(String title, String message, Icon image, Frame parent)
  {
    super(parent, true);
    setTitle(title);
    populateDialog(message, image);
    if (openDialogs == null)
    {
      openDialogs = new Vector();
    }
    this.getRootPane().setDefaultButton(closeButton);
    addWindowListener(new MyWindowListener());
  }

  private void populateDialog(String message, Icon icon)
  {
    this.message = message;
    
    // Lay out the dialog with a 'details' area only when details are given.
    if (details == null)
    {
      populateWithout(icon);
    }
    else
    {
      populateWith(icon);
    }

    // The dialog is packed after all content exists. It is made resizable so the details area can
    // be enlarged.
    this.pack();
    this.setResizable(true);
    // Closing from the window frame goes through dispose, which also removes the dialog from
    // openDialogs.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        MessageDialog.this.dispose();
      }
    });
  }

  /**
   * Creates the dialog without details button. 
   */
  private void populateWithout(Icon icon)
  {
    // Build the button panel
    JPanel buttonPanel = getButtonPanel();
    // The close button must exist before the message and details panels are built, because they
    // copy its font.
    createCloseButton();
    buttonPanel.add(closeButton);

    // Build the icon panel 
    JComponent iconLabel = getIconPanel(icon);

    // Build the message panel  
    JComponent messagePanel = getErrorMessagePanel();

    // Create the outer panel (outer to the label)
    JPanel newPanel = new JPanel();
    newPanel.setLayout(new BorderLayout());
    newPanel.add(messagePanel, BorderLayout.CENTER);
    newPanel.add(buttonPanel, BorderLayout.SOUTH);

    // Add everything to the dialog
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(iconLabel, BorderLayout.WEST);
    this.getContentPane().add(newPanel, BorderLayout.CENTER);
  }

  /**
   * Creates the details button and layout. 
   */
  private void populateWith(Icon icon)
  {
    // Get details string and mnemonic resources
    String showString = CommonGuiMessages.getCommonMessageBundle().getString("showButton", "Show Details");
    char showMnem = CommonGuiMessages.getCommonMessageBundle().getChar("showButtonMnemonic", "S");
    String hideString = CommonGuiMessages.getCommonMessageBundle().getString("hideButton", "Hide Details");
    char hideMnem = CommonGuiMessages.getCommonMessageBundle().getChar("hideButtonMnemonic", "H");

    // Build the button panel
    JPanel buttonPanel = getButtonPanel();
    createCloseButton();
    buttonPanel.add(closeButton);
    // This is final because the toggle listener changes its text and mnemonic.
    final JButton detailsButton = new JButton(showString);
    detailsButton.setMnemonic(showMnem);
    buttonPanel.add(detailsButton);

    // Build the icon panel 
    JComponent iconLabel = getIconPanel(icon);
    
    // Build the message panel  
    JComponent messagePanel = getErrorMessagePanel();

    // Build the details panel
    final JComponent detailsPanel = getDetailsPanel(messagePanel.getBackground());

    // Create the outer panel (outer to the label)
    JPanel newPanel = new JPanel();
    newPanel.setLayout(new BorderLayout());
    newPanel.add(messagePanel, BorderLayout.NORTH);
    newPanel.add(detailsPanel, BorderLayout.CENTER);
    newPanel.add(buttonPanel, BorderLayout.SOUTH);

    // Add everything to the dialog
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(iconLabel, BorderLayout.WEST);
    this.getContentPane().add(newPanel, BorderLayout.CENTER);

    // show/hide the details
    detailsButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        boolean currentlyVisible = detailsPanel.isVisible();

        // The button's text and mnemonic always describe the action the next click will perform.
        detailsPanel.setVisible(!currentlyVisible);
        if (currentlyVisible)
        {
          detailsButton.setText(showString);
          detailsButton.setMnemonic(showMnem);
        }
        else
        {
          detailsButton.setText(hideString);
          detailsButton.setMnemonic(hideMnem);
        }
          
        // Make the button text fit
        MessageDialog.this.validate();
      }
    });
  }

  private JPanel getButtonPanel()
  {
    JPanel buttonPanel = new JPanel();
    // The buttons are pushed to the right edge of the dialog.
    buttonPanel.setLayout(new FlowLayout());
    ((FlowLayout) buttonPanel.getLayout()).setAlignment(FlowLayout.RIGHT);
    return buttonPanel;
  }

  private void createCloseButton()
  {
    closeButton = new JButton(CommonGuiMessages.getCommonMessageBundle().getString("closeButton", "Close"));
    closeButton.setMnemonic(CommonGuiMessages.getCommonMessageBundle().getChar("closeButtonMnemonic", "C"));
    closeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MessageDialog.this.dispose();
      }
    });
  }
    
  private JComponent getIconPanel(Icon icon)
  {
    JLabel iconLabel = new JLabel(icon);
    // Make the icon align to the top of a multi-line message 
    iconLabel.setVerticalAlignment(SwingConstants.TOP);
    return iconLabel;
  }
    
  private JComponent getDetailsPanel(Color bkgd)
  {
    JTextArea detailsLabel = new JTextArea("", 8, 40);
    detailsLabel.setFont(closeButton.getFont());
    detailsLabel.setText(details);
    detailsLabel.setBackground(bkgd);
    detailsLabel.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(detailsLabel);
    scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 0, 10, 10));
    // The details start hidden, and the details button reveals them.
    scrollPane.setVisible(false);
    return scrollPane;
  }
  
  private JComponent getErrorMessagePanel()
  {
    // Label is at most 40 columns wide and uses the close button's font
    int labelWidth = Math.min(message.length(), 40);

    // The label is as wide as the message up to 40 columns: a 12-character message gets 12
    // columns, and longer text wraps at 40.
    JMultiLineLabel textLabel =
            new JMultiLineLabel(message, 4, labelWidth);
    textLabel.setFont(closeButton.getFont());

    JScrollPane scrollPane = new JScrollPane(textLabel);
    scrollPane.setBorder(new EmptyBorder(10, 0, 0, 10));
    return scrollPane;
    
  }

  // Takes the standard icon for the type out of the components of a JOptionPane
  private Icon getOptionPanelIcon(final int type)
  {
    Icon returnIcon = null;
    // Create the pane
    JOptionPane pane =
            new JOptionPane("Test message", type, JOptionPane.DEFAULT_OPTION);
    // Get all of the contents of the panel
    Component[] comps = pane.getComponents();
    for (int i = 0; i < comps.length; i++)
    {
      // The icon is in a panel so look for any Containers
      if (comps[i] instanceof Container)
      {
        // Get all of the subcomponents
        Container cont = (Container) comps[i];
        Component[] comps2 = cont.getComponents();
        // Now look for the icon in all of the subcomponents
        for (int j = 0; j < comps2.length; j++)
        {
          // This searches only two levels deep. The last JLabel found wins, and the result is null
          // if none is found.
          if (comps2[j] instanceof JLabel)
          {
            returnIcon = ((JLabel) comps2[j]).getIcon();
          }
        }
      }
    }
    pane = null; // it is garbage now
    return returnIcon;
  }

  /**
   * @return The message dialog box type, ERROR, INFORMATION, WARNING, QUESTION, or PLAIN.
   */
  public int getType_2()
  {
    return type;
  }

  /**
   * @return The message displayed in the dialog box.
   */
  public String getMessage()
  {
    return message;
  }

  /**
   * @return The details displayed when 'show' in the dialog box.
   */
  public String getDetails()
  {
    return details;
  }

  /**
   * @return True if the dialog may only be displayed once (with respect to the equals() method).
   */
  public boolean isDialogShownOnce()
  {
    return showOnce;
  }

  /**
   * Sets whether the dialog box is to be shown only once.
   * @param show True if the dialog box is to be shown once.
   */
  public void setDialogShowOnce(boolean show)
  {
    showOnce = show;
  }

  /**
   * Special equals for this class, defined to return true if the types, messages and titles
   * of two instances of MessageDialog are equal.
   * @param obj The object to compare to.
   * @return True if the object is a MessageDialog with equal type, message and title.
   */
  public boolean equals(Object obj)
  {
    boolean isEqual = false;
    if (obj instanceof MessageDialog)
    {
      // Two dialogs are equal when their type, message and title match. Vector.indexOf and
      // removeElement rely on this.
      isEqual = (this.getType_2() == ((MessageDialog) obj).getType_2()) &&
                this.getMessage().equals(((MessageDialog) obj).getMessage()) &&
                this.getTitle().equals(((MessageDialog) obj).getTitle());
    }
    return isEqual;
  }

  /**
   * Overrides the JDialog setVisible() to insure that duplicate dialogs are not displayed
   * simultaneously and to give the close button the focus.
   * @param vis True to make dialog visible, false to hide
   */
  public void setVisible(boolean vis)
  {
    if (showOnce)
    {
      if (vis)
      {
        if (openDialogs != null)
        {
          // indexOf uses equals, so this finds any open dialog with the same type, message and
          // title, not only this instance.
          int index = openDialogs.indexOf(this);
          if (index < 0)
          {// no dialog w/that type, msg & title exists
            openDialogs.addElement(this);
            super.setVisible(vis);
            closeButton.requestFocus();
          }
          else
          {
            // Showing again a dialog that is already tracked is allowed. If a different but equal
            // dialog is open, this one is never shown.
            if (openDialogs.elementAt(index) == this)
            {
              super.setVisible(vis);
              closeButton.requestFocus();
            }
          }
        }
        else
        {
          super.setVisible(vis);
          closeButton.requestFocus();
        }
      }
      else
      {
        super.setVisible(vis);
        closeButton.requestFocus();
      }
    }
    else
    {
      super.setVisible(vis);
      closeButton.requestFocus();
    }
  }

  /**
   * Overrides JDialog dispose() to insure that the dialog for the error message is removed
   * from the vector of open error dialogs.
   */
  public void dispose()
  {
    // Only dialogs with showOnce set are ever added to the list, so only they are removed.
    if ((openDialogs != null) && (showOnce))
    {
      openDialogs.removeElement(this);
    }
    super.dispose();
  }

  /**
   * Shows an error message in a MessageDialog. If an exception is given, its stack trace
   * is available as the details of the dialog.
   *
   * @param String text The sharp one-liner explanation of what type of error occurred
   * @param Component comp The component the dialog is shown relative to
   * @param boolean once True if only one equal dialog is to be shown at a time
   * @param Throwable e The Exception that caused this error, or null
   */
  public static void popupErrorMessage(String text, Component comp,boolean once,
                                Throwable e)
  {
    // A null text becomes empty so that the message length and equals do not fail.
    if (text == null)
    {
      text = "";
    }

    MessageDialog messageBox;
    if (e != null)
    {
      // The stack trace becomes the details text, which adds the Show Details button to the
      // dialog.
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      String exceptionDetails = sw.toString();
      messageBox =
          new MessageDialog(CommonGuiMessages.getCommonMessageBundle().getString("errorDialogTitle",
                                                     "Error"), text,
                     MessageDialog.ERROR_MESSAGE,once,
                     exceptionDetails,
                     JOptionPane.getFrameForComponent(comp));
      messageBox.setDialogShowOnce(once);
    }
    else
    {
      messageBox =
          new MessageDialog(CommonGuiMessages.getCommonMessageBundle().getString("errorDialogTitle",
                                                     "Error"), text,
                     MessageDialog.ERROR_MESSAGE,once,
                     JOptionPane.getFrameForComponent(comp));
    }
    // The dialog is owned by the frame containing comp and is placed relative to comp.
    messageBox.setLocationRelativeTo(comp);
    messageBox.setVisible(true);
  }

  /**
   * This listener gives the close button the focus when the dialog is activated.
   */
  class MyWindowListener implements WindowListener
  {
    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
      // The close button gets focus on every activation, so Enter or Space closes the dialog.
      closeButton.requestFocus();
    }

    public void windowDeactivated(WindowEvent e)
    {
    }
  }
}
