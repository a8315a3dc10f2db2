/*
 * Text and values are written separately, so a caller must collect both from the same conditions
 * in the same order for each placeholder to meet its value.
 */
package app.db.query.condition;

import java.util.List;

/**
 * One condition of a WHERE clause: its SQL text with '?' placeholders and the values bound to them.
 */
public interface WhereCondition {

	void appendTo(StringBuilder builder, String tableAlias);

	void appendValuesTo(List<Object> values);
}
