/*
 * Names five challenge UI types, with INVALID as a sixth value.
 */
package nts;

/** The UI type of a challenge, from the two-digit code of the ACS's CRes ("01" to "05"). */
public enum u1bba {
  TEXT,
  SINGLE_SELECT,
  MULTI_SELECT,
  OOB,
  HTML,
  INVALID
}
