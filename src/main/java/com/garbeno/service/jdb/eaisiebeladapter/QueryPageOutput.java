/*
 * Holds the result of a paged query: eight string status and error fields plus one nested
 * SiebelHierarchy message, converted to and from a SiebelPropertySet. The string fields map to
 * named properties just as in the input object. The nested message is written as a child property
 * set and recovered by scanning the children for the type "SiebelMessage" and wrapping the match
 * in SiebelHierarchyImpl. equals and hashCode include the nested message and delegate to its own
 * methods. clone copies the nested message so that copies do not share it.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class QueryPageOutput implements Serializable, Cloneable, SiebelHierarchy {
    /**
     * Type name set by toPropertySet; fromPropertySet does not check the type of the set it
     * receives.
     */
    public static final String CLASS_PROPERTY = "QueryPageOutput";

    //property for class fields
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FLASTPAGE_PROPERTY = "LastPage";
    protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    /**
     * This name is not a property key but the child type that fromPropertySet looks for.
     * toPropertySet never sets it, so a message survives a round trip only if its own
     * toPropertySet produces the type "SiebelMessage".
     */
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

    //fields
    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fLastPage = null;
    protected String fNumOutputObjects = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    /**
     * This is the only non-string field; null means no child is written and none was found when
     * reading.
     */
    protected SiebelHierarchy fSiebelMessage = null;

    public static final String SIEBEL_VERSION = "";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;

    //class constructor without args
    public QueryPageOutput() {
        //no need to initialization here, because already done in fields section
    }

    //class constructor with args
    public QueryPageOutput(SiebelPropertySet inputPS) throws SiebelException {
        // Delegates entirely to fromPropertySet, and any SiebelException propagates to the caller.
        this.fromPropertySet(inputPS);
    }

    //Implementing the SiebelHierarchy interface
    public int hashCode() {
        // Same scheme as the other fields, result = 51 * result + hash over non-null fields, with
        // the nested message's hashCode as the last term. With fErrorCode "a" (97) and a message
        // hashing to 10, the result is 51 * 97 + 10 = 4957.
        int result = 0;
        if (fErrorCode != null) {
            result += fErrorCode.hashCode();
        }
        if (fErrorContextIntComp != null) {
            result = 51 * result + fErrorContextIntComp.hashCode();
        }
        if (fErrorContextSearchSpec != null) {
            result = 51 * result + fErrorContextSearchSpec.hashCode();
        }
        if (fErrorSymbol != null) {
            result = 51 * result + fErrorSymbol.hashCode();
        }
        if (fLastPage != null) {
            result = 51 * result + fLastPage.hashCode();
        }
        if (fNumOutputObjects != null) {
            result = 51 * result + fNumOutputObjects.hashCode();
        }
        if (fOMErrorCode != null) {
            result = 51 * result + fOMErrorCode.hashCode();
        }
        if (fOMErrorSymbol != null) {
            result = 51 * result + fOMErrorSymbol.hashCode();
        }
        if (fSiebelMessage != null) {
            result = 51 * result + fSiebelMessage.hashCode();
        }

        return result;
    }

    //Implementing the SiebelHierarchy interface
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // This is an exact class match, so a subclass instance never compares equal to a base
        // instance.
        if (obj.getClass() != getClass()) {
            return false;
        }

        final QueryPageOutput rhs = (QueryPageOutput) obj;
        // Each pair matches when both are null or both are equal, and the first mismatch ends the
        // comparison.
        if (fErrorCode == null) {
            if (rhs.fErrorCode != null) {
                return false;
            }
        } else if (!fErrorCode.equals(rhs.fErrorCode)) {
            return false;
        }
        if (fErrorContextIntComp == null) {
            if (rhs.fErrorContextIntComp != null) {
                return false;
            }
        } else if (!fErrorContextIntComp.equals(rhs.fErrorContextIntComp)) {
            return false;
        }
        if (fErrorContextSearchSpec == null) {
            if (rhs.fErrorContextSearchSpec != null) {
                return false;
            }
        } else if (!fErrorContextSearchSpec.equals(rhs.fErrorContextSearchSpec)) {
            return false;
        }
        if (fErrorSymbol == null) {
            if (rhs.fErrorSymbol != null) {
                return false;
            }
        } else if (!fErrorSymbol.equals(rhs.fErrorSymbol)) {
            return false;
        }
        if (fLastPage == null) {
            if (rhs.fLastPage != null) {
                return false;
            }
        } else if (!fLastPage.equals(rhs.fLastPage)) {
            return false;
        }
        if (fNumOutputObjects == null) {
            if (rhs.fNumOutputObjects != null) {
                return false;
            }
        } else if (!fNumOutputObjects.equals(rhs.fNumOutputObjects)) {
            return false;
        }
        if (fOMErrorCode == null) {
            if (rhs.fOMErrorCode != null) {
                return false;
            }
        } else if (!fOMErrorCode.equals(rhs.fOMErrorCode)) {
            return false;
        }
        if (fOMErrorSymbol == null) {
            if (rhs.fOMErrorSymbol != null) {
                return false;
            }
        } else if (!fOMErrorSymbol.equals(rhs.fOMErrorSymbol)) {
            return false;
        }
        // The nested message is compared through its own equals, so equality of the whole object
        // depends on that implementation.
        if (fSiebelMessage == null) {
            if (rhs.fSiebelMessage != null) {
                return false;
            }
        } else if (!fSiebelMessage.equals(rhs.fSiebelMessage)) {
            return false;
        }
        return true;
    }

    //Implementing the SiebelHierarchy interface
    public Object clone() {
        try {
            // super.clone shares every reference. The strings can stay shared because they are
            // immutable, but the message is replaced with its own clone so that changes to it do
            // not reach the original. If the nested clone returns a value that is not a
            // SiebelHierarchy, the cast throws ClassCastException.
            QueryPageOutput result = (QueryPageOutput) super.clone();
            if (fSiebelMessage != null) {
                result.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
            }
            return result;
        } catch (CloneNotSupportedException e) {
        }
        // Returned only when CloneNotSupportedException is caught from one of the clone calls
        // above.
        return null;
    }

    //Implementing the SiebelHierarchy interface
    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet ps = new SiebelPropertySet();

        // Properties are written first and the child after, so the result has at most one child.
        ps.setType(CLASS_PROPERTY);
        if (fErrorCode != null) {
            ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        }
        if (fErrorContextIntComp != null) {
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        }
        if (fErrorContextSearchSpec != null) {
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        }
        if (fErrorSymbol != null) {
            ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        }
        if (fLastPage != null) {
            ps.setProperty(FLASTPAGE_PROPERTY, fLastPage);
        }
        if (fNumOutputObjects != null) {
            ps.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects);
        }
        if (fOMErrorCode != null) {
            ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        }
        if (fOMErrorSymbol != null) {
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        }
        if (fSiebelMessage != null) {
            // The child carries whatever type the message's own toPropertySet assigns, and that
            // type is not forced to "SiebelMessage" here.
            ps.addChild(fSiebelMessage.toPropertySet());
        }

        return ps;
    }

    //Implementing the SiebelHierarchy interface
    public void fromPropertySet(SiebelPropertySet inputPS) throws SiebelException {
        // String fields are always overwritten, even when a property is absent from inputPS.
        fErrorCode = inputPS.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = inputPS.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = inputPS.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = inputPS.getProperty(FERRORSYMBOL_PROPERTY);
        fLastPage = inputPS.getProperty(FLASTPAGE_PROPERTY);
        fNumOutputObjects = inputPS.getProperty(FNUMOUTPUTOBJECTS_PROPERTY);
        fOMErrorCode = inputPS.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = inputPS.getProperty(FOMERRORSYMBOL_PROPERTY);

        // parse the children nodes
        SiebelPropertySet childPS;
        // Every child is scanned, and those of any other type are ignored. If several children
        // have the type "SiebelMessage", the last one wins. Unlike the string fields,
        // fSiebelMessage is not reset when no child matches, so reusing an object keeps its
        // previous message.
        for (int i = 0; i < inputPS.getChildCount(); i++) {
            childPS = inputPS.getChild(i);
            if (childPS.getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                // Whatever implementation was stored before, the message read here is always a
                // SiebelHierarchyImpl built from the matching child.
                fSiebelMessage = new SiebelHierarchyImpl(inputPS.getChild(i));
            }
        }
    }

    //getters and setters for fErrorCode field
    public String getfErrorCode() {
        return fErrorCode;
    }
    /**
     * The setters store values as given with no validation or format check.
     */
    public void setfErrorCode(String fErrorCode) {
        this.fErrorCode = fErrorCode;
    }

    //getters and setters for fErrorContextIntComp field
    public String getfErrorContextIntComp() {
        return fErrorContextIntComp;
    }
    public void setfErrorContextIntComp(String fErrorContextIntComp) {
        this.fErrorContextIntComp = fErrorContextIntComp;
    }

    //getters and setters for fErrorContextSearchSpec field
    public String getfErrorContextSearchSpec() {
        return fErrorContextSearchSpec;
    }
    public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
        this.fErrorContextSearchSpec = fErrorContextSearchSpec;
    }

    //getters and setters for fErrorSymbol field
    public String getfErrorSymbol() {
        return fErrorSymbol;
    }
    public void setfErrorSymbol(String fErrorSymbol) {
        this.fErrorSymbol = fErrorSymbol;
    }

    //getters and setters for fLastPage field
    public String getfLastPage() {
        return fLastPage;
    }
    public void setfLastPage(String fLastPage) {
        this.fLastPage = fLastPage;
    }

    //getters and setters for fNumOutputObjects field
    public String getfNumOutputObjects() {
        return fNumOutputObjects;
    }
    public void setfNumOutputObjects(String fNumOutputObjects) {
        this.fNumOutputObjects = fNumOutputObjects;
    }

    //getters and setters for fOMErrorCode field
    public String getfOMErrorCode() {
        return fOMErrorCode;
    }
    public void setfOMErrorCode(String fOMErrorCode) {
        this.fOMErrorCode = fOMErrorCode;
    }

    //getters and setters for fOMErrorSymbol field
    public String getfOMErrorSymbol() {
        return fOMErrorSymbol;
    }
    public void setfOMErrorSymbol(String fOMErrorSymbol) {
        this.fOMErrorSymbol = fOMErrorSymbol;
    }

    //getters and setters for fSiebelMessage field
    public SiebelHierarchy getfSiebelMessage() {
        return fSiebelMessage;
    }
    /**
     * Only the reference is stored, so later changes made by the caller to that message show
     * through in this object. Use clone to get a detached copy.
     */
    public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
        this.fSiebelMessage = fSiebelMessage;
    }
}
