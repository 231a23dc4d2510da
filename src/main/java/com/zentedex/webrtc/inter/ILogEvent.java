/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.zentedex.webrtc.inter;

public interface ILogEvent {
}
