/*
 * Each constructor passes its arguments to the matching UilLabelledComponent constructor and then
 * sets left alignment, so BoxLayout containers line the component up on their left edge.
 */
package com.syrerio.dms.common.swing;

import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import javax.swing.JComponent;

public class KLabelledComponent extends UilLabelledComponent{

	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KLabelledComponent(){
		super();
		setAlignmentX(LEFT_ALIGNMENT);
	}
	public KLabelledComponent(String label){
		super(label);
		setAlignmentX(LEFT_ALIGNMENT);
	}
	public KLabelledComponent(String label, JComponent component){
		super(label, component);
		setAlignmentX(LEFT_ALIGNMENT);
	}
	public KLabelledComponent(JComponent component){
		super(component);
		setAlignmentX(LEFT_ALIGNMENT);
	}
}
