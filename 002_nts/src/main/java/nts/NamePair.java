/*
 * Holds two u1f56 values, and the string constructor passes each text to its value's ዎ method.
 */
package nts;

public class NamePair extends u1e64 {
	 public u1f56 first;
	 public u1f56 second;

	 public NamePair() {
	  this.first = new u1f56();
	  this.second = new u1f56();
	 }

	 public NamePair(final String firstText, final String secondText) {
	  this.first = new u1f56();
	  this.second = new u1f56();
	  this.first.ዎ(firstText);
	  this.second.ዎ(secondText);
	 }
}
