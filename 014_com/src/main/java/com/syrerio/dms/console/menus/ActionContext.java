/*
 * Describes what menu actions read from their surroundings: the explorer, whether they run from a
 * context menu, the selected tree paths and their type as an int, and components for the main
 * panel, the hourglass cursor and centering dialogs.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.explorer.JExplorer;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.tree.TreePath;

public interface ActionContext
{
    String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public JExplorer getExplorer();

    public boolean isContextMenu();

    public TreePath[] getSelected();

    public int getSelectedType();

    public Component getMainPanel();

    public Component getHourglassComponent();

    public Frame getComponentForCentering();
}
