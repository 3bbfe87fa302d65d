package com.syrerio.dms.console;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.propertysheets.WizardPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * This class implements the <code>Wizard</code> class, which queries the user
 * for configuration data.  This class keeps track of an <code>ArrayList</code>
 * of <code>WizardPanels</code>, which define the pages of the 
 * <code>Wizard</code>, and provides panel navigation and content validation.  
 * When the user presses OK, the current <code>WizardPanel</code> is asked
 * to save its state.
 * <p>
 * A <code>Wizard</code> is a special case of <code>KDialog</code>.  A class
 * using the <code>Wizard</code> need not call <code>pack</code>.
 *
 * @see javax.swing.JScrollPane
 * @see com.syrerio.dms.common.swing.KDialog
 */
public class Wizard extends KDialog implements PropertyChangeListener {
    private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    // All of the buttons a user can press while using the wizard.
    private JButton okButton, nextButton, cancelButton, helpButton, backButton;

    // The panel that contains all of the buttons above.
    private JPanel buttonPanel;

    // The current WizardPage
    private WizardPanel currentPanel;

    // The dialog asking whether to save modified pages when closing.
    private SaveConfirmation sd;

    private String theHelpFile = null;

    private Component compToCenter;

    private JScrollPane scrollPane;

    // Stores the individual pages in the wizard.
    private ArrayList wizVec;

    private ListIterator wizarderator = null;

    private JPanel cardPanel = null;

    private CardLayout cardLayout = null;

    private int current = 0;

    // Did the user "save" any data?
    private boolean saved = false;

    private String wizardTitle = "";

    private boolean pagesModified = false;

    /**
     * Create a new Wizard with the specified WizardPages, stored in the 
     * ArrayList of WizardPages, centered around the Component <code>center</code>.
     * <code>center</code> is passed to <code>KDialog</code> as the owner.
     * The Wizard title is given in the string parameter <code>wizardTitle</code>.
     * 
     * The Wizard's panel has scroll bars if its contents are larger than
     * the default size.
     *
     * @param pages collection of <code>WizardPanel</code> objects.
     * @param center <code>Component</code> used to center dialog.
     * @param theWizardTitle <code>String</code> specifying dialog title.
     */
    public Wizard(ArrayList pages, Frame center, String theWizardTitle) {
        super(center);
        setResizable(true);
        // The caller's list is kept, not copied, so add, addPanel and remove also change the
        // caller's list.
        wizVec = pages;     // Save the array list of pages.
        this.compToCenter = center;
        this.wizardTitle = theWizardTitle;

        cardPanel = new JPanel();
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);
        cardPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        for (int k = 0; k < wizVec.size(); k++) {
            // Every page is added under the same constraint "A", so pages can't be shown by name.
            // Navigation uses only next/previous, which works because the card order matches the
            // order of wizVec.
            cardPanel.add((Component) wizVec.get(k), "A");

            // Give each page a reference to this wizard for easy calling.
            ((WizardPanel) wizVec.get(k)).setWizard(this);

            listenToPanel(((WizardPanel) wizVec.get(k)));
        }

        cardLayout.first(cardPanel);

        // The page list must not be empty: with no pages, get(0) throws IndexOutOfBoundsException.
        currentPanel = (WizardPanel) wizVec.get(current);

        setTitle(calculateTitle(currentPanel.getPageTitle()));

        currentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Create and register the back, next, OK, cancel, and help button.

        backButton = new JButton(ConsoleMessageBundleUtils.getString("backButton", "Back"));
        backButton.setMnemonic(ConsoleMessageBundleUtils.getChar("backButtonMnemonic", "B"));
        backButton.addActionListener(new BackButtonActionListener());

        nextButton = new JButton(ConsoleMessageBundleUtils.getString("nextButton", "Next"));
        nextButton.setMnemonic(ConsoleMessageBundleUtils.getChar("nextButtonMnemonic", "N"));
        nextButton.addActionListener(new NextButtonActionListener());

        okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
        okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
        okButton.addActionListener(new OKButtonActionListener());

        cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
        cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
        cancelButton.addActionListener(new CancelButtonActionListener());

