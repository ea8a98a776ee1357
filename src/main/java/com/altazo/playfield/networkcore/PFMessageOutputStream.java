/*
 * Holds an OutputStream for message writing. Equality, hash code and validity all depend only on
 * that one reference. Two wrappers are equal when both hold null or when their streams are equal
 * by the streams' own equals.
 */
package com.altazo.playfield.networkcore;

import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.OutputStream;

 public class PFMessageOutputStream {

	 private OutputStream mOutputStream;

	public PFMessageOutputStream(OutputStream out) {
		mOutputStream = out;
	}

	public OutputStream getOutputStream() {
		return mOutputStream;
	}
	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();

		str.append(ApacheResourceLoader.decryptString(""));
		str.append(mOutputStream);
		str.append('}');

		return str.toString();
	}

	@Override
	public boolean equals(Object o) {
		boolean equalsFlag = false;

		if (this == o) {
			equalsFlag = true;
		} else if (o == null || getClass() != o.getClass()) {
			equalsFlag = false;
		} else {
			PFMessageOutputStream that = (PFMessageOutputStream) o;

			// A null stream equals only another null stream; a non-null one defers to the stream's
			// equals.
			if (mOutputStream != null) {
				equalsFlag = mOutputStream.equals(that.mOutputStream);
			} else if (that.mOutputStream == null) {
				equalsFlag = true;
			}
		}

		return equalsFlag;
	}

	@Override
	public int hashCode() {
		// A null stream hashes to 0, so wrappers that are equal under equals get equal hashes.
		int hash = 0;
		if (mOutputStream != null) {
			hash = mOutputStream.hashCode();
		}
		return hash;
	}

	public boolean isValid(){
		// isValid reports only that a stream was supplied, not that it is still open.
		return mOutputStream != null;
	}

	public static String decryptString(String toDecrypt) {
		char[] decrypted = new char[toDecrypt.length()];
		char myKeyChar1 = 0;
		char myKeyChar2 = 0;
		// Keys alternate counting from the last character; positions are kept
		for (int i = toDecrypt.length() - 1; i >= 0; i--) {
			// Offsets are counted from the end: even offsets use one XOR key and odd offsets the
			// other, keeping the length and order of characters.
			if ((toDecrypt.length() - 1 - i) % 2 == 0) {
				myKeyChar2 = 0x37;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar2);
			} else {
				myKeyChar1 = 0x60;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar1);

			}
		}
		return new String(decrypted);
	}

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }
}
