/*
 * Shows a list of filter components as tabs down the left edge and acts on them as a group. The
 * constructor adds each component as a tab titled with its field name. It also hooks a private
 * listener to each one, so every property change the component fires recomputes that tab's icon.
 * The public methods loop over the same list in order to save and restore values, enable, reset,
 * check validity and gather query conditions and labels. revertValues reselects the tab index
 * recorded by the last saveOldValues, or tab 0 if none was recorded.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class FilterTabbedPane extends JTabbedPane {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private final static ImageIcon NO_ICON = ConsoleUtils.getIcon(ConsoleUtils.NO_ICON);
    private final static ImageIcon INVALID_ICON = ConsoleUtils.getIcon(ConsoleUtils.INVALID_ICON);
    private final static ImageIcon ACTIVE_ICON = ConsoleUtils.getIcon(ConsoleUtils.ACTIVE_ICON);

    /**
     * Every element of theComponents must be a BasicFilterPanelComponent or the cast throws
     * ClassCastException. externalPCL may be null, in which case only the internal listener is
     * attached.
     */
    public FilterTabbedPane(ArrayList theComponents, PropertyChangeListener externalPCL) {
        super();
        setTabPlacement(LEFT);
        // The caller's list is kept by reference, and the loops below read it each time they run,
        // but only elements present now get a tab.
        components = theComponents;
	// Created before the loop because addFilterPanelComponent attaches this one instance to every
	// component.
	myPropertyChangeListener = new MyPropertyChangeListener();
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            addFilterPanelComponent(comp,externalPCL);
        }
    }

    private void addFilterPanelComponent(BasicFilterPanelComponent comp, PropertyChangeListener externalPCL) {
        //one of the components

        comp.setBorder(new EmptyBorder(5, 20, 5, 0));

        //listen for changes in the tab model (want to change the icon)
        comp.addPropertyChangeListener(myPropertyChangeListener);
	if (externalPCL != null) {
	    comp.addPropertyChangeListener(externalPCL);
	}

        // The tab must exist before setTabIcon runs, since indexOfComponent gives -1 for a
        // component not yet added and setIconAt rejects that index.
        add(comp.getFieldName(), comp);
        //set the icon
        setTabIcon(comp);
    }

    private void setTabIcon(FilterPanelComponent comp) {
                int tabNumber = indexOfComponent((Component)comp);

                // Invalid takes precedence over active: a component that is both invalid and
                // active shows INVALID_ICON, and one that is valid but inactive keeps NO_ICON.
                Icon icon = NO_ICON;
                if (!comp.getValid()) {
                    icon = INVALID_ICON;
                } else if (comp.getActive()) {
                    icon = ACTIVE_ICON;
                }
                setIconAt(tabNumber,icon);

    }

    private class MyPropertyChangeListener implements
        PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent event) {
            Object source = event.getSource();
	    // Events from other sources are ignored, and any property name triggers a refresh, not
	    // only validity or activity changes.
	    if (source instanceof FilterPanelComponent) {
                FilterPanelComponent comp = (FilterPanelComponent)source;
                setTabIcon(comp);
	    }
        }
    }

    public void saveOldValues() {
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            comp.saveValues();
        }
	// Remembered so revertValues can reselect the same tab.
	selectedTab = getSelectedIndex();
    }

    public void revertValues() {
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            comp.restoreValues();
        }
	setSelectedIndex(selectedTab);
    }

    public void setFilterEnabled(boolean enable) {
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            comp.setEnabled(enable);
        }
    }

    public void resetFilter() {
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            comp.reset();
        }
    }

    /**
     * Stops at the first invalid component and throws a ConsoleException carrying the localized
     * message; it returns normally when all are valid or the list is empty.
     */
    public void okButtonSelected() throws ConsoleException {
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            if (!comp.getValid()) {
                throw new ConsoleException(ConsoleMessageBundleUtils.getString("gotX","DYM0102I One or more of the search criteria you selected are invalid (marked with a red \"X\").  Please check your search criteria and try again."));
            }
        }
    }

    /**
     * Concatenates the where lists of active components in tab order and skips components that
     * return null, so with nothing active the result is an empty list, never null.
     */
    public ArrayList getFilterValues() {
        ArrayList where = new ArrayList();
        ArrayList list = null;
        Iterator iterator = null;
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            if (comp.isActive()) {
                list = comp.getWhereList();
                if (list != null) {
                    iterator = list.iterator();
                    while (iterator.hasNext()) {
                        where.add(iterator.next());
                    }
                }
            }
        }
        return where;
    }

    public ArrayList getFilterLabels() {
        //this method returns a list of Strings used to label the objects in the count dialog
        ArrayList ret = new ArrayList();
        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            if (comp.isActive()) {
                ret.add(comp.getFilterLabel());
            }
        }
        return ret;
    }

    /**
     * True if any component reports getActive(); an empty list gives false.
     */
    public boolean isCriteriaSet() {
        boolean criteriaSet = false;

        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            if (comp.getActive()) {
                criteriaSet = true;
            }
        }

        return criteriaSet;
    }

    /**
     * False if any component is invalid; with no components the result is true.
     */
    public boolean isCriteriaValid() {
        boolean validCriteria = true;

        for (int i = 0; i < components.size(); i++) {
            BasicFilterPanelComponent comp = (BasicFilterPanelComponent) components.get(i);
            if (!comp.getValid()) {
                validCriteria = false;
            }
        }

        return validCriteria;
    }

    private ArrayList components;
    private MyPropertyChangeListener myPropertyChangeListener;
    private int selectedTab = 0;
}
