package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.bluetooth.PFBTDevice;

public class PFEvent 
{
	/**
	 * Who sent this message
	 */
	public String from;
	
	/**
	 * What message was sent
	 */
	public PFPortableData payload;

	/**
	 * Which device sent this message
	 */
	public PFBTDevice device;

	
	/**
	 * Creates a new pf event
	 * @param from who sent the message
	 * @param payload what was sent (message)
	 * @param device device that sent the event
	 */
	public PFEvent(String from, PFPortableData payload, PFBTDevice device)
	{
		this.from = from;
		this.payload = payload;
		this.device = device;
	}
	
	/**
	 * Creates a new pf event
	 * @param from who sent the message
	 * @param payload what was sent (message)
	 */
	public PFEvent(String from, PFPortableData payload)
	{
		this.from = from;
		this.payload = payload;
	}

	public static String decryptString(String toDecrypt) {
		char[] decrypted = new char[toDecrypt.length()];
		char myKeyChar1 = 0;
		char myKeyChar2 = 0;
		// Keys alternate counting from the last character; positions are kept
		for (int i = toDecrypt.length() - 1; i >= 0; i--) {
			if ((toDecrypt.length() - 1 - i) % 2 == 0) {
				myKeyChar2 = 0x59;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar2);
			} else {
				myKeyChar1 = 0x29;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar1);

			}
		}
		return new String(decrypted);
	}

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
