/*
 * Holds the eight string parameters of a paged query as a value object and converts them to and
 * from a SiebelPropertySet. toPropertySet writes a set of type "QueryPageInput" with one property
 * per non-null field, and fromPropertySet reads each field back under the same property names. The
 * property-set constructor only delegates to fromPropertySet. equals and hashCode cover all eight
 * fields and treat null as a distinct value. Every field stays a string, and nothing here parses
 * page size or row numbers as numbers.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class QueryPageInput implements Serializable, Cloneable, SiebelHierarchy {
    /**
     * Type name stamped on the set by toPropertySet; fromPropertySet never checks it, so it
     * accepts a property set of any type.
     */
    public static final String CLASS_PROPERTY = "QueryPageInput";

    //property for class fields
    protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
    protected static final String FNEWQUERY_PROPERTY = "NewQuery";
    protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
    protected static final String FPAGESIZE_PROPERTY = "PageSize";
    protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
    protected static final String FSORTSPEC_PROPERTY = "SortSpec";
    protected static final String FSTARTROWNUM_PROPERTY = "StartRowNum";
    protected static final String FVIEWMODE_PROPERTY = "ViewMode";

    //fields
    protected String fBusObjCacheSize = null;
    protected String fNewQuery = null;
    protected String fOutputIntObjectName = null;
    protected String fPageSize = null;
    protected String fSearchSpec = null;
    protected String fSortSpec = null;
    protected String fStartRowNum = null;
    protected String fViewMode = null;

    public static final String SIEBEL_VERSION = "";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;

    //class constructor without args
    public QueryPageInput() {
        //no need to initialization here, because already done in fields section
    }

    //class constructor with args
    public QueryPageInput(SiebelPropertySet inputPS) throws SiebelException {
        // Every field is overwritten from inputPS, and any SiebelException thrown while reading
        // leaves the constructor.
        this.fromPropertySet(inputPS);
    }

    //Implementing the SiebelHierarchy interface
    public int hashCode() {
        // The first non-null field seeds the result, and each later non-null field does result =
        // 51 * result + hash, while null fields are skipped. With fBusObjCacheSize "a" (hash 97)
        // and fNewQuery "b" (hash 98), the result is 51 * 97 + 98 = 5045. Int overflow simply
        // wraps, and equal field values always give equal hashes.
        int result = 0;
        if (fBusObjCacheSize != null) {
            result += fBusObjCacheSize.hashCode();
        }
        if (fNewQuery != null) {
            result = 51 * result + fNewQuery.hashCode();
        }
        if (fOutputIntObjectName != null) {
            result = 51 * result + fOutputIntObjectName.hashCode();
        }
        if (fPageSize != null) {
            result = 51 * result + fPageSize.hashCode();
        }
        if (fSearchSpec != null) {
            result = 51 * result + fSearchSpec.hashCode();
        }
        if (fSortSpec != null) {
            result = 51 * result + fSortSpec.hashCode();
        }
        if (fStartRowNum != null) {
            result = 51 * result + fStartRowNum.hashCode();
        }
        if (fViewMode != null) {
            result = 51 * result + fViewMode.hashCode();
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

        // This is an exact class match rather than instanceof, so an instance of a subclass never
        // equals a base instance, and equality stays symmetric.
        if (obj.getClass() != getClass()) {
            return false;
        }

        final QueryPageInput rhs = (QueryPageInput) obj;
        // Each field pair matches when both are null or both are equal strings. The first mismatch
        // returns false, and later fields are not examined.
        if (fBusObjCacheSize == null) {
            if (rhs.fBusObjCacheSize != null) {
                return false;
            }
        } else if (!fBusObjCacheSize.equals(rhs.fBusObjCacheSize)) {
            return false;
        }
        if (fNewQuery == null) {
            if (rhs.fNewQuery != null) {
                return false;
            }
        } else if (!fNewQuery.equals(rhs.fNewQuery)) {
            return false;
        }
        if (fOutputIntObjectName == null) {
            if (rhs.fOutputIntObjectName != null) {
                return false;
            }
        } else if (!fOutputIntObjectName.equals(rhs.fOutputIntObjectName)) {
            return false;
        }
        if (fPageSize == null) {
            if (rhs.fPageSize != null) {
                return false;
            }
        } else if (!fPageSize.equals(rhs.fPageSize)) {
            return false;
        }
        if (fSearchSpec == null) {
            if (rhs.fSearchSpec != null) {
                return false;
            }
        } else if (!fSearchSpec.equals(rhs.fSearchSpec)) {
            return false;
        }
        if (fSortSpec == null) {
            if (rhs.fSortSpec != null) {
                return false;
            }
        } else if (!fSortSpec.equals(rhs.fSortSpec)) {
            return false;
        }
        if (fStartRowNum == null) {
            if (rhs.fStartRowNum != null) {
                return false;
            }
        } else if (!fStartRowNum.equals(rhs.fStartRowNum)) {
            return false;
        }
        if (fViewMode == null) {
            if (rhs.fViewMode != null) {
                return false;
            }
        } else if (!fViewMode.equals(rhs.fViewMode)) {
            return false;
        }
        return true;
    }

    //Implementing the SiebelHierarchy interface
    public Object clone() {
        // Object.clone makes a field-by-field copy. Sharing the String references is enough
        // because strings are immutable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // Reached only if CloneNotSupportedException is caught; the class implements Cloneable, so
        // Object.clone does not throw it here.
        return null;
    }

    //Implementing the SiebelHierarchy interface
    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet ps = new SiebelPropertySet();

        // The type must be set before returning, because fromPropertySet on the other side matches
        // nothing by type, but consumers of the set may.
        ps.setType(CLASS_PROPERTY);
        // Only non-null fields become properties. After a round trip, a field that was null holds
        // whatever getProperty returns for an absent name.
        if (fBusObjCacheSize != null) {
            ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
        }
        if (fNewQuery != null) {
            ps.setProperty(FNEWQUERY_PROPERTY, fNewQuery);
        }
        if (fOutputIntObjectName != null) {
            ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
        }
        if (fPageSize != null) {
            ps.setProperty(FPAGESIZE_PROPERTY, fPageSize);
        }
        if (fSearchSpec != null) {
            ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
        }
        if (fSortSpec != null) {
            ps.setProperty(FSORTSPEC_PROPERTY, fSortSpec);
        }
        if (fStartRowNum != null) {
            ps.setProperty(FSTARTROWNUM_PROPERTY, fStartRowNum);
        }
        if (fViewMode != null) {
            ps.setProperty(FVIEWMODE_PROPERTY, fViewMode);
        }

        return ps;
    }

    //Implementing the SiebelHierarchy interface
    public void fromPropertySet(SiebelPropertySet inputPS) throws SiebelException {
        // There is no merge: a property missing from inputPS replaces any value the field already
        // had.
        fBusObjCacheSize = inputPS.getProperty(FBUSOBJCACHESIZE_PROPERTY);
        fNewQuery = inputPS.getProperty(FNEWQUERY_PROPERTY);
        fOutputIntObjectName = inputPS.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
        fPageSize = inputPS.getProperty(FPAGESIZE_PROPERTY);
        fSearchSpec = inputPS.getProperty(FSEARCHSPEC_PROPERTY);
        fSortSpec = inputPS.getProperty(FSORTSPEC_PROPERTY);
        fStartRowNum = inputPS.getProperty(FSTARTROWNUM_PROPERTY);
        fViewMode = inputPS.getProperty(FVIEWMODE_PROPERTY);
    }

    //getters and setters for fBusObjCacheSize field
    public String getfBusObjCacheSize() {
        return fBusObjCacheSize;
    }
    /**
     * The setters store the argument as given with no validation, so a non-numeric page size or
     * row number passes through unchanged into toPropertySet.
     */
    public void setfBusObjCacheSize(String fBusObjCacheSize) {
        this.fBusObjCacheSize = fBusObjCacheSize;
    }

    //getters and setters for fNewQuery field
    public String getfNewQuery() {
        return fNewQuery;
    }
    public void setfNewQuery(String fNewQuery) {
        this.fNewQuery = fNewQuery;
    }

    //getters and setters for fOutputIntObjectName field
    public String getfOutputIntObjectName() {
        return fOutputIntObjectName;
    }
    public void setfOutputIntObjectName(String fOutputIntObjectName) {
        this.fOutputIntObjectName = fOutputIntObjectName;
    }

    //getters and setters for fPageSize field
    public String getfPageSize() {
        return fPageSize;
    }
    public void setfPageSize(String fPageSize) {
        this.fPageSize = fPageSize;
    }

    //getters and setters for fSearchSpec field
    public String getfSearchSpec() {
        return fSearchSpec;
    }
    public void setfSearchSpec(String fSearchSpec) {
        this.fSearchSpec = fSearchSpec;
    }

    //getters and setters for fSortSpec field
    public String getfSortSpec() {
        return fSortSpec;
    }
    public void setfSortSpec(String fSortSpec) {
        this.fSortSpec = fSortSpec;
    }

    //getters and setters for fStartRowNum field
    public String getfStartRowNum() {
        return fStartRowNum;
    }
    /**
     * Because equals and hashCode read every field, changing a field while the object sits in a
     * hash-based collection leaves it under a stale hash.
     */
    public void setfStartRowNum(String fStartRowNum) {
        this.fStartRowNum = fStartRowNum;
    }

    //getters and setters for fViewMode field
    public String getfViewMode() {
        return fViewMode;
    }
    public void setfViewMode(String fViewMode) {
        this.fViewMode = fViewMode;
    }
}
