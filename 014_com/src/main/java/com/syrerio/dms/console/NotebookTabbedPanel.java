package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * This class handles the Tabbed user interface.  The class accepts the NotebookPage
 * object and adds them to the Tabbed JPanel.
 * 
 */
public class NotebookTabbedPanel extends JPanel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";
    private JTabbedPane tabbedPane;
    /**
     * Each element is an Object[2] holding the title and the page. The list is null until the
     * first addPage, and getNumberOfPages and getNotebookPage need at least one page.
     */
    private ArrayList pages;
    /**
     * All content sits in this scroll pane, so pages larger than Notebook's size cap can scroll.
     */
    private JScrollPane scrollPane = new JScrollPane();
    
    /**
     * Constructor for tabbedPanel.
     * This is used for showing the tabbedPane panel in the Notebook UI.
     *
     */
    public NotebookTabbedPanel() 
    {
        super();
        
        //Create the tabbed pane
        tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
        tabbedPane.setBorder(new EmptyBorder(10, 10, 5, 10));
        //Initialize a panel on which we will put the tabbed pane
        this.setLayout(new BorderLayout());
        this.add(scrollPane, BorderLayout.CENTER);  
    } // NotebookTabbedPanel()
    
    /**
     * Adds a pages object to an array list. Gets the title for the tab
     * and specifies the component to associate with the tab with the
     * pages array 
     * @param page
     */
    public void addPage(NotebookPage page)
    {
    	if (pages == null)
    	{
    	   pages = new ArrayList();	
    	}
    	
    	Object[] newPage = new Object[2];
    	newPage[0] = page.getPageTitle();
    	newPage[1] = page;
    	pages.add(newPage);
    	
    	// One page is shown by itself in the scroll pane, with no tab. On the second add, the
    	// first page moves into the tabbed pane under its stored title, and the tabbed pane
    	// becomes the scroll pane's view.
    	if (pages.size() == 1)
    	{
    	   scrollPane.setViewportView((JComponent)page);	
    	}
    	else if (pages.size() == 2)
    	{
    	   //The first page must be created as a tab.
    	   Object[] firstPage = (Object[]) pages.get(0);
    	   tabbedPane.addTab((String) firstPage[0], (JComponent) firstPage[1]);
           //Now add the 2nd page.
           tabbedPane.addTab(page.getPageTitle(), (JComponent) page);
           scrollPane.setViewportView(tabbedPane);
    	}
    	else if (pages.size() > 2)
    	{
    	   tabbedPane.addTab(page.getPageTitle(), (JComponent) page);
    	}
        else
        {
          DMRASTraceLogger.debug(this, "addPage", DMRASConstants.COMP_CONSOLE,
                                 "Error - Page size is < 1:");
        }
        
    }  
    
    public Component getSelectedComponent()
    {
        // Returns null while only one page exists, because the tabbed pane holds no tabs until the
        // second page.
        return tabbedPane.getSelectedComponent();
    }
    
    /**
     * Returns the number of pages that have been added.
     */
    public int getNumberOfPages()
    {
        return pages.size();
    }
    
    /**
     * Sets the focus on the required field so that the user can start
     * typing into the data field right away.
     */
    public void setFocusField()
    {
        // Focus always goes to the first page, whichever tab is selected.
        NotebookPage page = getNotebookPage(0);
        page.setFocusField();

    }
    
    /**
     * Gets the notebook page at the i'th index of the
     * pages array 
     * @param i
     */
    public NotebookPage getNotebookPage(int i)
    {
    	Object[] page = (Object[]) pages.get(i);
    	NotebookPage tab = (NotebookPage) page[1];
    	return tab;
    	
    }
}
