package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that displays a profile text in a scrollable panel of labels
 */
public class ViewProfilePanel extends KDialog {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private JButton closeButton = null;
    private String profileText = null;

    /**
     * 
     * Constructor for ViewProfilePanel
     * 
     * @param parent - Frame object specifying the parent of this ViewProfilePanel dialog
     * @param text - String of text that is to be displayed in the panel's
     *          scrollable text area
     */
    public ViewProfilePanel(Frame parent, String text) {
        // The final false makes the dialog non-modal.
        super(parent, ConsoleMessageBundleUtils.getString("JobProfileTitle", "Job Delay Profile"), false);
        getContentPane().setLayout(new BorderLayout());

        this.profileText = text;
        
        // The button panel must be built first, because getTextPanel copies closeButton's font.
        JComponent buttonPanel = getButtonPanel(); // setup button panel
        JComponent textPanel = getTextPanel(); // setup text box panel
        
        // layout the components of the dialog
        getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        getContentPane().add(textPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // add handler for closing the dialog
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // Pack before positioning, so the dialog is centered using its final size.
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * creates and sets up the dialog's close button
     * 
     * @return the panel used to hold the dialog's close button
     */
    private JComponent getButtonPanel() {
        closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "S"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        // add the close button on the right of the dialog
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);

        return buttonPanel;
    }

    /**
     * creates and displays the read-only, scrollble text area used for display the job profile text stream
     * @return the panel containing the scrollable text area
     */
    private JComponent getTextPanel() {

        // break up text into individual line strings
        ArrayList textLines = new ArrayList();
        // Lines split on '\r' only. StringTokenizer skips empty tokens, so consecutive '\r'
        // characters drop blank lines. A following '\n' stays in the token; for example, "a\r\nb"
        // becomes "a" and "\nb".
        StringTokenizer st = new StringTokenizer(profileText, "\r");
        while (st.hasMoreTokens()) {
            textLines.add(st.nextToken());
        }

        int xmlLines = textLines.size();

        JPanel textPanel = new JPanel();
        textPanel.setSize(200, 700);
        textPanel.setOpaque(false);
        // GridLayout gives every row equal height. Two rows beyond the line count leave room for
        // the extra label added below.
        textPanel.setLayout(new GridLayout(xmlLines + 2, 1));
        textPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        JLabel tempLabel = new JLabel("", JLabel.LEFT); // temporary labels

        // standard font for each line of the profile text
        for (int j = 0; j < textLines.size(); j++) {
            String c = (String) textLines.get(j);
            // Turns the '\n' left over from "\r\n" into a space, e.g. "\nb" becomes " b".
            c = c.replace('\n', ' '); // replace the new lines
            tempLabel = new JLabel(c, JLabel.LEFT);
            // Each line uses the close button's font name, style and size.
            tempLabel.setFont(new Font(closeButton.getFont().getName(), closeButton.getFont().getStyle(), closeButton.getFont().getSize()));
            textPanel.add(tempLabel);
        }

        // create scroll bar for text 
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setOpaque(false);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane
                .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setViewportView(textPanel);

        // With no text lines, this adds the empty placeholder label. Otherwise it re-adds the last
        // line's label, which stays in the final position.
        textPanel.add(tempLabel);

        // add to main text panel with correct formatting
        JPanel outerPanel = new JPanel();
        outerPanel.setOpaque(false);
        outerPanel.setLayout(new BorderLayout());
        outerPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        outerPanel.add(scrollPane);
        // Width is capped at the preferred width while height stays unbounded.
        outerPanel.setMaximumSize(new Dimension(outerPanel.getPreferredSize().width, outerPanel
                .getMaximumSize().height));
        return outerPanel;
    }

    /**
     * handles the panel's visibility and the ability to set focus to main panel's close button
     */
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        if (vis) {
            // Focus is requested only after the dialog is visible.
            closeButton.requestFocus();
        }
    }
    
}
