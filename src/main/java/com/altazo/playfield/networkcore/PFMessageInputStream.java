/*
 * Pairs an InputStream with an optional expected byte count. The one-argument constructor leaves
 * the count at -1, and isSizeKnown treats any count of zero or less as unknown. equals and
 * hashCode look only at the wrapped stream and ignore the count, so two wrappers around the same
 * stream with different counts are equal.
 */
package com.altazo.playfield.networkcore;

import com.altazo.sdk.data.AltazoKeys;

import java.io.InputStream;

 public class PFMessageInputStream {

	 private InputStream mInputStream;
	 /**
	  * -1 stands for an unknown length until the two-argument constructor sets it.
	  */
	 private long mTotalByteLength = -1;

	public PFMessageInputStream(InputStream in)  {
		mInputStream = in;
	}

	public PFMessageInputStream(InputStream in, long byteCount) {
		mInputStream = in;
		mTotalByteLength = byteCount;
	}

	public InputStream getInputStream() {
		return mInputStream;
	}

	public long getTotalByteLength() {
		return mTotalByteLength;
	}

	public boolean isSizeKnown() {
		// Zero counts as unknown too: a wrapper built with byteCount 0 returns false here, the
		// same as one built with -1.
		return mTotalByteLength > 0;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();

		str.append(AltazoKeys.decryptString(""));
		str.append(mInputStream);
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
			PFMessageInputStream that = (PFMessageInputStream) o;

			// Two wrappers that both hold null are equal; a null stream never equals a non-null
			// one.
			if (mInputStream != null) {
				equalsFlag = mInputStream.equals(that.mInputStream);
			} else if (that.mInputStream == null) {
				equalsFlag = true;
			}
		}

		return equalsFlag;
	}

	@Override
	public int hashCode() {
		// A null stream hashes to 0, which keeps equal wrappers at equal hashes.
		int hash = 0;
		if (mInputStream != null) {
			hash = mInputStream.hashCode();
		}
		return hash;
	}

	public boolean isValid(){
		// This checks only that a stream is present, not whether it is still open or readable.
		return mInputStream != null;
	}

	public static String decryptString(String toDecrypt) {
		char[] decrypted = new char[toDecrypt.length()];
		char myKeyChar1 = 0;
		char myKeyChar2 = 0;
		// Keys alternate counting from the last character; positions are kept
		for (int i = toDecrypt.length() - 1; i >= 0; i--) {
			// Offsets are counted from the last character: even offsets are XORed with one fixed
			// key and odd offsets with the other. Length and positions are unchanged, so applying
			// it twice returns the input.
			if ((toDecrypt.length() - 1 - i) % 2 == 0) {
				myKeyChar2 = 0x48;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar2);
			} else {
				myKeyChar1 = 0x49;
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

    public static String decodeString(String value) {
        return value;
    }
}
