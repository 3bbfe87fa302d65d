package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.dmserver.JobParmInterface;

import java.util.HashMap;

/**
  *
  *  ParmEntry for STATIC_CHOICES.
  *  Caches the static choices and returns that information.
  */

public class StaticChoicesParmEntry extends ChoicesParmEntry {

    StaticChoicesClass choicesClass;

    /**
      *  Constructor for this class.
      */

    public StaticChoicesParmEntry(HashMap myDBHash, Translator myTranslator,
            String myDCName, String myJobType, TargettingInfo myTarget)
            throws ConsoleException {

        super(myDBHash, myTranslator, myDCName, myJobType, myTarget);

    }

    protected JobParmInterface getChoicesClass() throws ConsoleException {

        // CHOICES is parsed only once. Later changes to the map are not seen by this instance.
        if (choicesClass == null) {

            // get the list of choices

            String choicesString = (String) dbHash.get("CHOICES");

            // let the static choices class do the rest of the work

            try {
                choicesClass = new StaticChoicesClass(choicesString, translator);
            } catch (Exception e) {
                // Any parsing failure, such as a pair shorter than two elements, surfaces as a
                // ConsoleException.
                throw new ConsoleException(e, "Error parsing static choices list");
            }

        }

        return choicesClass;

    }

}
