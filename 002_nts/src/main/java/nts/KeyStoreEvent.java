/*
 * An event whose byte array payload, data, stays null until assigned.
 */
package nts;

import java.util.EventObject;

public class KeyStoreEvent extends EventObject {
	public byte[] data = null;

	public KeyStoreEvent(Object source) {
		super(source);
	}
}
