/*
 * Mutable header fields that PacketBuilder fills and copies into each request; version starts at
 * 3.
 */
package com.telmemex.assistant.mobile.market.analytics;

public class PacketHeader {
    byte version = 3;
    byte compressionType;
    byte keyIndex;
    int appId = 0;
    byte deviceClass;
    byte[] checksum = new byte[4];
    byte randomOffset;
}
