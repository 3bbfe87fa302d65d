// Stand-in for the management framework's Java runtime (com.syrerio.framework.runtime), which no registry serves: a TypeCode that knows its kind, repository ID and name.
package com.syrerio.framework.runtime;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 * Type codes of this stand-in carry a kind, and for named types a repository ID and a name;
 * they hold no member descriptions, so the member queries report BadKind.
 */
public class TypeCodeImpl extends TypeCode {

    private final TCKind kind;
    private final String id;
    private final String name;

    public TypeCodeImpl(TCKind kind) {
        this(kind, null, null);
    }

    public TypeCodeImpl(TCKind kind, String id, String name) {
        this.kind = kind;
        this.id = id;
        this.name = name;
    }

    public boolean equal(TypeCode tc) {
        if (tc == null || tc.kind().value() != kind.value()) {
            return false;
        }
        // Without an ID only the kinds are compared, unlike the CORBA TypeCode contract, where
        // equal also compares names and members.
        if (id == null) {
            return true;
        }
        try {
            return id.equals(tc.id());
        } catch (BadKind e) {
            return false;
        }
    }

    /**
     * As strict as equal here, unlike the CORBA TypeCode contract, where equivalent ignores names
     * and looks through aliases.
     */
    public boolean equivalent(TypeCode tc) {
        return equal(tc);
    }

    public TypeCode get_compact_typecode() {
        return this;
    }

    public TCKind kind() {
        return kind;
    }

    public String id() throws BadKind {
        if (id == null) {
            throw new BadKind();
        }
        return id;
    }

    public String name() throws BadKind {
        if (name == null) {
            throw new BadKind();
        }
        return name;
    }

    public int member_count() throws BadKind {
        throw new BadKind();
    }

    public String member_name(int index) throws BadKind {
        throw new BadKind();
    }

    public TypeCode member_type(int index) throws BadKind {
        throw new BadKind();
    }

    public org.omg.CORBA.Any member_label(int index) throws BadKind {
        throw new BadKind();
    }

    public TypeCode discriminator_type() throws BadKind {
        throw new BadKind();
    }

    public int default_index() throws BadKind {
        throw new BadKind();
    }

    public int length() throws BadKind {
        throw new BadKind();
    }

    public TypeCode content_type() throws BadKind {
        throw new BadKind();
    }

    public short fixed_digits() throws BadKind {
        throw new BadKind();
    }

    public short fixed_scale() throws BadKind {
        throw new BadKind();
    }

    public short member_visibility(int index) throws BadKind {
        throw new BadKind();
    }

    public short type_modifier() throws BadKind {
        throw new BadKind();
    }

    public TypeCode concrete_base_type() throws BadKind {
        throw new BadKind();
    }

    public String toString() {
        return "TypeCode[" + kind.value() + (id == null ? "" : ", " + id) + "]";
    }
}
