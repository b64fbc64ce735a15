/*
 * Empty marker type, implemented by MonthDivider.Field to tag field keys.
 */
package app.list.divider;

public interface Part {
}
