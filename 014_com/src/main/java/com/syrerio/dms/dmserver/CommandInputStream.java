package com.syrerio.dms.dmserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the Command a client posts to the DeviceManagementServerServlet. Only the classes the
 * clients' commands are made of are resolved; a stream naming any other class is refused before
 * an object of it is made.
 */
public class CommandInputStream extends ObjectInputStream {

    /** The commands, their superclasses, and the classes of their fields (names and locale). */
    private static final Set COMMAND_CLASSES = new HashSet(Arrays.asList(new String[] {
        Message.class.getName(),
        Command.class.getName(),
        CheckOperationalStatusCommandMessage.class.getName(),
        GetDebugBufferCommandMessage.class.getName(),
        PropertiesFinderCommandMessage.class.getName(),
        ResourceFinderCommandMessage.class.getName(),
        ArrayList.class.getName(),
        Locale.class.getName()
    }));

    public CommandInputStream(InputStream in) throws IOException {
        super(in);
    }

    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!COMMAND_CLASSES.contains(desc.getName()))
            throw new InvalidClassException(desc.getName(), "not a class of a command");
        return super.resolveClass(desc);
    }
}
