/*
 * Abstract, empty common parent that DevServer and ProServer extend alongside IServerUrl.
 */
package com.prinetor.hxlx.net;

public abstract class BaseServer implements IServerUrl {
}
