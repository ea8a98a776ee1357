package com.altazo.common.interfaces;

/**
 * Supplied by the application to {@link com.altazo.common.help.FileHelp}: where temporary media
 * files are written.
 */
public interface IFileHelp {
    String getInternalTempMediaPath();

    String getExternalTempMediaPath();
}
