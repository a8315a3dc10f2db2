/*
 * Writes one column comparison into a WHERE clause and supplies its value. appendTo writes the
 * quoted column, alias-qualified when an alias is given, followed by the operator. appendValuesTo
 * adds the single value, so callers must call both to keep the text and the values in step.
 */
package app.db.query.condition;

import app.db.query.Property;

import java.util.List;

/**
 * A comparison of one column with a value, e.g. "T.'AGE'>=?"; the value is bound, never spliced.
 */
public class PropertyCondition implements WhereCondition {

	public final Property property;
	public final String op;
	public final Object value;

	public PropertyCondition(Property property, String op, Object value) {
		this.property = property;
		this.op = op;
		this.value = value;
	}

	@Override
	public void appendTo(StringBuilder builder, String tableAlias) {
		// A null alias writes the bare quoted column, such as 'AGE'>=, and alias T gives
		// T.'AGE'>=.
		if (tableAlias != null) {
			builder.append(tableAlias).append('.');
		}
		builder.append('\'').append(property.columnName).append('\'').append(op);
	}

	@Override
	public void appendValuesTo(List<Object> values) {
		// Adds the value even when it is null, so each condition always contributes exactly one
		// entry.
		values.add(value);
	}
}
