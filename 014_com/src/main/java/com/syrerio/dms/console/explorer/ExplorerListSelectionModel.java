/*
 * Adjusts Swing's list selection model so that an index interval of (0, -1) is never removed, and
 * so that lead-index changes are traced when they fail. setLeadSelectionIndex computes the old and
 * new anchor-to-lead ranges only for the trace text, hands the change to the superclass, and
 * rethrows any failure after logging it.
 */
package com.syrerio.dms.console.explorer;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import javax.swing.DefaultListSelectionModel;

/**
 * Explorer events for selecting nodes.
 *
 * This class overrides DefaultListSelectionModel to ignore
 * empty index intervals and to trace failures when the
 * lead selection index changes.
 */ 

public class ExplorerListSelectionModel extends DefaultListSelectionModel
{
    private static final String copyrightLong =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Removes the interval from the selection, except for the
     * empty interval (0, -1), which is ignored.
     */
    public void removeIndexInterval( int index0, int index1 ) {
        // Only the exact pair (0, -1) is skipped; every other interval goes to the superclass.
        if( index0==0&&index1==-1 )
            return;
        super.removeIndexInterval(index0,index1);
    }

    public void setLeadSelectionIndex( int leadIndex ) {
        int thisLeadIndex = getLeadSelectionIndex();
        int thisAnchorIndex = getAnchorSelectionIndex();
        int anchorIndex=thisAnchorIndex;

        // With no anchor, or a requested lead of -1, the method returns and the selection stays as
        // it is.
        if( anchorIndex==-1 || leadIndex==-1 )
            return;

        // With no current lead, the old range shrinks to just the anchor-to-new-lead span.
        if (thisLeadIndex == -1) {
            thisLeadIndex = leadIndex;
        }
        // In single selection the new range is the lead alone; for example, anchor 2 and lead 5
        // give newMin = newMax = 5.
        if (getSelectionMode() == SINGLE_SELECTION) {
            anchorIndex = leadIndex;
        }

        // In multiple-selection mode, anchor 2, old lead 4 and new lead 7 give an old range of
        // 2..4 and a new range of 2..7.
        int oldMin = Math.min(thisAnchorIndex, thisLeadIndex);
        int oldMax = Math.max(thisAnchorIndex, thisLeadIndex);
        int newMin = Math.min(anchorIndex, leadIndex);
        int newMax = Math.max(anchorIndex, leadIndex);

        // both branches delegate to the superclass; the ranges are traced on failure
        if( isSelectedIndex(thisAnchorIndex) ) {
            // The tag "changeSelection#1" marks a failure while the anchor row was selected.
            try {
                super.setLeadSelectionIndex(leadIndex);
            } catch (RuntimeException e) {
                // The ranges are logged and the exception is rethrown, so callers still see the
                // failure.
                String failMsg =
                 "oldMin="+oldMin+
                 " oldMax="+oldMax+
                 " newMin="+newMin+
                 " newMax="+newMax;
                DMRASTraceLogger.debug(this,"setLeadSelectionIndex",DMRASConstants.COMP_CONSOLE,failMsg);
                DMRASTraceLogger.debug(this,"setLeadSelectionIndex",DMRASConstants.COMP_CONSOLE,"changeSelection#1");
                throw e;
            }
        } else {
            try {
                super.setLeadSelectionIndex(leadIndex);
            } catch (RuntimeException e) {
                String failMsg =
                 "oldMin="+oldMin+
                 " oldMax="+oldMax+
                 " newMin="+newMin+
                 " newMax="+newMax;
                DMRASTraceLogger.debug(this,"setLeadSelectionIndex",DMRASConstants.COMP_CONSOLE,failMsg);
                DMRASTraceLogger.debug(this,"setLeadSelectionIndex",DMRASConstants.COMP_CONSOLE,"changeSelection#2");
                throw e;
            }
        }

        thisAnchorIndex = anchorIndex;
        thisLeadIndex = leadIndex;
    }

}
