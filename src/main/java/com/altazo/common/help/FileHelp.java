package com.altazo.common.help;

import com.altazo.common.interfaces.IFileHelp;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers. The application registers itself through {@link #setInterface(IFileHelp)}, which
 * holds its temporary media folders.
 */
public class FileHelp {

    private static IFileHelp mInterface;

    private FileHelp() {
    }

    public static void setInterface(IFileHelp fileHelp) {
        mInterface = fileHelp;
    }

    /**
     * Boxes each byte, for parameters sent as an object array.
     */
    public static Byte[] bytesToBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Byte[] result = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i];
        }
        return result;
    }

    /**
     * Copies source to destination, creating the destination's folders and replacing any file
     * there.
     *
     * @param preserveFileDate keep the source's last-modified date on the copy
     */
    public static void copyFileUsingFileUtils(File source, File destination, boolean preserveFileDate) throws IOException {
        FileUtils.copyFile(source, destination, preserveFileDate);
    }
}