        helpButton = new JButton(ConsoleMessageBundleUtils.getString("helpButton", "Help"));
        helpButton.setMnemonic(ConsoleMessageBundleUtils.getChar("helpButtonMnemonic", "H"));
        HelpButtonListener listener = new HelpButtonListener();
        helpButton.addActionListener(listener);
        helpButton.addFocusListener(listener);
        setHelp(currentPanel.getHelp());

        scrollPane = new JScrollPane(cardPanel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        // Content larger than 525 by 475 pixels gets scroll bars instead of making the dialog
        // bigger.
        scrollPane.setPreferredSize(new Dimension(525, 475));

        addButtonPanel();

        // Closing the window does nothing by itself, so every close goes through doClose and its
        // save prompt.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WizardWindowListener());
    }

    /**
     * Listen to the WizardPanel and do stuff when content changes.
     * @param thePanel <code>WizardPanel</code> to listen to.
     */
    public void listenToPanel(WizardPanel thePanel) {
        thePanel.addPropertyChangeListener(this);
    }

    /**
     * Check whether or not any required fields have been filled, and
     * remember whether any page was modified.
     * @param e Property changed event.
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Check only the required field status.
        checkButtonEnablement();

        // Once set, pagesModified is never cleared. Any other property change only rechecks the
        // buttons.
        if (e.getPropertyName().equals("pageModified")) {
            pagesModified = true;
        }
    }

    /**
     * Remove any existing button panel, and replace with an updated copy.
     */
    public void addButtonPanel() {

        JPanel newButtonPanel = new JPanel();
        newButtonPanel.setLayout(new BoxLayout(newButtonPanel, BoxLayout.X_AXIS));
        newButtonPanel.setBorder(new EmptyBorder(5, 10, 10, 10));

        newButtonPanel.add(Box.createHorizontalGlue());

        // Back is shown from the second page on. Next is shown on every page except the last, and
        // OK only on the last. For example, with 3 pages and current = 2, the buttons are Back,
        // OK, Cancel and Help.
        if (current > 0) {
            newButtonPanel.add(backButton);
            newButtonPanel.add(Box.createHorizontalStrut(5));
        }

        if (current < wizVec.size() - 1) {
            newButtonPanel.add(nextButton);
            newButtonPanel.add(Box.createHorizontalStrut(5));
        } else {
            newButtonPanel.add(okButton);
            newButtonPanel.add(Box.createHorizontalStrut(5));
        }

        newButtonPanel.add(cancelButton);
        newButtonPanel.add(Box.createHorizontalStrut(5));
        newButtonPanel.add(helpButton);

        // The old panel is removed before the new one is added, so only one panel is ever in the
        // SOUTH area.
        if (buttonPanel != null) {
            getContentPane().remove(buttonPanel);
        }

        getContentPane().add(newButtonPanel, BorderLayout.SOUTH);

        getContentPane().validate();
        buttonPanel = newButtonPanel;

        // Focus goes to whichever of Next or OK was just placed in the panel.
        if (current < (wizVec.size() - 1))
            nextButton.requestFocus();
        else
            okButton.requestFocus();

        buttonPanel.repaint();
    }

    /**
     * Center the dialog on the center <code>Component</code> specified in the
     * constructor for a new <code>Wizard</code>.
     * <blockquote>
     *      <code>Wizard myWizard = new Wizard(myPanels, myFrame, "myDialogTitle");</code>
     * </blockquote>
     * @param showIt If <code>true</code>, pack and center the 
     * <code>Wizard</code> before calling <code>KDialog.setVisible(boolean)</code>.
     */

    public void setVisible(boolean showIt) {
        // The dialog is packed and centered only when shown, so callers don't need to call pack
        // themselves.
        if (showIt) {
            pack();
            setLocationRelativeTo(compToCenter);
        }
        super.setVisible(showIt);
    }

    /**
     * Close the wizard, first offering to save if pages were modified,
     * nothing was saved yet and the last page is shown.
     */
    protected void doClose() {
        // The save prompt appears only if a page was modified, nothing has been saved yet, and the
        // last page is showing. In every other case the wizard just disposes.
        if (pagesModified && !saved) {
            if (current == wizVec.size() - 1) {

                // The confirmation dialog is owned by the frame that contains the current page.
                sd = new SaveConfirmation(JOptionPane.getFrameForComponent(currentPanel), currentPanel);
                sd.addActionListener(new MyConfirmer());

                sd.showDialog();

                // A save that was accepted but failed keeps the wizard open.
                if (sd.getValue() == JOptionPane.YES_OPTION && !saved) {
                    return;
                }
            }
        }
        dispose();
    }

