/*
 * Mutable holder that pairs a room identifier string with an integer room size.
 */
package com.zentedex.webrtc.model;

public class RoomInfo {
    public String roomId;
    public int roomSize;
}
