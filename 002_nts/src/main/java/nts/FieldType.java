/*
 * Six constants with no data; INVALID is first, so its ordinal is zero.
 */
package nts;

public enum FieldType {
    INVALID,
    TEXT(),
    SINGLE_SELECT(),
    MULTI_SELECT(),
    OOB(),
    HTML();

    FieldType() {
    }
}