    /** 
     * Returns the panel at the specified index.
     */
    public WizardPanel getPanel(int i) {
        return (WizardPanel) wizVec.get(i);
    }

    /**
     * Returns the total number of panels in this wizard.
     * @return number of panels in this wizard.
     */
    public int getNumPanels() {
        return wizVec.size();
    }

    /**
     * Returns the index to the next panel in this wizard, or the total number
     * of panels in this wizard if this wizard is on the last panel.
     * @return next panel index, or number of panels if on last panel.
     */
    public int getNextIndex() {
        // There is no bounds check; on the last page this returns the page count.
        return current + 1;
    }

    /**
     * Returns the index to the previous panel in this wizard, or -1
     * if this wizard is on the first panel.
     * @return previous panel index, or -1 if on first panel.
     */
    public int getPreviousIndex() {
        // There is no bounds check; on the first page this returns -1.
        return current - 1;
    }

    /**
     * The page is appended at the end of both the list and the card container, so the orders stay
     * aligned.
     */
    public void add(WizardPanel thePanel) {
        thePanel.setWizard(this);

        // Remember this panel so we can save it later.
        wizVec.add(thePanel);

        cardPanel.add(thePanel);
    }

    /**
     * The page is inserted at the same index in both the list and the card container, which keeps
     * the navigation order aligned. The index must be between 0 and the page count.
     */
    public void addPanel(WizardPanel thePanel, int index) {
        thePanel.setWizard(this);

        // Remember this panel so we can save it later.
        wizVec.add(index, thePanel);

        cardPanel.add(thePanel, "A", index);
    }

    /**
     * The page is removed from the list by index and from the container by reference, so the index
     * and the panel must refer to the same page.
     */
    public void remove(WizardPanel thePanel, int index) {
        wizVec.remove(index);

        cardPanel.remove(thePanel);
    }

