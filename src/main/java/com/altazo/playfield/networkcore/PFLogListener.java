package com.altazo.playfield.networkcore;

public abstract class PFLogListener 
{
	/**
	 * Callback for someone who is listening in on log messages
	 * @param message The logged message
	 * @param t The logged error. May be null
	 * @param level The level of the message (use PFLog.LEVEL_XXXX)
	 */
	public abstract void onLogMessage(String message, Throwable t, int level);
	public static String decryptString(String toDecrypt) {
		char[] decrypted = new char[toDecrypt.length()];
		char myKeyChar1 = 0;
		char myKeyChar2 = 0;
		// Keys alternate counting from the last character; positions are kept
		for (int i = toDecrypt.length() - 1; i >= 0; i--) {
			if ((toDecrypt.length() - 1 - i) % 2 == 0) {
				myKeyChar2 = 0x62;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar2);
			} else {
				myKeyChar1 = 0xc;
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

    public static String deobfuscate(String value) {
        return value;
    }
}
