package com.syrerio.scs.TMF_DDC;

/**
 * One file of a data pack: its name, its size in bytes and the directory it is in.
 */
public final class DataSegment implements org.omg.CORBA.portable.IDLEntity {

    public String name = null;
    public int size = 0;
    public String path = null;

    public DataSegment() {
    }

    public DataSegment(String name, int size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public String toString() {
        return path + java.io.File.separator + name + " (" + size + " bytes)";
    }
}