    /**
     * Enable the Next button only if ALL currently displayed and enabled 
     * required fields have data.
     */
    public void checkButtonEnablement() {
        // Only Next is toggled here; OK stays enabled no matter what the required fields hold.
        if (currentPanel.getRequiredFieldsFilled()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Save the current page's data and close the wizard.
     */
    private void SaveAndSubmit() {
        try {
            currentPanel.savePage();

            // This flag is set before doClose so that the nested doClose does not offer to save a
            // second time.
            saved = true;

            doClose();

        } catch (Exception ev) {
            // If the save fails, doClose is skipped and the wizard stays open on the same page.
            ConsoleUtils.showMessage(
                    ConsoleMessageBundleUtils.getString("saveFailed", "Unable to save data:")
                            + "\n"
                            + ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:")
                            + "\n" + ConsoleUtils.getLocalizedMessageText(ev), ev);

        }
    }

    private class OKButtonActionListener extends AbstractActionListenerHourglassGlassPane {
        public OKButtonActionListener() {
            super(Wizard.this);
        }

        public void doActionPerformed(ActionEvent e) {
            SaveAndSubmit();
        }
    }

    private class CancelButtonActionListener implements ActionListener {
        public CancelButtonActionListener() {
        }

        public void actionPerformed(ActionEvent e) {
            doClose();
        }
    }

    private class MyConfirmer extends AbstractActionListenerHourglassGlassPane {
        public MyConfirmer() {
            super(Wizard.this);
        }

        public void doActionPerformed(ActionEvent e) {
            // Only a YES answer saves; any other answer leaves closing to the doClose that opened
            // the dialog.
            if (sd.getValue() != JOptionPane.YES_OPTION) {
                return;
            }
            SaveAndSubmit();
        }
    }

    private class BackButtonActionListener extends AbstractActionListenerHourglassGlassPane {
        public BackButtonActionListener() {
            super(Wizard.this);
        }

        public void doActionPerformed(ActionEvent e) {
            // Back appears only when current > 0, so current - 1 never goes below zero here.
            currentPanel = (WizardPanel) wizVec.get(current - 1);
            current--;

            // backUpdate runs on the page being returned to, after currentPanel has switched.
            currentPanel.backUpdate();

            // The card must move in step with current; moving one without the other would show a
            // page that doesn't match currentPanel.
            cardLayout.previous(cardPanel);
            currentPanel.setVisible(true);

            setTitle(calculateTitle(currentPanel.getPageTitle()));

            validate();

            // addButtonPanel chooses Back, Next or OK from current, so current must be updated
            // first.
            addButtonPanel();

            // The scroll position is reset to the top-left so the new page doesn't open where the
            // old one was scrolled.
            if (scrollPane.getHorizontalScrollBar().isVisible()) {
                scrollPane.getHorizontalScrollBar().setValue(
                        scrollPane.getHorizontalScrollBar().getMinimum());
            }
            if (scrollPane.getVerticalScrollBar().isVisible()) {
                scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMinimum());
            }

            currentPanel.repaint();

            setHelp(currentPanel.getHelp());
            checkButtonEnablement();
        }

    }

    private class NextButtonActionListener extends AbstractActionListenerHourglassGlassPane {
        public NextButtonActionListener() {
            super(Wizard.this);
        }

        public void doActionPerformed(ActionEvent e) {
            boolean pageValidated = false;
            try {
                currentPanel.validatePage();
                pageValidated = true;
            } catch (ConsoleException ce) {
                // The message dialog is skipped when the exception has no localized text, but
                // findErrorsInPage still runs.
                if (ConsoleUtils.getLocalizedMessageText(ce) != null) {
                    ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("validationFailed",
                            "Data validation failed:") + "\n" + ConsoleUtils.getLocalizedMessageText(ce), ce);
                }

                currentPanel.findErrorsInPage();
                requestFocus();
            }

            if (pageValidated) {
                // nextUpdate runs on the page being left, before currentPanel advances.
                currentPanel.nextUpdate();

                // Next appears only while current < size - 1, so current + 1 is always a valid
                // index.
                currentPanel = (WizardPanel) wizVec.get(current + 1);
                current++;

                cardLayout.next(cardPanel);
                currentPanel.setVisible(true);

                setTitle(calculateTitle(currentPanel.getPageTitle()));
                
                validate();
                addButtonPanel();

                if (scrollPane.getHorizontalScrollBar().isVisible()) {
                    scrollPane.getHorizontalScrollBar().setValue(
                            scrollPane.getHorizontalScrollBar().getMinimum());
                }
                if (scrollPane.getVerticalScrollBar().isVisible()) {
                    scrollPane.getVerticalScrollBar().setValue(
                            scrollPane.getVerticalScrollBar().getMinimum());
                }

                currentPanel.repaint();
                setHelp(currentPanel.getHelp());
            }
            // This runs even when validation failed, so Next reflects the current state of the
            // required fields.
            checkButtonEnablement();
        }
    }

    /**
     * Enable or disable the help button.  If a help file is supplied, the
     * help button is enabled.  Otherwise, the help button is disabled.
     */
    protected void setHelp(String theHelpFile) {
        this.theHelpFile = theHelpFile;
        // A null help file disables Help, so showHelp is never called without a file.
        helpButton.setEnabled(theHelpFile != null);
    }

    private class HelpButtonListener implements ActionListener, FocusListener {
        public HelpButtonListener() {
        }

        public void actionPerformed(ActionEvent e) {
            HelpUtils.showHelp(theHelpFile);
        }

        public void focusGained(FocusEvent e) {

        }

        /**
         * After focus leaves Help, pressing Enter triggers Next, or OK on the last page.
         */
        public void focusLost(FocusEvent e) {
            getRootPane().setDefaultButton(current < wizVec.size() - 1 ? nextButton : okButton);
        }
    }

    private class WizardWindowListener implements WindowListener {
        public void windowOpened(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
            doClose();
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowDeactivated(WindowEvent e) {
        }
    }

    /**
     * Creates a title from the Wizard title and currently display panel title.
     * @return the title String.
     */
    private String calculateTitle(String currentPanelTitle) {
        // Example with the default pattern: wizard title "Setup" and page title "Network" give
        // "Setup: Network".
        return ConsoleMessageBundleUtils.getString("wizardTitlePattern", "{0}: {1}", wizardTitle,
                currentPanelTitle);
    }

}
