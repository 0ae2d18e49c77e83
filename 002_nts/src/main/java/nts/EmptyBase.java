/*
 * Declares no members, so it behaves exactly like its parent u2d56.
 */
package nts;

public class EmptyBase extends u2d56 {
}
