/*
 * Constant JSON key names for the message envelope, matching MessageBuilder.
 */
package com.EldaLio.network.message;

public interface ParamKeys {
    String keyGid = "Gid";
    String keyData = "Data";
    String keyVersion = "Version";

    String keyUid = "Uid";

    String keyType = "Type";
}
