package app.db.query;

import app.db.query.condition.PropertyCondition;
import app.db.query.condition.WhereCondition;

/**
 * Describes one entity column and builds parameterized where-conditions against it.
 */
public final class Property {
	  
    /**
     * Position of this property within its entity.
     */
    public final int ordinal;  
  
    /** The (Java) type of the property. */  
    public final Class<?> type;  
  
    /** The (Java) name of the property. */  
    public final String name;  
  
    /** True, if the property is the primary key of the entity. */  
    public final boolean primaryKey;  
  
    /** The name of the column in the database. */ 
	public final String columnName;  
    
    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {  
        this.ordinal = ordinal;  
        this.type = type;  
        this.name = name;  
        this.primaryKey = primaryKey;  
        this.columnName = columnName;  
    }  
  
    /** Creates a {@link PropertyCondition} for this property using a '=' comparison. */  
    public final WhereCondition eq(Object value) {  
        // The value is bound as a '?' argument rather than spliced into the SQL text.
        return new PropertyCondition(this, "=?", value);  
    }  
  
    /** Creates a {@link PropertyCondition} for this property using a '&gt;=' comparison. */  
    public final WhereCondition ge(Object value) {  
        return new PropertyCondition(this, ">=?", value);  
    }  
  
    /** Creates a {@link PropertyCondition} for this property using a '&lt;=' comparison. */  
    public final WhereCondition le(Object value) {  
        return new PropertyCondition(this, "<=?", value);  
    }  
}
