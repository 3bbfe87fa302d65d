/*
 * A property-tree node that shows a given panel under a heading. The panel sits at NORTH of a
 * BorderLayout holder, so it keeps its preferred height at the top. setContentPane swaps the panel
 * inside that same holder, so the node itself never changes.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TreeBranch extends UilPropertySheet {

   static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
   private JPanel page;
   private JPanel middle;

   public TreeBranch(String title, JPanel newPage) {
      super.setHeading(title);
      page = newPage;
      // wrap the page so it sits at the top of the content pane
      middle = new JPanel();
      middle.setLayout(new BorderLayout());
      middle.add(page, BorderLayout.NORTH);
   }

   public JPanel getContentPane() {
      return middle;
   }

   public void setContentPane(JPanel newPage) {
      page = newPage;
      middle.removeAll();
      middle.add(page, BorderLayout.NORTH);
      middle.validate();
   }

   public JPanel getPanel() {
      return page;
   }

}
